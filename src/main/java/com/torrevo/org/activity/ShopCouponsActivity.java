/*
 * Shows a coupon in two stages. onCreate reads the link and goods extras, shows the loading
 * picture and passes the link and the goods' ID to ShopCouponsPresenter. onGetCouponsBean then
 * hides the loading picture and either toasts the error or fills the goods, shop and coupon views.
 * The other two view callbacks only toast their message.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CouponsResultBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.ShopCouponsPresenter;
import com.torrevo.org.views.IShopCouponsView;
import com.shy.andbase.widget.CircleImageView;

import java.io.Serializable;

/**
 * The coupon of one goods item: the server resolves the "url" extra (the coupon link) for the
 * item of the "goodsbean" extra (a GoodsBean or a MiaoShaBean) and the page shows the goods,
 * shop and coupon terms. "Get" opens the coupon link in the page's web view.
 */
public class ShopCouponsActivity extends BaseActivity<IShopCouponsView, ShopCouponsPresenter> implements IShopCouponsView, View.OnClickListener {
    @BindView(R.id.shop_coupons_back_root)
    RelativeLayout shopCouponsBackRoot;
    @BindView(R.id.shop_coupons_iv)
    ImageView shopCouponsIv;
    @BindView(R.id.shop_coupons_tv_title)
    TextView shopCouponsTvTitle;
    @BindView(R.id.shop_coupons_tv_oldprice)
    TextView shopCouponsTvOldprice;
    @BindView(R.id.shop_coupons_tv_price)
    TextView shopCouponsTvPrice;
    @BindView(R.id.shop_coupons_iv_shop)
    CircleImageView shopCouponsIvShop;
    @BindView(R.id.shop_coupons_tv_shop_title)
    TextView shopCouponsTvShopTitle;
    @BindView(R.id.shop_coupons_tv_money)
    TextView shopCouponsTvMoney;
    @BindView(R.id.shop_coupons_tv_sure)
    TextView shopCouponsTvSure;
    @BindView(R.id.shop_coupons_tv_time)
    TextView shopCouponsTvTime;
    @BindView(R.id.coupons_is_tianmall_iv)
    ImageView couponsIsTianmallIv;
    @BindView(R.id.coupons_sell_count_tv)
    TextView couponsSellCountTv;
    @BindView(R.id.coupons_is_free_tv)
    TextView couponsIsFreeTv;
    @BindView(R.id.web_coupons)
    WebView webCoupons;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.root2)
    RelativeLayout root2;
    @BindView(R.id.root3)
    RelativeLayout root3;
    @BindView(R.id.gif)
    ImageView gif;

    /**
     * The coupon link from the intent. It is sent to the presenter and later opened in the web
     * view by the Get button, so the page that opens belongs to the coupon on screen.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_coupons);
        ButterKnife.bind(this);
        shopCouponsBackRoot.setOnClickListener(this);
        shopCouponsTvSure.setOnClickListener(this);
        // JavaScript is turned on so the coupon page that the Get button loads can run its
        // scripts.
        webCoupons.getSettings().setJavaScriptEnabled(true);
        url = getIntent().getStringExtra("url");
        Serializable goods = getIntent().getSerializableExtra("goodsbean");
        // GoodsID is used for a MiaoShaBean, and any other extra is cast to GoodsBean for its
        // Tmid, so callers must pass one of these two types.
        String taobaoId = goods instanceof MiaoShaBean ? ((MiaoShaBean) goods).GoodsID : ((GoodsBean) goods).Tmid;
        // The loading picture shows until the coupon arrives.
        gif.setVisibility(View.VISIBLE);
        mPresenter.getShopCoupons(url, taobaoId);
    }

    @Override
    protected ShopCouponsPresenter createPresenter() {
        return new ShopCouponsPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_coupons_back_root:
                finish();
                break;
            case R.id.shop_coupons_tv_sure:
                // Loads the same link that was sent to the presenter.
                webCoupons.loadUrl(url);
                break;
        }
    }

    @Override
    public void onGetCouponsBean(CouponsResultBean bean, int code, String msg) {
        // The loading picture is hidden before the error check, so it also goes away when the
        // reply fails.
        gif.setVisibility(View.GONE);
        // A nonzero code or a missing bean counts as failure: only the message is toasted, and the
        // views keep their layout defaults.
        if (code != 0 || bean == null) {
            showToast(msg);
            return;
        }
        // Without an item the goods row keeps its layout defaults, but the shop and coupon lines
        // below are still filled.
        if (bean.item != null) {
            ComApp.displayImg(this, bean.item.picUrl, R.drawable.bg_default_iv, shopCouponsIv);
            shopCouponsTvTitle.setText(bean.item.title);
            shopCouponsTvOldprice.setText("¥" + bean.item.reservePrice);
            shopCouponsTvPrice.setText("¥" + bean.item.discountPrice);
            couponsSellCountTv.setText("月销" + bean.item.biz30Day);
            // Both flags are strings. Only exactly "1" shows the badge or the free-shipping label;
            // null or any other value hides it.
            couponsIsTianmallIv.setVisibility("1".equals(bean.item.tmall) ? View.VISIBLE : View.GONE);
            couponsIsFreeTv.setVisibility("1".equals(bean.item.postFree) ? View.VISIBLE : View.GONE);
        }
        ComApp.displayImg(this, bean.shopLogo, R.drawable.bg_default_iv, shopCouponsIvShop);
        shopCouponsTvShopTitle.setText(bean.shopName);
        // Example: amount 5 and startFee 39 give "5元优惠券 (满39元可用)".
        shopCouponsTvMoney.setText(bean.amount + "元优惠券 (满" + bean.startFee + "元可用)");
        // The start and end times are shown as received, joined by " - ".
        shopCouponsTvTime.setText(bean.effectiveStartTime + " - " + bean.effectiveEndTime);
    }

    @Override
    public void onDoGetCouponsBean(boolean isSuccess, String msg) {
        // Only the message is shown; this page takes no other action on the outcome.
        showToast(msg);
    }

    @Override
    public void onGetDoPay(int code, String msg, String money) {
        // Only the message is toasted, and the money value is not used here.
        showToast(msg);
    }
}
