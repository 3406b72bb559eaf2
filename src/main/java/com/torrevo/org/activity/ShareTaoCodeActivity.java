/*
 * Shows a share screen for one goods item and turns it into a shareable image. onCreate chooses a
 * setup from the launching intent: a "bean" string array of image addresses, plus a GoodsBean
 * under "commBean", leads to initGoodsViews; otherwise initViews reads a TaoCodeBean under
 * "beans". Both setups fill a two-column image grid whose tapped item replaces the large preview,
 * write the goods text, and draw a QR code for a commdetail URL built from the stored base URL and
 * login ID. shareImage copies the goods text, and the dialog's confirm runs shareFinal, which
 * saves llShareImage to a file and opens a share panel limited to the installed clients. The back
 * icon, onBackPressed and onDestroy replace the "AliKey" clip with empty text.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.QRCodeUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.TaoCodeBean;
import com.evlaza.library_comres.bean.TaobaoTKLBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.roundview.RoundTextView;
import com.google.zxing.WriterException;
import com.torrevo.org.R;
import com.torrevo.org.adapter.TbCodePicGridAdapter;
import com.torrevo.org.presenters.ShareTaobaoPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.NoScrollGridView;
import com.torrevo.org.utils.PermissionUtil;
import com.torrevo.org.views.IShareTaoBaoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareTaoCodeActivity extends BaseActivity<IShareTaoBaoView, ShareTaobaoPresenter> implements IShareTaoBaoView {
    /**
     * Image addresses from the "bean" extra. When this is null, onCreate takes the TaoCodeBean
     * path; otherwise it takes the GoodsBean path.
     */
    String[] Images;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView comresToolbarBackIcon;
    @BindView(R.id.comres_toolbar_title)
    TextView comresToolbarTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView comresToolbarRightMenuIcon;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView comresToolbarRightMenuText;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_tb_code)
    TextView tvTbCode;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;
    @BindView(R.id.tv_goods_details)
    TextView tvGoodsDetails;
    @BindView(R.id.tv_price_real)
    TextView tvPriceReal;
    @BindView(R.id.tv_price_real2)
    TextView tvPriceReal2;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_price_before)
    TextView tvPriceBefore;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ngv)
    NoScrollGridView ngv;
    /**
     * Assigned only in initViews, and copy() reads its PayLink, so it holds a value only on the
     * path where Images is null.
     */
    TaoCodeBean entity;
    @BindView(R.id.tc_tkl_buy)
    TextView tcTklBuy;
    @BindView(R.id.tv_share_content)
    TextView tvShareContent;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.ll_share_image)
    LinearLayout llShareImage;
    /**
     * Receives callbacks from the panel opened in shareFinal. An error is shown as a toast of the
     * throwable's text, a cancel is only logged, and start and result do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("取消");
        }
    };

    /**
     * 微信是否安装
     * @param context
     * @return true 表示已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Compares each installed package name exactly with com.tencent.mm and stops at the first
        // match. A null list gives false. Each call fetches and scans the full list again.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否安装 qq
     */
    public static boolean isQQClientAvailable(Context context) {
        // Runs the same linear scan as isWeixinAvilible, matching com.tencent.mobileqq instead.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_tao_code);
        // Binding must follow setContentView so the annotated fields exist before the toolbar
        // lines below use them.
        ButterKnife.bind(this);

        //设置顶部布局
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        comresToolbarBackIcon.setImageResource(R.drawable.back_black);
        // Empties the "AliKey" clip before finishing, the same as onBackPressed.
        comresToolbarBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("AliKey",""));
                finish();
            }
        });
        comresToolbarTitle.setText("创建分享");
        comresToolbarTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // The "bean" extra alone decides which init method runs. initGoodsViews additionally
        // expects "commBean", and it reads "video", "TKL" and "type".
        Images = getIntent().getStringArrayExtra("bean");
        if (Images == null){
            initViews();
        }else {
            initGoodsViews();
        }
    }

    private void initGoodsViews() {
        // The entries are copied into an ArrayList so the video entry can be removed. For example,
        // ["v","a","b"] with video true leaves ["a","b"].
        List<String> ImageLists = new ArrayList<>();
        for (int i = 0; i < Images.length; i++) {
            ImageLists.add(Images[i]);
        }
        if (ImageLists.size() != 0) {
            // the first entry is the video when the goods has one
            if (getIntent().getBooleanExtra("video", false)){
                ImageLists.remove(0);
            }
            if (ImageLists.size() == 0) {
                // only the video entry was present, so there is no image to preview
            } else if (ImageLists.get(0).contains("http")) {
                ComApp.displayImg(this, ImageLists.get(0), R.drawable.bg_default_iv, ivGoods);
            }else {
                ComApp.displayImg(this, "https:" + ImageLists.get(0), R.drawable.bg_default_iv, ivGoods);
            }
        }

        // The tip views are hidden only on this path. initViews leaves them as laid out.
        tv_tip.setVisibility(View.GONE);
        rl_tip.setVisibility(View.GONE);
        ngv.setNumColumns(2);
        // The third argument is 1 here and 2 in initViews. The callback repeats the preview rule
        // above for whichever image is chosen.
        TbCodePicGridAdapter tbCodePicGridAdapter = new TbCodePicGridAdapter(this, ImageLists, 1, new TbCodePicGridAdapter.ICheckItem() {
            @Override
            public void setOnCheckItem(String str) {
                if (str.contains("http")) {
                    ComApp.displayImg(ShareTaoCodeActivity.this, str, R.drawable.bg_default_iv, ivGoods);
                }else {
                    ComApp.displayImg(ShareTaoCodeActivity.this, "https:" + str, R.drawable.bg_default_iv, ivGoods);
                }
            }
        });
        GoodsBean commBean = (GoodsBean) getIntent().getSerializableExtra("commBean");
        ngv.setAdapter(tbCodePicGridAdapter);
        // Money and Discount are parsed as doubles. For example, Money "59.9" and Discount "10"
        // give priceBefore "59.90" and priceReal "49.90". A missing commBean or a non-numeric
        // field throws here.
        String priceBefore = new DecimalFormat("0.00").format(Double.parseDouble(commBean.Money));
        String priceReal = new DecimalFormat("0.00").format(Double.parseDouble(commBean.Money) - Double.parseDouble(commBean.Discount));
        // The text is the title, then the two prices, then priceReal again. The "TKL" extra is
        // appended on a new line only when it is non-empty, and shareImage later copies this text.
        tvGoodsDetails.setText(commBean.Title + "\n【在售价】 " + priceBefore + "  【券后价】"  + priceReal
                + "\n【下载星帆再返】  " + priceReal
                + (TextUtils.isEmpty(getIntent().getStringExtra("TKL"))? "" :("\n" + getIntent().getStringExtra("TKL"))));

        tvPriceReal2.setText("券后价" + "\n¥" + priceReal);
        tvPriceReal2.setVisibility(View.VISIBLE);
        String urlLogo;
        // Checking for null first keeps equals from throwing. Type "1" adds activityid from
        // ActicityID with type=1; any other value, including a missing one, uses type=0.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")){
            urlLogo = DaoHelper.getInstance().GetBaseUrl() + "/Home/commdetail?userid="
                    + DaoHelper.getInstance().getLoginBean().ID + "&tmid="+commBean.Tmid+"&type=1&activityid="+commBean.ActicityID;
        }else {
            urlLogo = DaoHelper.getInstance().GetBaseUrl() + "/Home/commdetail?userid="
                    + DaoHelper.getInstance().getLoginBean().ID + "&tmid="+commBean.Tmid+"&type=0";
        }
        try {
            // The QR side length is ivQrcode's height at this moment. A WriterException is only
            // printed, which leaves the image view unchanged.
            Bitmap bitmap = QRCodeUtil.createQRCode(urlLogo,ivQrcode.getHeight());
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
        if (loginBean == null) {
            return;
        }
        String icon = loginBean.Shop_ID;
    }

    @Override
    public void onBackPressed() {
        // Exiting by back replaces the clip with empty text under "AliKey". onDestroy repeats
        // this, so a finish started elsewhere also empties it.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //清空系统剪贴板
        clipboardManager.setPrimaryClip(ClipData.newPlainText("AliKey",""));
        finish();
    }

    @Override
    protected void onDestroy() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //清空系统剪贴板
        clipboardManager.setPrimaryClip(ClipData.newPlainText("AliKey",""));
        super.onDestroy();
    }

    private void initViews() {
        entity = (TaoCodeBean) getIntent().getSerializableExtra("beans");
        // Pics is split on commas into a fixed-size list, so "a,b" gives ["a","b"]. An empty Pics
        // still gives one "" entry, because split never returns an empty array here.
        List<String> ImageLists = Arrays.asList(entity.Pics.split(","));
        if (ImageLists != null && ImageLists.size() != 0) {
            if (ImageLists.get(0).contains("http")) {
                ComApp.displayImg(this, ImageLists.get(0), R.drawable.bg_default_iv, ivGoods);
            }else {
                // On this path, relative entries are prefixed with ApiHelper.BASE_URL instead of
                // "https:".
                ComApp.displayImg(this, ApiHelper.BASE_URL + ImageLists.get(0), R.drawable.bg_default_iv, ivGoods);
            }
        }
        ngv.setNumColumns(2);
        TbCodePicGridAdapter tbCodePicGridAdapter = new TbCodePicGridAdapter(this, ImageLists, 2, new TbCodePicGridAdapter.ICheckItem() {
            @Override
            public void setOnCheckItem(String str) {
                if (str.contains("http")) {
                    ComApp.displayImg(ShareTaoCodeActivity.this, str, R.drawable.bg_default_iv, ivGoods);
                }else {
                    ComApp.displayImg(ShareTaoCodeActivity.this, ApiHelper.BASE_URL + str, R.drawable.bg_default_iv, ivGoods);
                }
            }
        });
        ngv.setAdapter(tbCodePicGridAdapter);
        // PayLink is shown here and is also what copy() places on the clipboard. Content fills the
        // text that shareImage copies.
        tvTbCode.setText(entity.PayLink);
        tvGoodsDetails.setText(entity.Content);
        // This path always uses type=2 and sends no activityid.
        String urlLogo = DaoHelper.getInstance().GetBaseUrl() + "/Home/commdetail?userid="
                + DaoHelper.getInstance().getLoginBean().ID + "&tmid="+entity.Tmid+"&type=2";
        try {
            Bitmap bitmap = QRCodeUtil.createQRCode(urlLogo,ivQrcode.getHeight());
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
        if (loginBean == null) {
            return;
        }
        String icon = loginBean.Shop_ID;
    }

    public void copy(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(ClipData.newPlainText("AliKey", entity.PayLink));
        ToastUtils.showLong("已复制信息");
    }

    @Override
    protected ShareTaobaoPresenter createPresenter() {
        return new ShareTaobaoPresenter();
    }

    @Override
    public void getTbDetails(TaobaoTKLBean taobaoTKLBean, String result, boolean hasDiscount, String uli) {
        // The progress bar is dismissed before the null check, so it is cleared even when no bean
        // arrives.
        dimissProgressBar();
        if (taobaoTKLBean == null) {
            return;
        }
        double price = taobaoTKLBean.getZk_final_price();
        String priceReal;
        if (hasDiscount) {
            // The discount subtracts the parsed uli. For example, price 39.5 with uli "5" gives
            // "34.50". A non-numeric uli makes Double.valueOf throw.
            price = price - Double.valueOf(uli);
            priceReal = new DecimalFormat("0.00").format(price);
            tvDiscount.setText("立减" + uli + "元");
        } else {
            tvDiscount.setVisibility(View.GONE);
            priceReal = new DecimalFormat("0.00").format(price);
        }
        tvPriceReal.setText("券后价：¥" + priceReal);
        // The original price is shown as the raw double, so 39.5 appears as "¥39.5" without two
        // decimals.
        tvPriceBefore.setText("¥" + taobaoTKLBean.getZk_final_price());
        tvPriceReal2.setText("券后价" + "\n¥" + priceReal);
        tvPriceReal2.setVisibility(View.VISIBLE);
        // OR-ing in the strike-through flag keeps the paint's existing flags while crossing out
        // the old price.
        tvPriceBefore.getPaint().setFlags(tvPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void shareFinal() {
        // Both flags test the write permission. If the check fails, both write and read storage
        // are requested with request code 10.
        boolean flag = PermissionUtil.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean flag2 = PermissionUtil.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (flag && flag2) {
            // The share content is the rendered llShareImage layout saved under the name
            // "shareTbCode". The cause_logo mipmap serves as its thumbnail.
            Bitmap bitmap = AppUtils.convertViewToBitmap(llShareImage);
            File file = AppUtils.saveBitmap(bitmap, "shareTbCode");
            UMImage image = new UMImage(this, file);
            image.setTitle("您的好友邀请您加入星帆网科");  //分享标题
            image.setThumb(new UMImage(this, R.mipmap.cause_logo));
            image.setDescription("星帆网科 捕风捉影。手拥星帆 坐拥世界。");
            // Both clients installed shows four targets; only QQ shows QQ and QZONE; only the
            // other client shows WEIXIN and WEIXIN_CIRCLE; neither shows a toast.
            if (isQQClientAvailable(this) && isWeixinAvilible(this)) {
                new ShareAction(this)
                        .withMedia(image)
                        .withText("星帆网科 捕风捉影。手拥星帆 坐拥世界。")
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .setCallback(umShareListener)
                        .open();
            } else if (isQQClientAvailable(this) && !isWeixinAvilible(this)) {
                new ShareAction(this)
                        .withMedia(image)
                        .withText("星帆网科 捕风捉影。手拥星帆 坐拥世界。")
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)//传入平台
                        .setCallback(umShareListener)
                        .open();
            } else if (!isQQClientAvailable(this) && isWeixinAvilible(this)) {

                new ShareAction(this)
                        .withMedia(image)
                        .withText("星帆网科 捕风捉影。手拥星帆 坐拥世界。")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .setCallback(umShareListener)
                        .open();
            } else {
                showToast("请先安装微信或者QQ");
            }
        } else {
            ToastUtils.showLong("无权限,请开启权限");
            ActivityCompat.requestPermissions(ShareTaoCodeActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    10);
        }
    }


    /**
     * The goods text is copied with "com.torrevo.org" stripped before the dialog appears. Sharing
     * starts only from the dialog's confirm button.
     */
    public void shareImage(View view) {
        final ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("AliKey",tvGoodsDetails.getText().toString().replace("com.torrevo.org","")));
        MyDialog myDialog = new MyDialog(this);
        // The only call to shareFinal in this method is inside the listener passed here.
        myDialog.showCommonDialog("提示", "商品分享文案已复制，请到微信手动粘贴即可", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                shareFinal();
            }
        });
    }
}
