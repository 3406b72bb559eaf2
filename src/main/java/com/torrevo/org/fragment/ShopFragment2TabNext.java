/*
 * Shows a category's product page: a header with one category banner, a grid of up to ten
 * sub-category shortcuts and a sort bar, followed by goods that ShopPresenter.getTaoBaoGoods
 * returns page by page. setTitle, setCategory and setOutView supply ID, indexCategoryBean and
 * height, which onActivityCreated and the header code read, so they must run before the fragment's
 * view is set up for their values to apply. Refresh, load-more and sort-bar clicks change the
 * shared page and order fields and send a new request. The results come back through
 * onGetTaobaoGoodsList into initGoodsList, which replaces the data on page one and appends on
 * later pages. A pinned copy of the sort bar, outside the list, becomes visible once the in-list
 * copy scrolls above the outer offset, and both copies share click handling and arrow icons.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.ShopPresenter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shy.andbase.DisplayItemable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IShopView for its presenter; several of the interface callbacks below have empty
 * bodies because this page only uses the goods-list, login and exit replies.
 */
public class ShopFragment2TabNext extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    @BindView(R.id.rc_shop_goods)
    RecyclerView rcShopGoods;
    List<View> views = new ArrayList<>();
    /**
     * Shortcut entries rebuilt from indexCategoryBean.Second_Category by initRecView; the list is
     * cleared on each rebuild so entries never pile up.
     */
    List<AdvBean> madvBeans = new ArrayList<>();

    /**
     * Cancelled and set to null in onDestroy, like timer2.
     */
    Timer timer = new Timer();
    CommonRecyclerViewAdapter<AdvBean> adapter;
    RecyclerView mRecyclerViews;
    /**
     * Main goods adapter; the head view is added to it as a header, so an adapter position is
     * always the data index plus one.
     */
    GoodsAdapter2 adapter2;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    LinearLayout headerRootLl, headerRootLlDiscount;
    LinearLayout headerRootLlSalenum;
    LinearLayout headerRootLlPrice;
    LinearLayout headerRootLlChange;
    GoodsBean goodsBean;
    ImageView LlIvDiscount, LlIvPrice, LlIvSalenum, LlIvChange;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_salenum)
    LinearLayout header_root_salenum;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    /**
     * Starts true, so the banner's onPageSelected returns at once while it stays true.
     */
    boolean isPress = true;
    Timer timer2 = new Timer();
    List<MiaoShaBean> tabs = new ArrayList<>();
    @BindView(R.id.header_root_change)
    LinearLayout headerRootChange;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_change)
    ImageView headerRootIvChange;
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    /**
     * Zero until onActivityCreated sets 5 just before the first request; every later request
     * reuses it.
     */
    int sevicetype = 0;
    IndexCategoryBean indexCategoryBean;

    BannerView mBannerView;
    FrameLayout itemFgCommonRoot;

    CircleIndicator mCircleIndicator;
    /**
     * Becomes true once initRecView finds a non-empty Second_Category; onResume keeps retrying the
     * shortcut grid while it is false.
     */
    boolean isSuccess = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.main_shop_fragment2_tab_next, null);
        // The @BindView fields stay null until this bind runs, so nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // shift by 8 hours before comparing day numbers
        long OldTimeClear = DaoHelper.getInstance().getTimeClear() + 28800000;

        // Both times are shifted by eight hours and then turned into whole day numbers. Any later
        // day number counts. For example, day 100 against day 101 resets.
        if ((System.currentTimeMillis() + 28800000) / 86400000 - OldTimeClear / 86400000 > 0) {

            // The daily reset only happens for a logged-in user; without one the stored clear time
            // is not advanced, so the check repeats on every creation.
            if (DaoHelper.getInstance().getLoginBean() != null) {
                DaoHelper.getInstance().setGrade4Finished(0);
                DaoHelper.getInstance().setGrade5Finished(0);
                DaoHelper.getInstance().setTimeClear(System.currentTimeMillis());
                // Passing null as the list clears the saved viewed-goods IDs for this user.
                DaoHelper.getInstance().saveGoodsIdsLookToSp(DaoHelper.getInstance().getLoginBean().ID, null);
            }
        }
        // These are the pinned sort bar's views from the fragment layout; the in-list copies are
        // wired in addHeadView.
        headerRootDiscount.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        headerRootChange.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so the reply is treated as a later page and
                // appended by initGoodsList.
                isReset = false;
                page++;
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != mDatas && mDatas.size() > 0) {
                    mDatas.clear();
                }
                isReset = false;
                // Refresh returns to the default order 8 and page 1; the adapter's data is
                // replaced when the page-one reply reaches initGoodsList.
                order = 8;

                page = 1;
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
            }
        });
        // Order matters: addHeadView attaches the header to adapter2, which only exists after
        // initCommRecView.
        initCommRecView();
        addHeadView();
        // The service type is set just before the first request, so the refresh, load-more and
        // sort handlers all send 5.
        sevicetype = 5;
        mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
    }

    private String ID;

    /**
     * Returns quietly when the fragment's views have not been bound yet.
     */
    public void ScrolltoTop() {
        if (rcShopGoods == null)
            return;
        rcShopGoods.scrollToPosition(0);
    }

    FrameLayout mainShopSearchRoot;
    SlidingTabLayout tabLayout;

    private void addHeadView() {
        // The parent is passed with attach set to false so the header's layout params are resolved
        // without adding it there; the adapter adds it.
        View headView = getLayoutInflater().inflate(R.layout.shop_fg_head_view_next,
                (ViewGroup) rcShopGoods.getParent(), false);
        mBannerView = (BannerView) headView.findViewById(R.id.layout_shop_banner_bannerview);
        itemFgCommonRoot = (FrameLayout) headView.findViewById(R.id.item_fg_common_root);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        // The banner frame's height is 9/20 of the screen width; for example, 1080 px wide gives
        // 1080 * 9 / 20 = 486 px.
        layoutParams.height = dm.widthPixels * 9 / 20;
        itemFgCommonRoot.setLayoutParams(layoutParams);
        mCircleIndicator = (CircleIndicator) headView.findViewById(R.id.layout_shop_banner_indicator);
        mRecyclerViews = (RecyclerView) headView.findViewById(R.id.rc_shop_mall);
        headerRootLlDiscount = (LinearLayout) headView.findViewById(R.id.header_root_ll_discount);
        headerRootLlSalenum = (LinearLayout) headView.findViewById(R.id.header_root_ll_salenum);
        headerRootLlPrice = (LinearLayout) headView.findViewById(R.id.header_root_ll_price);
        headerRootLlChange = (LinearLayout) headView.findViewById(R.id.header_root_ll_change);
        LlIvDiscount = (ImageView) headView.findViewById(R.id.header_root_ll_iv_discount);
        LlIvSalenum = (ImageView) headView.findViewById(R.id.header_root_ll_iv_salenum);
        LlIvPrice = (ImageView) headView.findViewById(R.id.header_root_ll_iv_price);
        LlIvChange = (ImageView) headView.findViewById(R.id.header_root_ll_iv_change);

        headerRootLl = (LinearLayout) headView.findViewById(R.id.header_root_ll);

        // The in-list sort bar copies share onClick with the pinned ones; the pinned sales view is
        // registered here rather than with the other pinned views.
        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);
        headerRootLlChange.setOnClickListener(this);
        header_root_salenum.setOnClickListener(this);

        // initBanner and initRecView need the views looked up above, and the header is added to
        // adapter2 only after it is filled.
        initBanner();
        initRecView();
        adapter2.addHeaderView(headView);
    }

    private void initRecView() {

        // Five columns, so ten entries fill two rows and five fill one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerViews.setLayoutManager(gridLayoutManager);

        madvBeans.clear();
        if (null != indexCategoryBean) {
            if (null != indexCategoryBean.Second_Category) {
                for (int i = 0; i < indexCategoryBean.Second_Category.size(); i++) {
                    // at most 10 entries, or 5 when there are fewer than 10 sub-categories
                    if (madvBeans.size() < 10) {
                        // For example, 7 sub-categories stop at 5 entries, while 12 take the first
                        // 10, and the remaining loop steps add nothing.
                        if (madvBeans.size() >= 5 && indexCategoryBean.Second_Category.size() < 10) {
                            break;
                        }
                        AdvBean ad = new AdvBean();
                        ad.Logo = indexCategoryBean.Second_Category.get(i).Index;
                        ad.setText(indexCategoryBean.Second_Category.get(i).Name);
                        ad.ID = indexCategoryBean.Second_Category.get(i).ID;
                        madvBeans.add(ad);
                    }
                    // The first iteration always adds an entry, so this flag is true exactly when
                    // Second_Category is non-empty.
                    isSuccess = true;
                }
            }
        }

        // Each cell shows the entry's name and loads its image from BASE_URL plus Logo, which
        // holds the sub-category's Index.
        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, AdvBean advBean, final int position) {
                holder.setText(R.id.tv_name, advBean.getText());

                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + advBean.Logo, R.drawable.bg_default_iv,
                        (ImageView) holder.getView(R.id.img));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_grid;
            }
        };
        mRecyclerViews.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The grid position is used directly as a Second_Category index, which holds
                // because madvBeans copies the first entries of that list in order.
                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("category",
                        indexCategoryBean.Second_Category.get(position)).putExtra("title",
                        indexCategoryBean.Second_Category.get(position).Name));
            }
        });
    }

    private boolean isGrid = true;
    private List<DisplayItemable> mDatas = new ArrayList<>();

    /**
     * tag true switches to a single-column list and false to a two-column grid; the goods types 2
     * and 0 match the ones initGoodsList sets for the same layouts.
     */
    private void changeView(boolean tag, List<GoodsBean> list) {
        LinearLayoutManager llm = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        // The cast also holds while the grid is active, since GridLayoutManager extends
        // LinearLayoutManager; the position and pixel offset are read before the manager is
        // swapped.
        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
        int scollYDistance = getScollYDistance();

        if (!tag) {
            //切換grid
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rcShopGoods.setLayoutManager(gridLayoutManager);
            rcShopGoods.setAdapter(adapter2);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(0);
            }
            adapter2.notifyDataSetChanged();

        } else {//切換linear
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rcShopGoods.setLayoutManager(manager);
            rcShopGoods.setAdapter(adapter2);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(2);
            }
            adapter2.notifyDataSetChanged();
        }
        // When the header is still the first visible item, scrolling by the pixel offset keeps it
        // partly scrolled; otherwise the list jumps to the same item.
        if (firstVisibleItemPosition == 0) {
            rcShopGoods.scrollBy(0, scollYDistance);
        } else {
            rcShopGoods.scrollToPosition(firstVisibleItemPosition);
        }
    }

    private void initCommRecView() {

        // Starts as a two-column grid, matching isGrid's initial true.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcShopGoods.setLayoutManager(gridLayoutManager);
        adapter2 = new GoodsAdapter2(getActivity());
        adapter2.openLoadAnimation(2);
        // Loading starts when ten items are left before the end of the list.
        adapter2.setPreLoadNumber(10);
        rcShopGoods.setAdapter(adapter2);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsBean and ps are kept so onGetLoginBean can reopen the same detail page and
                // onActivityResult can remove the same row.
                if (!Util.isFastClick()) {
                    goodsBean = adapter2.getData().get(position);
                    // ps holds the data index; onActivityResult adds one for the header when it
                    // notifies the removal.
                    ps = position;
                    Intent intent = new Intent(getActivity(), WebViewNewShopDetail.class);
                    intent.putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
            }
        });

        rcShopGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show the pinned sort bar once the in-list one has scrolled past the outer offset
                        int[] maincategoryLocat = new int[2];
                        headerRootLl.getLocationOnScreen(maincategoryLocat);

                        // height comes from setOutView; for example, with height 300 an in-list
                        // bar top at 280 shows the pinned bar and one at 320 hides it.
                        if (maincategoryLocat[1] - height <= 0) {
                            headerRoot.setVisibility(View.VISIBLE);
                        } else {
                            headerRoot.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Assumes all items share the first visible item's height; position 0 with top -120 gives 120,
     * and position 3 with height 200 and top -50 gives 3 * 200 + 50 = 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // The header is always an item, so a first visible view exists once the list is laid out.
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // The stored LoginBean's TaobaoLogin flag, compared as the string "true", chooses
                // between updating and binding the account; a failed login does nothing.
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true"))
                    mPresenter.updateTaobao();
                else
                    mPresenter.bindTaobao();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void initBanner() {

        // Stored banners are loaded into datas, but the pages come only from datas2, which holds
        // at most the single category banner.
        datas = DaoHelper.getInstance().getBannersFromSp();
        datas2.clear();

        if (indexCategoryBean != null) {
            DialBannerBean dialBannerBean = new DialBannerBean("", 15);
            dialBannerBean.Path = indexCategoryBean.Banner;
            // An empty or null banner path leaves datas2 empty, which hides the banner, its frame
            // and the indicator.
            if (!TextUtils.isEmpty(dialBannerBean.Path)) {
                datas2.add(dialBannerBean);
            }
        }

        if (datas2.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            itemFgCommonRoot.setVisibility(View.VISIBLE);
            mCircleIndicator.setVisibility(View.VISIBLE);

            if (datas2.size() <= 1)
                mBannerView.stopTurning();
            else {
                if (!mBannerView.isTurning()) {
                    // Auto-turning, every 5000 ms, starts only while the fragment is marked
                    // visible to the user.
                    if (getUserVisibleHint()) {
                        mBannerView.startTurning(5000);
                    }
                }
            }
        } else {
            mBannerView.setVisibility(View.GONE);
            itemFgCommonRoot.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
        }
        // Pages are set only while the fragment is attached to its activity.
        if (isAdded()) {
            mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (isPress)
                        return;

                    if (datas2.get(position).getColorSystem() != 1) {
                        datas2.get(position).getColorSystem();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        mBannerView.setcurrentitem(0);

        if (!mBannerView.isTurning()) {
            if (getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }
        }

        // The indicator is bound to the banner's pager after the pages are set, so it counts the
        // current pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onGetVideoCallBack(boolean isSuccess, List<MianDanBean> mianDanBeans) {

    }

    /**
     * The content of this reply is not used; it only shows the pinned sort bar after 100 ms when a
     * sort change has set isReset.
     */
    @Override
    public void onGetShopAllInfo(List<DialBannerBean> datas, List<MiaoShaBean> data2, List<AdvBean> data3,
                                 List<NewsBean> data4, List<IndexCategoryBean> data5, List<CategoryBean> data6, List<PhoneCategoryBean> data7
            , List<GoodsBean> data8, List<StartBean> starts, String cc, boolean discount, String ss) {
        if (isReset) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToFirstPosition();
                }
            }, 100);
        }
    }

    /**
     * Only makes the pinned sort bar visible; the list is not scrolled.
     */
    private void scrollToFirstPosition() {
        LinearLayoutManager llm = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        headerRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> data, List<IndexCategoryBean> data2, boolean cc, String ss) {

    }

    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {

    }

    @Override
    public void onGetCallBack(boolean Isvalid, CallBackTelAllBean baseBean) {

    }

    private void initGoodsList(List<GoodsBean> goodsBeans) {

        // A null or empty list changes no data; it only ends the refresh and load-more states.
        if (null != goodsBeans && goodsBeans.size() > 0) {

            // Types are set before the items reach the adapter so new rows match the current grid
            // or list layout.
            if (isGrid) {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    goodsBeans.get(i).setType(0);
                }
            } else {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    goodsBeans.get(i).setType(2);
                }
            }

            // For example, page one with 20 items replaces the data, and page two with 20 more
            // appends them for 40 rows; page one also clears the refresh layout's no-more-data
            // state.
            if (page == 1) {
                adapter2.setNewData(goodsBeans);
                adapter2.setEnableLoadMore(true);

                adapter2.loadMoreEnd(true);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            } else {
                adapter2.addData(goodsBeans);
                adapter2.setEnableLoadMore(true);
                adapter2.loadMoreEnd(false);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each criterion toggles between its own pair, discount 1 and 2, sales 3 and 4, price 5 and 6,
     * and switching from another criterion starts at the odd value; for example, order 8 then
     * price gives 5, again 6, again 5.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_root_ll_discount:
            case R.id.header_root_discount:
                if (order == 1 || order == 2) {
                    if (order == 1)
                        order = 2;
                    else
                        order = 1;
                } else
                    order = 1;
                resetAllArrow(order);
                // Every sort change restarts at page one, so initGoodsList replaces rather than
                // appends; the progress bar shown next is dismissed in onGetTaobaoGoodsList.
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                break;
            case R.id.header_root_ll_salenum:
            case R.id.header_root_salenum://销量
                if (order == 3 || order == 4) {
                    if (order == 3)
                        order = 4;
                    else
                        order = 3;
                } else
                    order = 3;
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                break;
            case R.id.header_root_ll_price:
            case R.id.header_root_price:
                if (order == 5 || order == 6) {
                    if (order == 5)
                        order = 6;
                    else
                        order = 5;
                } else
                    order = 5;
                resetAllArrow(order);
                page = 1;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(0, sevicetype, order, ID, "", page);
                break;

            case R.id.header_root_ll_change: //切换
            case R.id.header_root_change:
                // Flips isGrid, sets the icon on both bar copies, and re-lays out the current
                // adapter data.
                if (isGrid) {
                    isGrid = false;
                    headerRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    LlIvChange.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, adapter2.getData());
                } else {
                    isGrid = true;
                    headerRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    LlIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter2.getData());
                }

                break;
        }
    }

    /**
     * Both logout callbacks ignore the result.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int Istag, String ss, String cc) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Data index of the last clicked goods item, set in the item click listener.
     */
    int ps;

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String data) {
        // Reopens the detail page for goodsBean, so it relies on an item having been clicked
        // first; on failure the message is shown and the account is logged out.
        if (success) {
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean), 1);
        } else {
            ((MainActivity) getActivity()).showToast(data);
            logout();
        }
    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> miaoShaBeans,
                                     int type, String categoryId, boolean isSuccess, int code, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        // A reply that carries miaoShaBeans only refreshes tabs and its goods are not shown;
        // otherwise the goods go to initGoodsList, which also ends any refresh or load-more.
        if (null != miaoShaBeans) {
            tabs.clear();
            tabs.addAll(miaoShaBeans);
        } else
            initGoodsList(goodsBeans);
    }



    @Override
    public void onGetExit(boolean Isvalid, String des) {
        // Sends a broadcast whose action is the app's package name plus ".FORCE_OFFLINE", with the
        // message under the "des" key.
        if (Isvalid) {
            Intent intent = new Intent();
            intent.setAction(getActivity().getPackageName() + ".FORCE_OFFLINE");
            Bundle bundle = new Bundle();
            bundle.putString("des", des);
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 removes the item; the data index ps becomes
        // adapter position ps + 1 because the header occupies position 0.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1) {//返回成功
            adapter2.getData().remove(ps);
            adapter2.notifyItemRemoved(ps + 1);
        }
    }

    private void resetAllArrow(int flag) {
        // Any non-zero flag sets isReset, which onGetShopAllInfo reads to show the pinned bar.
        if (flag != 0)
            isReset = true;
        // Only flags 1, 3 and 5 give their own criterion an up arrow on both bar copies; 0 and the
        // even flags leave all six arrows down, so for example flag 4 shows no up arrow.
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

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt on every resume, and the shortcut grid is built again while no
        // sub-categories have been found, for example when setCategory arrives after the header
        // was built.
        initBanner();
        if (!isSuccess) {
            initRecView();
        }
        if (adapter2 != null)
            adapter2.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilding the banner also reapplies the turning rule that depends on the visibility
        // hint.
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled and set to null, so later destroy calls skip them.
        EventBus.getDefault().unregister(this);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
    }

    @Override
    public void onDownSuccess(String url, boolean isSuccess, Object msg) {
        // Stores the given url as the local start picture path.
        DaoHelper.getInstance().setStartPicLocal(url);
    }


    /**
     * datas2 holds the banner pages; datas holds the banners read from shared preferences.
     */
    List<DialBannerBean> datas2 = new ArrayList<>();
    List<DialBannerBean> datas = new ArrayList<>();

    /**
     * tag becomes ID, which every getTaoBaoGoods request in this fragment sends.
     */
    public void setTitle(String title, String tag) {
        this.title = title;
        this.ID = tag;
    }

    List<IndexCategoryBean> categoryBeans1;
    List<IndexCategoryBean> c3;

    /**
     * Both lists are only stored here; none of the code in this fragment reads them.
     */
    public void setCategoryBean(List<IndexCategoryBean> second_Category,
                                List<IndexCategoryBean> third_Categories) {
        this.categoryBeans1 = second_Category;
        this.c3 = third_Categories;
    }


    int height;

    /**
     * height is the screen offset the scroll listener compares the in-list sort bar against.
     */
    public void setOutView(FrameLayout mainShopSearchRoot, SlidingTabLayout mTabLayout, int height) {
        this.mainShopSearchRoot = mainShopSearchRoot;
        this.tabLayout = mTabLayout;
        this.height = height;
    }

    /**
     * page starts at 1 and order at 8, the same default order a refresh restores.
     */
    private int page = 1;
    private int order = 8;
    /**
     * Set by resetAllArrow on a sort change and read in onGetShopAllInfo.
     */
    private boolean isReset = false;
    private String title = "";

    public void setCategory(IndexCategoryBean indexCategoryBean) {
        // initBanner and initRecView read this value, so it has to be set before they run in
        // onActivityCreated or onResume to take effect.
        this.indexCategoryBean = indexCategoryBean;


    }
}
