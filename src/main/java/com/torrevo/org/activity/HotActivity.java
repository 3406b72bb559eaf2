/*
 * Shows a two-column grid of goods with a rotating banner and a sort bar in the list header, pages
 * through results with pull-to-refresh and load-more, and re-sorts when a sort row is tapped.
 * Every load goes through mPresenter.getTaoBaoGoods with the shared page and order fields, and
 * onGetTaobaoGoodsList either replaces or appends rows depending on page. A copy of the sort bar
 * in the activity layout is pinned under the search bar once the header's own bar scrolls up to
 * it, and the search bar's background fades in as the list scrolls. Tapping a goods item stores
 * it, runs the Taobao login, and when onGetLoginBean reports success opens the detail screen; an
 * OK result from that screen removes the item from the list.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HotActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.rc_hot_list)
    RecyclerView rcHotList;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    /**
     * IvDiscount, IvSalenum, IvPrice and their rows form the pinned sort bar inside headerRoot;
     * the Ll-prefixed fields further down are the same bar inside the list header, and both copies
     * share onClick and resetAllArrow.
     */
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_hot)
    LinearLayout headerRoot;
    /**
     * Page number of the last request; 1 means the result replaces the list, and higher values
     * append.
     */
    int page = 1;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    /**
     * goodsBean and ps hold the tapped item and its data index across the asynchronous login and
     * the detail screen's result.
     */
    GoodsBean goodsBean;
    int ps;
    GoodsAdapter2 adapter;
    /*
    头部布局
     */
    BannerView mBannerView;
    CircleIndicator mCircleIndicator;
    /**
     * headerRootLl is the sort bar that scrolls with the list header; its position on screen
     * decides whether the pinned headerRoot is shown.
     */
    LinearLayout headerRootLl;
    ImageView LlIvDiscount;
    LinearLayout headerRootLlDiscount;
    ImageView LlIvSalenum;
    LinearLayout headerRootLlSalenum;
    ImageView LlIvPrice;
    LinearLayout headerRootLlPrice;
    private boolean isFirstLoad = true;
    @BindView(R.id.main_hot_search_root)
    LinearLayout mainhotSearchRoot;
    boolean isScroll;
    /**
     * Sort code sent with every load, 0 until a sort row is tapped: discount rows use 1 and 2,
     * sales rows 3 and 4, price rows 5 and 6.
     */
    int order;
    int offy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_hot_list2);
        ButterKnife.bind(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh restarts at page 1. Load-more bumps page before asking, and a failed request
        // steps it back.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isScroll = false;
                page = 1;
                // A refresh keeps the current sort order and only resets the page.
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isScroll = false;
                page++;
                mPresenter.getTaoBaoGoods(8, order, "", "", page);

            }
        });
        // These are the pinned bar's rows; the header's own rows get the same listener in
        // addHeadView.
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);
        // The adapter must exist before addHeadView, which adds the header view to it.
        initCommRecView();
        addHeadView();
        page = 1;
        // First load uses order 0, since no sort row has been tapped yet.
        mPresenter.getTaoBaoGoods(8, order, "", "", page);
    }

    private void addHeadView() {
        // Inflating against the list's parent with attach set to false gives the view layout
        // params without adding it anywhere; the adapter then shows it as the list header.
        View head = getLayoutInflater().inflate(R.layout.fg_hot_header, (ViewGroup) rcHotList.getParent(), false);
        mBannerView = head.findViewById(R.id.layout_hot_banner_bannerview);
        mCircleIndicator = head.findViewById(R.id.layout_hot_banner_indicator);
        LlIvDiscount = head.findViewById(R.id.header_root_ll_iv_discount);
        headerRootLlDiscount = head.findViewById(R.id.header_root_ll_discount);
        LlIvSalenum = head.findViewById(R.id.header_root_ll_iv_salenum);
        headerRootLlSalenum = head.findViewById(R.id.header_root_ll_salenum);
        LlIvPrice = head.findViewById(R.id.header_root_ll_iv_price);
        headerRootLlPrice = head.findViewById(R.id.header_root_ll_price);
        headerRootLl = head.findViewById(R.id.header_root_ll_hot);
        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);
        initBanner();
        adapter.addHeaderView(head);

    }

    private void initBanner() {
        // Only stored banners whose Position equals 13 are shown here.
        List<DialBannerBean> data = DaoHelper.getInstance().getBannersFromSp();
        // This local list named adapter shadows the field; the goods adapter is not touched in
        // this method.
        List<DialBannerBean> adapter = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).Position == 13) {
                adapter.add(data.get(i));
            }
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), adapter).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBannerView.setcurrentitem(0);
        // The check keeps a second startTurning from being issued if the banner is already
        // rotating; pages change every 5000 ms.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is bound after setPages so it sees the banner's filled pager.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void initCommRecView() {
        final GridLayoutManager manager = new GridLayoutManager(HotActivity.this, 2);
        rcHotList.setLayoutManager(manager);
        adapter = new GoodsAdapter2(HotActivity.this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        rcHotList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, final int position) {
                // The item is saved before login starts, because onGetLoginBean and
                // onActivityResult read it later.
                ps = position;
                goodsBean = (GoodsBean) adapters.getData().get(position);
                login();
            }
        });
        /*
       推荐列表滚动到顶部滚动了一定距离后头部悬停
         */
        rcHotList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                                          @Override
                                          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                              super.onScrollStateChanged(recyclerView, newState);

                                          }

                                          @Override
                                          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                              int[] location = new int[2];
                                              headerRootLl.getLocationOnScreen(location);
                                              // When the header's sort bar sits lower than the
                                              // search bar's height, only it is shown; once it
                                              // reaches or passes that line the pinned copy
                                              // appears, so exactly one bar is visible.
                                              if (location[1] - mainhotSearchRoot.getMeasuredHeight() > 0) {
                                                  headerRoot.setVisibility(View.GONE);
                                              } else {
                                                  headerRoot.setVisibility(View.VISIBLE);
                                              }
                                              // Fade spans from no scroll to banner height minus
                                              // search bar height: with a 600 px banner and a 100
                                              // px bar, 250 px of scroll gives 250 / 500 * 255 =
                                              // 127.
                                              float deh = mBannerView.getMeasuredHeight() - mainhotSearchRoot.getMeasuredHeight();
                                              int a = (int) (getScollYDistance() / deh * 255);
                                              a = a >= 255 ? 255 : a;
                                              // Values up to 5 become 0, so a tiny scroll leaves
                                              // the bar fully clear.
                                              a = a <= 5 ? 0 : a;
                                              mainhotSearchRoot.getBackground().setAlpha(a);
                                          }
                                      }
        );
    }

    /**
     * @return 滑过的距离
     */
    public int getScollYDistance() {

        // The cast works because GridLayoutManager extends LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcHotList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Assumes every row above has the first visible row's height: position 2, height 300 and
        // top -50 give 2 * 300 + 50 = 650 px.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public void logout() {
        // Both outcomes are ignored; the call only ends the Taobao session.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String message, String openId) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> list1, List<CategoryBean> list2, List<CategoryBean> list3, boolean isSuccess, String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_shopping:
                // The search screen gets type 8, the same first argument this screen passes to
                // getTaoBaoGoods.
                startActivity(new Intent(this, TaobaoSearchActivity.class).putExtra("type", 8));
                break;
            case R.id.header_root_price:
            case R.id.header_root_ll_price:
                // Price taps start at 5 from any other order, then alternate: 0 gives 5, then 6,
                // then 5 again.
                if (order != 5 && order != 6) {
                    order = 5;
                } else {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                }
                // A new sort restarts at page 1 and shows a progress bar that onGetTaobaoGoodsList
                // dismisses.
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:
                // Sales rows follow the same pattern with the pair 3 and 4.
                if (order != 3 && order != 4) {

                    order = 3;
                } else {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                }

                resetAllArrow(order);
                page = 1;
                isScroll = true;
                showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:
                // Discount rows follow the same pattern with the pair 1 and 2.
                if (order != 1 && order != 2) {

                    order = 1;
                } else {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
        }

    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> list, List<MiaoShaBean> miaoShaList, int type, String categoryId, boolean isSuccess, int code, String msg) {
        // The progress bar from a sort tap is dismissed for every result, success or not.
        dimissProgressBar();
        if (isSuccess) {
            if (list != null && list.size() > 0) {
                // Page 1 replaces the list and re-arms refreshLayout's load-more. Later pages
                // append. A successful empty or null list clears page 1 or ends paging below.
                if (page == 1) {
                    adapter.setNewData(list);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(list);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (page == 1) {
                adapter.setNewData(list);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // On a failed load-more the page goes back by one, so the next load-more asks for the
            // same page again; a failed page 1 keeps the rows already shown.
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }
            showToast(msg);
        }
    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSuccess, String message) {
        if (isSuccess) {
            // Request code 1 is the one onActivityResult handles; the detail screen gets the
            // item's DetailUrl, the whole bean and the ishot flag.
            startActivityForResult(new Intent(this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean).putExtra("ishot", true), 1);
        } else {
            showToast(message);
            // A failed login result also signs out of the Taobao session.
            logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // ps is a data index, while the adapter's positions count the one header view
                // added in addHeadView, so the notification uses ps + 1.
                adapter.getData().remove(ps);
                adapter.notifyItemRemoved(ps + 1);
                break;
        }
    }

    public void login() {
        // Only a successful login continues: if the stored login bean's TaobaoLogin text is
        // exactly "true" the presenter's updateTaobao runs, otherwise bindTaobao; a failed login
        // does nothing.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


    /**
     * Sets the arrow icons on both copies of the sort bar: an odd flag shows ic_love_up on the
     * chosen column, for example 5 for price, while 0 and the even codes show ic_love_down
     * everywhere.
     */
    private void resetAllArrow(int flag) {
        switch (flag) {
            case 0:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;

            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }
}
