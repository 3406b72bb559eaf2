/*
 * Runs a shop home screen that shows a banner, a grid of promotion shortcuts, a news ticker,
 * category and phone-category tiles, and a paged two-column goods grid. onCreateView binds the
 * views and registers for EventBus. onActivityCreated wires every click target, builds the banner
 * and both grids, and asks ShopPresenter for page 1. The presenter answers through
 * onGetShopAllInfo, which fills the shared lists and adapters. The page and order fields drive
 * paging and sorting, and the sort headers, pull-to-refresh and load-more all change them. Two
 * timers keep refreshing a random online count and a purchase ticker, and onDestroy cancels both
 * and unregisters the bus.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoPop;
import com.evlaza.library_cocodialog.entity.DialogMenuItem;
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
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.fivehundredpx.android.blur.BlurringView;
import com.torrevo.org.EventAlphaModel;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.CategoryActivity;
import com.torrevo.org.activity.FxhShopActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MessageActivity;
import com.torrevo.org.activity.PayCenterActivity;
import com.torrevo.org.activity.PhoneListActivity;
import com.torrevo.org.activity.PhoneShopActivity;
import com.torrevo.org.activity.ScanCodeActivity2;
import com.torrevo.org.activity.SearchDetailActivity;
import com.torrevo.org.activity.ShopDetailActivity2;
import com.torrevo.org.activity.SignActivity;
import com.torrevo.org.activity.TaoBaoShopActivity;
import com.torrevo.org.activity.TravleShopActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.ShopPresenter;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.sign.SignDate;
import com.torrevo.org.tbsweb.BrowserActivity;
import com.torrevo.org.utils.AlphaScrollView2;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.FlipLayout;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.utils.UPMarqueeView;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.DisplayItemable;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {
    @BindView(R.id.layout_shop_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.rc_shop_mall)
    RecyclerView mRecyclerViews;
    /**
     * Adapter for the four-column promotion grid; it reads madvBeans by reference, so after
     * editing that list it must be told with notifyDataSetChanged before the grid shows the
     * change.
     */
    CommonRecyclerViewAdapter<AdvBean> adapter;
    //新鲜头条
    @BindView(R.id.upview1)
    UPMarqueeView upview1;
    /**
     * Ticker pages built by setView, each holding up to two news headlines; onGetShopAllInfo hands
     * the whole list to upview1.
     */
    List<View> views = new ArrayList<>();

    /**
     * All news loaded so far: cleared on page 1, appended on later pages, and rebuilt into views
     * after each response that brings any news.
     */
    List<NewsBean> newsDatas = new ArrayList<>();
    /**
     * Backing list of the promotion grid; click handling reads the entry at the tapped position,
     * so its order must match what the adapter shows.
     */
    List<AdvBean> madvBeans = new ArrayList<>();
    /**
     * Backing list of the goods grid, accumulated across pages; the click listener copies the
     * tapped entry into goodsBean before starting the Taobao login.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();

    @BindView(R.id.iv_shoppping_more)
    ImageView ivShopppingMore;
    @BindView(R.id.iv_search_location)
    ImageView ivSearchLocation;
    @BindView(R.id.tv_search_location)
    TextView tvSearchLocation;

    @BindView(R.id.alphaScrollView)
    AlphaScrollView2 alphaScrollView;
    @BindView(R.id.blurring_view2)
    BlurringView mBlurringView;
    @BindView(R.id.main_shop_search_root2)
    FrameLayout mainShopSearchRoot;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.tv_more_tel_category)
    TextView tvMoreTelCategory;
    @BindView(R.id.tv_more_category)
    TextView tvMoreCategory;
    @BindView(R.id.tv_more_category_root)
    RelativeLayout tvMoreCategoryRoot;
    @BindView(R.id.tv_more_category_tel_root)
    RelativeLayout tvMoreCategoryTelRoot;

    @BindView(R.id.online_root)
    LinearLayout onlineRoot;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_online_buy)
    TextView tvOnlineBuy;

    @BindView(R.id.l_online_root)
    LinearLayout lOnlineRoot;
    @BindView(R.id.l_tv_online_num)
    TextView lTvOnlineNum;
    @BindView(R.id.l_tv_online_buy)
    TextView lTvOnlineBuy;

    //排序栏
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_ll)
    LinearLayout headerRootLl;
    @BindView(R.id.header_root_ll_discount)
    LinearLayout headerRootLlDiscount;
    @BindView(R.id.header_root_ll_price)
    LinearLayout headerRootLlPrice;
    @BindView(R.id.header_root_ll_salenum)
    LinearLayout headerRootLlSalenum;
    @BindView(R.id.header_root_ll_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.header_root_ll_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.header_root_ll_iv_salenum)
    ImageView LlIvSalenum;

    /**
     * Drives initOnlineNumber from a background thread, first after 10 seconds and then every 60
     * seconds; cancelled and nulled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Drives initMessage every five minutes once goods have arrived; cancelled and nulled in
     * onDestroy.
     */
    Timer timer2 = new Timer();
    Random rand = new Random();
    /**
     * Set to false the first time the online-count timer fires.
     */
    boolean isTime = true;
    /**
     * Guards the scheduling of the purchase ticker task; the task clears it on its first run, so
     * responses after that run do not schedule another one.
     */
    boolean isRand = true;



    @BindView(R.id.rc_shop_goods)
    RecyclerView rcShopGoods;
    CommonRecyclerViewAdapter<GoodsBean> adapter2;

    /**
     * Day numbers for the sign calendar, rebuilt by initSignData: a 0 for each blank cell before
     * the first of the month, then 1 through the last day.
     */
    private List<Integer> days=new ArrayList<>();
    /**
     * One SignDateBean per calendar cell, parallel to days; onGetSignInfo passes it to the
     * SignDate adapter after initSignData fills it.
     */
    List<SignDateBean> status = new ArrayList<>();
    @BindView(R.id.travle_root)
    RelativeLayout travleRoot;

    //旅游飞机
    @BindView(R.id.iv_travle_1)
    ImageView ivTravle1;
    @BindView(R.id.iv_travle_2)
    ImageView ivTravle2;
    @BindView(R.id.iv_travle_3)
    ImageView ivTravle3;
    @BindView(R.id.iv_travle_4)
    ImageView ivTravle4;

    //签到弹出框
    @BindView(R.id.tv_sign_top)
    TextView tvSignTop;
    @BindView(R.id.tv_sign_bottom)
    TextView tvSignBottom;
    @BindView(R.id.tv_sign_sure)
    TextView tvSignSure;
    @BindView(R.id.iv_sign_close)
    RelativeLayout ivSignClose;
    @BindView(R.id.iv_sign_image)
    ImageView ivSignImage;
    @BindView(R.id.fg_sign)
    SignDate fgSign;
    @BindView(R.id.sign_root)
    RelativeLayout signRoot;
    @BindView(R.id.sign_guize_root)
    LinearLayout signGuizeRoot;
    @BindView(R.id.sign_root_ll)
    LinearLayout signRootLl;


    @BindView(R.id.sign_money_rl)
    RelativeLayout signMoneyRl;
    @BindView(R.id.iv_sign_money_close2)
    ImageView ivSignMoneyClose2;
    @BindView(R.id.tv_sign_money)
    TextView tvSignMoney;

    /**
     * Chooses the panel onGetSignInfo shows when a sign record for today exists: 1 shows the
     * already-signed calendar, any other value shows the reward panel; the confirm button sets 2
     * before it asks for the result.
     */
    int role;
    /**
     * True while the EventAlphaModel event reports the visible state; while set, banner page
     * changes leave the search bar and online strip colors alone.
     */
    boolean isPress;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.iv_7)
    ImageView iv7;
    @BindView(R.id.iv_8)
    ImageView iv8;
    @BindView(R.id.iv_9)
    ImageView iv9;
    @BindView(R.id.iv_10)
    ImageView iv10;
    @BindView(R.id.iv_taobao_root)
    ImageView ivTaobaoRoot;
    @BindView(R.id.iv_tel_1)
    ImageView ivTel1;
    @BindView(R.id.iv_tel_2)
    ImageView ivTel2;
    @BindView(R.id.iv_tel_3)
    ImageView ivTel3;
    @BindView(R.id.iv_tel_4)
    ImageView ivTel4;
    @BindView(R.id.iv_tel_root)
    ImageView ivTelRoot;
    @BindView(R.id.iv_travle_root)
    ImageView ivTravleRoot;

    @BindView(R.id.flip_root)
    LinearLayout flipRoot;
    @BindView(R.id.flow_1)
    FlipLayout flow1;
    @BindView(R.id.flow_2)
    FlipLayout flow2;
    @BindView(R.id.flow_3)
    FlipLayout flow3;

    @BindView(R.id.flow_4)
    FlipLayout flow4;
    @BindView(R.id.flow_5)
    FlipLayout flow5;
    @BindView(R.id.flow_6)
    FlipLayout flow6;
    //随机数
    int number;

    //loopbanner
    List<DialBannerBean> datas2 = new ArrayList<>();

    /**
     * Cleared on pull-to-refresh.
     */
    private List<DisplayItemable> mDatas = new ArrayList<>();
    /**
     * Page of the goods list requested next; 1 means the lists are replaced, higher values mean
     * results are appended.
     */
    private int page = 1;
    /**
     * Sort key sent with every list request: 0 default, 1/2 discount, 3/4 sales volume, 5/6 price;
     * each header tap toggles within its pair.
     */
    private int order = 0;

    /**
     * Lets the delayed measurement in onGetShopAllInfo record offy on the first response even if
     * offy is already positive.
     */
    private boolean isFirstLoad = true;

    /**
     * Goods the purchase ticker picks a title from; replaced by each non-empty goods response, so
     * it never holds an empty list once initMessage can run.
     */
    private List<GoodsBean> randGoods = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives
        // EventAlphaModel posts for the whole life of the fragment.
        EventBus.getDefault().register(this);
        // The layout is inflated with no parent, so root layout parameters from the XML are not
        // applied against the container.
        View v = inflater.inflate(R.layout.main_shop_fragment, null);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the stored login mobile equals this exact literal, the promotion grid and the
        // travel section are hidden for that account.
        if ("13800000000".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
            mRecyclerViews.setVisibility(View.GONE);
            travleRoot.setVisibility(View.GONE);
        }

        // Resets the grade counters on a day rollover. Both times are shifted by eight hours,
        // then both times become day numbers by integer division by 86,400,000 ms. The reset
        // happens when the numbers are at least one apart, and the current time is then
        // stored as the new clear time.
        long clearTime = DaoHelper.getInstance().getTimeClear() + 8 * 60 * 60 * 1000;
        if ((System.currentTimeMillis() + 8 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000) - clearTime / (24 * 60 * 60 * 1000) >= 1) {
            DaoHelper.getInstance().setGrade4Finished(0);
            DaoHelper.getInstance().setGrade5Finished(0);
            DaoHelper.getInstance().setTimeClear(System.currentTimeMillis());
        }

        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);


        rlSearchShopping.setOnClickListener(this);
        ivShopppingMore.setOnClickListener(this);

        ivSignClose.setOnClickListener(this);
        tvSignSure.setOnClickListener(this);
        ivSignMoneyClose2.setOnClickListener(this);
        ivTaobaoRoot.setOnClickListener(this);

        ivTravleRoot.setOnClickListener(this);
        ivTravle1.setOnClickListener(this);
        ivTravle2.setOnClickListener(this);
        ivTravle3.setOnClickListener(this);
        ivTravle4.setOnClickListener(this);
        tvMoreTelCategory.setOnClickListener(this);

        // Returning true consumes every touch on the sign overlay, so taps do not fall through to
        // the shop content below it while it is shown.
        signRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        iv8.setOnClickListener(this);
        iv9.setOnClickListener(this);
        iv10.setOnClickListener(this);
        ivTelRoot.setOnClickListener(this);
        ivTel1.setOnClickListener(this);
        ivTel2.setOnClickListener(this);
        ivTel3.setOnClickListener(this);
        ivTel4.setOnClickListener(this);

        tvMoreCategory.setOnClickListener(this);


        // The blur view renders a blurred copy of the scroll view and stays hidden until
        // onMessageEvent reports the visible state.
        mBlurringView.setBlurredView(alphaScrollView);
        mBlurringView.setVisibility(View.GONE);
        alphaScrollView.findToorbarAndHeadPic(mainShopSearchRoot, mBannerView);
        // The search bar background starts fully transparent.
        mainShopSearchRoot.getBackground().setAlpha(0);


        // Refresh pulls ask for page 1 with the default order and load-more pulls ask for the next
        // page; both go through onFreshListener.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));


        initBanner();
        initRecView();
        initCommRecView();


        // Each scroll step decides whether the pinned copies of the online strip and the sort
        // header should show, by comparing their in-content counterparts with the space the search
        // bar takes on screen.
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Posted to the UI thread before reading screen locations and changing visibility.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] onlineLocation = new int[2];
                        onlineRoot.getLocationOnScreen(onlineLocation);
                        int onlineY = onlineLocation[1];
                        // The in-content online strip still lies below the search bar when its top
                        // y is greater than the bar height; only then is the pinned copy hidden.
                        // Example: y 300 and bar height 150 gives 150 > 0, so the pinned strip
                        // stays hidden.
                        if (onlineY - mainShopSearchRoot.getMeasuredHeight() > 0) {
                            lOnlineRoot.setVisibility(View.GONE);
                        } else {
                            lOnlineRoot.setVisibility(View.VISIBLE);
                        }
                        int[] location = new int[2];
                        headerRootLl.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标

                        int y = location[1];

                        // The pinned sort header appears once the in-content header reaches the
                        // combined height of the search bar and the pinned online strip; with a
                        // 150 px bar, a 60 px strip and the header at y 200, 200 minus 210 is
                        // negative, so the pinned header shows.
                        if (y - (mainShopSearchRoot.getMeasuredHeight() + lOnlineRoot.getMeasuredHeight()) > 0) {
                            headerRoot.setVisibility(View.GONE);
                        } else {
                            headerRoot.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        // The same loaded AnimationSet instance is started on both "more" labels.
        AnimationSet moreAnimation = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        tvMoreCategoryRoot.startAnimation(moreAnimation);
        tvMoreCategoryTelRoot.startAnimation(moreAnimation);

        // Selecting both ticker text views lets their single-line text marquee, as Android
        // TextView does for selected views with marquee ellipsizing.
        tvOnlineBuy.setSelected(true);
        lTvOnlineBuy.setSelected(true);
        // The pinned online strip starts hidden; the scroll listener shows it when the in-content
        // strip goes under the search bar.
        lOnlineRoot.setVisibility(View.GONE);

        // Fills the location label once from the last known position, and sets a first online
        // count before the timer's first tick ten seconds later.
        getLocation();
        initOnlineNumber();

        // First request for page 1 with the default order; the response arrives in
        // onGetShopAllInfo.
        mPresenter.getShopListInfo(page, order);


        // Refreshes the random online count every minute after a ten-second delay;
        // initOnlineNumber posts the UI work itself because this runs on the timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isTime = false;
                initOnlineNumber();
            }
        }, 10000, 60 * 1000);
    }

    /**
     * Delivered on the main thread. The visible state switches the search bar, location icon and
     * pinned online strip to their pressed look and shows the blur; the hidden state only hides
     * the blur.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //方法名自定义, 参数只能有一个, 为发送过来的对象
    public void onMessageEvent(EventAlphaModel event) {
        mBlurringView.invalidate();
        // Setting isPress here stops banner page changes from repainting these views until the
        // hidden state arrives.
        if (event.isVisable()) {
            isPress = true;
            ivSearchLocation.setBackgroundResource(R.drawable.ic_bg_pos_press);
            tvSearchLocation.setTextColor(Color.BLACK);
            ivShopppingMore.setBackgroundResource(R.drawable.ic_bg_more_press);
            lOnlineRoot.setBackground(getResources().getDrawable(R.drawable.ic_bg_online_press));
            lTvOnlineNum.setTextColor(Color.WHITE);
            lTvOnlineBuy.setTextColor(Color.WHITE);
            flipRoot.setVisibility(View.INVISIBLE);
            mBlurringView.setVisibility(View.VISIBLE);
        } else {
            // Clearing isPress lets the next banner page change repaint the bar for that page's
            // ColorSystem.
            isPress = false;
            flipRoot.setVisibility(View.INVISIBLE);
            mBlurringView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a fake online count on both strips and on six flip digits. nextInt(400000) + 100000
     * lies in 100000 to 499999, so the number always has exactly six digits and the six substrings
     * below are always in range.
     */
    private void initOnlineNumber() {
        number = rand.nextInt(400000) + 100000;
        // Runs on the UI thread because the timer calls this from its background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvOnlineNum.setText(number + "在线");
                lTvOnlineNum.setText(number + "在线");


                // Every flip digit is reset to 0 first so each one animates up from zero to its
                // new digit.
                flow1.flip(0);
                flow2.flip(0);
                flow3.flip(0);
                flow4.flip(0);
                flow5.flip(0);
                flow6.flip(0);

                // Each flip view gets one digit by position; for 234567 the six views flip to 2,
                // 3, 4, 5, 6 and 7.
                flow1.smoothFlip(Integer.valueOf(String.valueOf(number).substring(0, 1)), false);
                flow2.smoothFlip(Integer.valueOf(String.valueOf(number).substring(1, 2)), false);
                flow3.smoothFlip(Integer.valueOf(String.valueOf(number).substring(2, 3)), false);
                flow4.smoothFlip(Integer.valueOf(String.valueOf(number).substring(3, 4)), false);
                flow5.smoothFlip(Integer.valueOf(String.valueOf(number).substring(4, 5)), false);
                flow6.smoothFlip(Integer.valueOf(String.valueOf(number).substring(5, 6)), false);

            }
        });
    }

    /**
     * Twenty-eight three-digit prefixes for the masked phone numbers in the purchase ticker;
     * initMessage draws its index with nextInt(28), so that bound must follow the size of this
     * array.
     */
    String[] strs = {
            "130", "131", "132", "155", "156", "186", "185",
            "134", "135", "136", "137", "138", "139", "150",
            "151", "152", "157", "158", "159", "182", "183",
            "188", "187", "133", "153", "180", "181", "189"
    };

    /**
     * Goods entry tapped last; set by the grid click listener before login, then read by
     * onGetLoginBean to open its detail page.
     */
    GoodsBean goodsBean;

    /**
     * Builds a fake purchase line from a random prefix, four masked characters, a four-digit
     * number and a random goods title, then copies it to both ticker views. Called from timer2's
     * thread, so the text is set on the UI thread.
     */
    private void initMessage() {
        // nextInt(8999) + 1000 gives 1000 to 9998, always four digits.
        int number = rand.nextInt(8999) + 1000;
        int strindex = rand.nextInt(28);
        final List<GoodsBean> goods = randGoods;
        // randGoods must be non-empty here, since nextInt throws for a bound of zero; it is only
        // scheduled after a non-empty goods response.
        int goodsindex = rand.nextInt(goods.size());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvOnlineBuy.setText(strs[strindex] + "****" + number + "用户购买了" + goods.get(goodsindex).Title);
                lTvOnlineBuy.setText(tvOnlineBuy.getText().toString());
            }
        });
    }

    /**
     * Four-column promotion grid inside the scroll view; nested scrolling is turned off so the
     * outer scroll view does all the scrolling.
     */
    private void initRecView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerViews.setLayoutManager(layoutManager);

        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final AdvBean advBean, int position) {
                h.setText(R.id.tv_name, advBean.getText());
                // Logo paths are relative and are joined to the API base URL, with a default
                // drawable while loading.
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + advBean.Logo, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.img));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_grid;
            }
        };
        mRecyclerViews.setAdapter(adapter);
        mRecyclerViews.setHasFixedSize(true);
        mRecyclerViews.setNestedScrollingEnabled(false);
        // Routes a tap by the entry's Url text. The first matching test wins, so a URL holding
        // both "taobao.com" and "User_id" takes the Taobao branch without substitution.
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String url = madvBeans.get(position).Url;
                // URLs containing "http" are web links or special actions; any other text is
                // matched against keywords that open in-app screens.
                if (url.contains("http")) {
                    if (url.contains("taobao.com")) {
                        if (TinyWebView.isAppInstallen(getContext(),"com.taobao.taobao")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url.replace("https://", "taobao://")));
                            intent.setClassName("com.taobao.taobao","com.taobao.browser.BrowserActivity");
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            getContext().startActivity(intent);
                        }
                    } else if (url.contains("Agent_id")) {
                        // The placeholder words Agent_id, Shop_id and User_id are replaced with
                        // the stored parent id, shop id or user id before the page opens in the
                        // in-app web view titled with the entry text.
                        WebViewActivity.skip(getActivity(), url.replace("Agent_id", DaoHelper.getInstance().getLoginBean().ParentId), madvBeans.get(position).getText());
                    } else if (url.contains("Shop_id")) {
                        WebViewActivity.skip(getActivity(), url.replace("Shop_id", DaoHelper.getInstance().getShopInfoBean().getID()), madvBeans.get(position).getText());
                    } else if (url.contains("User_id")) {
                        WebViewActivity.skip(getActivity(), url.replace("User_id", DaoHelper.getInstance().getLoginBean().ID), madvBeans.get(position).getText());
                    } else if (url.contains("Telphone")) {
                        // The number to dial is the text after the first "*". Without a "*",
                        // indexOf returns -1 and the whole URL is used. Dialing only opens the
                        // dialer and needs the user to confirm in the dialog first.
                        MyDialog myDialog = new MyDialog(getActivity());
                        myDialog.showCommonDialog("提示", "是否拨打电话" + url.substring(url.indexOf("*") + 1) + "?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url.substring(url.indexOf("*") + 1)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    } else if (url.contains("MiniApplication")) {
                        // Opens the release build of the WeChat mini program named in userName
                        // through the WeChat open SDK.
                        String appId = "WX_APP_ID_PLACEHOLDER";
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        // Any other web link opens in BrowserActivity, with the entry text as the
                        // title extra.
                        Intent intent = new Intent(getActivity(), BrowserActivity.class);
                        Uri uri = Uri.parse(madvBeans.get(position).Url);
                        intent.setData(uri);
                        intent.putExtra("title", madvBeans.get(position).getText());
                        startActivity(intent);
                    }

                } else {
                    // Keyword routes for non-web entries; the air ticket, hotel, movie and "more"
                    // keywords match but start nothing, and text that matches no keyword is
                    // ignored.
                    if (url.contains("taobaoactivity")) {
                        startActivity(new Intent(getActivity(), TaoBaoShopActivity.class));
                    } else if (url.contains("lvxingactivity")) {
                        startActivity(new Intent(getActivity(), TravleShopActivity.class));
                    } else if (url.contains("jipiaoactivity") || url.contains("jiudianactivity")) {
                        // 暂无对应页面
                    } else if (url.contains("shoujiactivity")) {
                        startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                    } else if (url.contains("haitaoactivity")) {
                        startActivity(new Intent(getActivity(), FxhShopActivity.class));
                    } else if (url.contains("dianyingactivity")) {
                        // 暂无对应页面
                    } else if (url.contains("gengduoactivity")) {
                        // 暂无对应页面
                    } else if (url.contains("chongzhiactivity")) {
                        startActivity(new Intent(getActivity(), PayCenterActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Two-column goods grid with 10 units of spacing set through SpaceItemDecoration; like the
     * promotion grid it does not scroll on its own.
     */
    private void initCommRecView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcShopGoods.setLayoutManager(layoutManager);
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));

        adapter2 = new CommonRecyclerViewAdapter<GoodsBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder h, final GoodsBean commBean, int position) {
                h.setText(R.id.item_goods_title, commBean.Title);
                h.setText(R.id.item_goods_price, "￥" + commBean.Money);
                h.setText(R.id.item_goods_discount, "抵扣" + commBean.Discount + "元");
                h.setText(R.id.item_goods_discount_new, "立减" + commBean.Discount + "元");
                h.setText(R.id.item_goods_salenum, commBean.SalesVolume + "人付款");
                // IsTmail is compared as the text "true", and any other value shows the Taobao
                // badge. It must not be null.
                if (commBean.IsTmail.equals("true")) {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    h.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(getActivity(), commBean.Pic, R.drawable.bg_default_iv, (ImageView) h.getView(R.id.item_goods_url));

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        rcShopGoods.setHasFixedSize(true);
        rcShopGoods.setNestedScrollingEnabled(false);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped goods entry is kept in a field because the login flow returns
                // asynchronously and onGetLoginBean needs it to open the detail page.
                goodsBean = mcommBeans.get(position);

                login();
            }
        });
    }

    /**
     * Days of the month that have sign records, filled by onGetSignInfo and turned into signed
     * cells by initSignData.
     */
    private List<Integer> calenr = new ArrayList<>();

    /**
     * Shows the Alibaba login. On success it checks the locally stored TaobaoLogin flag, which
     * must not be null: "true" asks the presenter to update the Taobao binding, any other value
     * asks it to bind. Failures are ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(getActivity(), new AlibcLoginCallback() {
            @Override
            public void onSuccess() {

                //判断本地是否有登录信息
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    ((ShopPresenter) mPresenter).updateTaobao();
                } else {
                    ((ShopPresenter) mPresenter).bindTaobao();
                }
            }

            //登录失败回调
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the banner from the saved banner list, keeping only entries with AdType 4. It runs
     * again on every resume and hidden-state change, so datas2 is cleared first to avoid
     * duplicates.
     */
    private void initBanner() {
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        datas2.clear();
        for (int i = 0; i <datas.size(); i++) {
            if(datas.get(i).AdType==4){
                datas2.add(datas.get(i));
            }
        }

        // Pages are set only while the fragment is attached; the index and auto-turn steps below
        // run either way.
        if (isAdded()) {
            mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Each selected banner page recolors the search bar and online strip:
                            // ColorSystem 1 uses the pressed icons with black location text and
                            // white online text, 2 uses the normal icons with white location text
                            // and black online text, and other values change nothing.
                            if (!isPress) {
                                if (datas2.get(position).getColorSystem() == 1) {
                                    ivSearchLocation.setBackgroundResource(R.drawable.ic_bg_pos_press);
                                    tvSearchLocation.setTextColor(Color.BLACK);
                                    ivShopppingMore.setBackgroundResource(R.drawable.ic_bg_more_press);
                                    onlineRoot.setBackgroundResource(R.drawable.ic_bg_online_press);
                                    tvOnlineNum.setTextColor(Color.WHITE);
                                    tvOnlineBuy.setTextColor(Color.WHITE);
                                } else if (datas2.get(position).getColorSystem() == 2) {
                                    ivSearchLocation.setBackgroundResource(R.drawable.ic_bg_pos_normal);
                                    tvSearchLocation.setTextColor(Color.WHITE);
                                    ivShopppingMore.setBackgroundResource(R.drawable.ic_bg_more_normal);
                                    onlineRoot.setBackgroundResource(R.drawable.ic_bg_online_normal);
                                    tvOnlineNum.setTextColor(Color.BLACK);
                                    tvOnlineBuy.setTextColor(Color.BLACK);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
        }

        // Jumps back to the first page; auto-turning every 5000 ms starts only when it is not
        // already running and the fragment is marked visible to the user.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            //需要根据是否最前端Fragment设置是否开始翻页
            if (getUserVisibleHint()) {
                mBannerView.startTurning(5000);
            }
        }
        // The circle indicator follows the banner's inner ViewPager.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }




    /**
     * Groups headlines in pairs, one ticker page per pair: i steps by two, and the second row
     * hides when there is no i+1. Example: five headlines give three pages, the last with only one
     * row.
     */
    private void setView(List<NewsBean> newsBeans) {
        views.clear();
        for (int i = 0; i <newsBeans.size(); i=i+2) {
            final int position=i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_news_view, null);
            TextView tv1 = moreView.findViewById(R.id.tv1);
            TextView tv2 = moreView.findViewById(R.id.tv2);
            ImageView iv = moreView.findViewById(R.id.item_news_pic);
            // The picture is read from newsDatas while the titles come from the parameter; the
            // only caller passes newsDatas, so both read the same list.
            ComApp.displayImg(getActivity(), newsDatas.get(position).Pic, R.drawable.bg_default_iv, iv);
            moreView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both rows open the same fixed news page, titled with the shop's user name.
                    WebViewActivity.skip(getActivity(), "http://admin.shop.example/Vm9pcEFwaQ/News?id=2C2B32FD-CC73-4C47-8152-D204FC8E3E83", DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
                }
            });
            moreView.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.skip(getActivity(), "http://admin.shop.example/Vm9pcEFwaQ/News?id=2C2B32FD-CC73-4C47-8152-D204FC8E3E83", DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
                }
            });
            tv1.setText(newsBeans.get(i).Title);
            if(newsBeans.size()>i+1){
                tv2.setText(newsBeans.get(i+1).Title);
            }else {
                moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
            }
            views.add(moreView);
        }
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    /**
     * Called with the result of getShopListInfo. It stops the refresh or load-more spinner, then
     * for each non-empty section either replaces (page 1) or appends the data, fills the fixed
     * tiles, and finally retries on failure and hides the progress bar.
     */
    public void onGetShopAllInfo(List<AdvBean> advBeans, List<NewsBean> newsBeans, List<CategoryBean> categoryBeans, List<CategoryBean> sjCate, List<PhoneCategoryBean> sjCate2, List<GoodsBean> commBeans, boolean isSuccess, String msg) {
        springView.onFinishFreshAndLoad();

        // Empty or null sections leave the current content as it is, so a page with no promotions
        // keeps the earlier grid.
        if (advBeans != null && advBeans.size() > 0) {
            if (page == 1) {
                madvBeans.clear();
                adapter.notifyDataSetChanged();
            }
            madvBeans.addAll(advBeans);
            adapter.notifyDataSetChanged();
        }
        if (newsBeans != null && newsBeans.size() > 0) {
            if (page == 1) {
                newsDatas.clear();
            }
            newsDatas.addAll(newsBeans);
            setView(newsDatas);
            upview1.setViews(views);
        }
        // Category tiles need at least ten entries; the list is stored only then, and the tile
        // clicks read indices 0 to 9 from it. Tiles 1, 4 and 8 use DPic, tile 7 uses Pic, and the
        // rest use IndexPic.
        if (categoryBeans != null&&categoryBeans.size()>9) {
            this.categoryBeans = categoryBeans;
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(0).DPic, R.drawable.bg_default_iv, iv1);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(1).IndexPic, R.drawable.bg_default_iv, iv2);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(2).IndexPic, R.drawable.bg_default_iv, iv3);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(3).DPic, R.drawable.bg_default_iv, iv4);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(4).IndexPic, R.drawable.bg_default_iv, iv5);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(5).IndexPic, R.drawable.bg_default_iv, iv6);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(6).Pic, R.drawable.bg_default_iv, iv7);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(7).DPic, R.drawable.bg_default_iv, iv8);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(8).IndexPic, R.drawable.bg_default_iv, iv9);
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + categoryBeans.get(9).IndexPic, R.drawable.bg_default_iv, iv10);
        }
        // Phone tiles need at least four entries, matching the indices 0 to 3 that the tile clicks
        // read.
        if (sjCate2 != null && sjCate2.size() > 3) {
            this.sjCate2 = sjCate2;
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjCate2.get(0).IndexPic, R.drawable.bg_default_iv, ivTel1);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjCate2.get(1).IndexPic, R.drawable.bg_default_iv, ivTel2);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjCate2.get(2).IndexPic, R.drawable.bg_default_iv, ivTel3);
            ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + sjCate2.get(3).IndexPic, R.drawable.bg_default_iv, ivTel4);
        }


        // Waits one second for layout, then records the on-screen y of the in-content sort header
        // as offy; it is measured on the first response and again whenever offy is still zero or
        // below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFirstLoad||offy<=0){
                    int[] location = new int[2];
                    headerRootLl.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标

                    int y = location[1];
                    offy = y;
                    isFirstLoad=false;
                }
            }
        },1000);

        // Goods are the paged part of the screen: page 1 clears the grid, later pages append;
        // randGoods takes only the newest batch for the ticker.
        if (commBeans != null && commBeans.size() > 0) {
            if (page == 1) {
                mcommBeans.clear();
                adapter2.notifyDataSetChanged();
            }
            randGoods = commBeans;
            // The ticker task runs at once and then every five minutes.
            if (isRand) {
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isRand = false;
                        initMessage();
                    }
                }, 0, 5 * 60 * 1000);
            }
            mcommBeans.addAll(commBeans);
            adapter2.notifyDataSetChanged();
        }

        // After a sort change, scrolls so the sort header sits 80 dp below the top; offy is the
        // header position recorded after the first load.
        if(isReset){
            alphaScrollView.scrollTo(0,offy-new DensityUtil(getActivity()).dip2px(80));
        }
        rcShopGoods.setHasFixedSize(true);
        rcShopGoods.setNestedScrollingEnabled(false);

        // A failed response sends the same page and order again straight away.
        if (!isSuccess) {
            mPresenter.getShopListInfo(page, order);
        }
        ((MainActivity) getActivity()).dimissProgressBar();
    }

    /**
     * Screen y of the in-content sort header, measured after a response; used to scroll back to it
     * after sorting.
     */
    int offy;
    /**
     * Categories and phone categories from the last response big enough to fill their tiles; the
     * tile clicks index into these lists.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    private List<PhoneCategoryBean> sjCate2 = new ArrayList<>();

    /**
     * Sort headers toggle order within their pair and reload page 1; category, phone and travel
     * tiles open their screens; the sign buttons close the overlay or ask for the sign result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:
                // Discount toggles between 1 and 2, and any other order starts at 1. Example: from
                // 0, taps give 1, 2, 1. Both the pinned and the in-content header share this case.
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
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            case R.id.header_root_price:
            case R.id.header_root_ll_price:
                // Price toggles between 5 and 6, starting at 5 from any other order.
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
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:
                // Sales volume toggles between 3 and 4, starting at 3 from any other order.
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
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getShopListInfo(page, order);
                break;
            // Closing the reward panel hides the whole sign overlay with it.
            case R.id.iv_sign_money_close2:
                signRoot.setVisibility(View.GONE);
                signMoneyRl.setVisibility(View.GONE);
                break;
            //商品

            case R.id.iv_1:
                // Tiles 1 to 6 pass type 3 and tiles 7 to 10 pass type 4, each with its category
                // from categoryBeans.
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(0)).putExtra("type",3));
                break;
            case R.id.iv_2:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(1)).putExtra("type",3));
                break;
            case R.id.iv_4:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(3)).putExtra("type",3));
                break;
            case R.id.iv_3:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(2)).putExtra("type",3));
                break;
            case R.id.iv_shoppping_more:
                initMoreMenuPop();
                break;
            case R.id.iv_5:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(4)).putExtra("type",3));
                break;
            case R.id.iv_6:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(5)).putExtra("type",3));
                break;
            case R.id.iv_7:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(6)).putExtra("type",4));
                break;
            case R.id.iv_8:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(7)).putExtra("type",4));
                break;
            case R.id.iv_9:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(8)).putExtra("type",4));
                break;
            case R.id.iv_10:
                startActivity(new Intent(getActivity(),SearchDetailActivity.class).putExtra("category",categoryBeans.get(9)).putExtra("type",4));
                break;
            case R.id.iv_taobao_root:
                startActivity(new Intent(getActivity(), TaoBaoShopActivity.class));
                break;
            case R.id.tv_more_category:
                startActivity(new Intent(getActivity(), CategoryActivity.class));
                break;
            case R.id.iv_tel_1:
                // Sends a new PhoneCategoryBean built from the ID and Category of the chosen
                // entry.
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(0).ID,sjCate2.get(0).Category)));
                break;
            case R.id.iv_tel_2:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(1).ID,sjCate2.get(1).Category)));
                break;
            case R.id.iv_tel_3:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(2).ID,sjCate2.get(2).Category)));
                break;
            case R.id.iv_tel_4:
                startActivity(new Intent(getActivity(), PhoneListActivity.class).putExtra("phoneCatoryBean", new PhoneCategoryBean(sjCate2.get(3).ID,sjCate2.get(3).Category)));
                break;
            case R.id.iv_tel_root:
                startActivity(new Intent(getActivity(), PhoneShopActivity.class));
                break;
            case R.id.tv_more_tel_category:
                startActivity(new Intent(getActivity(), PhoneListActivity.class));
                break;
            case R.id.iv_travle_1:
                // The four travel tiles open fixed travel pages in the in-app web view.
                WebViewActivity.skip(getActivity(), "http://m.travel.example/706/zhoubian", "周边游");
                break;
            case R.id.iv_travle_2:
                WebViewActivity.skip(getActivity(), "http://m.travel.example/706/chujing", "出境游");
                break;
            case R.id.iv_travle_3:
                WebViewActivity.skip(getActivity(), "http://m.travel.example/706/line/excellent/6", "自驾游");
                break;
            case R.id.iv_travle_4:
                WebViewActivity.skip(getActivity(), "http://m.travel.example/706/gangaotai", "港澳台");
                break;
            case R.id.iv_travle_root:
                startActivity(new Intent(getActivity(), TravleShopActivity.class));
                break;


            case R.id.iv_sign_close:
                signRoot.setVisibility(View.GONE);
                break;
            // role 2 makes the next onGetSignInfo show the reward panel if today has a sign
            // record.
            case R.id.tv_sign_sure:
                role = 2;
                mPresenter.getSignResult(role);
                break;
        }
    }

    /**
     * Builds the "more" popup with four entries, sign, messages, scan and top-up records, and
     * shows it under the more button.
     */
    private void initMoreMenuPop() {
        NormalListCocoPop moreMenuPop = new NormalListCocoPop(getActivity());
        moreMenuPop.setDimAmount(0.4f);
        moreMenuPop.setCornerRadius(4);
        moreMenuPop.setItemTextColor(getResources().getColor(R.color.comres_black));
        moreMenuPop.setItemTextSize(14);
        moreMenuPop.setLvWidthAndHeight(120, 0);
        moreMenuPop.setTriangleWidthAndHeight(12, 6);
        moreMenuPop.setDialogBgColor(getResources().getColor(android.R.color.white));
        moreMenuPop.setDividerHeight(0.5f).setDividerColor(getResources().getColor(R.color.colorDividerOuter));

        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("签到", R.drawable.ic_main_sign));
        items.add(new DialogMenuItem("消息", R.drawable.ic_main_remain));
        items.add(new DialogMenuItem("扫一扫", R.drawable.ic_main_scan));
        items.add(new DialogMenuItem("充值记录", R.drawable.ic_main_payrecord));

        moreMenuPop.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        startActivity(new Intent(getActivity(), SignActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MessageActivity.class));
                        break;
                    case 2:
                        // Scan and top-up records need a bound phone: the stored mobile must be
                        // non-empty and differ from the "not yet bound" text; otherwise the bind
                        // screen opens.
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            startActivity(new Intent(getActivity(), ScanCodeActivity2.class));
                        } else {
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                            WebViewActivity.skip(getActivity(), ApiHelper.BASE_URL + "vm9pcEFwaQ/payinfo?parent=" + DaoHelper.getInstance().getLoginBean().ParentId + "&mobile=" + DaoHelper.getInstance().getAttributionBean().getPhone(), "充值记录");
                        } else {
                            startActivity(new Intent(getActivity(), BindActivity.class));
                        }
                        break;
                }
            }
        });
        // Converts the 5 dp horizontal offset to pixels; at density 3 the popup is shifted 15 px.
        float desity = getResources().getDisplayMetrics().density;
        moreMenuPop.showAsLocation(ivShopppingMore, Gravity.BOTTOM, 5 * desity, 0);
    }

    /**
     * Fills the sign overlay from the server's sign records. Code 0 shows data, code 2 shows
     * nothing, and any other code shows the message as a toast. Both branches rebuild calenr and
     * status before handing status to the calendar.
     */
    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {
        if (code == 0) {
            if (signAllBean.Info != null && signAllBean.Info.size() > 0) {
                // Reads the 13 characters from index 6 to 18 of the first record's Time as epoch
                // milliseconds and adds eight hours.
                long signTime = Long.valueOf(signAllBean.Info.get(0).Time.substring(6, 19)) + 8 * 60 * 60 * 1000;

                // Integer division by 86,400,000 turns both times into day numbers; a difference
                // under one means the first record is taken as today's sign-in.
                if (System.currentTimeMillis() / (24 * 60 * 60 * 1000) - signTime / (24 * 60 * 60 * 1000) < 1) {

                    // role 1 shows the calendar with "already signed today"; any other role shows
                    // the reward panel.
                    if (role == 1) {
                        signRootLl.setVisibility(View.VISIBLE);
                        signMoneyRl.setVisibility(View.GONE);
                        ivSignImage.setVisibility(View.VISIBLE);
                        tvSignSure.setVisibility(View.GONE);
                        signGuizeRoot.setVisibility(View.VISIBLE);
                        tvSignTop.setVisibility(View.VISIBLE);
                        tvSignBottom.setVisibility(View.GONE);
                        tvSignTop.setText("今日已签到");
                    } else {
                        // Status "3" shows ￥50, "4" shows ￥200, and any other status shows ￥3.
                        if ("3".equals(signAllBean.Info.get(0).Status)) {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥50元");
                        } else if ("4".equals(signAllBean.Info.get(0).Status)) {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥200元");
                        } else {
                            signRootLl.setVisibility(View.GONE);
                            ivSignImage.setVisibility(View.GONE);
                            signMoneyRl.setVisibility(View.VISIBLE);
                            tvSignMoney.setText("￥3元");
                        }
                    }
                    // Each record time is formatted as "yyyy-MM-dd HH:mm" in the device time zone,
                    // and characters 8 and 9, the day of month, are kept; a record formatted as
                    // "…-07 …" adds 7.
                    calenr.clear();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//设置日期格式
                    for (int i = 0; i < signAllBean.Info.size(); i++) {
                        calenr.add(Integer.valueOf(df.format((Long.valueOf(signAllBean.Info.get(i).Time.substring(6, 19)))).substring(8, 10)));
                    }
                    // The first record is today's, so it is dropped; that keeps today's cell as
                    // signed-today instead of turning it into a plain signed cell.
                    calenr.remove(0);
                    initSignData(true);
                    fgSign.getAdapterDate().setStatus(status);

                } else {
                    // No sign record for today: show the calendar with the sign button, and mark
                    // all recorded days, including the first.
                    signRootLl.setVisibility(View.VISIBLE);
                    ivSignImage.setVisibility(View.GONE);
                    signMoneyRl.setVisibility(View.GONE);
                    tvSignSure.setVisibility(View.VISIBLE);
                    signGuizeRoot.setVisibility(View.VISIBLE);
                    tvSignTop.setVisibility(View.VISIBLE);
                    tvSignTop.setText("签到");
                    tvSignBottom.setVisibility(View.GONE);

                    calenr.clear();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//设置日期格式
                    for (int i = 0; i < signAllBean.Info.size(); i++) {
                        calenr.add(Integer.valueOf(df.format((Long.valueOf(signAllBean.Info.get(i).Time.substring(6, 19)))).substring(8, 10)));
                    }

                    initSignData(false);
                    fgSign.getAdapterDate().setStatus(status);
                }

            } else {
                // No records at all. calenr is not cleared here, so it still holds the days from
                // the last successful response when initSignData runs.
                signRootLl.setVisibility(View.VISIBLE);
                ivSignImage.setVisibility(View.GONE);
                signMoneyRl.setVisibility(View.GONE);
                tvSignSure.setVisibility(View.VISIBLE);
                signGuizeRoot.setVisibility(View.VISIBLE);
                tvSignTop.setVisibility(View.VISIBLE);
                tvSignTop.setText("签到");
                tvSignBottom.setVisibility(View.GONE);


                initSignData(false);
                fgSign.getAdapterDate().setStatus(status);
            }
        } else if (code == 2) {
            // 不提示
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    /**
     * Logs out of the Alibaba session; both outcomes are ignored.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(getActivity(), new LogoutCallback() {
            //退出成功回调
            @Override
            public void onSuccess() {
            }

            //退出失败回调
            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * Opens the detail page of the goods entry stored on the last tap when the binding succeeded;
     * otherwise shows the message and logs out of Taobao so the next tap asks for login again.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            Intent webviewIntent = new Intent(getActivity(), ShopDetailActivity2.class).putExtra("url", goodsBean.DetailUrl).putExtra("taobaoinfo", goodsBean);
            startActivity(webviewIntent);
        } else {
            ((MainActivity) getActivity()).showToast(msg);
            logout();
        }
    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsList, List<MiaoShaBean> miaoShaList, int type, String categoryId, boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> info, List<IndexCategoryBean> topList, boolean isSuccess, String msg) {

    }

    // IShopView callbacks of requests this fragment never makes (GetMainInfo, download).
    @Override
    public void onGetShopAllInfo(List<DialBannerBean> banners, List<MiaoShaBean> miaoShas, List<AdvBean> advs, List<NewsBean> news, List<IndexCategoryBean> categories, List<CategoryBean> topCategories, List<PhoneCategoryBean> phoneCategories, List<GoodsBean> goods, List<StartBean> starts, String aliKey, boolean isSuccess, String msg) {
    }

    @Override
    public void onGetCallBack(boolean isSuccess, CallBackTelAllBean callBackTelAllBean) {
    }

    @Override
    public void onGetVideoCallBack(boolean isSuccess, List<MianDanBean> list) {
    }

    @Override
    public void onDownSuccess(String filePath, boolean isFull, Object tag) {
    }

    @Override
    public void onGetExit(boolean isSuccess, String msg) {

    }

    /**
     * Lays out the month grid: one blank cell per weekday before the first, then one cell per day,
     * marking today with the isSignToday flag, then marks every day in calenr as signed.
     */
    private void initSignData(boolean isSignToday) {
        days.clear();
        status.clear();

        // index counts the leading blank cells, so day d sits at cell d + index - 1.
        int index=0;
        int maxDay = DateUtil.getCurrentMonthLastDay();
        // getFirstDayOfMonth()-1 blanks are added, so a value of 4 leaves cells 0 to 2 empty and
        // puts day 1 in cell 3.
        for (int i = 0; i <DateUtil.getFirstDayOfMonth()-1; i++) {
            days.add(0);
            status.add(new SignDateBean(false,false));
            index++;
        }

        for (int i = 0; i <maxDay; i++) {
            days.add(i + 1);

            if((i+1)==DateUtil.getCurrentDay()){
                if(isSignToday){
                    status.add(new SignDateBean(true,true));
                }else {
                    status.add(new SignDateBean(false,true));
                }
            }else {
                status.add(new SignDateBean(false,false));
            }
        }
        int calenrSize=calenr.size();
        for (int j = 0; j <calenrSize; j++) {
            // Example: with three blank cells, signed day 5 maps to cell 5 + 3 - 1 = 7, which is
            // where day 5 was placed.
            int dayIndex = calenr.get(j)+index-1;
            // 跳过不在本月日历范围内的日期
            if (dayIndex < 0 || dayIndex >= status.size()) {
                continue;
            }
            // The cell is replaced instead of changed in place, so the new bean is signed but not
            // marked as today.
            status.remove(dayIndex);
            status.add(dayIndex,new SignDateBean(true,false));
        }
    }

    /**
     * Set when a sort other than the default is chosen; makes onGetShopAllInfo scroll back to the
     * sort header, and refresh or load-more clear it.
     */
    boolean isReset=false;
    /**
     * Sets both sets of arrows, pinned and in-content, the same way. Only orders 1, 3 and 5 show
     * an up arrow on discount, sales and price; every other order leaves all six arrows pointing
     * down.
     */
    private void resetAllArrow(int order) {
        if(order!=0){
            isReset=true;
        }
        switch (order) {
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
     * 引导用户开启GPS
     */
    private void openGPSSettings() {
        // Returns at once when the GPS provider is on; otherwise shows a toast and opens the
        // system security settings screen.
        LocationManager alm =
                (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        Toast.makeText(getActivity(), "请开启GPS！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, 0);
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        // 获取位置管理服务
        LocationManager locationManager;
        String serviceName = Context.LOCATION_SERVICE;
        // 获取位置管理服务
        locationManager = (LocationManager) getActivity().getSystemService(serviceName);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

        // The best enabled provider for fine accuracy and low power; with none enabled the
        // location label keeps its layout text.
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳位置提供者
        if (provider == null) {
            return;
        }
        // Only the cached last fix is used; no location updates are requested, so the label may
        // come from an old position or stay unchanged when there is none.
        Location location = locationManager.getLastKnownLocation(provider); // 获取最后已知位置
        updateToNewLocation(location);
    }

    /**
     * 将经纬度转化成具体的地址
     *
     * @param location
     */
    private void updateToNewLocation(Location location) {
        double latitude;
        double longitude;
        if (location != null) {
            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
            // Reverse geocoding asks for one address at most and shows its locality in the search
            // bar.
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                StringBuilder sb = new StringBuilder();
                // An empty result or an IOException from the geocoder leaves the label as it was.
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    sb.append(address.getLocality());
                    System.out.println(sb.toString() + "---");
                    tvSearchLocation.setText(sb.toString());
                }
            } catch (IOException e) {
            }
        } else {
            System.out.println("无法获取地理信息");
        }
    }

    /**
     * Rebuilds the banner on every resume so it shows the current saved banners and restarts
     * auto-turning when visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBanner();
    }
    /**
     * Rebuilds the banner again when the fragment is shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initBanner();
    }

    /**
     * Stops both timers so their tasks no longer call getActivity after the fragment is gone; they
     * are nulled once cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * Pull-to-refresh and load-more handlers; both clear isReset so the response does not scroll
     * back to the sort header.
     */
    SpringView.OnFreshListener onFreshListener=new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            //下拉刷新，最新数据,清空旧数据
            if (mDatas != null && mDatas.size() > 0) {
                // Refresh goes back to page 1 with the default order, so onGetShopAllInfo replaces
                // every list instead of appending.
                mDatas.clear();
            }
            isReset=false;
            page = 1;
            order = 0;
            mPresenter.getShopListInfo(page, order);
        }

        @Override
        public void onLoadmore() {
            //上拉加载更多
            isReset=false;
            // Load-more keeps the current order and asks for the next page; the response appends
            // to the goods grid, and the promotions and news are appended too when it brings any.
            page++;
            mPresenter.getShopListInfo(page, order);
        }
    };

}
