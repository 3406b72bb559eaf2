/*
 * Shows the user's account page: avatar, nickname, balances, invite code, level badge, a banner
 * strip, the current city from a one-shot location fix, and entries that open other screens. The
 * stored LoginBean is drawn by initUser. The presenter's getBlance refresh runs on pull-down, on
 * resume and when the page is shown again, and its reply reaches onGetLoginBean, which saves the
 * new beans and calls initUser again. Changing the avatar or background takes three activity
 * results in turn: camera or gallery, then a system crop into cropTempName/imgCrop, then
 * doUpdateAvatar, with type 1 for the avatar or type 2 for a blurred background. The isAvatar
 * flag, set by the click, picks the branch at each step.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_cocodialog.animations.slideEnter.SlideBottomEnter;
import com.evlaza.library_cocodialog.animations.slideExit.SlideBottomExit;
import com.evlaza.library_cocodialog.dialogs.ActionSheetDialog;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.FeedBackActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MessageActivity;
import com.torrevo.org.activity.MyErCodeActivity;
import com.torrevo.org.activity.MyMemmberActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.MyShouYiActivity;
import com.torrevo.org.activity.MyZxingCodeActivity3;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.activity.VipActivityFirst;
import com.torrevo.org.presenters.PersonCenterPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.FastBlur;
import com.torrevo.org.utils.HaveSdCard;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IPersonCenterView;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.web.WebViewActivityShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shy.andbase.utils.FileUtil;
import com.shy.andbase.widget.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

/**
 * Serves as the view for PersonCenterPresenter, as the click listener for most bound entries, and
 * as the Umeng auth listener used when binding WeChat.
 */
