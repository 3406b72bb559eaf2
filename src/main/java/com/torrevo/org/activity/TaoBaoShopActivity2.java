/*
 * Builds the shop home screen: a scrolling goods list whose header holds the banner, category
 * tiles, an hourly countdown, a flash-sale grid and per-category recommendation rows. onCreate
 * creates the main adapter, inflates the header into it, wires the click targets and fires the
 * first requests. Pull-to-refresh, load-more and the sort bars all reuse page, order and the
 * isScoll/isLoadMore flags, which decide where onGetTaobaoGoodsList scrolls after a reply. A
 * background thread and timeHandler drive the countdown until onDestroy. Item taps record which
 * list was used, then go through the trade SDK login (login2) or straight to gotoDetail, whose
 * result removes the item in onActivityResult.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.TaobaoCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.BpicTaobaoAdapter;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.adapter.HalfBpicTaobaoAdapter;
import com.torrevo.org.adapter.MsRecAdapter;
import com.torrevo.org.adapter.TaobaoRecAdapter;
import com.torrevo.org.aliactivity.AliSdkOrderActivity;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shop home screen: a header with banner, category tiles, a countdown and a flash-sale grid, then
 * a paged goods list with sortable order bars. Every goods request passes a type code: 0 for the
 * main list, 5 for one category's recommendations, and 7 for flash sale. Responses arrive in
 * onGetTaobaoGoodsList.
 */
public class TaoBaoShopActivity2 extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {


