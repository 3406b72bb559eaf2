/*
 * Runs a shopping home screen made of a banner, six ad tiles, a recommended-category list, a
 * six-item flash-sale grid, a paged goods grid with sort headers and an hourly countdown. On
 * create it binds views, builds the lists, starts a ticker thread and asks TaobaoShopPresenter for
 * goods of types 0 and 7 and for the shop layout. Replies come back through the ITaobaoShopView
 * callbacks, which fill the shared lists and notify the adapters. The fields order and page hold
 * the sort code and page of the main grid, and refresh, load-more and the sort headers all reuse
 * them. Tapping a product stores it along with the flags isRec and isMiaosha and then runs login2,
 * and onGetLoginBean later reads those flags to open the detail page.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.TaobaoCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.MsRecAdapter;
import com.torrevo.org.adapter.TaobaoRecAdapter;
import com.torrevo.org.aliactivity.AliSdkOrderActivity;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.AlphaScrollView;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the view that TaobaoShopPresenter reports to and as the one click listener for
 * every tappable view, and onClick routes each click by view id.
 */
public class TaoBaoShopActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {
    @BindView(R.id.iv_taobao_search_back)
    ImageView ivTaobaoSearchBack;
    @BindView(R.id.status_bar_view_search)
    View statusBarViewSearch;
    @BindView(R.id.main_taobao_shop_search_root)
    LinearLayout mainTaobaoSearchRoot;
    @BindView(R.id.rl_taobao_search_shopping)
    LinearLayout rlTaobaoSearchShopping;
    @BindView(R.id.alphaScrollView)
    AlphaScrollView alphaScrollView;
    @BindView(R.id.taobao_guide_root)
    RelativeLayout taobaoGuideRoot;
    @BindView(R.id.taobao_guide_sure_iv)
    ImageView taobaoGuideSureIv;
    @BindView(R.id.taobao_time_count_tv)
    TextView taobaoTimeCountTv;
    @BindView(R.id.cate_root_1)
    LinearLayout cateRoot1;
    @BindView(R.id.cate_root_2)
    LinearLayout cateRoot2;
    @BindView(R.id.cate_root_3)
    LinearLayout cateRoot3;
    @BindView(R.id.more_root)
    LinearLayout moreRoot;
    @BindView(R.id.taobao_time_tv)
    TextView taobaoTimeTv;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    /**
     * Flash-sale grid, filled from miaoShaBeans once a type-7 reply with at least six items
     * arrives.
     */
    @BindView(R.id.rc_ms_mall)
    RecyclerView rcMsMall;

    /**
     * The six ad tiles map in order to categoryBeans indices 0 to 5, both for their images and for
     * their click targets.
     */
    @BindView(R.id.taobao_img_1)
    ImageView taobaoImg1;
    @BindView(R.id.taobao_img_2)
    ImageView taobaoImg2;
    @BindView(R.id.taobao_img_3)
    ImageView taobaoImg3;
    @BindView(R.id.taobao_img_4)
    ImageView taobaoImg4;
    @BindView(R.id.taobao_img_5)
    ImageView taobaoImg5;
    @BindView(R.id.taobao_img_6)
    ImageView taobaoImg6;

    @BindView(R.id.tb_shop_tv_goto)
    TextView tbShopTvGoto;
    @BindView(R.id.miaosha_gif_iv)
    ImageView miaoshaGifIv;