public class PersonCenterFragment2 extends BaseFragment<IPersonCenterView, PersonCenterPresenter>
        implements IPersonCenterView, View.OnClickListener, UMAuthListener {

    /**
     * 拍照
     */
    public static final int REQ_TAKE_PIC = 0X01;
    /**
     * 从相册中选取照片
     */
    public static final int REQ_PICK_PIC = 0X02;
    /**
     * 裁剪图片
     */
    public static final int REQ_CLIP_PIC = 0X03;
    /**
     * Request code for HigherSettingActivity; when it returns, onActivityResult redraws the user
     * and may open the login screen.
     */
    public static final int REQ_SETTING = 0X04;

    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.iv_vip_in)
    ImageView iv_vip_in;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_o_money)
    TextView tv_o_money;
    @BindView(R.id.tv_code_invite)
    TextView tv_code_invite;
    @BindView(R.id.tv_search_location)
    TextView tv_search_location;
    @BindView(R.id.tv_shop_money)
    TextView tv_shop_money;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_unlogin)
    TextView tv_unlogin;
    /**
     * Banner container; onActivityCreated sets its height from the screen width, and initBanner
     * hides it when no banner qualifies.
     */
    @BindView(R.id.item_fg_common_root)
    FrameLayout item_fg_common_root;
    @BindView(R.id.ll_rule)

    RelativeLayout ll_rule;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @BindView(R.id.iv_rechange)
    ImageView iv_rechange;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.layout_shop_banner_bannerview)
    BannerView layout_shop_banner_bannerview;
    @BindView(R.id.layout_shop_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.ll_thismonth)
    LinearLayout ll_thismonth;
    @BindView(R.id.ll_upmonth)
    LinearLayout ll_upmonth;
    @BindView(R.id.ll_mingxing)
    LinearLayout ll_mingxing;
    @BindView(R.id.person_bg_iv)
    ImageView personBgRoot;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.person_tv_blance)
    TextView tvPersonMoney;
    @BindView(R.id.person_tv_name)
    TextView tvPersonNick;
    @BindView(R.id.person_tv_free_foryou)
    TextView personTvFreeForyou;
    @BindView(R.id.person_pay_root)
    LinearLayout personPayRoot;
    @BindView(R.id.person_phone_check_root)
    LinearLayout personPhoneCheckRoot;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.person_bind_account_root)
    LinearLayout personBindAccountRoot;
    @BindView(R.id.person_mycommission_root)
    RelativeLayout personMycommissionRoot;
    @BindView(R.id.person_mymember_root)
    RelativeLayout personMymemberRoot;
    @BindView(R.id.person_officialannouncement_root)
    LinearLayout personOfficialannouncementRoot;
    @BindView(R.id.person_helpcenter_root)
    RelativeLayout personHelpcenterRoot;
    @BindView(R.id.person_feedback_root)
    RelativeLayout personFeedbackRoot;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;

    /**
     * A pull-down calls getBlance; onGetLoginBean ends the refresh on success and on failure
     * alike.
     */
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    /**
     * Last user drawn by initUser: the bean passed in, or else the one read from DaoHelper.
     */
    private LoginBean loginBean;
    /**
     * Item order matters: both photo dialogs map index 0 to the camera and index 1 to the gallery.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};
    /**
     * Holds whichever action sheet was built last; each show method replaces it.
     */
    private ActionSheetDialog dialog;
    /**
     * Target file for the camera and the "output" extra of the crop intents. Both takePhoto and
     * chooseFileFromLocal reassign it, and it is saved with the instance state so a result that
     * arrives after recreation still finds it.
     */
    private File mCameraFile;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Filled by initPlatforms in the order of list, so index 1 is WEIXIN, which the WeChat click
     * relies on.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    private int panelHeight;
    /**
     * Absolute path of the pending crop output; set just before each crop starts and read when
     * REQ_CLIP_PIC returns.
     */
    String cropTempName;
    /**
     * True after an avatar tap and false after a background tap; decides the crop shape and the
     * upload type for the whole photo flow.
     */
    boolean isAvatar;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        View contentView = inflater.inflate(R.layout.main_person_center_fragment2, null);
        // Binding must happen here, before onActivityCreated touches any @BindView field.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pull-down refresh is used; load-more is switched off and its callback does nothing.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reply arrives in onGetLoginBean, which finishes this refresh.
                mPresenter.getBlance();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) item_fg_common_root.getLayoutParams();
        // The banner is two-fifths of the screen width tall, and the multiplication comes first so
        // integer division loses less: a width of 1080 px gives 2160 / 5 = 432 px, and 1081 px
        // gives 2162 / 5 = 432 px.
        Params.height = dm.widthPixels * 2 / 5;
        item_fg_common_root.setLayoutParams(Params);
        // Shows the dot only when AppUtils reports that ComApp.Android_Version needs an update.
        if (AppUtils.isNeedUpdate(ComApp.Android_Version)) {
            ll_dot.setVisibility(View.VISIBLE);
        } else {
            ll_dot.setVisibility(View.INVISIBLE);
        }
        // Draws from stored data right away, so the page is filled before any network reply.
        initUser(null);
        ivPersonAvatar.setOnClickListener(this);
        personBgRoot.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        personPhoneCheckRoot.setOnClickListener(this);
        personBindAccountRoot.setOnClickListener(this);
        personPayRoot.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        personMymemberRoot.setOnClickListener(this);
        personMycommissionRoot.setOnClickListener(this);
        personOfficialannouncementRoot.setOnClickListener(this);
        personHelpcenterRoot.setOnClickListener(this);
        personFeedbackRoot.setOnClickListener(this);
        ll_mingxing.setOnClickListener(this);
        ll_upmonth.setOnClickListener(this);
        ll_thismonth.setOnClickListener(this);
        iv_rechange.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        iv_vip_in.setOnClickListener(this);
        ll_rule.setOnClickListener(this);
        // Must run before any WeChat click, because that click indexes platforms.
        initPlatforms();
        // Starts the location requests whose first valid fix fills the city label.
        getCurrentLocationLatLng();
        initBanner();
        // Restores the photo-flow state written by onSaveInstanceState, so a camera or crop result
        // that arrives after recreation still knows the file, the crop path and whether it is for
        // the avatar.
        if (savedInstanceState != null) {
            isAvatar = savedInstanceState.getBoolean("is_avatar", false);
            mCameraFile = (File) savedInstanceState.getSerializable("camera_file");
            cropTempName = savedInstanceState.getString("crop_temp_name");
            imgCrop = savedInstanceState.getParcelable("img_crop");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated; imgCrop is a Uri and goes
        // in as a Parcelable.
        outState.putBoolean("is_avatar", isAvatar);
        outState.putSerializable("camera_file", mCameraFile);
        outState.putString("crop_temp_name", cropTempName);
        outState.putParcelable("img_crop", imgCrop);
    }

    /**
     * datas holds every stored banner; datas2 holds only those shown on this page.
     */
    List<DialBannerBean> datas2 = new ArrayList<>();
    List<DialBannerBean> datas = new ArrayList<>();
    /**
     * Builds the banner from the list that onGetAllBanners saved earlier, keeping entries with
     * Position 5 and a non-empty Path. For example, three stored banners at positions 1, 5 and 5,
     * one of the latter with an empty Path, leave a single page. The list is read from storage, so
     * newly saved banners appear only the next time the view is created.
     */
    private void initBanner() {
        datas = DaoHelper.getInstance().getBannersFromSp();

        // Cleared first so a repeated call does not duplicate pages.
        datas2.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).Position == 5 && !TextUtils.isEmpty(datas.get(i).Path)) {
                datas2.add(datas.get(i));
            }
        }


        // With nothing to show, the container is hidden and paging, auto-turning and the indicator
        // are all skipped.
        if (datas2.size()<=0){
            item_fg_common_root.setVisibility(View.GONE);
            return;
        }
        item_fg_common_root.setVisibility(View.VISIBLE);
        // Pages are set only while the fragment is attached.
        if (isAdded()) {
            layout_shop_banner_bannerview.setPages(new DialNetworkImageHolderView(), datas2)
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
        }
        // Starts from the first page. Turning every 5000 ms begins only when it is not already
        // running and the fragment is visible to the user, so a second call does not start it
        // twice.
        layout_shop_banner_bannerview.setcurrentitem(0);
        if (!layout_shop_banner_bannerview.isTurning() && getUserVisibleHint()) {
            layout_shop_banner_bannerview.startTurning(5000);
        }
        // Bound after the pages exist, so the indicator sees the real page count.
        mCircleIndicator.setViewPager(layout_shop_banner_bannerview.getViewPager());
    }

    /**
     * The order fixes the indexes in platforms: QQ 0, WEIXIN 1, ALIPAY 2.
     */
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{

            SHARE_MEDIA.QQ,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.ALIPAY

    };

    /**
     * Converts each entry of list into an SnsPlatform. The GENERIC check removes none of the three
     * listed entries, so all three are added; clearing first keeps repeated calls from adding
     * duplicates.
     */
    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Acts on one fix only. Once a fix has error code 0 and a non-zero latitude, the flag is
        // cleared, the client is destroyed and the city is shown. Fixes with zero latitude or an
        // error keep the client running, and it tries again at the set interval.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && locationOnece) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取定位类型
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    if (latitude != 0) {
                        // Cleared before the client is destroyed, so onDestroy will not destroy it
                        // a second time.
                        locationOnece = false;
                        mLocationClient.onDestroy();
                        tv_search_location.setText(amapLocation.getCity());
                    }
                    amapLocation.getAccuracy();//获取精度信息

                }
            }
        }
    };
    /**
     * True until the city has been shown or the fragment is destroyed; both the listener and
     * onDestroy check it, so the client is destroyed at most once.
     */
    private boolean locationOnece = true;

    /**
     * Creates a fresh client in high-accuracy mode with a 3500 ms interval. It keeps reporting
     * until the listener or onDestroy stops it.
     */
    private void getCurrentLocationLatLng() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(3500);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * A non-null argument wins over the stored bean. With no user at all, the signed-out layout is
     * drawn with every amount at "0.0" and the method returns early.
     */
    private void initUser(LoginBean loginBean1) {
        if (loginBean1 != null) {
            loginBean = loginBean1;
        } else {
            loginBean = DaoHelper.getInstance().getLoginBean();
        }


        if (loginBean == null) {
            ll_name.setVisibility(View.INVISIBLE);
            tv_unlogin.setVisibility(View.VISIBLE);
            ll_weixin.setVisibility(View.INVISIBLE);
            ivPersonAvatar.setImageResource(R.drawable.ic_person_default_avatar);
            // The listener is set again on every signed-out redraw; tapping the prompt opens login
            // with fromExit true.
            tv_unlogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                }
            });
            tv_shop_money.setText("0.0");
            tvPersonMoney.setText("0.0");
            tv_money.setText("0.0");
            tv_o_money.setText("0.0");
            return;
        }
        ll_name.setVisibility(View.VISIBLE);
        tv_unlogin.setVisibility(View.INVISIBLE);
        // "#0.00" always keeps two decimals and a leading zero: "12.5" becomes "12.50" and ".5"
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        // A Pic containing "http" is loaded as it is; any other value is appended to
        // ApiHelper.BASE_URL. A null Pic leaves the current image untouched.
        if (loginBean.getPic() != null) {
            if (loginBean.getPic().contains("http")) {
                ComApp.displayImg(getActivity(), loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
            } else {
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
            }
        }
        // When the stored App_Store value is "false", the help-center and star-material entries
        // are hidden; any other value shows them.
        if (DaoHelper.getInstance().GetApp_Store().equals("false")) {
            personHelpcenterRoot.setVisibility(View.GONE);
            ll_mingxing.setVisibility(View.GONE);
        } else {
            personHelpcenterRoot.setVisibility(View.VISIBLE);
            ll_mingxing.setVisibility(View.VISIBLE);
        }
        // An empty Money falls back to "0", which is shown as "0.00".
        tv_shop_money.setText(df.format(Double.parseDouble(TextUtils.isEmpty(loginBean.Money) ? "0" : loginBean.Money)) + "");
        WeXinBean weXinBean = DaoHelper.getInstance().getWeXinBean();
        // The WeChat entry is hidden only when the account uses WeChat login and a WeXinBean is
        // stored; in every other case it stays visible so the user can bind.
        if (loginBean.WechatLogin != null && loginBean.WechatLogin.equals("true")) {
            if (weXinBean != null) {
                ll_weixin.setVisibility(View.INVISIBLE);
            } else {
                ll_weixin.setVisibility(View.VISIBLE);
            }
        } else {
            ll_weixin.setVisibility(View.VISIBLE);
        }

        // An empty name shows the placeholder "未设置昵称" instead of a blank line.
        if (TextUtils.isEmpty(loginBean.getUserName())) {
            tvPersonNick.setText("未设置昵称");
        } else {
            tvPersonNick.setText(loginBean.getUserName());

        }

        tvPersonMoney.setText(df.format(Double.parseDouble(TextUtils.isEmpty(loginBean.Blance) ? "0" : loginBean.Blance)));
        // With no code stored, the label asks the user to log in instead of showing an empty
        // value.
        tv_code_invite.setText("邀请码:" + (TextUtils.isEmpty(loginBean.Invitation_Code) ? "请先登录" : loginBean.Invitation_Code));
        // Levels 0 and 3 get the VIP entry, a white nickname and the lanzuan badge; every other
        // level hides the entry and uses colorPrimary2 with the heizuan badge.
        if (loginBean.Level == 0 || loginBean.Level == 3) {
            iv_vip_in.setVisibility(View.VISIBLE);
            tvPersonNick.setTextColor(getResources().getColor(R.color.comres_white));
            iv_level.setImageDrawable(getResources().getDrawable(R.drawable.lanzuan));
        } else {
            iv_vip_in.setVisibility(View.GONE);
            tvPersonNick.setTextColor(getResources().getColor(R.color.colorPrimary2));
            iv_level.setImageDrawable(getResources().getDrawable(R.drawable.heizuan_icon));
        }
        // The badge opens VipActivityFirst at every level.
        iv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipActivityFirst.class));
            }
        });
        // Null or empty falls back to zero here, as for Money and Blance above.
        tv_money.setText("" + df.format(Double.parseDouble(TextUtils.isEmpty(loginBean.O_Month) ? "0.0" : loginBean.O_Month)));
        // tv_o_money shows Day, while tv_money above shows O_Month.
        tv_o_money.setText("" + df.format(Double.parseDouble(TextUtils.isEmpty(loginBean.Day) ? "0.0" : loginBean.Day)));
        // Only the exact string "true" sets the admin flag. The literal is the receiver, so a null
        // MerchantCA simply counts as false.
        if ("true".equals(loginBean.MerchantCA)) {
            DaoHelper.getInstance().setIsAdmin(true);
        } else {
            DaoHelper.getInstance().setIsAdmin(false);

        }
    }

    /**
     * Masks the middle of phone numbers: every run of 11 digits keeps its first three and last
     * four digits, so "13812345678" becomes "138****5678". An empty string gives "", strings of
     * five characters or fewer come back unchanged, and longer text with no such run is also
     * unchanged. The argument must not be null.
     */
    public static String hideText(String a) {
        if (a.length() <= 0) return "";
        if (a.length() > 5) return a.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        else return a;
    }

    /**
     * Also refreshes the account when the fragment is shown again through hide/show rather than
     * through a resume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("onHiddenChanged............PersonCenterFragment.");
        if (!hidden) {
            mPresenter.getBlance();
        }
    }

    Timer timer = new Timer();

    /**
     * The location client is stopped only if the listener has not already stopped it; the timer is
     * then cancelled and dropped.
     */
    @Override
    public void onDestroy() {


        super.onDestroy();
        if (mLocationClient != null && locationOnece) {
            locationOnece = false;
            mLocationClient.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    /**
     * The refresh spinner stops whatever the outcome. On success each returned bean is saved, with
     * the attribution phone first copied from loginBean.Mobile, and initUser then redraws from the
     * new bean. On failure the page keeps what it showed.
     */
    @Override
    public void onGetLoginBean(final LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, String discount, boolean isSuccess, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        if (isSuccess) {
            personTvFreeForyou.setText(discount);
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setTaobaoBean(taobaoBean);
            DaoHelper.getInstance().setQQBean(qqBean);
            DaoHelper.getInstance().setWeXinBean(weXinBean);
            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);
            // The agent (shop) is kept for the screens that read its name (news, messages).
            DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
            // initUser touches views, so it is posted to the UI thread whichever thread delivers
            // this reply.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initUser(loginBean);
                }
            });

        }
    }

    /**
     * Only a successful, non-empty list is saved, so a failed or empty reply keeps the banners
     * stored earlier.
     */
    @Override
    public void onGetAllBanners(List<DialBannerBean> loginBean, boolean isSuccess, String errString) {
        if (isSuccess && loginBean != null && loginBean.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(loginBean);
        }
    }

    /**
     * On success errString carries a local image path that is decoded into the background; on
     * failure it carries the message shown in the toast.
     */
    @Override
    public void onGetBgInfo(LoginBean loginBean, boolean isSuccess, String errString) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            Bitmap bitmap = BitmapFactory.decodeFile(errString);
            personBgRoot.setImageBitmap(bitmap);
        } else {
            ((MainActivity) getActivity()).showToast(errString);
        }
    }

    /**
     * Writes the returned URL into the stored bean and redraws. This assumes a stored user exists,
     * which holds because the photo flow is only reachable when signed in.
     */
    @Override
    public void onUpdateInfo(String avaterurl, boolean isSuccess, String errString) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            LoginBean bean = DaoHelper.getInstance().getLoginBean();
            bean.setPic(avaterurl);
            DaoHelper.getInstance().setLoginBean(bean);
            initUser(bean);
        } else {
            ((MainActivity) getActivity()).showToast(errString);
        }
    }

    /**
     * On success the WeChat entry is hidden and a balance refresh re-reads the account; on failure
     * the entry stays visible and the message is shown.
     */
    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSuccess, String errString) {
        if (isSuccess) {
            ll_weixin.setVisibility(View.INVISIBLE);
            mPresenter.getBlance();
        } else {
            ll_weixin.setVisibility(View.VISIBLE);
            SDToast.showToast(errString);
        }
    }

    /**
     * On success path is a local file decoded straight into the avatar view; on failure errString
     * is shown.
     */
    @Override
    public void onGetAdatarUrl(String path, boolean isSuccess, String errString) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ivPersonAvatar.setImageBitmap(bitmap);
        } else {
            ((MainActivity) getActivity()).showToast(errString);
        }
    }

    /**
     * Every resume triggers a refresh. If no user is stored, the signed-out layout is drawn at
     * once instead of waiting for the reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getBlance();
        if (DaoHelper.getInstance().getLoginBean() == null) {
            initUser(null);
        }

    }

    /**
     * Most entries first check the stored user and, if there is none, open LoginActivity with
     * fromExit true and return. The invite and VIP entries skip that check.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_copy: //复制
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The code is read from the stored bean rather than from the label, so the copy
                // never includes the "邀请码:" prefix.
                ClipData mClipData = ClipData.newPlainText("邀请码", DaoHelper.getInstance().getLoginBean().Invitation_Code);
                cm.setPrimaryClip(mClipData);
                SDToast.showToast("复制成功");
                break;
            case R.id.iv_person_avatar:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // Set before the dialog opens, because the camera, crop and upload results that
                // follow all branch on it.
                isAvatar = true;
                // Only the avatar path checks the camera permission first; the background path
                // goes straight to the dialog.
                if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
                    PermissionPopUpWindow.showPop(getActivity(), "相机权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object o) {
                            AppUtils.gotoSetting(getActivity());
                        }

                        @Override
                        public void cancel() {
                        }

                    });
                } else {
                    showAvatarPhotoDialog();
                }
                break;
            case R.id.person_bg_iv:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                isAvatar = false;
                showPhotoDialog();
                break;
            case R.id.person_pay_root:
            case R.id.iv_rechange:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // Payment needs a bound phone: an empty Mobile, or the placeholder "暂未绑定手机号",
                // sends the user to BindActivity instead.
                if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile)) {
                    startActivity(new Intent(getActivity(), PayCenterActivity2.class));
                } else {
                    startActivity(new Intent(getActivity(), BindActivity.class));
                }
                break;
            case R.id.iv_scan:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), MyErCodeActivity.class));
                break;
            case R.id.ll_rule:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // The rules page lives at the stored base URL plus "/yhgz.html".
                WebViewActivity.skip(getActivity(), DaoHelper.getInstance().GetBaseUrl() + "/yhgz.html", "用户规则");
                break;
            case R.id.ll_invite:
                startActivity(new Intent(getContext(), MyZxingCodeActivity3.class));
                break;
            case R.id.ll_weixin:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // Index 1 is WEIXIN because of the order of list; the outcome arrives in
                // onComplete, onError or onCancel.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platforms.get(1).mPlatform, PersonCenterFragment2.this);
                break;
            case R.id.ll_mingxing:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                WebViewActivityShare.skip(getActivity(), DaoHelper.getInstance().GetBaseUrl() + "/Home/mxsc", "明星素材");
                break;
            // These three entries all open the same earnings screen.
            case R.id.person_mycommission_root:
            case R.id.ll_upmonth:
            case R.id.ll_thismonth:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), MyShouYiActivity.class));
                break;
            case R.id.person_mymember_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), MyMemmberActivity.class));
                break;
            case R.id.person_officialannouncement_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.person_helpcenter_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                WebViewActivity.skip(getActivity(), DaoHelper.getInstance().GetBaseUrl() + "/Home/xssl", "新手上路");
                break;
            case R.id.person_feedback_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.person_bind_account_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // Opened for a result so that a sign-out made there can be handled in
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), HigherSettingActivity.class), REQ_SETTING);
                break;
            case R.id.person_phone_check_root:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.iv_vip_in:
                startActivity(new Intent(getContext(), VipActivityFirst.class));
                break;
            case R.id.ll_kefu:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                    return;
                }
                // Without a referrer phone the sheet offers only the company option.
                if (TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Superior_Mobile)) {
                    mSexStringItems = new String[]{"联系公司"};
                } else {
                    mSexStringItems = new String[]{"联系公司", "联系推荐人"};
                }
                showSexDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Replaced on each customer-service click; the dialog reads it again when an item is tapped.
     */
    String[] mSexStringItems = {"联系公司", "联系推荐人"};

    /**
     * Choices are matched by text, not by index, because the list may hold one or two items. The
     * company choice opens a QQ chat link and shows a toast if no app can handle it. The referrer
     * choice checks Superior_Mobile again, shows it masked by hideText in the prompt, and on
     * confirmation opens the dialer with the full number; ACTION_DIAL only fills the dialer and
     * does not place the call.
     */
    private void showSexDialog() {


        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("我的客服").setTitleTextSize(16)
                .setItems(mSexStringItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (mSexStringItems[which].equals("联系公司")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("mqqwpa://im/chat?chat_type=wpa&uin="
                                                + "123456789" + "&version=1")));
                            } catch (Exception e) {
                                SDToast.showToast("QQ异常或未安装QQ");
                            }
                        } else {
                            if (TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Superior_Mobile)) {
                                SDToast.showToast("暂无联系人");
                            } else {
                                String b = (hideText(DaoHelper.getInstance().getLoginBean().Superior_Mobile));
                                new MyDialog(getActivity()).showCommonDialog("提示", "是否拨打电话" + b + "?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (DaoHelper.getInstance().getLoginBean().Superior_Mobile)));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5);

        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    /**
     * Background sheet; it differs from the avatar sheet only in its title, since isAvatar,
     * already set by the caller, steers the later steps.
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("设置背景").setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            }
                            case 1: {
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5);
        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    private void showAvatarPhotoDialog() {
        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("设置头像").setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            }
                            case 1: {
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5);
        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    /**
     * Results go to UMShareAPI first so WeChat authorisation can complete. The photo chain
     * follows: a camera or gallery result starts a crop, the crop result starts an upload, and the
     * settings result redraws the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery, crop or settings screen changes nothing here.
        if (resultCode != Activity.RESULT_OK) return;
        // Rebuilds the URI of mCameraFile the same way takePhoto did, a FileProvider URI from API
        // 24 and a file URI below, so the crop reads the photo the camera wrote.
        if (requestCode == REQ_TAKE_PIC) {
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri mCameraUri = FileProvider.getUriForFile(getActivity(), "com.torrevo.org.fileprovider", mCameraFile);
                    if (isAvatar) {
                        startAvatarPhotoZoom(mCameraUri);
                    } else {
                        startPhotoZoom(mCameraUri);
                    }
                } else {
                    Uri mCameraUri = Uri.fromFile(mCameraFile);
                    if (isAvatar) {
                        startAvatarPhotoZoom(mCameraUri);
                    } else {
                        startPhotoZoom(mCameraUri);
                    }
                }
            } else {
                ((MainActivity) getActivity()).showToast("未找到存储卡，无法存储照片！");
            }
        }
        // A gallery result carries the chosen image's URI in data.
        if (requestCode == REQ_PICK_PIC && data != null) {
            if (isAvatar) {
                startAvatarPhotoZoom(data.getData());
            } else {
                startPhotoZoom(data.getData());
            }
        } else if (requestCode == REQ_CLIP_PIC && data != null) {
            if (imgCrop != null) {
                if (isAvatar) {
                    ((MainActivity) getActivity()).showProgressBar("上传中");
                    mPresenter.doUpdateAvatar(1, new File(cropTempName));
                } else {
                    handelImg(new File(cropTempName));
                }
            }
        } else if (requestCode == REQ_SETTING) {
            initUser(null);
            if (data != null) {
                if (data.getBooleanExtra("loginout", false)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("fromExit", true);
                    intent.putExtra("center", true);
                    startActivity(intent);
                    DaoHelper.getInstance().setLoginBean(null);
                }
            }
        }
    }

    /**
     * Decodes the cropped file, blurs it to the background view's size, saves the result as a JPEG
     * in the cache and uploads it with type 2.
     */
    private void handelImg(File newPhoto) {
        ((MainActivity) getActivity()).showProgressBar("上传中");
        Bitmap newbg = BitmapFactory.decodeFile(newPhoto.getAbsolutePath());
        Bitmap bitmap = blur(newbg, personBgRoot);
        File newBlurImg = saveBitmapFile(bitmap);
        mPresenter.doUpdateAvatar(2, newBlurImg);
    }

    /**
     * Writes a quality-100 JPEG into img_cache, named by the current time in milliseconds. Returns
     * the file on success and null when writing fails.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        File localFile = FileUtil.getCacheDir(getActivity(), "img_cache");
        String str = localFile.getPath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        File saveFile = new File(str);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return saveFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Points the camera at a new file in img_cache. From API 24 the file is shared through the
     * app's FileProvider with read and write grants, because file URIs cannot be passed to other
     * apps there. Without an SD card no output extra is set. The returned path is the one stored
     * in mCameraFile.
     */
    public String takePhoto(int requestCode) {
        File localFile = FileUtil.getCacheDir(getActivity(), "img_cache");
        String str = localFile.getPath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        mCameraFile = new File(str);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri mCameraUri = FileProvider.getUriForFile(getActivity(), "com.torrevo.org.fileprovider", mCameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intent, requestCode);
        return str;
    }

    /**
     * Also resets mCameraFile, which the crop intent later uses as its "output" extra.
     * setDataAndType replaces the file URI given to the constructor with the external images
     * collection.
     */
    public void chooseFileFromLocal(int requestCode) {
        File localFile = FileUtil.getCacheDir(getActivity(), "img_cache");
        String str = localFile.getPath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        mCameraFile = new File(str);
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Background crop: the aspect ratio is the screen width against dip2px(205). On a 1080 px wide
     * screen where dip2px(205) returns 615, the ratio and the output are both 1080 × 615. A null
     * uri starts no crop.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri mCameraUri = Uri.fromFile(mCameraFile);
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setDataAndType(Uri.fromFile(mCameraFile),
                    "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("output", mCameraUri);
        // The crop activity receives the uri passed in, because this later setDataAndType replaces
        // the data set just above.
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", getResources().getDisplayMetrics().widthPixels);
        DensityUtil densityUtil = new DensityUtil(getActivity());
        intent.putExtra("aspectY", densityUtil.dip2px(205));
        intent.putExtra("outputX",
                getResources().getDisplayMetrics().widthPixels);
        densityUtil = new DensityUtil(getActivity());
        intent.putExtra("outputY", densityUtil.dip2px(205));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        // A fresh file name for each crop. imgCrop keeps the URI from AppUtils.cropOutput so the
        // result handler can check that a crop was prepared.
        cropTempName = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        imgCrop = AppUtils.cropOutput(getActivity(), intent, new File(cropTempName));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCrop);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQ_CLIP_PIC);
    }

    /**
     * Output URI of the pending crop; it is saved and restored with the instance state next to
     * cropTempName.
     */
    Uri imgCrop;

    /**
     * Avatar crop: a square 1:1 selection scaled to 200 × 200; in every other respect it matches
     * startPhotoZoom.
     */
    public void startAvatarPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri mCameraUri = Uri.fromFile(mCameraFile);
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setDataAndType(Uri.fromFile(mCameraFile),
                    "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("output", mCameraUri);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        cropTempName = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        imgCrop = AppUtils.cropOutput(getActivity(), intent, new File(cropTempName));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCrop);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQ_CLIP_PIC);
    }


    /**
     * Scales the image down to one eighth of the view's measured size before blurring. A 1080 ×
     * 615 view gives a 135 × 76 bitmap, because 615 / 8 = 76.875 is truncated. The view must
     * already be laid out, since a zero size would make createBitmap fail.
     */
    @TargetApi(16)
    private Bitmap blur(Bitmap image, View v) {
        System.out.println(v.getMeasuredWidth() + "-------------------------" + v.getMeasuredHeight());
        int width = (int) (v.getMeasuredWidth() / 8f);
        int height = (int) (v.getMeasuredHeight() / 8f);
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifts by the view's left and top offset, scaled the same way, so the drawn area lines
        // up with the view's position.
        canvas.translate(-v.getLeft() / 8f, -v.getTop() / 8f);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale before FastBlur runs on the small bitmap.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(image, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, 2, true);
        return overlay;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Releases the share API together with the view.
        UMShareAPI.get(getActivity()).release();
        super.onDestroyView();
    }

    @Override

    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Sends the WeChat openid, plus the whole returned map serialised as JSON, to the presenter
     * for binding.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Gson g = new Gson();
        mPresenter.bindWeXin(map.get("openid"), g.toJson(map));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // A cancelled authorisation shows a toast.
        SDToast.showToast("授权失败,请检查网络!");
    }
}
