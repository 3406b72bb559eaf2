/*
 * Shows a two-column product grid that is loaded page by page through the presenter, topped by a
 * banner header, sort toggles and search bars that fade or swap as the list scrolls.
 * onActivityCreated wires the refresh and load-more listeners, builds the adapter before the
 * header that is attached to it, and then requests page 1. Results arrive in onGetTaobaoGoodsList,
 * which replaces or appends data according to the shared page field. Tapping a product records it
 * in goodsBean and ps and then starts the Alibc login. onGetLoginBean opens the detail page, and a
 * RESULT_OK return removes that product from the grid.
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
import android.widget.TextView;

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
 * Serves as its own click listener for every sort and search button, and as the presenter's view
 * callback.
 */
public class MallFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {


    @BindView(R.id.rc_mall_list)
    RecyclerView rcHotList;

    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    /**
     * Sort code sent as the second argument of getTaoBaoGoods. It starts at 8, and sort taps move
     * it within the pairs 1/2, 3/4 and 5/6.
     */
    int order = 8;
    /**
     * One-based page number. Refresh and sort taps reset it to 1, load-more increments it, and a
     * failed later page steps it back.
     */
    int page = 1;

    GoodsAdapter2 adapter;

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

    @BindView(R.id.header_root_mall)
    LinearLayout headerRoot;

    /**
     * These copies of the sort buttons and icons sit inside the list header and are found in
     * addHeadView. The bound fields above belong to the floating bar, and resetAllArrow updates
     * both sets.
     */
    ImageView LlIvDiscount;
    LinearLayout headerRootLlDiscount;

    ImageView LlIvSalenum;
    LinearLayout headerRootLlSalenum;

    ImageView LlIvPrice;
    LinearLayout headerRootLlPrice;

    LinearLayout headerRootLl;

    BannerView mBannerView;
    CircleIndicator mCircleIndicator;

    LinearLayout mainSearchHeaderRoot;

    LinearLayout mainHeaderAddressRoot;

    TextView tvAddress;

    View stateView;

    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    /**
     * The product last tapped and its index in the adapter data. onGetLoginBean reads the product
     * and onActivityResult reads the index.
     */
    GoodsBean goodsBean;
    int ps;