    /**
     * Opens the three-entry popup menu built in initMoreMenuPop.
     */
    @BindView(R.id.down_root)
    RelativeLayout downRoot;
    /**
     * The sort header exists twice. The header_root_* views scroll with the content, and the
     * ll_header_root_* views form a pinned copy that the scroll listener shows once the first copy
     * slides under the search bar. resetAllArrow sets the same icons on both copies.
     */
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_iv_sell)
    ImageView IvSell;
    @BindView(R.id.header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView LlIvTime;

    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_sell)
    LinearLayout headerRootSell;
    @BindView(R.id.header_root_time)
    LinearLayout headerRootTime;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;

    /**
     * Its on-screen y position decides when the pinned copy appears, and it is measured once into
     * offy for the jump after a sort change.
     */
    @BindView(R.id.header_order_root)
    LinearLayout headerOrderRoot;

    /**
     * The pinned copy of the sort header, toggled between GONE and VISIBLE by the scroll listener.
     */
    @BindView(R.id.ll_header_order_root)
    LinearLayout llHeaderOrderRoot;

    @BindView(R.id.rv_taobao_shop_rec_goods)
    RecyclerView rvTaobaoShopRecGoods;
    @BindView(R.id.rv_taobao_shop_goods)
    RecyclerView rvTaobaoShopGoods;
    //数据
    List<TaobaoCategoryBean> mcommBeans = new ArrayList<>();
    /**
     * Set when the tapped product came from the recommended list. onGetLoginBean checks it before
     * isMiaosha, so a stale isMiaosha is ignored while it is true.
     */
    boolean isRec;

    @BindView(R.id.spr)
    SpringView springView;

    /**
     * Sort code sent with every type-0 request. The codes come in pairs: 1/2 discount, 3/4 sales,
     * 5/6 price, 7/8 time. An odd code shows that column's up arrow. It starts at 8.
     */
    int order = 8;
    /**
     * One-based page of the main grid. Refresh and sort clicks reset it to 1, load-more raises it,
     * and a failed type-0 reply steps it back.
     */
    int page = 1;
    TaobaoRecAdapter adapter2;
    MsRecAdapter adapter3;
    CommonRecyclerViewAdapter<GoodsBean> adapter;
    List<GoodsBean> mcommBeans2 = new ArrayList<>();
    /**
     * Last product tapped in the main grid or the recommended list, read by onGetLoginBean after
     * login.
     */
    GoodsBean goodsBean;
    /**
     * Set by a flash-sale tap and cleared by a main-grid tap. It picks the flash-sale branch in
     * onGetLoginBean when isRec is false.
     */
    boolean isMiaosha;
    /**
     * Flash-sale item last tapped. onGetLoginBean turns it into a GoodsBean before opening the
     * detail page.
     */
    MiaoShaBean miaoShaB;


    /**
     * Both callbacks clear isScroll, so the reply they trigger does not jump the scroll position
     * the way a sort change does.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            isScroll = false;
            // Pull-to-refresh reloads from the first page with the current sort, and the type-0
            // reply clears the grid because page is 1.
            page = 1;
            mPresenter.getTaoBaoGoods(0, order, "", "", page);
        }

        @Override
        public void onLoadmore() {
            isScroll = false;
            // The page is raised before the request. If the reply fails, onGetTaobaoGoodsList
            // lowers it again so the next load-more asks for the same page.
            page++;
            mPresenter.getTaoBaoGoods(0, order, "", "", page);
        }
    };

    //广告数据
    List<CategoryBean> categoryBeans = new ArrayList<>();
    //秒杀数据
    List<MiaoShaBean> miaoShaBeans = new ArrayList<>();

    //倒计时Handler
    private Handler timeHandler = new Handler() {
        // Runs on the main thread once per tick from the background thread and counts second down
        // by 1000 ms. For example, 1355000 ms left becomes 1354000 and shows as 00:22:34.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                second = second - 1000;
                // When the count passes zero, an hour is added back and the session label is set
                // to the hour of now plus the new remainder. For example, -1000 becomes 3599000,
                // which lands in the next hour.
                if (second < 0) {
                    second += 3600 * 1000;
                    taobaoTimeTv.setText(new SimpleDateFormat("H", Locale.CHINA).format(new Date(System.currentTimeMillis() + second)) + "点场");
                }
                // Formats the remaining milliseconds as minutes and seconds only. The hours part
                // is written as a literal 00, since the value stays below one hour.
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
                String time2 = sdf.format(new Date(second));
                taobaoTimeCountTv.setText("00:" + time2);
            }
        }
    };
    /**
     * Background ticker. It is started in onCreate and stopped in onDestroy.
     */
    Thread thread;
    /**
     * Milliseconds left until the next full hour, set in onCreate and decremented in timeHandler.
     */
    long second;
    /**
     * True only after a sort-header click, so the type-0 reply scrolls the grid header into view.
     * Refresh and load-more clear it.
     */
    boolean isScroll;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the thread makes its sleep throw InterruptedException, which ends the loop.
        // Removing what=1 messages drops ticks already queued, so no view is touched after
        // destroy.
        timeHandler.removeCallbacks(thread);
        thread.interrupt();
        timeHandler.removeMessages(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in it.
        setContentView(R.layout.activity_taobao_shop);

        //ButterKnife
        ButterKnife.bind(this);

        //引导页
        if (DaoHelper.getInstance().isFirstTaobaoGuide()) {
            // The guide overlay shows until its confirm button stores the flag as false in
            // onClick.
            taobaoGuideRoot.setVisibility(View.VISIBLE);
        } else {
            taobaoGuideRoot.setVisibility(View.GONE);
        }

        ivTaobaoSearchBack.setOnClickListener(this);
        rlTaobaoSearchShopping.setOnClickListener(this);
        taobaoGuideSureIv.setOnClickListener(this);
        cateRoot1.setOnClickListener(this);
        cateRoot2.setOnClickListener(this);
        cateRoot3.setOnClickListener(this);
        moreRoot.setOnClickListener(this);

        taobaoImg1.setOnClickListener(this);
        taobaoImg2.setOnClickListener(this);
        taobaoImg3.setOnClickListener(this);
        taobaoImg4.setOnClickListener(this);
        taobaoImg5.setOnClickListener(this);
        taobaoImg6.setOnClickListener(this);
        tbShopTvGoto.setOnClickListener(this);

        downRoot.setOnClickListener(this);

        headerRootDiscount.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        headerRootSell.setOnClickListener(this);
        headerRootTime.setOnClickListener(this);

        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);

        //banner
        initBanner();

        //推荐Rec
        initCommRecView();

        //商品Rec
        initCommRecView2();

        //秒杀Rec
        initMsRecView();

        //滑动布局
        alphaScrollView.findToorbarAndHeadPic(mainTaobaoSearchRoot, mBannerView);
        //设置透明度
        mainTaobaoSearchRoot.getBackground().setAlpha(0);
        //设置监听
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Compares the header's screen y with the search bar height. While the header is still
            // below the bar the pinned copy stays hidden. Once the header reaches or passes under
            // the bar, the pinned copy is shown so sorting stays reachable.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                headerOrderRoot.getLocationOnScreen(location);
                if (location[1] - mainTaobaoSearchRoot.getMeasuredHeight() > 0) {
                    llHeaderOrderRoot.setVisibility(View.GONE);
                } else {
                    llHeaderOrderRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        //springView
        springView.setType(SpringView.Type.FOLLOW);
        // The listener drives refresh and load-more of the main grid only. The recommended and
        // flash-sale sections are not reloaded.
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));

        //倒计时
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // The label names the next hour. At 14:37:25 it shows (14+1)%24 = 15, and at 23:xx the
        // modulo gives 0. The next statement sets second for that moment: 3600000 - 37*60000 -
        // 25*1000 = 1355000 ms.
        taobaoTimeTv.setText((Long.valueOf(sdf.format(new Date()).substring(8, 10)) + 1) % 24 + "点场");
        //计算下一个点的时间
        second = 3600 * 1000 - Long.valueOf(sdf.format(new Date()).substring(10, 12)) * 60 * 1000 - Long.valueOf(sdf.format(new Date()).substring(12, 14)) * 1000;
        // The ticker thread only sleeps and posts. The TextView is changed in timeHandler, created
        // on the main thread, because views may only be touched there. Exceptions are caught and
        // the loop ends when the thread is interrupted.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();

        //获取数据
        mPresenter.getTaoBaoGoods(0, order, "", "", page);
        // Type 7 loads the flash-sale strip. Its reply is kept only when it has at least six
        // items.
        mPresenter.getTaoBaoGoods(7, order, "", "", page);
        // Loads the ad tiles and recommended categories, handled in onGetTaobaoShopBean, which
        // also starts one type-5 request per category.
        mPresenter.getTaoBaoShop();

        // Glide plays the animated flash-sale icon from a drawable and caches it on disk.
        Glide.with(this)
                .load(R.drawable.ic_taobao_shop_miaosha_gif)// gif图片的id
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存
                .into(miaoshaGifIv); // 需要展示的ImageView



        // Resets the scroll to the top shortly after layout, after the content views were filled
        // and bound in this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alphaScrollView.scrollTo(0, 0);
            }
        }, 10);

    }

    /**
     * 首页banner
     */
    private void initBanner() {
        // Only stored banners with Position 12 are shown. If none match, the banner gets an empty
        // page list.
        List<DialBannerBean> bannersAll = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> banners = new ArrayList<>();

        for (int i = 0; i < bannersAll.size(); i++) {
            if (bannersAll.get(i).Position == 12) {
                banners.add(bannersAll.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), banners).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Auto-turning starts at five-second steps, and the isTurning check avoids starting it a
        // second time.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }


    /**
     * Sets up the vertical list of recommended categories. Each entry holds its own goods, filled
     * later by the type-5 replies.
     */
    private void initCommRecView() {
        LinearLayoutManager mlm = new LinearLayoutManager(this);
        mlm.setSmoothScrollbarEnabled(true);
        mlm.setAutoMeasureEnabled(true);

        rvTaobaoShopRecGoods.setLayoutManager(new LinearLayoutManager(this));

        adapter2 = new TaobaoRecAdapter(this, mcommBeans);
        rvTaobaoShopRecGoods.setAdapter(adapter2);
        // Nested scrolling is turned off here, as on the other grids, so the outer AlphaScrollView
        // does all the scrolling and the scroll listener sees every move.
        rvTaobaoShopRecGoods.setHasFixedSize(true);
        rvTaobaoShopRecGoods.setNestedScrollingEnabled(false);

        // A tap stores the product and sets isRec. isMiaosha is left as it was, since isRec wins
        // in onGetLoginBean.
        adapter2.setOnItemClickListener(new TaobaoRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int postion, GoodsBean goodsBean) {
                isRec=true;
                TaoBaoShopActivity.this.goodsBean = goodsBean;
               login2();
            }
        });
    }

    /**
     * Sets up a three-column flash-sale grid with 10-unit spacing, backed by the miaoShaBeans
     * field, which onGetTaobaoGoodsList refills in place.
     */
    private void initMsRecView() {
        GridLayoutManager mlm = new GridLayoutManager(this, 3);
        mlm.setSmoothScrollbarEnabled(true);
        mlm.setAutoMeasureEnabled(true);

        rcMsMall.setLayoutManager(mlm);
        rcMsMall.addItemDecoration(new SpaceItemDecoration(10));

        adapter3 = new MsRecAdapter(this, miaoShaBeans);
        rcMsMall.setAdapter(adapter3);
        rcMsMall.setHasFixedSize(true);
        rcMsMall.setNestedScrollingEnabled(false);

        adapter3.setOnItemClickListener(new MsRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int postion) {
                // The tapped position indexes the same list the adapter shows, so it matches the
                // visible cell.
                miaoShaB = miaoShaBeans.get(postion);
                isMiaosha = true;
                isRec = false;
                login2();
            }
        });

    }

    /**
     * Sets up the two-column main goods grid over mcommBeans2, which type-0 replies clear on page
     * 1 and append to otherwise.
     */
    private void initCommRecView2() {
        GridLayoutManager mlm = new GridLayoutManager(this, 2);
        mlm.setSmoothScrollbarEnabled(true);
        mlm.setAutoMeasureEnabled(true);

        rvTaobaoShopGoods.setLayoutManager(mlm);
        rvTaobaoShopGoods.addItemDecoration(new SpaceItemDecoration(10));

        // convert binds one product per cell. The Discount value appears twice, under two labels,
        // and the sales count is shown as a payer count.
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean GoodsBean, int position) {
                holder.setText(R.id.item_goods_title, GoodsBean.Title);
                holder.setText(R.id.item_goods_price, "¥" + GoodsBean.Money);
                holder.setText(R.id.item_goods_discount, "抵扣" + GoodsBean.Discount + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + GoodsBean.Discount + "元");
                holder.setText(R.id.item_goods_salenum, GoodsBean.SalesVolume + "人付款");

                // Only the exact string "true" selects the first badge. Any other value selects
                // the second.
                if (GoodsBean.IsTmail.equals("true")) {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }

                // Loads the product image, with a default drawable as placeholder.
                ComApp.displayImg(TaoBaoShopActivity.this, GoodsBean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_shop_goods_grid;
            }
        };

        rvTaobaoShopGoods.setAdapter(adapter);
        rvTaobaoShopGoods.setHasFixedSize(true);
        rvTaobaoShopGoods.setNestedScrollingEnabled(false);
        //点击事件
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mcommBeans2 directly. Both flags are cleared so
                // onGetLoginBean takes the plain-product branch.
                goodsBean = mcommBeans2.get(position);
                isMiaosha = false;
                isRec = false;
                login2();
            }
        });
    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    /**
     * Routes clicks from every view registered in onCreate by id. Ids with no matching case do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_taobao_search_back:
                finish();
                break;
            case R.id.rl_taobao_search_shopping:
                startActivity(new Intent(this, TaobaoSearchActivity.class));
                break;
            case R.id.taobao_guide_sure_iv:
                // Stores that the guide was seen, so the next onCreate hides it.
                DaoHelper.getInstance().setIsFirstTaobaoGuide(false);
                taobaoGuideRoot.setVisibility(View.GONE);
                break;
            case R.id.cate_root_1:
                // The three category shortcuts open the same list screen with type 2, 3 or 4 as an
                // extra.
                startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("type", 2));
                break;
            case R.id.cate_root_2:
                startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("type", 3));
                break;
            case R.id.cate_root_3:
                startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("type", 4));
                break;
            case R.id.more_root:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.down_root:
                initMoreMenuPop();
                break;
            case R.id.tb_shop_tv_goto:
                startActivity(new Intent(this, TaobaoMsActivity.class));
                break;
            case R.id.taobao_img_1:
                // Within this class, categoryBeans is only replaced by a list of at least six
                // entries. So once it is non-empty, indices 0 to 5 can be read here and in the
                // five cases below.
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(0)));
                break;
            case R.id.taobao_img_2:
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(1)));
                break;
            case R.id.taobao_img_3:
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(2)));
                break;
            case R.id.taobao_img_4:
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(3)));
                break;
            case R.id.taobao_img_5:
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(4)));
                break;
            case R.id.taobao_img_6:
                if (!categoryBeans.isEmpty()) startActivity(new Intent(this, TaoBaoListActivity.class).putExtra("category", categoryBeans.get(5)));
                break;
            case R.id.header_root_discount:
            case R.id.ll_header_root_discount:
                // Toggles within the discount pair or starts at 1. For example, 1 becomes 2, 2
                // becomes 1, and any other code becomes 1. The price, sales and time cases below
                // follow the same pattern with 5/6, 3/4 and 7/8.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                // Marks this reload as coming from a sort change, so the reply jumps to the sort
                // header, and restarts paging at 1.
                isScroll = true;
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.header_root_price:
            case R.id.ll_header_root_price:
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                isScroll = true;
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.header_root_sell:
            case R.id.ll_header_root_sell:
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                isScroll = true;
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
            case R.id.header_root_time:
            case R.id.ll_header_root_time:
                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                isScroll = true;
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(0, order, "", "", page);
                break;
        }
    }

    /**
     * Draws the sort arrows on both header copies. An odd code puts the up icon on its column and
     * the down icon on the rest. Codes with no case leave the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1:   //强制上
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 5: //强制上
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvTime.setImageResource(R.drawable.ic_love_down);

                IvSell.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvTime.setImageResource(R.drawable.ic_love_up);
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);

                IvTime.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
            // Even codes (and 0) show the down icon on every column, so the second click of a pair
            // looks the same as unsorted.
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                LlIvTime.setImageResource(R.drawable.ic_love_down);
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);

                IvTime.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSell.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> hotBeans, List<CategoryBean> adForms, List<CategoryBean> commBeans, boolean success, String msg) {
        if (success) {
            //设置广告数据
            if (adForms != null && adForms.size() >= 6) {
                // The new list replaces categoryBeans only when it has at least six entries.
                // Otherwise the tiles and their click targets keep their earlier state.
                this.categoryBeans.clear();
                this.categoryBeans = adForms;
                // Each tile image comes from a fixed host joined with the entry's IPic path, with
                // a default drawable as placeholder.
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(0).IPic, R.drawable.bg_default_iv, taobaoImg1);
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(1).IPic, R.drawable.bg_default_iv, taobaoImg2);
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(2).IPic, R.drawable.bg_default_iv, taobaoImg3);
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(3).IPic, R.drawable.bg_default_iv, taobaoImg4);
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(4).IPic, R.drawable.bg_default_iv, taobaoImg5);
                ComApp.displayImg(this, "https://admin.shop.example" + adForms.get(5).IPic, R.drawable.bg_default_iv, taobaoImg6);
            }
            //推荐数据
            if (commBeans != null) {
                // Categories are appended, so each successful call adds another full set of
                // entries and another batch of type-5 requests.
                for (int i = 0; i < commBeans.size(); i++) {
                    this.mcommBeans.add(new TaobaoCategoryBean(commBeans.get(i).ID, commBeans.get(i).Pic, commBeans.get(i).DPic));
                    // Each category gets an entry here plus its own type-5 request for page 1
                    // with sort 0. Replies fill the entries in onGetTaobaoGoodsList. Entries are
                    // appended, so the list grows with every successful call.
                    mPresenter.getTaoBaoGoods(5, 0, commBeans.get(i).ID, "", 1);
                }
            }

            //滑动布局
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After one second the sort header's screen y is stored in offy, on the first
                    // load or whenever the stored value is not positive. Until then isFirstLoad
                    // blocks the post-sort scroll in onGetTaobaoGoodsList.
                    if (isFirstLoad || offy <= 0) {
                        //设置高度
                        int[] location = new int[2];
                        headerOrderRoot.getLocationOnScreen(location);
                        offy = location[1];
                        isFirstLoad = false;


                        // The progress bar is dismissed only inside this branch, so it stays up
                        // until the first measurement runs.
                        dimissProgressBar();
                    }
                }
            }, 1000);

        } else {
            showToast(msg);
        }
    }

    /**
     * Handles replies for three request kinds, told apart by type. 0 is the main goods grid, 5 is
     * one recommended category matched by categoryId, and 7 is the flash-sale strip. The refresh
     * and load-more spinner stops for every reply, whether it succeeded or not.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> miaoShaBeans, int type, String categoryId, boolean isSuccess, int code, String msg) {
        springView.onFinishFreshAndLoad();

        if (isSuccess) {
            if (type == 5) {
                // Every recommended category whose ID equals categoryId gets this goods list.
                for (int i = 0; i < mcommBeans.size(); i++) {
                    if (mcommBeans.get(i).ID.equals(categoryId)) {
                        mcommBeans.get(i).setGoodsBeans(goodsBeans);
                        adapter2.notifyDataSetChanged();
                    }
                }
            } else if (type == 0) {
                // Page 1 means a refresh or a sort change, so the old items are dropped before the
                // new page is appended.
                if (page == 1) {
                    mcommBeans2.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans2.addAll(goodsBeans);
                adapter.notifyDataSetChanged();
                // After a sort change the view first goes to the top, then to the measured header
                // position minus 80 dp, so the header sits just under the search bar.
                if (!isFirstLoad && isScroll) {
                    alphaScrollView.scrollTo(0, 0);
                    alphaScrollView.scrollTo(0, offy - new DensityUtil(this).dip2px(80));
                }
            } else if (type == 7 && miaoShaBeans.size() >= 6) {
                this.miaoShaBeans.clear();
                for (int i = 0; i < 6; i++) {
                    this.miaoShaBeans.add(miaoShaBeans.get(i));
                }

                adapter3.notifyDataSetChanged();
            }


        } else {
            // Only main-grid failures undo the page step from load-more. Failures of types 5 and 7
            // only show the message.
            if (type == 0 && page > 1) {
                page--;
            }
            showToast(msg);
        }
    }

    private boolean isFirstLoad = true;
    int offy;

    /**
     * Reply to the account update or bind started in login2. On success it opens the detail web
     * page for the stored selection. On failure it shows the message and logs out of AlibcLogin.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String msg) {
        if (success) {
            if (isRec) {
                startActivity(new Intent(this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean));
            } else {
                if (isMiaosha) {
                     // A flash-sale item is turned into a GoodsBean with a fixed id string and the
                     // item's own fields, and is then opened at its Quan_link with the isms extra
                     // set to true.
                     GoodsBean goodbean2 = new GoodsBean(miaoShaB.Title, miaoShaB.Pic, "00000000-0000-0000-0000-000000000001", miaoShaB.Org_Price, miaoShaB.Quan_id, miaoShaB.GoodsID, miaoShaB.IsTmall,miaoShaB.Sales_num,miaoShaB.Quan_price );
                    startActivity(new Intent(this, WebViewNewShopDetail.class).putExtra("url", miaoShaB.Quan_link).putExtra("taobaoinfo", goodbean2).putExtra("isms", true));
                } else {
                    startActivity(new Intent(this, WebViewNewShopDetail.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean));
                }
            }
        } else {
            // Logging out clears the AlibcLogin session, so the next tap goes through showLogin
            // again.
            showToast(msg);
            logout();
        }
    }

    /**
     * Ends the AlibcLogin session. Both callbacks ignore the result.
     */
    public void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int i, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Builds a small popup with three entries under downRoot: 0 favorites, 1 browsing history, 2
     * orders. The orders entry needs an active AlibcLogin session.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop cocoPop_menu = new NormalListCocoPop(this);
        cocoPop_menu.setDimAmount(0.4f);
        cocoPop_menu.setCornerRadius(4);
        cocoPop_menu.setItemTextColor(getResources().getColor(R.color.comres_black));
        cocoPop_menu.setItemTextSize(14f);
        cocoPop_menu.setLvWidthAndHeight(120, 0);
        cocoPop_menu.setTriangleWidthAndHeight(12, 6);
        cocoPop_menu.setDialogBgColor(getResources().getColor(android.R.color.white));
        cocoPop_menu.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));


        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogMenuItem("收藏记录", R.drawable.ic_taobao_shop_mylove_icon));
        menuItems.add(new DialogMenuItem("浏览记录", R.drawable.ic_taobao_shop_look_icon));
        menuItems.add(new DialogMenuItem("我的订单", R.drawable.ic_taobao_shop_order_icon));

        cocoPop_menu.setItems(menuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startActivity(new Intent(TaoBaoShopActivity.this, TaoBaoLoveActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(TaoBaoShopActivity.this, TaobaoLookActivity.class));
                        break;
                    case 2:
                        // With a session, orders open at once. Without one, login shows the login
                        // screen first and opens the orders screen on success.
                        if (AlibcLogin.getInstance().isLogin()) {
                            AliSdkOrderActivity.skip(TaoBaoShopActivity.this, "", "我的订单");
                        } else {
                            login();
                        }
                        break;
                }
            }
        });
        // Converts 5 dp to pixels for the popup offset. At a density of 3.0 this gives 15 px.
        float dp5 = 5 * getResources().getDisplayMetrics().density;
        cocoPop_menu.showAsLocation(downRoot, Gravity.BOTTOM, dp5, 0);
    }

    /**
     * Login used by the orders menu entry. On success it opens the order screen without the
     * arguments passed by the skip call above. On failure it shows a toast.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                startActivity(new Intent(TaoBaoShopActivity.this, AliSdkOrderActivity.class));
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(TaoBaoShopActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Login used by every product tap. After a successful AlibcLogin, the stored LoginBean decides
     * between updating and binding the account through the presenter. A failed login does nothing,
     * so no detail page opens.
     */
    public void login2() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // A TaobaoLogin value of exactly "true" means the account is already linked, so it
                // is updated. Any other value starts a new bind.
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
}