    @BindView(R.id.main_taobao_shop_search_root)
    LinearLayout mainTaobaoSearchRoot;
    @BindView(R.id.iv_taobao_search_back)
    ImageView ivTaobaoSearchBack;
    @BindView(R.id.rl_taobao_search_shopping)
    LinearLayout rlTaobaoSearchShopping;
    @BindView(R.id.rv_taobao_shop_goods)
    RecyclerView rvTaobaoShopGoods;
    @BindView(R.id.taobao_guide_root)
    RelativeLayout taobaoGuideRoot;
    @BindView(R.id.taobao_guide_sure_iv)
    ImageView taobaoGuideSureIv;
    /**
     * Banner at the top of the header; found in addHeadView, so it is null until that method runs.
     */
    BannerView mBannerView;
    TextView taobaoTimeTv, taobaoTimeCountTv, tbShopTvGoto;
    /**
     * Milliseconds left until the next hour's session starts; set in onCreate and lowered by 1000
     * on each timeHandler tick.
     */
    long second;
    /**
     * Recommendation rows, one per flagged category, shared by reference with adapter2; type-5
     * replies fill in each row's goods.
     */
    List<TaobaoCategoryBean> mcommBeans = new ArrayList<>();
    RecyclerView rvTaobaoShopRecGoods;
    LinearLayout cateRoot1, cateRoot2, cateRoot3, moreRoot;
    TaobaoRecAdapter adapter2;
    MsRecAdapter adapter3;
    /**
     * Sort code sent with every main-list request: pairs 1/2, 3/4, 5/6 and 7/8 belong to the
     * discount, sales, price and time bars; it starts at 8.
     */
    int order = 8;
    /**
     * Page of the main list last requested; load-more raises it and a failed load-more lowers it
     * again.
     */
    int page = 1;
    List<CategoryBean> categoryBeans = new ArrayList<>();
    List<MiaoShaBean> miaoShaBeans = new ArrayList<>();
    ImageView IvDiscount, IvPrice, IvSell, IvChange;
    LinearLayout headerRootDiscount, headerRootPrice, headerRootSell, headerRootChange, headerOrderRoot;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.ll_header_root_iv_change)
    ImageView LlIvChange;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_header_root_change)
    LinearLayout llHeaderRootChange;
    @BindView(R.id.ll_header_order_root)
    LinearLayout llHeaderOrderRoot;
    @BindView(R.id.down_root)
    RelativeLayout downRoot;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    RecyclerView rcMsMall;
    /**
     * Set by a sort tap so the next reply scrolls to the goods, past the header.
     */
    boolean isScoll = false;
    /**
     * Set only by load-more so the next reply leaves the scroll position alone.
     */
    boolean isLoadMore = false;
    ImageView miaoshaGifIv;

    /**
     * Order matters: initCommRecView2 must create the adapter before addHeadView attaches the
     * header, and the header's views must be found before their click listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_shop2);
        ButterKnife.bind(this);
        // The guide overlay shows until its confirm image is tapped, which stores the flag as
        // false.
        if (DaoHelper.getInstance().isFirstTaobaoGuide()) {
            taobaoGuideRoot.setVisibility(View.VISIBLE);
        } else {
            taobaoGuideRoot.setVisibility(View.GONE);
        }
        initCommRecView2();
        addHeadView();
        ivTaobaoSearchBack.setOnClickListener(this);
        rlTaobaoSearchShopping.setOnClickListener(this);
        taobaoGuideSureIv.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);
        tbShopTvGoto.setOnClickListener(this);
        downRoot.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        headerRootSell.setOnClickListener(this);
        headerRootChange.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootChange.setOnClickListener(this);
        //设置 Header 为经典风格
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为经典风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // A pull-down reloads page 1 with the current sort and clears both flags, so the reply
            // returns the list to the top.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isScoll = false;
                isLoadMore = false;
                page = 1;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
            }

            // Asks for the next page; if the request fails, the reply handler takes page back down
            // by one.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isScoll = false;
                isLoadMore = true;
                page++;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
            }
        });
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // Characters 8–9 of the yyyyMMddHHmmss text are the hour, so the label names the next
        // hour: at 14:25 it is 15, and at 23:xx the modulo wraps it to 0.
        taobaoTimeTv.setText(((Long.valueOf(formatter.format(new Date()).substring(8, 10)) + 1) % 24) + "点场");
        // Subtracts the elapsed minutes and seconds from one hour: at 14:25:30 this gives 3600000
        // − 1500000 − 30000 = 2070000 ms, shown as 34:30.
        second = 3600 * 1000 - (Long.valueOf(formatter.format(new Date()).substring(10, 12))) * 60 * 1000 - (Long.valueOf(formatter.format(new Date()).substring(12, 14))) * 1000;
        // Ticks once a second by posting what=1 to timeHandler, which decrements the countdown on
        // the main thread. The outer loop restarts the ticking after any other exception; an
        // interrupt ends the loop.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(1000);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            timeHandler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The thread runs until onDestroy interrupts it; each tick reaches the UI only through
        // timeHandler.
        thread.start();
        isScoll = false;
        isLoadMore = false;
        showProgressBar("加载中");
        // The three first requests run in parallel: main list page 1 (type 0), the flash-sale list
        // (type 7) and the shop categories; the progress bar closes on the first goods reply of
        // any type.
        mPresenter.getTaoBaoGoods(0, order, "", "", page);
        mPresenter.getTaoBaoGoods(7, order, "", "", page);
        mPresenter.getTaoBaoShop();
        // The animated flash-sale badge is loaded with Glide into the header view found in
        // addHeadView.
        Glide.with(this).load(R.drawable.ic_taobao_shop_miaosha_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(miaoshaGifIv);
    }

    /**
     * Inflates the header, sizes it, fills the two category grids from the stored index
     * categories, sets up banner, recommendation and flash-sale lists, and attaches the header as
     * the main adapter's first item.
     */
    private void addHeadView() {
        //头部轮播图和分类
        View headShop = getLayoutInflater().inflate(R.layout.taobao_shop_header, (ViewGroup) rvTaobaoShopGoods.getParent(), false);
        FrameLayout itemFgRootLayout=headShop.findViewById(R.id.item_fg_common_root);
        DisplayMetrics dm=getResources().getDisplayMetrics();
        LinearLayout.LayoutParams linearParams = null;
        linearParams= (LinearLayout.LayoutParams) itemFgRootLayout.getLayoutParams();
        // Header height is 14/20 of the screen width in integer pixels, so a 1080 px wide screen
        // gives 756 px.
        linearParams.height=dm.widthPixels*14/20;
        itemFgRootLayout.setLayoutParams(linearParams);
        mBannerView = headShop.findViewById(R.id.layout_shop_banner_bannerview);
        cateRoot1 = headShop.findViewById(R.id.cate_root_1);
        cateRoot2 = headShop.findViewById(R.id.cate_root_2);
        cateRoot3 = headShop.findViewById(R.id.cate_root_3);
        moreRoot = headShop.findViewById(R.id.more_root);
        taobaoTimeTv = headShop.findViewById(R.id.taobao_time_tv);
        taobaoTimeCountTv = headShop.findViewById(R.id.taobao_time_count_tv);
        IvDiscount = headShop.findViewById(R.id.header_root_iv_discount);
        headerRootDiscount = headShop.findViewById(R.id.header_root_discount);
        IvPrice = headShop.findViewById(R.id.header_root_iv_price);
        headerRootPrice = headShop.findViewById(R.id.header_root_price);
        IvSell = headShop.findViewById(R.id.header_root_iv_sell);
        headerRootSell = headShop.findViewById(R.id.header_root_sell);
        IvChange = headShop.findViewById(R.id.header_root_iv_change);
        headerRootChange = headShop.findViewById(R.id.header_root_change);
        headerOrderRoot = headShop.findViewById(R.id.header_order_root);
        tbShopTvGoto = headShop.findViewById(R.id.tb_shop_tv_goto);
        rcMsMall = headShop.findViewById(R.id.rc_ms_mall);
        miaoshaGifIv=headShop.findViewById(R.id.miaosha_gif_iv);
        //推荐商品
        rvTaobaoShopRecGoods = headShop.findViewById(R.id.rv_taobao_shop_rec_goods);
        //全部分类
        RecyclerView RvBpic = headShop.findViewById(R.id.rc_bpic);
        RecyclerView RvHalfbpic = headShop.findViewById(R.id.rc_halfbpic);
        BpicTaobaoAdapter bpicTaobaoAdapter = new BpicTaobaoAdapter(this);
        RvBpic.setLayoutManager(new GridLayoutManager(this, 2));
        RvBpic.setAdapter(bpicTaobaoAdapter);

        // The large-picture grid takes stored categories 0 and 1, and the half grid below takes 2
        // to 5, so the stored list must hold at least six entries.
        List list = new ArrayList<>();
        list.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(0));
        list.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(1));
        bpicTaobaoAdapter.setNewData(list);

        bpicTaobaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tile opens the list screen with the whole category bean as a serializable
                // extra, unlike the fixed tiles in onClick, which pass an integer type.
                startActivity(new Intent(TaoBaoShopActivity2.this, TaoBaoListActivity.class).putExtra("category", (Serializable) bpicTaobaoAdapter.getData().get(position)));
            }
        });

        HalfBpicTaobaoAdapter halfBpicTaobaoAdapter = new HalfBpicTaobaoAdapter(this);
        RvHalfbpic.setLayoutManager(new GridLayoutManager(this, 4));
        RvHalfbpic.setAdapter(halfBpicTaobaoAdapter);

        List half = new ArrayList<>();
        half.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(2));
        half.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(3));
        half.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(4));
        half.add(DaoHelper.getInstance().getIndexCategoryBeanFromSp().get(5));

        halfBpicTaobaoAdapter.setNewData(half);

        halfBpicTaobaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(TaoBaoShopActivity2.this, TaoBaoListActivity.class).putExtra("category", (Serializable) halfBpicTaobaoAdapter.getData().get(position)));
            }
        });

        // These three must run after the lookups above, since they use the banner, recommendation
        // and flash-sale views just found in the header.
        initBanner();
        initCommRecView();
        initMsRecView();
        // Adding the header makes it adapter position 0, so goods item i sits at position i + 1;
        // onActivityResult relies on this.
        adapter.addHeaderView(headShop);
        rvTaobaoShopGoods.scrollToPosition(0);
        // The search bar starts fully transparent; onScrolled raises its alpha as the banner
        // scrolls away.
        mainTaobaoSearchRoot.getBackground().setAlpha(0);
        List<IndexCategoryBean> indexCategoryBeans = DaoHelper.getInstance().getIndexCategoryBeanFromSp();
        // Each category flagged Tj_htb "true" gets a recommendation row and its own type-5
        // request. The response is matched back to the row by category ID.
        for (int i = 0; i < indexCategoryBeans.size(); i++) {
            if ("true".equals(indexCategoryBeans.get(i).Tj_htb)) {
                mcommBeans.add(new TaobaoCategoryBean(indexCategoryBeans.get(i).ID, indexCategoryBeans.get(i).Htb_Pic, ""));
                isScoll = false;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(5, 0, indexCategoryBeans.get(i).ID, "", 1);
            }
        }
    }

    /**
     * Keeps only stored banners whose Position is 12, shows them from the first page, and starts
     * auto-turning every 5000 ms unless already turning.
     */
    private void initBanner() {
        List list3 = DaoHelper.getInstance().getBannersFromSp();
        List list2 = new ArrayList<>();
        for (int i = 0; i < list3.size(); i++) {
            if (((DialBannerBean) list3.get(i)).Position == 12) {
                list2.add(list3.get(i));
            }
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), list2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
        // Page-change callbacks are empty; the listener has no effect.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning())
            mBannerView.startTurning(5000);
    }

    /**
     * Countdown ticker started in onCreate and interrupted in onDestroy.
     */
    Thread thread;
    /**
     * Created on the main thread, so each tick from the background thread updates the header text
     * views on the UI thread.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // When the count falls below zero a new hour has started: adding 3600000
                    // restarts it, and the label shows the hour of now plus the remaining time,
                    // which is the next hour.
                    second = second - 1000;
                    if (second < 0) {
                        second += 3600 * 1000;
                        taobaoTimeTv.setText(new SimpleDateFormat("H", Locale.CHINA).format(new Date(System.currentTimeMillis() + second)) + "点场");
                    }
                    SimpleDateFormat formatter1 = new SimpleDateFormat("mm:ss", Locale.CHINA);
                    // The remaining milliseconds are formatted as a Date offset, so mm:ss reads
                    // minutes and seconds; 2070000 shows as 00:34:30.
                    taobaoTimeCountTv.setText("00:" + formatter1.format(second));
                    break;
            }
        }
    };

    /**
     * The recommendation rows use a plain vertical list; nested scrolling is off so the outer
     * goods list does all the scrolling.
     */
    private void initCommRecView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvTaobaoShopRecGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new TaobaoRecAdapter(this, mcommBeans);
        rvTaobaoShopRecGoods.setAdapter(adapter2);
        rvTaobaoShopRecGoods.setHasFixedSize(true);
        rvTaobaoShopRecGoods.setNestedScrollingEnabled(false);
        adapter2.setOnItemClickListener(new TaobaoRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, GoodsBean goodsBean) {
                // A recommendation tap sets isRec before the double-tap check; gotoDetail tests
                // isRec first, so a stale isMiaosha does not matter on this path.
                isRec = true;
                TaoBaoShopActivity2.this.goodsBean = goodsBean;
                if (!Util.isFastClick()) {
                    //猜你喜欢
                    if (!AlibcLogin.getInstance().isLogin()) {
                        login2();
                    } else {
                        gotoDetail();
                    }
                }
            }
        });
    }

    /**
     * The flash-sale grid has three columns over miaoShaBeans, which the type-7 reply fills with
     * exactly six items, so two rows.
     */
    private void initMsRecView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rcMsMall.setLayoutManager(gridLayoutManager);
        rcMsMall.addItemDecoration(new SpaceItemDecoration(10));//这个是间距
        adapter3 = new MsRecAdapter(this, miaoShaBeans);
        rcMsMall.setAdapter(adapter3);
        rcMsMall.setHasFixedSize(true);
        rcMsMall.setNestedScrollingEnabled(false);
        adapter3.setOnItemClickListener(new MsRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Stores the tapped position and bean so gotoDetail can open it and
                // onActivityResult can remove it, whether or not a login comes first.
                if (!Util.isFastClick()) {
                    msPs = position;
                    miaoShaB = miaoShaBeans.get(position);
                    isMiaosha = true;
                    isRec = false;
                    if (!AlibcLogin.getInstance().isLogin()) {
                        login2();
                    } else {
                        gotoDetail();
                    }
                }
            }
        });
    }

    //猜你喜欢
    GoodsAdapter2 adapter;
    //猜你喜欢请求参数
    int ps;
    //秒杀请求参数
    MiaoShaBean miaoShaB;
    /**
     * Position of the tapped flash-sale item, used by onActivityResult for request code 2.
     */
    int msPs;
    //我是猜你喜欢还是秒杀
    boolean isMiaosha;
    /**
     * True when the last tap came from a recommendation row; gotoDetail checks it before
     * isMiaosha.
     */
    boolean isRec;

    /**
     * Sets up the main goods list as a two-column grid and the scroll listener that pins the sort
     * bar and fades in the search bar.
     */
    private void initCommRecView2() {
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
        rvTaobaoShopGoods.setLayoutManager(gridLayoutManager2);
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(2);
        // The adapter asks for more when three items remain; paging itself goes through the
        // refresh layout's load-more.
        adapter.setPreLoadNumber(3);
        rvTaobaoShopGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Util.isFastClick()) {
                    ps = position;
                    // The adapter's data excludes the header, so the position indexes the goods
                    // directly; ps is also used later to remove the item.
                    goodsBean = (GoodsBean) adapter.getData().get(position);
                    isMiaosha = false;
                    isRec = false;
                    //猜你喜欢
                    if (!AlibcLogin.getInstance().isLogin()) {
                        login2();
                    } else {
                        gotoDetail();
                    }
                }
            }
        });
        rvTaobaoShopGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] location = new int[2];
                // When the header's sort bar has scrolled up under the search bar, its top minus
                // the search-bar height is zero or less, so the pinned copy is shown.
                headerOrderRoot.getLocationOnScreen(location);
                if (location[1] - mainTaobaoSearchRoot.getMeasuredHeight() > 0) {
                    llHeaderOrderRoot.setVisibility(View.GONE);
                } else {
                    llHeaderOrderRoot.setVisibility(View.VISIBLE);

                }
                // Alpha grows with scroll over the banner height minus the search bar: with h =
                // 600 and 300 px scrolled it is 127. Values of 255 or more clamp to 255, and 5 or
                // less snap to 0.
                float h = mBannerView.getMeasuredHeight() - mainTaobaoSearchRoot.getMeasuredHeight();
                alpha = (int) (getScollYDistance() / h * 255);
                if (alpha >= 255) {
                    alpha = 255;
                }
                if (alpha <= 5) {
                    alpha = 0;
                }
                mainTaobaoSearchRoot.getBackground().setAlpha(alpha);
            }
        });
    }

    /**
     * Last search-bar alpha from onScrolled; onResume reapplies it with the same clamps.
     */
    int alpha;

    protected void onResume() {
        super.onResume();
        if (alpha >= 255) {
            alpha = 255;
        }
        if (alpha <= 5) {
            alpha = 0;
        }
        mainTaobaoSearchRoot.getBackground().setAlpha(alpha);
    }

    /**
     * Estimates how far the list has scrolled as first visible position times that item's height,
     * minus its top; at position 0 with top −200 it returns 200. The cast works in grid mode too,
     * since GridLayoutManager extends LinearLayoutManager. The estimate assumes every item has the
     * same height as the first visible one.
     */
    public int getScollYDistance() {
        int position = ((LinearLayoutManager) rvTaobaoShopGoods.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisiableChildView = ((LinearLayoutManager) rvTaobaoShopGoods.getLayoutManager()).findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    /**
     * Dispatches every click registered in onCreate; the header sort bars and their pinned copies
     * share cases, so both behave the same.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_taobao_search_back:
                finish();
                break;
            case R.id.rl_taobao_search_shopping:
                Intent intent4 = new Intent(this, TaobaoSearchActivity.class);
                startActivity(intent4);
                break;
            // Hides the guide and stores the flag so it does not show on the next launch.
            case R.id.taobao_guide_sure_iv:
                DaoHelper.getInstance().setIsFirstTaobaoGuide(false);
                taobaoGuideRoot.setVisibility(View.GONE);
                break;
            case R.id.tb_shop_tv_goto:
                Intent intent6 = new Intent(this, TaobaoMsActivity.class);
                startActivity(intent6);
                break;
            case R.id.cate_root_1:
                Intent intent1 = new Intent(this, TaoBaoListActivity.class);
                startActivity(intent1.putExtra("type", 2));
                break;
            case R.id.cate_root_2:
                Intent intent2 = new Intent(this, TaoBaoListActivity.class);
                startActivity(intent2.putExtra("type", 3));
                break;
            case R.id.cate_root_3:
                Intent intent3 = new Intent(this, TaoBaoListActivity.class);
                startActivity(intent3.putExtra("type", 4));
                break;
            case R.id.more_root:
                Intent intent5 = new Intent(this, HotActivity.class);
                startActivity(intent5);
                break;
            // Each sort pair toggles within itself and otherwise starts at its odd code: from 8, a
            // price tap gives 5, then 6, then 5 again. Each sort reloads page 1 and sets isScoll
            // so the reply lands on the goods.
            case R.id.ll_header_root_discount:
            case R.id.header_root_discount:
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
                isScoll = true;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.ll_header_root_price:
            case R.id.header_root_price:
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
                isScoll = true;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.ll_header_root_sell:
            case R.id.header_root_sell:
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
                isScoll = true;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.ll_header_root_time:
            case R.id.header_root_time:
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
                page = 1;
                isScoll = true;
                isLoadMore = false;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            // isGrid is flipped before changeView is called, and changeView builds a linear layout
            // when passed true, so tapping in grid mode switches to one column.
            case R.id.ll_header_root_change:
            case R.id.header_root_change:
                if (isGrid) {
                    isGrid = false;
                    IvChange.setImageResource(R.drawable.ic_layout_linear);
                    LlIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    IvChange.setImageResource(R.drawable.ic_layout_grid);
                    LlIvChange.setImageResource(R.drawable.ic_layout_grid);
                    changeView(false, adapter.getData());
                }
                break;
            // Opens the menu anchored under downRoot.
            case R.id.down_root:
                initMoreMenuPop();
                break;
        }
    }

    /**
     * Current layout of the main list; onGetTaobaoGoodsList reads it to tag new items with the
     * matching view type.
     */
    private boolean isGrid = true;

    /**
     * Swaps the layout manager, resets the adapter, retags every item (0 for grid, 2 for linear)
     * and then tries to keep the place in the list.
     */
    private void changeView(boolean isGrid, List<GoodsBean> list) {
        // Position and offset are read before the layout manager is replaced, because the new
        // manager starts at the top.
        int position = ((LinearLayoutManager) rvTaobaoShopGoods.getLayoutManager()).findFirstVisibleItemPosition();//滚轮滑动的line
        int scollYDistance = getScollYDistance();//距离顶部的y距离
        if (!isGrid) {
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
            rvTaobaoShopGoods.setLayoutManager(gridLayoutManager2);
            rvTaobaoShopGoods.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(0);
            }
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
            rvTaobaoShopGoods.setLayoutManager(linearLayoutManager2);
            rvTaobaoShopGoods.setAdapter(adapter);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        }
        // While the header is still first visible, the saved pixel offset is replayed; further
        // down, the list jumps to the saved item instead.
        if (position == 0) {
            rvTaobaoShopGoods.scrollBy(0, scollYDistance);//滚轮在头部位置不动
        } else {
            rvTaobaoShopGoods.scrollToPosition(position);
        }
    }

    /**
     * Updates both the header and pinned arrows: an odd code points its own bar's arrow up and the
     * rest down. Code 7 and every even code show all three down, and the layout icon is not
     * changed here.
     */
    private void resetAllArrow(int currentOrder) {
        switch (currentOrder) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_up);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    /**
     * On success keeps the guess-you-like categories only when at least six arrive; otherwise the
     * previous list stays. On failure shows the message.
     */
    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> recList, List<CategoryBean> myLoveList, List<CategoryBean> leaderGoods, boolean b, String msg) {
        if (b) {
            if (myLoveList != null && myLoveList.size() >= 6) {
                // The old list object is emptied before the field is pointed at the new one.
                categoryBeans.clear();
                categoryBeans = myLoveList;
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Single reply path for all goods requests; type says which list the data is for, and
     * categoryId matches type-5 replies to their row.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> miaoShaList, int type, String categoryId, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            // Recommendation replies may arrive in any order; each fills only the row whose ID
            // matches.
            if (type == 5) {//推荐商品
                for (int i = 0; i < mcommBeans.size(); i++) {
                    if (mcommBeans.get(i).ID.equals(categoryId)) {
                        mcommBeans.get(i).setGoodsBeans(goodsBeans);
                        adapter2.notifyDataSetChanged();
                    }
                }
            } else if (type == 0) {//商品列表

                // New items get the view type of the current layout so appended pages match the
                // items already shown.
                if (isGrid) {
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        goodsBeans.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        goodsBeans.get(i).setType(2);
                    }
                }
                // Page 1 replaces the data and re-enables load-more on the refresh layout; later
                // pages append and end the load-more spinner.
                if (page == 1) {
                    adapter.setNewData(goodsBeans);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(goodsBeans);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (type == 7) {//秒杀列表
                // The flash grid is refilled only when at least six items arrive, and only the
                // first six are kept; a shorter list leaves the old items in place.
                if (miaoShaList.size() >= 6) {
                    miaoShaBeans.clear();
                    for (int i = 0; i < 6; i++) {
                        miaoShaBeans.add(miaoShaList.get(i));
                    }
                    adapter3.notifyDataSetChanged();
                }
            }
        } else {
            showToast(msg);
            if (type == 0) {
                // Undoes the page++ from onLoadMore so a retry asks for the same page, then stops
                // whichever spinner was running.
                if (page > 1) {
                    page--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        }
        // The flags are shared by all request types, so every response runs this step with
        // whatever was set last. The 10 ms delay lets the new data lay out before scrolling.
        // Load-more keeps the current position; other loads return to the top with a transparent
        // search bar.
        if (isScoll) {
            // Delayed by 10 ms so the new data is laid out before the jump.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rvTaobaoShopGoods.scrollToPosition(3);//直接到达商品列表
                }
            }, 10);
        } else if (isLoadMore) {

        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rvTaobaoShopGoods.scrollToPosition(0);
                    mainTaobaoSearchRoot.getBackground().setAlpha(0);
                }
            }, 10);
        }
    }

    /**
     * Item picked from the main list or a recommendation row, read by gotoDetail.
     */
    GoodsBean goodsBean;

    /**
     * On success continues to the detail page for the item chosen before login; on failure shows
     * the message and signs out of the SDK session.
     */
    @Override
    public void onGetLoginBean(LoginBean bean, boolean login, String msg) {
        if (login) {
            gotoDetail();
        } else {
            showToast(msg);
            logout();
        }
    }

    /**
     * Chooses the screen and request code from the tap flags. Recommendations open without a
     * result, flash-sale items use code 2 and main-list items use code 1, so only the last two can
     * be removed on return.
     */
    private void gotoDetail() {
        if (isRec) {
            startActivity(new Intent(TaoBaoShopActivity2.this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean));
        } else {
            if (isMiaosha) {
                // The detail screen takes a GoodsBean, so the flash-sale fields are copied into
                // one; the item URL is then built from its Tmid and isms is set true.
                GoodsBean goodsBean2 = new GoodsBean(miaoShaB.Title, miaoShaB.Pic, "00000000-0000-0000-0000-000000000001", miaoShaB.Org_Price, miaoShaB.Quan_id, miaoShaB.GoodsID, miaoShaB.IsTmall, miaoShaB.Sales_num, miaoShaB.Quan_price);
                startActivityForResult(new Intent(TaoBaoShopActivity2.this, WebViewNewShopDetail.class).putExtra("url", "http://item.taobao.com/item.htm?id=" + goodsBean2.Tmid).putExtra("taobaoinfo", goodsBean2).putExtra("isms", true), 2);
            } else {
                startActivityForResult(new Intent(TaoBaoShopActivity2.this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean), 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return removes anything; back presses and other results leave both
        // lists unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1) {
            // The data index is ps, but the adapter position is ps + 1 because the header is
            // position 0.
            adapter.getData().remove(ps);
            adapter.notifyItemRemoved(ps + 1);
        }
        if (requestCode == 2) {
            // Removes the flash-sale item by its stored grid position; the grid is not refilled
            // until the next type-7 reply.
            miaoShaBeans.remove(msPs);
            adapter3.notifyDataSetChanged();
        }
    }

    /**
     * Signs out of the trade SDK; both callbacks are empty, so the result is ignored.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nick) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt wakes the ticker from sleep, which makes its run loop return; the queued
        // ticks are then cleared so none arrive after destruction.
        thread.interrupt();
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the drop-down menu with three entries whose indexes 0, 1 and 2 map to the favourites,
     * history and orders screens below.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop cocoPop = new NormalListCocoPop(this);
        cocoPop.setDimAmount(0.4f);//弹窗和背景的过渡色
        cocoPop.setCornerRadius(4);//整个Popwin的圆角
        cocoPop.setItemTextColor(getResources().getColor(R.color.comres_black));//ListView的Item的字体颜色
        cocoPop.setItemTextSize(14);//Item字体大小
        // A height of 0 lets the list size itself, as noted on the call.
        cocoPop.setLvWidthAndHeight(120, 0);//宽高，0为自适应
        cocoPop.setTriangleWidthAndHeight(12, 6);//三角宽高
        cocoPop.setDialogBgColor(getResources().getColor(android.R.color.white));//背景颜色
        cocoPop.setDividerHeight(0.5f)//分割线高度，dp为单位
                .setDividerColor(getResources().getColor(R.color.colorDividerOuter));//分割线颜色
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogMenuItem("收藏记录", R.drawable.ic_taobao_shop_mylove_icon));
        menuItems.add(new DialogMenuItem("浏览记录", R.drawable.ic_taobao_shop_look_icon));
        menuItems.add(new DialogMenuItem("我的订单", R.drawable.ic_taobao_shop_order_icon));
        cocoPop.setItems(menuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startActivity(new Intent(TaoBaoShopActivity2.this, TaoBaoLoveActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(TaoBaoShopActivity2.this, TaobaoLookActivity.class));
                        break;
                    case 2:
                        // Orders need a trade login; login() opens the order screen itself once
                        // sign-in succeeds.
                        if (!AlibcLogin.getInstance().isLogin()) {
                            login();
                        } else {
                            AliSdkOrderActivity.skip(TaoBaoShopActivity2.this, "", "我的订单");
                        }
                        break;
                }
            }
        });
        // The 5 dp offset is converted to pixels, so density 3 gives 15 px.
        float scale = getResources().getDisplayMetrics().density;
        //这是相对与rootView为基准的偏移量，并且多了一个间隙
        cocoPop.showAsLocation(downRoot, Gravity.BOTTOM, 5 * scale, 0);

    }

    /**
     * Shows the SDK login for the orders menu entry and opens the order screen on success; failure
     * is ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nick) {
                startActivity(new Intent(TaoBaoShopActivity2.this, AliSdkOrderActivity.class));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Shows the SDK login before opening an item; on success it updates the account if the stored
     * login bean's TaobaoLogin is "true", and binds it otherwise. Failure is ignored.
     */
    public void login2() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nick) {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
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
}
