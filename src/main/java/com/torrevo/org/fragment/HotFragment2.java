/*
 * Shows a two-column, paged product list with a banner header and discount, sales and price sort
 * buttons for one fixed goods category, and opens a product's detail page after a Taobao login.
 * Every fetch goes through mPresenter.getTaoBaoGoods with the shared order and page fields. The
 * results come back through onGetTaobaoGoodsList, which either replaces or appends adapter data. A
 * product tap stores the item, runs the Alibc login, and continues in onGetLoginBean. When the
 * detail screen returns OK, onActivityResult removes that item. The sort bar exists twice, once
 * inside the list header and once pinned above the list, and the scroll listener switches between
 * them.
 */
package com.torrevo.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.TaobaoSearchActivity;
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

/**
 * Acts as both the view for TaobaoShopPresenter and the click listener for the search bar and all
 * six sort buttons.
 */
public class HotFragment2 extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    //热销单品等
    GoodsAdapter2 adapter;
    @BindView(R.id.rc_hot_list)
    RecyclerView rcHotList;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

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
     * The sort bar inside the list header, found in addHeadView. Its screen position decides
     * whether the pinned copy, headerRoot, is shown.
     */
    LinearLayout headerRootLl;


    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    int offy;
    /**
     * The search bar. Its height is the threshold for pinning the sort bar, and its background
     * alpha fades in as the list scrolls.
     */
    @BindView(R.id.main_hot_search_root)
    LinearLayout mainhotSearchRoot;

    // sort order: 1/2 discount, 3/4 sales, 5/6 price
    int order = 8;

    /**
     * The 1-based page of the current request. Refresh and sort taps reset it to 1, load-more
     * increments it before fetching, and a failed load-more decrements it again.
     */
    int page = 1;


    boolean isScroll;

    BannerView mBannerView;
    CircleIndicator mCircleIndicator;

    LinearLayout headerRootLlDiscount;
    ImageView LlIvDiscount;
    LinearLayout headerRootLlSalenum;
    ImageView LlIvSalenum;
    LinearLayout headerRootLlPrice;
    ImageView LlIvPrice;

    /**
     * ps and goodsBean hold the tapped adapter position and item. onGetLoginBean and
     * onActivityResult read them after the asynchronous login finishes.
     */
    int ps;
    private boolean isFirstLoad = true;
    GoodsBean goodsBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent. ButterKnife then fills every @BindView field from
        // it through HotFragment2_ViewBinding.
        View view = inflater.inflate(R.layout.fg_hot_list2, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Pull-to-refresh and load-more both keep the current order. Only the page changes.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                isScroll = false;

                page = 1;

                mPresenter.getTaoBaoGoods(8, order, "", "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                isScroll = false;
                // The page is advanced before the request, so onGetTaobaoGoodsList can roll it
                // back if the request fails.
                page++;

                mPresenter.getTaoBaoGoods(8, order, "", "", page);
            }
        });

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        rlSearchShopping.setOnClickListener(this);

        // initCommRecView must run before addHeadView, because addHeadView attaches its header to
        // the adapter created there. It also sets headerRootLl, which the scroll listener reads.
        initCommRecView();

        addHeadView();

        page = 1;
        // The first fetch uses order 8, the starting value, because no sort button has been
        // pressed yet.
        mPresenter.getTaoBaoGoods(8, order, "", "", page);
    }

    private void addHeadView() {
        // The list's parent is passed only for layout params. attachToRoot is false, so the
        // adapter alone owns the header view.
        View view = getLayoutInflater().inflate(R.layout.fg_hot_header,
                (ViewGroup) rcHotList.getParent(), false);

        mBannerView = view.findViewById(R.id.layout_hot_banner_bannerview);
        mCircleIndicator = view.findViewById(R.id.layout_hot_banner_indicator);

        LlIvDiscount = view.findViewById(R.id.header_root_ll_iv_discount);
        headerRootLlDiscount = view.findViewById(R.id.header_root_ll_discount);
        LlIvSalenum = view.findViewById(R.id.header_root_ll_iv_salenum);
        headerRootLlSalenum = view.findViewById(R.id.header_root_ll_salenum);
        LlIvPrice = view.findViewById(R.id.header_root_ll_iv_price);
        headerRootLlPrice = view.findViewById(R.id.header_root_ll_price);
        headerRootLl = view.findViewById(R.id.header_root_ll_hot);

        // These in-list sort buttons share the onClick cases of the pinned buttons, so either copy
        // changes the same order.
        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);

        initBanner();

        adapter.addHeaderView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initBanner() {

        // Only stored banners whose Position equals 13 are shown. An empty result still sets the
        // pages, just with none.
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();

        List<DialBannerBean> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position == 13) {
                list.add(banners.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), list)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });


        mBannerView.setcurrentitem(0);
        // Auto-turning starts with the argument 5000, only if it isn't already running and the
        // fragment's user-visible hint is true.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {

            mBannerView.startTurning(5000);
        }

        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    private void initCommRecView() {

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rcHotList.setLayoutManager(manager);
        adapter = new GoodsAdapter2(getActivity());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Asks the adapter to request more data when three items remain before the end.
        adapter.setPreLoadNumber(3);
        rcHotList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is saved as it stands, without any header offset;
                // onActivityResult adds 1 when notifying.
                ps = position;
                goodsBean = (GoodsBean) adapter.getData().get(position);
                login();
            }
        });


        rcHotList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Hides the pinned sort bar while the in-list one sits lower on screen than the
                // search bar's height. For example, with y2 at 300 and a search height of 120, 180
                // > 0 hides it; once y2 drops to 120 or less, it shows.
                int[] location_root = new int[2];
                headerRootLl.getLocationOnScreen(location_root);
                int y2 = location_root[1];


                if (y2 - mainhotSearchRoot.getMeasuredHeight() > 0) {

                    headerRoot.setVisibility(View.GONE);

                } else {
                    headerRoot.setVisibility(View.VISIBLE);

                }


                // The fade distance is the banner height minus the search bar height, and
                // height_linear is a float, so the division isn't truncated. With a banner of 600
                // and a search bar of 120, the distance is 480. Scrolling 240 gives 127, scrolling
                // 600 gives 318 clamped to 255, and scrolling 8 gives 4, which is forced to 0.
                float height_linear = mBannerView.getMeasuredHeight() - mainhotSearchRoot.getMeasuredHeight();

                int a = (int) (getScollYDistance() / height_linear * 255F);

                if (a >= 255) {
                    a = 255;
                }

                if (a <= 5) {
                    a = 0;
                }

                mainhotSearchRoot.getBackground().setAlpha(a);

            }


        });

    }

    /**
     * Estimates the vertical scroll as the first visible position times that child's height, minus
     * the child's top. For example, position 2 with height 400 and top -50 gives 850. The cast
     * holds because GridLayoutManager extends LinearLayoutManager.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcHotList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public void logout() {
        // Called from onGetLoginBean when the login result is negative. Both callbacks ignore the
        // outcome.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            /**
             * 登出成功
             */
            public void onSuccess(int code, String msg, String apiContext) {

            }

            /**
             * 登出失败
             */
            public void onFailure(int code, String msg) {


            }
        });
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onClick(View view) {
        // Each sort pair toggles between its odd and even code. Any other current value, such as
        // the initial 8, selects the odd code. For example, tapping price with order 1 gives 5,
        // and tapping it again gives 6.
        switch (view.getId()) {

            case R.id.rl_search_shopping:
                // The extra "type" 8 matches the fixed first argument of every getTaoBaoGoods call
                // here.
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("type", 8));
                break;

            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:

                if (order == 1) {
                    order = 2;
                } else if (order == 2) {
                    order = 1;
                } else {
                    order = 1;
                }

                // Both arrow sets are updated before the request, so the icons change at once,
                // while the progress bar covers the wait.
                resetAllArrow(order);

                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);


                break;


            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:

                if (order == 3) {
                    order = 4;
                } else if (order == 4) {
                    order = 3;
                } else {
                    order = 3;
                }

                resetAllArrow(order);

                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);

                break;

            case R.id.header_root_price:
            case R.id.header_root_ll_price:

                if (order == 5) {
                    order = 6;
                } else if (order == 6) {
                    order = 5;
                } else {
                    order = 5;
                }

                resetAllArrow(order);

                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
        }
    }


    /**
     * The progress bar is hidden on every response. A null or empty list clears page 1 or marks
     * no more data. Failure rolls back a load-more page and shows msg.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> datas, List<MiaoShaBean> miaoshas, int type, String categoryId, boolean isSuccess, int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            if (datas != null && datas.size() > 0) {
                // On page 1 with data the list is replaced. setNoMoreData(false) clears any
                // earlier no-more-data footer, so load-more works again after a refresh or
                // re-sort.
                if (page == 1) {
                    adapter.setNewData(datas);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(datas);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (page == 1) {
                adapter.setNewData(datas);
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A failed page 3, for example, drops page back to 2, so the next onLoadMore asks for
            // page 3 again.
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }

            ((MainActivity) getActivity()).showToast(msg);

        }
    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean result, String msg) {
        // Opens the detail screen for the goodsBean saved at tap time. Request code 1 is the only
        // one onActivityResult handles.
        if (result) {
            startActivityForResult(
                    new Intent(getActivity(), WebViewNewShopDetail.class)
                            .putExtra("url", goodsBean.DetailUrl)
                            .putExtra("taobaoinfo", goodsBean)
                            .putExtra("ishot", true),
                    1);
        } else {
            ((MainActivity) getActivity()).showToast(msg);
            logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the list unchanged.
        if (resultCode != getActivity().RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // position + 1 accounts for the adapter's header view
                adapter.getData().remove(ps);
                adapter.notifyItemRemoved(ps + 1);
                break;
        }
    }

    /**
     * On a successful Alibc login, the stored LoginBean decides the presenter call: updateTaobao
     * when TaobaoLogin equals "true", otherwise bindTaobao. A failed login does nothing.
     */
    public void login() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                LoginBean loginBean = DaoHelper.getInstance().getLoginBean();

                if (loginBean.TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * Keeps the header and pinned arrow icons identical. Odd codes 1, 3 and 5 point their own
     * column up and the others down. The codes 0, 2, 4 and 6 set all six icons down, and any other
     * value leaves them unchanged.
     */
    private void resetAllArrow(int orderNum) {

        switch (orderNum) {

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

    /**
     * This screen ignores shop category results, so the callback has no body.
     */
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> datas1, List<CategoryBean> datas2, List<CategoryBean> datas3, boolean result, String msg) {

    }
}