    @BindView(R.id.main_mall_search_root)
    LinearLayout mainhotSearchRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_mall_list, null);
        // Fills the @BindView fields through MallFragment_ViewBinding, so they can be used from
        // onActivityCreated onward.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads from page 1 with the current sort, and
                // onGetTaobaoGoodsList then replaces the grid data.
                isScroll = false;
                page = 1;

                mPresenter.getTaoBaoGoods(8, order, "", "", page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isScroll = false;
                // The page is advanced before the request. A failed load steps it back so the same
                // page is asked for again.
                page++;
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
            }
        });

        // The bound sort buttons and the header sort buttons both go to onClick, so either set
        // changes the same order.
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        rlSearchShopping.setOnClickListener(this);


        // Must run before addHeadView, because addHeadView attaches its header through the adapter
        // created here.
        initCommRecView();

        addHeadView();

        rcHotList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] location = new int[2];//获取位置信息
                // Screen position of the sort bar inside the list header, compared below with the
                // height of the floating search bar.
                headerRootLl.getLocationOnScreen(location);

                if (location[1] - mainhotSearchRoot.getMeasuredHeight() > 0) {//滑动至下面
                    // Example: with a 100 px search bar and the header sort bar at y = 300, 300 -
                    // 100 > 0, so the floating sort bar stays hidden. It shows once the header bar
                    // scrolls under the search bar.
                    headerRoot.setVisibility(View.GONE);
                } else {
                    headerRoot.setVisibility(View.VISIBLE);

                }

                // While the scroll distance is below the status-bar view height, the header's own
                // search bar is shown and fades in over the banner height less its own height.
                if (stateView.getMeasuredHeight() - getScollYDistance() > 0) {
                    mainSearchHeaderRoot.setVisibility(View.VISIBLE);
                    mainhotSearchRoot.setVisibility(View.GONE);
                    float scrollRange = mBannerView.getMeasuredHeight() - mainSearchHeaderRoot.getMeasuredHeight();
                    // The int scroll distance divided by the float range gives float division.
                    // Example: banner 500, bar 100, scroll 200 gives 200 / 400 * 255 = 127.
                    // Results above 255 are capped, and values of 5 or less snap to 0.
                    int alpha = (int) (getScollYDistance() / scrollRange * 255);
                    alpha = alpha >= 255 ? 255 : alpha;
                    alpha = alpha <= (5) ? 0 : alpha;
                    mainSearchHeaderRoot.getBackground().setAlpha(alpha);
                } else {
                    mainSearchHeaderRoot.setVisibility(View.GONE);
                    mainhotSearchRoot.setVisibility(View.VISIBLE);
                    // Same fade, measured against the floating search bar's height after it
                    // replaces the header bar.
                    float scrollRange = mBannerView.getMeasuredHeight() - mainhotSearchRoot.getMeasuredHeight();
                    int alpha = (int) (getScollYDistance() / scrollRange * 255);
                    alpha = alpha >= 255 ? 255 : alpha;
                    alpha = alpha <= (5) ? 0 : alpha;
                    mainhotSearchRoot.getBackground().setAlpha(alpha);
                }


                float scrollRange = stateView.getMeasuredHeight();
                // The address row fades out instead. Example: status view 100, scroll 40 gives 255
                // - 102 = 153. Past 100 px the value goes negative and the rule of 5 or less turns
                // it into 0.
                int alpha = (int) (255 - (getScollYDistance() / scrollRange * 255));
                alpha = alpha >= 255 ? 255 : alpha;
                alpha = alpha <= (5) ? 0 : alpha;
                mainHeaderAddressRoot.getBackground().setAlpha(alpha);
            }
        });

        page = 1;
        // First load of page 1 with the starting sort of 8.
        mPresenter.getTaoBaoGoods(8, order, "", "", page);

    }

    private boolean isFirstLoad = true;

    /**
     * Builds the list header, caches its views in the fields above and attaches it to the adapter.
     * As a result the header takes adapter position 0 and every product sits one position later.
     */
    private void addHeadView() {
        // The list's parent is passed only for layout parameters. With false the header is not
        // attached here, and addHeaderView attaches it.
        View view = getLayoutInflater().inflate(R.layout.fg_mall_header, (ViewGroup) rcHotList.getParent(), false);


        mBannerView = (BannerView) view.findViewById(R.id.layout_mall_banner_bannerview);

        mCircleIndicator = (CircleIndicator) view.findViewById(R.id.layout_mall_banner_indicator);


        LlIvDiscount = (ImageView) view.findViewById(R.id.header_root_ll_iv_discount);
        headerRootLlDiscount = (LinearLayout) view.findViewById(R.id.header_root_ll_discount);


        LlIvSalenum = (ImageView) view.findViewById(R.id.header_root_ll_iv_salenum);
        headerRootLlSalenum = (LinearLayout) view.findViewById(R.id.header_root_ll_salenum);


        LlIvPrice = (ImageView) view.findViewById(R.id.header_root_ll_iv_price);
        headerRootLlPrice = (LinearLayout) view.findViewById(R.id.header_root_ll_price);

        headerRootLl = (LinearLayout) view.findViewById(R.id.header_root_ll_hot);


        stateView = view.findViewById(R.id.status_bar_view_search_header);

        mainSearchHeaderRoot = (LinearLayout) view.findViewById(R.id.main_mall_search_header_root);

        mainHeaderAddressRoot = (LinearLayout) view.findViewById(R.id.layout_mall_search_address_root);
        tvAddress = (TextView) view.findViewById(R.id.tv_header_address);


        LinearLayout rl = (LinearLayout) view.findViewById(R.id.rl_search_shopping);
        // Taps on the header's own search row are consumed here and do not reach onClick's search
        // case.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);


        // initBanner fills the mBannerView and mCircleIndicator fields assigned above, so it must
        // come after them.
        initBanner();
        adapter.addHeaderView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initBanner() {

        // Keeps only the stored banners whose Position is 13. If none match, the banner gets an
        // empty page list.
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> mallBanners = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position == 13) {
                mallBanners.add(banners.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), mallBanners)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Auto-turns every 5000 ms, only when the banner is not already turning and the fragment
        // is visible to the user.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // Links the dot indicator to the banner's pager so the dots follow the page shown.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void initCommRecView() {
        // GridLayoutManager is a LinearLayoutManager, which is what lets getScollYDistance cast to
        // that type.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rcHotList.setLayoutManager(manager);
        adapter = new GoodsAdapter2(getActivity());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setPreLoadNumber(3);
        rcHotList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data and leaves out the header. The product is kept
                // for the detail page opened later and the index for removing it afterwards.
                ps = position;
                goodsBean = (GoodsBean) adapter.getData().get(position);
                login();
            }
        });

    }

    //判断全局滚动距离
    public int getScollYDistance() {
        // Estimates the total scroll as the first visible position times that item's height, minus
        // its top offset. This assumes the rows above have the same height. Example: header at
        // position 0 with top -120 gives 120; position 2, height 300 and top -50 gives 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcHotList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    public void logout() {
        // Ends the Alibc session. Both results are ignored.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {


            }
        });
    }


    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each sort group picks its odd code when another sort is active and then flips between
        // its pair. Example: order 8 and a discount tap gives 1, the next tap 2, then 1 again.
        // Each change resets the icons, returns to page 1 and shows a progress bar that
        // onGetTaobaoGoodsList dismisses.
        switch (v.getId()) {
            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;

            case R.id.header_root_price:
            case R.id.header_root_ll_price:
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);

                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.rl_search_shopping:
                // Opens the search screen with type 8, the same value used as the first argument
                // of every goods request here.
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("type", 8));
                break;
        }
    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goods, List<MiaoShaBean> miaosha, int type, String categoryId, boolean isSuccess, int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        // A null or empty list on success ends the refresh and marks no more data. A failed
        // request ends the refresh or load, steps a later page back and shows the message.
        if (isSuccess) {
            if (goods != null && goods.size() > 0) {
                // Decided by this fragment's page field, not by the type argument.
                if (page == 1) {
                    // Page 1 replaces the data. The adapter's own load-more ends because
                    // SmartRefreshLayout drives paging, and setNoMoreData(false) allows loading
                    // more again after an earlier end.
                    adapter.setNewData(goods);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are appended, and only the load-more spinner is closed.
                    adapter.addData(goods);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    boolean isScroll;

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> ss, List<CategoryBean> dd, List<CategoryBean> df, boolean success, String message) {


    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String message) {
        if (success) {
            // Opens the detail page with the stored product. Request code 1 is the one
            // onActivityResult acts on.
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class).
                    putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean).putExtra("ishot", true), 1);
        } else {
            ((MainActivity) getActivity()).showToast(message);
            // A failed login result shows the message and also ends the Alibc session.
            logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return changes the list.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            adapter.getData().remove(ps);
            // Adapter positions count the header at 0, so the list position is ps + 1. Example: ps
            // = 3 removes data index 3 and notifies position 4.
            adapter.notifyItemRemoved(ps + 1);
        }

    }

    public void login() {
        // Runs the Alibc login. On success, the stored LoginBean's TaobaoLogin text picks between
        // updating and binding through the presenter. A failure is ignored.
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
     * Sets the same icons in the floating bar and in the header. Codes 1, 3 and 5 point their own
     * column up. Codes 0, 2, 4 and 6 leave all icons down, and other codes change nothing.
     * Example: order 3 sets only the sales icons up.
     */
    private void resetAllArrow(int sortType) {
        switch (sortType) {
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
            default:
                break;
        }
    }


}
