/*
 * Shows the signed-in user's profile screen from cached DaoHelper data: avatar, background
 * picture, account, balance, region, shopping credit and package expiry. Each time the screen is
 * resumed or shown again, it asks the presenter for fresh data, and the presenter callbacks write
 * the results back into DaoHelper before the text is redrawn. One click handler sends taps to
 * other activities or web pages and opens or closes the collapsible "my" panel. Tapping the
 * background starts a chain of steps (action sheet, then camera or gallery, then crop app, then
 * upload). Each step hands its result to the next through onActivityResult request codes and the
 * shared fields mCameraFile, cropTempName and imgCrop.
 */
package com.torrevo.org.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.BindManageActivity;
import com.torrevo.org.activity.CdrCheckActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.activity.SettingActivity;
import com.torrevo.org.presenters.PersonCenterPresenter;
import com.torrevo.org.tbsweb.BrowserActivity;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.HaveSdCard;
import com.torrevo.org.views.IPersonCenterView;
import com.torrevo.org.web.WebViewActivity;
import com.shy.andbase.utils.FileUtil;
import com.shy.andbase.widget.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * The fragment is its own IPersonCenterView and its only OnClickListener, so every registered view
 * goes through onClick and every presenter result arrives in one of the on… callbacks below.
 */
public class PersonCenterFragment extends BaseFragment<IPersonCenterView, PersonCenterPresenter> implements IPersonCenterView, View.OnClickListener {
    /**
     * ButterKnife fills these view fields in onCreateView; they stay null until that bind has run.
     */
    @BindView(R.id.tv_person_nick)
    TextView tvPersonNick;
    @BindView(R.id.tv_person_money)
    TextView tvPersonMoney;
    @BindView(R.id.tv_person_address)
    TextView tvPersonAddress;
    @BindView(R.id.tv_person_shopping_money)
    TextView tvPersonShoppingMoney;
    @BindView(R.id.tv_person_shopping_time)
    TextView tvPersonShoppingTime;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.tv_person_check)
    TextView tvPersonCheck;
    @BindView(R.id.iv_person_check)
    ImageView ivPersonCheck;
    @BindView(R.id.iv_person_pay)
    ImageView ivPersonPay;
    @BindView(R.id.tv_person_pay)
    TextView tvPersonPay;
    /**
     * Bound to the bind-manager ids; onClick opens BindManageActivity for both this icon and its
     * text.
     */
    @BindView(R.id.iv_person_bind_manager)
    ImageView ivPersonOnlinePay;
    @BindView(R.id.tv_person_bind_manager)
    TextView tvPersonOnlinePay;
    @BindView(R.id.iv_person_setting)
    RelativeLayout ivPersonSetting;
    @BindView(R.id.person_homekeeper_root)
    LinearLayout personHomekeeperRoot;
    @BindView(R.id.person_aboutus_root)
    LinearLayout personAboutusRoot;
    @BindView(R.id.person_help_root)
    LinearLayout personHelpRoot;
    @BindView(R.id.person_my_root)
    LinearLayout personMyRoot;
    /**
     * Arrow that showMy and hideMy rotate to match the panel state.
     */
    @BindView(R.id.iv_my_updown)
    ImageView ivMyUpdown;
    @BindView(R.id.person_orders_root)
    LinearLayout personOrdersRoot;
    @BindView(R.id.person_ad_request_root)
    LinearLayout personAdRequestRoot;
    /**
     * The collapsible panel; onClick reads its visibility to decide whether to open or close it.
     */
    @BindView(R.id.my_updown_root)
    LinearLayout myUpdownRoot;
    /**
     * Receives the downloaded background bitmap, and a tap on it opens the photo source dialog.
     */
    @BindView(R.id.person_bg_root)
    RelativeLayout personBgRoot;
    @BindView(R.id.person_investment_center_root)
    LinearLayout personInvestmentCenterRoot;
    @BindView(R.id.person_pay_record_root)
    LinearLayout personPayRecordRoot;
    @BindView(R.id.person_bind_root)
    LinearLayout personBindRoot;
    @BindView(R.id.person_highsetting_root)
    LinearLayout personHighsettingRoot;
    /**
     * Request codes tell results apart in onActivityResult, so the four values must stay distinct.
     */
    public static final int REQ_TAKE_PIC = 1;

    /**
     * 请求图片(相册)返回码
     */
    public static final int REQ_PICK_PIC = 2;
    /**
     * 请求剪切图片
     **/
    public static final int REQ_CLIP_PIC = 3;
    /**
     * A result for this code redraws the profile and may sign the user out.
     */
    public static final int REQ_SETTING = 4;
    /**
     * Target file for the camera photo, replaced by both takePhoto and chooseFileFromLocal;
     * onActivityResult and startPhotoZoom read it later, so it must be set before those results
     * come back.
     */
    private File mCameraFile;
    /**
     * Path of the cropped image, set in startPhotoZoom and uploaded when the REQ_CLIP_PIC result
     * arrives.
     */
    String cropTempName;
    /**
     * Uri form of cropTempName; the crop branch uploads only when this is non-null.
     */
    Uri imgCrop;
    private ActionSheetDialog dialog;
    /**
     * Item order matters: showPhotoDialog maps index 0 to the camera and index 1 to the album.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};
    /**
     * 记录滑出面板的高度
     */
    private int panelHeight;
    @BindView(R.id.tv_person_avail_time)
    RollingTextView tvAvailTime;
    @BindView(R.id.tv_person_account)
    TextView tvPersonAccount;
    @BindView(R.id.tv_person_avail_time2)
    TextView tvPersonAvailTime2;
    @BindView(R.id.tv_person_avail_time3)
    TextView tvPersonAvailTime3;
    Timer timer = new Timer();

    /**
     * 箭头向上转动动画
     */
    public static void rotateArrowUpAnimation(ImageView arrow)
    {
        // The null check lets callers pass a view that was never bound.
        if (arrow == null)
        {
            return;
        }

        // Pivots at the view's centre (0.5, 0.5) and turns from 0° to 180° over 200 ms;
        // setFillAfter keeps the 180° angle after the animation ends, so the arrow stays flipped.
        RotateAnimation animation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    /**
     * 箭头向下转动动画
     */
    public static void rotateArrowDownAnimation(ImageView arrow)
    {
        if (arrow == null)
        {
            return;
        }

        // The reverse turn, 180° back to 0°; because both animations keep their end state, the
        // arrow shows whichever of the two ran last.
        RotateAnimation animation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not applied against the
        // container.
        View inflate = inflater.inflate(R.layout.main_person_center_fragment, null);
        // Binding before returning makes the fields usable by the time onActivityCreated runs.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the labels first, then starts with the panel collapsed; panelHeight is still 0
        // here, so the hide animation moves nothing.
        initUser();
        hideMy();
        // Each clickable view is sent to onClick, which switches on the view id.
        ivPersonAvatar.setOnClickListener(this);
        ivPersonCheck.setOnClickListener(this);
        tvPersonCheck.setOnClickListener(this);
        ivPersonPay.setOnClickListener(this);
        tvPersonPay.setOnClickListener(this);
        personHomekeeperRoot.setOnClickListener(this);
        personAboutusRoot.setOnClickListener(this);
        personHelpRoot.setOnClickListener(this);
        ivPersonSetting.setOnClickListener(this);
        personMyRoot.setOnClickListener(this);
        personOrdersRoot.setOnClickListener(this);
        personInvestmentCenterRoot.setOnClickListener(this);
        personAdRequestRoot.setOnClickListener(this);
        ivPersonOnlinePay.setOnClickListener(this);
        tvPersonOnlinePay.setOnClickListener(this);
        personPayRecordRoot.setOnClickListener(this);
        personBindRoot.setOnClickListener(this);
        personHighsettingRoot.setOnClickListener(this);
        personBgRoot.setOnClickListener(this);
    }

    private void initUser() {
        // Every line below dereferences this bean, so DaoHelper must return a non-null login
        // record.
        loginBean = DaoHelper.getInstance().getLoginBean();
        if (loginBean.getPic() != null) {
            // A picture value containing "http" is used as a full URL; any other value is treated
            // as a server path and prefixed with BASE_URL, e.g. "/img/a.jpg" becomes BASE_URL +
            // "/img/a.jpg".
            if (loginBean.getPic().contains("http"))
                ComApp.displayImg(getActivity(), loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
            else
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
        }


        // Glide decodes the background at 800×560, the same size the crop step produces, and sets
        // it on the root only when loading succeeds; unlike the avatar, this path is always
        // prefixed with BASE_URL.
        Glide.with(getActivity()).load(ApiHelper.BASE_URL + loginBean.PersonPic).asBitmap().into(new SimpleTarget<Bitmap>(800, 560) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable bg = new BitmapDrawable(bitmap);
                personBgRoot.setBackground(bg);
            }
        });
        tvPersonAccount.setText("账    户:  " + loginBean.Mobile);
        if (TextUtils.isEmpty(loginBean.getUserName())) {
            tvPersonNick.setText("昵    称:  未设置昵称");
        } else {
            tvPersonNick.setText("昵    称:  " + loginBean.getUserName());
        }
        tvPersonMoney.setText("余    额:  " + loginBean.Blance + "元");
        // The region comes from the attribution bean as "Province,City".
        tvPersonAddress.setText("归属地:  " + DaoHelper.getInstance().getAttributionBean().Province + "," + DaoHelper.getInstance().getAttributionBean().City);
        tvPersonShoppingMoney.setText("购物金:  " + loginBean.Money + "元");
        // Remaining package time in milliseconds is the expiry minus now; an expiry one day ahead
        // gives about 86,400,000, which is positive, so the expiry date is shown. Zero or a
        // negative value shows the "no package" text instead.
        long shopdate = Long.valueOf(AppUtils.parseTimeToLong(DaoHelper.getInstance().getLoginBean().ShopDate)) - new Date().getTime();
        if (shopdate > 0) {
            // Formats the same expiry value as yyyy-MM-dd for display.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            tvPersonShoppingTime.setText("套餐有效期:  " + dateFormat.format(Long.valueOf(AppUtils.parseTimeToLong(loginBean.ShopDate))));
        } else {
            tvPersonShoppingTime.setText("套餐有效期:  暂无套餐");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("onHiddenChanged............PersonCenterFragment.");
        if (!hidden) {
            initUser();
            mPresenter.getBlance();
            mPresenter.getAllBanner();
            mPresenter.updateDeviceToken();
        }
    }

    @Override
    public void onDestroy() {
        // Setting timer to null makes the check skip cancel on any later call.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Reassigned on every initUser call; the other methods read DaoHelper directly rather than
     * this field.
     */
    private LoginBean loginBean;

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, String discount, boolean isSuccess, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setTaobaoBean(taobaoBean);
            DaoHelper.getInstance().setQQBean(qqBean);
            DaoHelper.getInstance().setWeXinBean(weXinBean);
            attributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(attributionBean);
            // Only the user name is merged into the locally stored shop info; its other local
            // fields are kept.
            ShopInfoBean localShopInfo = DaoHelper.getInstance().getShopInfoBean();
            localShopInfo.setUserName(shopInfoBean.getUserName());
            DaoHelper.getInstance().setShopInfoBean(localShopInfo);
            // Redraws 500 ms later; initUser reads the values just saved to DaoHelper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUser();
                }
            }, 500);
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String err) {

    }

    @Override
    public void onUpdateInfo(String t, boolean isSuccess, String err) {

    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> t, boolean isSuccess, String err) {
        // Only a successful, non-empty list replaces the saved banners; a failed or empty response
        // keeps the earlier ones.
        if (isSuccess && t != null && t.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(t);
        }
    }

    @Override
    public void onGetBgInfo(LoginBean t, boolean isSuccess, String err) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            // Loads the new background from the returned PersonPic path at the same 800×560 target
            // size used in initUser.
            Glide.with(getActivity()).load(ApiHelper.BASE_URL + t.PersonPic).asBitmap().into(new SimpleTarget<Bitmap>(800, 560) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable bg = new BitmapDrawable(bitmap);
                    personBgRoot.setBackground(bg);
                }
            });
        } else {
            ((MainActivity) getActivity()).showToast(err);
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    @Override
    public void onGetAdatarUrl(String t, boolean isSuccess, String err) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + t, R.drawable.ic_person_default_avatar, ivPersonAvatar);
        } else {
            ((MainActivity) getActivity()).showToast(err);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume............PersonCenterFragment");
        mPresenter.getBlance();
        mPresenter.getAllBanner();
    }

    @Override
    public void onClick(View view) {
        // Icon and text ids share cases, so both halves of each control do the same thing.
        switch (view.getId()) {
            case R.id.iv_person_check:
            case R.id.tv_person_check:
                startActivity(new Intent(getActivity(), CdrCheckActivity.class));
                break;
            case R.id.iv_person_pay:
            case R.id.tv_person_pay:
                // Opens the pay center only when the stored mobile is non-empty and is not the "no
                // phone bound" placeholder text; otherwise the user is sent to BindActivity first.
                if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Mobile) && !"暂未绑定手机号".equals(DaoHelper.getInstance().getLoginBean().Mobile))
                    startActivity(new Intent(getActivity(), PayCenterActivity2.class));
                else
                    startActivity(new Intent(getActivity(), BindActivity.class));
                break;
            case R.id.person_homekeeper_root:
                // Opens the in-app browser on a fixed login page, with the title passed as an
                // extra.
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.setData(Uri.parse("http://portal.example/account/login"));
                intent.putExtra("title", "企业管家");
                getActivity().startActivity(intent);
                break;
            case R.id.person_bind_root:
                startActivity(new Intent(getActivity(), BindManageActivity.class));
                break;
            case R.id.person_aboutus_root:
                // The About and Help pages get the user's ID as the agentid query value.
                WebViewActivity.skip(getActivity(), "http://portal.example/vm9pcEFwaQ/About?agentid=" + DaoHelper.getInstance().getLoginBean().ID, "关于我们");
                break;
            case R.id.person_help_root:
                WebViewActivity.skip(getActivity(), "http://portal.example/vm9pcEFwaQ/Helper?agentid=" + DaoHelper.getInstance().getLoginBean().ID, "帮助中心");
                break;
            case R.id.iv_person_setting:
                // Started for result so the REQ_SETTING branch can redraw the profile or sign the
                // user out.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQ_SETTING);
                break;
            case R.id.person_my_root:
                // Toggles the panel based on whether it is currently visible.
                if (myUpdownRoot.getVisibility() == View.VISIBLE) {
                    hideMy();
                } else {
                    showMy();
                }
                break;
            case R.id.person_orders_root:
                WebViewActivity.skip(getActivity(), "http://shop.example/home/Order2?id=" + DaoHelper.getInstance().getLoginBean().ID, "我的订单");
                break;
            case R.id.person_pay_record_root:
                // Built from the agent ID and the attribution phone that onGetLoginBean saved.
                WebViewActivity.skip(getActivity(), ApiHelper.BASE_URL + "vm9pcEFwaQ/payinfo?parent=" + DaoHelper.getInstance().getLoginBean().Agent_ID + "&mobile=" + DaoHelper.getInstance().getAttributionBean().getPhone(), "充值记录");
                break;
            case R.id.person_highsetting_root:
                startActivity(new Intent(getActivity(), HigherSettingActivity.class));
                break;
            case R.id.iv_person_bind_manager:
            case R.id.tv_person_bind_manager:
                startActivity(new Intent(getActivity(), BindManageActivity.class));
                break;
            case R.id.person_bg_root:
                // Starts the background-replacement chain.
                showPhotoDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示 我的 下拉部分
     */
    private void showMy() {
        // The panel is made visible first so that it gets laid out; its height can only be
        // measured after that layout pass.
        rotateArrowDownAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.VISIBLE);
        myUpdownRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the slide run once per open; otherwise every later
                // layout pass would start the animation again.
                myUpdownRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 在绘制完成后拿到面板的高度
                panelHeight = myUpdownRoot.getHeight();
                // Slides in from above its resting place, e.g. with a measured height of 300 px
                // translationY goes from -300 to 0 over 500 ms.
                ObjectAnimator.ofFloat(myUpdownRoot, "translationY", -panelHeight, 0).setDuration(500).start();
            }
        });
    }

    /**
     * 隐藏 我的 下拉部分
     */
    private void hideMy() {
        // Hides at once, then animates translationY from 0 to minus the last measured height,
        // which is 0 if the panel has never been opened.
        rotateArrowUpAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.GONE);
        // 执行向上滑出动画隐藏
        ObjectAnimator.ofFloat(myUpdownRoot, "translationY", 0, -panelHeight).setDuration(500).start();
    }

    /**
     * 照片来源的选择对话框
     */
    private void showPhotoDialog() {
        // A new dialog is built on every tap and replaces the previous one in the field.
        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("设置背景").setTitleTextSize(16f)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow mStringItems; any other index does nothing.
                        switch (which) {
                            case 0: // 拍照
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1: // 从相册中选取
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                        }
                    }
                })
                .setItemTextSize(16f)
                .setCornerRadius(5f);
        dialog.setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result ends the chain at whatever step it reached.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The camera wrote its photo to mCameraFile. On API 24 and above the file is wrapped in a
        // content Uri whose FileProvider authority must match the provider declared for the app;
        // older versions pass a plain file Uri.
        if (requestCode == REQ_TAKE_PIC) {
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.torrevo.org.fileprovider", mCameraFile);
                    startPhotoZoom(contentUri);
                } else {
                    Uri uri = Uri.fromFile(mCameraFile);
                    startPhotoZoom(uri);
                }
            } else {
                ((MainActivity) getActivity()).showToast("未找到存储卡，无法存储照片！");
            }
        }
        // A separate if from the camera branch; because the request codes differ, at most one
        // branch runs per result.
        if (requestCode == REQ_PICK_PIC) {
            if (data != null) {
                startPhotoZoom(data.getData());
            }
        } else if (requestCode == REQ_CLIP_PIC) {
            // Uploads the file at cropTempName only if the crop app returned data and
            // startPhotoZoom set the output Uri.
            if (data != null && imgCrop != null) {
                handelImg(new File(cropTempName));
            }
        } else if (requestCode == REQ_SETTING) {
            // Redraws after settings in any case; a true "loginout" extra opens LoginActivity with
            // exit flags, clears the stored login and finishes the host activity.
            initUser();
            if (data != null && data.getBooleanExtra("loginout", false)) {
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                intent1.putExtra("fromExit", true);
                intent1.putExtra("center", true);
                startActivity(intent1);
                DaoHelper.getInstance().setLoginBean(null);
                getActivity().finish();
            }
        }
    }

    /**
     * 提交裁剪之后的图像
     *
     * @param file
     */
    private void handelImg(File file) {
        ((MainActivity) getActivity()).showProgressBar("上传中");
        mPresenter.doUpdateBg(file);
    }

    public String takePhoto(int requestCode) {
        // A unique cache path in the img_cache directory, named by the current milliseconds, e.g.
        // "1234567890.jpg".
        String imgPath = FileUtil.getCacheDir(getActivity(), "img_cache").getPath()
                + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(imgPath);
        // 调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output location is set only when external storage is present. On API 24 and above a
        // content Uri with read and write grants is used, because exposing a file Uri to another
        // app is rejected there.
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= 24)
            {
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.torrevo.org.fileprovider", mCameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intent, requestCode);
        return imgPath;
    }

    public void chooseFileFromLocal(int requestCode) {
        // Also points mCameraFile at a fresh path, which startPhotoZoom reads later.
        String imgPath = FileUtil.getCacheDir(getActivity(), "img_cache").getPath()
                + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(imgPath);
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, requestCode);
    }

    //  拍照返回处理跳转
    public void startPhotoZoom(Uri uri) {
        // A missing Uri, for example when the picker returns no data, ends the chain silently.
        if (uri == null) {
            return;
        }
        // Asks a crop app that handles this action to crop the chosen image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24)
        {   //添加这一句表示对目标应用临时授权该Uri所代表的文件
            // Lets the crop app read a content Uri handed to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri uriOut = Uri.fromFile(mCameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        //设置最后图片输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOut);
        // The crop app reads its source image from the Uri passed into this method.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Fixes the crop ratio at 800:560 (10:7) and the output at 800×560 px, matching the size
        // Glide decodes for the background.
        intent.putExtra("aspectX", 800);
        intent.putExtra("aspectY", 560);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 560);
        intent.putExtra("scale", true);
        // With return-data false, the crop is written to the output file instead of being returned
        // inside the result intent.
        intent.putExtra("return-data", false);
        // Each crop gets a new file name, stored in the fields so the REQ_CLIP_PIC branch can find
        // it.
        cropTempName = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() +
                File.separator + System.currentTimeMillis() + ".jpg";
        imgCrop = Uri.fromFile(new File(cropTempName));
        // This put replaces the earlier EXTRA_OUTPUT value, so the crop app writes to
        // cropTempName.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCrop);
        // Passes the format name "JPEG" so the crop app saves the output as a JPEG.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQ_CLIP_PIC);
    }


}
