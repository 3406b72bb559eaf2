/*
 * Shows a shop screen: a full-screen banner, a vertical list of categories each with a swipeable
 * goods carousel, and a two-column grid of goods that can be sorted, refreshed and paged. Every
 * load goes through mPresenter.getFxhShop with the fields type, order and page. Results come back
 * in onGetFxhShopList, which rebuilds the category list only when type is 1, and replaces or
 * appends grid items depending on page. Two sort bars exist, one inside the scrolling content and
 * one pinned under the search bar. The scroll listener shows the pinned one once the inline one
 * reaches the search bar, and resetAllArrow keeps the arrows of both in step.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.presenters.FxhShopPresenter;
import com.torrevo.org.utils.AlphaScrollView;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.IFxhShopView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every tappable view it wires up, and as the IFxhShopView that
 * the presenter reports results to.
 */
public class FxhShopActivity extends BaseActivity<IFxhShopView, FxhShopPresenter> implements View.OnClickListener, IFxhShopView {


    @BindView(R.id.iv_fxh_search_back)
    ImageView ivFxhSearchBack;
    @BindView(R.id.rl_fxh_search_shopping)
    LinearLayout rlFxhSearchShopping;
    @BindView(R.id.main_fxh_shop_search_root)
    LinearLayout mainFxhSearchRoot;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.layout_fxh_shop_banner_bannerview)
    ImageView mBannerView;
    @BindView(R.id.ll_header_root_all)
    LinearLayout llHeaderRootAll;
    /**
     * The ll_header_root_iv_* arrows and the header_root_iv_* arrows belong to the two sort bars;
     * resetAllArrow always sets all eight together.
     */
    @BindView(R.id.ll_header_root_iv_all)
    ImageView llHeaderRootIvAll;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView llHeaderRootIvTime;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView llHeaderRootIvPrice;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView llHeaderRootIvDiscount;
    @BindView(R.id.header_root_iv_all)
    ImageView IvAll;
    @BindView(R.id.header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    /**
     * Pinned sort bar; the scroll listener toggles only its visibility.
     */
    @BindView(R.id.ll_header_order_root)
    LinearLayout headerRoot;
    @BindView(R.id.rv_fxh_category)
    RecyclerView rvFxhCategory;
    @BindView(R.id.rv_fxh_shop_goods)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.banner_root_rl)
    RelativeLayout bannerRootRl;
    @BindView(R.id.fxh_shop_more_category)
    TextView fxhShopMoreCategory;
    @BindView(R.id.header_root_all)
    LinearLayout headerRootAll;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_time)
    LinearLayout headerRootTime;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    /**
     * Inline sort bar; its on-screen y drives the pinned bar's visibility and is stored in offy.
     */
    @BindView(R.id.header_order_root)
    LinearLayout headerRootLl;
    @BindView(R.id.fxh_shop_iv_up)
    ImageView fxhShopIvUp;
    @BindView(R.id.status_bar_view_search)
    View statusBarViewSearch;
    /**
     * Categories from the last type-1 load; initShuf builds the category adapter over this list.
     */
    List<FxhShopCategoryAllBean> datas = new ArrayList<>();
    /**
     * Grid goods accumulated across pages; item clicks index into this list by adapter position.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<FxhShopCategoryAllBean> adapter;
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter2;
    /**
     * Only type 1 lets onGetFxhShopList replace the category list; sort clicks send 2, so only the
     * grid reloads.
     */
    private int type = 1;   //1初始化  2加载更多
    /**
     * Starts at 1, but onCreate sets 5 before the first request; each sort column toggles within
     * its own pair.
     */
    private int order = 1; //1价格升 2价格降 3时间升 4时间降 5、6全部 7折扣升 8折扣降
    /**
     * 1-based; a result for page 1 replaces the grid, and any higher page appends to it.
     */
    private int page = 1;
    /**
     * Pull-down restarts from page 1 under order 5; pull-up asks for the next page under whatever
     * order is current.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // Cleared so that refresh results do not make onGetFxhShopList jump the view to the
            // sort bar.
            isScroll=false;
            type = 1;
            page = 1;
            order = 5;
            resetAllArrow(order);
            mPresenter.getFxhShop(type, order, page, "", "", "");
        }

        @Override
        public void onLoadmore() {
            isScroll=false;
            type = 2;
            // Incremented before the request; on failure onGetFxhShopList steps it back, so page 2
            // failing returns it to 1 and the next pull asks for 2 again.
            page += 1;
            mPresenter.getFxhShop(type, order, page, "", "", "");
        }
    };
    /**
     * Stays true until the delayed measurement after the first successful load has run.
     */
    private boolean isFirstLoad=true;
    /**
     * Screen y of the inline sort bar, measured after a load; sort-click results scroll to this
     * value minus 80 dp.
     */
    int offy;
    /**
     * Set by sort clicks and cleared by refresh and load more; it decides whether results jump to
     * the sort bar.
     */
    boolean isScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_shop);
        ButterKnife.bind(this);
        //设置点击事件
        ivFxhSearchBack.setOnClickListener(this);
        rlFxhSearchShopping.setOnClickListener(this);


        // Pull-down and pull-up both go to onFreshListener, with a custom header and the library's
        // default footer.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));





        // Hands the search bar and banner image to the scroll view, then starts the search bar
        // background at alpha 0 (fully transparent) over the banner.
        alphaScrollView.findToorbarAndHeadPic(mainFxhSearchRoot, mBannerView);
        mainFxhSearchRoot.getBackground().setAlpha(0);
        fxhShopIvUp.setOnClickListener(this);
        // Runs the shop_left_alpha animation once on the back-to-top button.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.shop_left_alpha);
        fxhShopIvUp.startAnimation(animationSet);

        // initShuf gets the still-empty datas, so the category list is empty until the first
        // response. initCommRecView must run before any request, because onGetFxhShopList calls
        // adapter2.notifyDataSetChanged.
        initBanner();

        initShuf(datas);
        initCommRecView();
        // Example: if the inline bar sits at y 500 and the search bar is 150 high, 500 - 150 > 0
        // hides the pinned bar. At y 100 the result is -50, so the pinned bar shows.
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] ints = new int[2];
                headerRootLl.getLocationOnScreen(ints);
                int y = ints[1];
                if (y - mainFxhSearchRoot.getMeasuredHeight() > 0) {
                    //显示在外面
                    headerRoot.setVisibility(View.GONE);

                } else {
                    headerRoot.setVisibility(View.VISIBLE);

                }
            }
        });

        // Both sort bars share the same handlers, so tapping the same column in either one has the
        // same effect.
        headerRootAll.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootTime.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        fxhShopMoreCategory.setOnClickListener(this);
        // type and page still hold their defaults of 1, so the first request is a full load of
        // categories and page 1.
        order=5;
        resetAllArrow(order);
        // The progress bar is dismissed by the delayed runnable in onGetFxhShopList on success, or
        // directly on failure.
        showProgressBar("加载中...");
        mPresenter.getFxhShop(type, order, page, "", "", "");
    }

    /**
     * Builds a fresh adapter each time it is called: once at startup and again after every
     * successful type-1 load.
     */
    private void initShuf(List<FxhShopCategoryAllBean> datas) {


        rvFxhCategory.setLayoutManager(new LinearLayoutManager(this));// 这里用线性显示 类似于listview
        adapter = new CommonRecyclerViewAdapter<FxhShopCategoryAllBean>(this, datas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final FxhShopCategoryAllBean commBean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_vp_fxh_iv);
                ComApp.displayImg(FxhShopActivity.this, commBean.ca.Pic, R.drawable.bg_default_iv, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the category list screen with the category _ID and the int 5 under
                        // LabelName.
                        startActivity(new Intent(FxhShopActivity.this, FxhListActivity.class).putExtra("oneId", commBean.ca._ID)
                                .putExtra("LabelName",5));
                    }
                });
                RelativeLayout ll_fxh_page_root = (RelativeLayout) holder.getView(R.id.ll_fxh_page_root);
                // Filled by the loop below; the adapter is created on this list first and notified
                // once the loop is done.
                final List<View> topPageViews = new ArrayList<>();

                final ViewPager vpFxhHomeShuf = (ViewPager) holder.getView(R.id.item_vp_fxh_home_shuf);

                // Touches on the row's surrounding layout are passed to the ViewPager, so swipes
                // beside the visible page also move it.
                ll_fxh_page_root.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return vpFxhHomeShuf.dispatchTouchEvent(event);
                    }
                });

                HomeShufAdapter homeKuajieAdapter = new HomeShufAdapter(topPageViews);
                vpFxhHomeShuf.setAdapter(homeKuajieAdapter);
                // Rows are recycled, so the listener from a row's earlier binding is removed
                // before the new adapter is attached; otherwise old adapters would keep getting
                // page events.
                vpFxhHomeShuf.clearOnPageChangeListeners();
                vpFxhHomeShuf.addOnPageChangeListener(homeKuajieAdapter);

                // Keeps up to 5 pages on each side of the current one alive.
                vpFxhHomeShuf.setOffscreenPageLimit(5);
                List<FxhShopGoodsBean> ins = commBean.ins;
                // One page view per goods item; an empty ins leaves the carousel with no pages.
                for (int i = 0; i < ins.size(); i++) {

                    View view = LayoutInflater.from(FxhShopActivity.this).inflate(R.layout.item_rm_fxh, null);
                    view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);
                    ImageView imageView1 = (ImageView) view.findViewById(R.id.item_rm_fxh_iv);

                    String path;

                    // Any Thumb containing "http" anywhere is used as-is; otherwise it is treated
                    // as a relative path and prefixed with the image host.
                    if (ins.get(i).Thumb.contains("http")) {
                        path = ins.get(i).Thumb;
                    }else {
                        path="https://img.goods.example/"+ins.get(i).Thumb;
                    }

                    ComApp.displayImg(FxhShopActivity.this, path, R.drawable.bg_default_iv, imageView1);

                    TextView item_rm_fxh_tv_title = (TextView) view.findViewById(R.id.item_rm_fxh_tv_title);
                    TextView item_rm_fxh_tv_price = (TextView) view.findViewById(R.id.item_rm_fxh_tv_price);
                    TextView item_rm_fxh_tv_salenumber = (TextView) view.findViewById(R.id.item_rm_fxh_tv_salenumber);

                    item_rm_fxh_tv_title.setText(ins.get(i).Title);
                    item_rm_fxh_tv_price.setText("¥" + ins.get(i).MarketPrice);
                    item_rm_fxh_tv_salenumber.setText("仅剩" + ins.get(i).Total + "件");

                    // Captured in a final local so the click listener opens the detail screen with
                    // the goods item of this page.
                    final FxhShopGoodsBean fxhShopGoodsBean = ins.get(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(FxhShopActivity.this, FxhGoodsDetailActivity.class)
                                    .putExtra("fxhgooddsbean", fxhShopGoodsBean));
                        }
                    });
                    topPageViews.add(view);
                }

                homeKuajieAdapter.notifyDataSetChanged();
                // Starts on the second page; when there is only one item, ViewPager clamps the
                // index to 0.
                vpFxhHomeShuf.setCurrentItem(1);

                ImageView item_fxh_go_left = (ImageView) holder.getView(R.id.item_fxh_go_left);
                ImageView item_fxh_go_right = (ImageView) holder.getView(R.id.item_fxh_go_right);
                item_fxh_go_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ViewPager clamps out-of-range indexes, so left on the first page and
                        // right on the last page leave it where it is.
                        vpFxhHomeShuf.setCurrentItem(vpFxhHomeShuf.getCurrentItem()-1);
                    }
                });

                item_fxh_go_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpFxhHomeShuf.setCurrentItem(vpFxhHomeShuf.getCurrentItem()+1);
                    }
                });

            }

            @Override
            public int getLayoutViewId(int position) {
                // Every category row uses the same layout, whatever its position.
                return R.layout.item_fxh_shop_category;
            }
        };
        rvFxhCategory.setAdapter(adapter);

    }

    /**
     * Sizes the banner to the full display width and height, so it fills the first screen before
     * the content. The cast requires bannerRootRl's parent to be a LinearLayout.
     */
    private void initBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerRootRl.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

        bannerRootRl.setLayoutParams(layoutParams);



        // Reads the stored banners, keeps those whose Position equals 10, and shows only the first
        // match. When nothing matches, mBannerView is left untouched.
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();

        List<DialBannerBean> shopBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position == 10) {
                shopBanners.add(banners.get(i));
            }
        }
        if (shopBanners.size()>0){
            // Same rule as the goods thumbs: a Path containing "http" is used as-is, and any other
            // Path is prefixed with ApiHelper.BASE_URL.
            if (shopBanners.get(0).Path.contains("http")) {
                //直接加载
                ComApp.displayImg(this,shopBanners.get(0).Path,R.drawable.bg_default_iv,mBannerView);
            }else {
                ComApp.displayImg(this,ApiHelper.BASE_URL+shopBanners.get(0).Path,R.drawable.bg_default_iv,mBannerView);
            }
        }
    }

    @Override
    protected FxhShopPresenter createPresenter() {
        return new FxhShopPresenter();
    }


    @Override
    public void onClick(View v) {
        // Each sort column follows one pattern: toggle order within its pair, update the arrows,
        // then reload page 1 of the grid with type 2 and isScroll set.
        switch (v.getId()) {
            case R.id.iv_fxh_search_back:
                finish();
                break;
            case R.id.rl_fxh_search_shopping:
                startActivity(new Intent(this, FxhSearchActivity.class));
                break;
            case R.id.ll_header_root_all:
            case R.id.header_root_all:

                // Toggle example: 5 becomes 6, 6 becomes 5, and any other code (say 3, after
                // sorting by time) becomes 5.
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

                // Type 2 keeps the category list; page 1 makes the result replace the grid;
                // isScroll makes the result jump to the sort bar.
                type=2;
                page=1;
                isScroll=true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_discount:
            case R.id.header_root_discount:

                //7折扣升 8折扣降
                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;

                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);
                // Same reload steps as the All column.
                type=2;
                page=1;
                isScroll=true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_time:
            case R.id.header_root_time:

                //3时间升 4时间降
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
                type=2;
                page=1;
                isScroll=true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.ll_header_root_price:
            case R.id.header_root_price:

                //1升2降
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
                type=2;
                page=1;
                isScroll=true;
                mPresenter.getFxhShop(type, order, page, "", "", "");
                break;
            case R.id.fxh_shop_more_category:
                startActivity(new Intent(this, FxhCategoryActivity.class));
                break;
            // Repaints the search bar with colorPrimary2, then smooth-scrolls to the display
            // height minus 80 dp. Example: with a height of 1920 px and 80 dp at 240 px, it
            // scrolls to 1680, just past the full-screen banner.
            case R.id.fxh_shop_iv_up:
                mainFxhSearchRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
                alphaScrollView.scrollTo(0, 0);
                alphaScrollView.smoothScrollTo(0, getResources().getDisplayMetrics().heightPixels - new DensityUtil(this).dip2px(80.0F));
                break;
        }
    }


    /**
     * Handles every load result. It stops the spring animations, then either applies the lists and
     * repositions the view, or rolls back page and shows the message.
     */
    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeanList, List<FxhShopGoodsBean> shopGoodsBeans,
                                 boolean isSuccess, String mjg, int total) {
        springView.onFinishFreshAndLoad();

        if (isSuccess){
            // Null lists are skipped, leaving the current content as it was.
            if (fxhShopCategoryAllBeanList != null && type==1) {
                datas.clear();
                datas.addAll(fxhShopCategoryAllBeanList);
                initShuf(datas);
            }

            if (shopGoodsBeans != null) {
                // Page 1 replaces the grid (refresh or sort change); for example, page 3 appends
                // after the items of pages 1 and 2.
                if (page == 1) {
                    mcommBeans.clear();
                    mcommBeans.addAll(shopGoodsBeans);
                    adapter2.notifyDataSetChanged();
                } else {
                    mcommBeans.addAll(shopGoodsBeans);
                    adapter2.notifyDataSetChanged();
                }
            }

            //获取headerRootLl距离顶部的长度

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed 1 s so the new items are laid out before the inline bar's y is read.
                    // It measures only on the first load or while offy is not positive, and only
                    // that branch dismisses the progress bar.
                    if (isFirstLoad||offy<=0) {
                        int[] ints = new int[2];
                        headerRootLl.getLocationOnScreen(ints);
                        int y = ints[1];
                        offy = y;
                        isFirstLoad=false;

                        //取消进度框
                        dimissProgressBar();

                    }
                }
            },1000);
            // Runs at once, before the delayed measurement, so it uses offy from an earlier load;
            // on the first load the jump is skipped. Example: offy 1900 with 80 dp at 240 px
            // scrolls to 1660, leaving room for the search bar.
            if (!isFirstLoad) {
                //滚动至第一个排序导航
                if (isScroll) {
                    // Resets to the top before the absolute jump.
                    alphaScrollView.scrollTo(0, 0);
                    alphaScrollView.scrollTo(0, offy - new DensityUtil(this).dip2px(80.0F));
                }
            }
        }else {
            // Rolls back only a failed load-more page; sort clicks also use type 2, but at page 1
            // they are left alone.
            if (type == 2 && page > 1) {
                page -= 1;
            }
            dimissProgressBar();
            showToast(mjg);
        }

    }


    /**
     * Sets up the goods grid with two columns and SpaceItemDecoration(10); it is bound to
     * mcommBeans, which onGetFxhShopList fills.
     */
    private void initCommRecView() {

        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));// 两列网格显示
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));

        adapter2 = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_fxh_goods;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, FxhShopGoodsBean bean, int position) {
                holder.setText(R.id.item_rm_fxh_goods_tv_title, bean.Title);
                holder.setText(R.id.item_rm_fxh_goods_tv_price,"¥"+bean.MarketPrice);
                holder.setText(R.id.item_rm_fxh_goods_tv_salenumber, "仅剩" + bean.Total + "件");
                String path=bean.Thumb;
                // Same thumb rule as the carousel: any Thumb without "http" is prefixed with the
                // image host.
                if (!bean.Thumb.contains("http")){
                    path="https://img.goods.example/"+bean.Thumb;
                }
                ComApp.displayImg(FxhShopActivity.this,path,R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_rm_fxh_goods_iv));
            }
        };

        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the tapped item passed as an Intent extra under
                // fxhgooddsbean.
                startActivity(new Intent(FxhShopActivity.this, FxhGoodsDetailActivity.class).putExtra("fxhgooddsbean", mcommBeans.get(position)));
            }
        });
    }

    /**
     * For ascending codes 1, 3, 5 and 7, only the matching column shows the up arrow, in both
     * bars. The even codes 2, 4, 6 and 8 set all eight arrows down. Any code outside 1 to 8 leaves
     * the icons as they are.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_up);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_up);
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);

                llHeaderRootIvPrice.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvTime.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvAll.setImageResource(R.drawable.ic_love_down);
                llHeaderRootIvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }
}
