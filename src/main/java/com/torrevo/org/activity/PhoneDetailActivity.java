/*
 * Shows a detail screen for one phone passed in the launching Intent: a single-image auto-turning
 * banner, price, discount, title, and a slide-up panel for picking a quantity. The add-to-cart and
 * buy buttons both open the same panel, and a flag records which one opened it. The panel's
 * confirm button appends the item to the stored cart and replaces the stored selection with this
 * single item. It then either shows a toast or opens OrderActivity. phoneBean is filled in
 * onCreate before initBanner and any click handling read it.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.views.DialNetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivGoodsDetailBack;
    @BindView(R.id.item_goods_detail_sure)
    TextView itemGoodsDetailSure;
    @BindView(R.id.item_goods_detail_add_cart)
    TextView itemGoodsDetailAddCart;
    @BindView(R.id.item_goods_detail_price)
    TextView itemGoodsDetailPrice;
    @BindView(R.id.item_goods_detail_discount)
    TextView itemGoodsDetailDiscount;
    @BindView(R.id.item_goods_detail_title)
    TextView itemGoodsDetailTitle;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.pay_order_root)
    RelativeLayout payOrderRoot;
    @BindView(R.id.item_cart_iv)
    ImageView itemCartIv;
    @BindView(R.id.item_tv_cart_title)
    TextView itemTvCartTitle;
    @BindView(R.id.item_tv_cart_desc)
    TextView itemTvCartDesc;
    @BindView(R.id.item_tv_cart_money)
    TextView itemTvCartMoney;
    @BindView(R.id.item_iv_cart_del)
    ImageView itemIvCartDel;
    @BindView(R.id.item_tv_cart_num)
    TextView itemTvCartNum;
    @BindView(R.id.item_iv_cart_add)
    ImageView itemIvCartAdd;
    @BindView(R.id.iv_close_bottom)
    ImageView ivCloseBottom;
    @BindView(R.id.tv_pay_order_sure)
    TextView tvPayOrderSure;
    @BindView(R.id.tv_phone_color)
    TextView tvPhoneColor;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    /**
     * Set to true by the add-to-cart button and false by the buy button. It is read only when the
     * panel's confirm is tapped: true keeps the user here with a toast, false moves on to
     * OrderActivity.
     */
    boolean isCart;

    /**
     * Read once from the "phonebean" extra; the banner, labels, panel and the saved cart entries
     * all take their values from its fields.
     */
    PhoneBean2 phoneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_detail);
        ButterKnife.bind(this);
        // This must come before initBanner and the text setup below, since both read phoneBean's
        // fields.
        phoneBean = (PhoneBean2) getIntent().getSerializableExtra("phonebean");
        initBanner();
        //设置标题
        itemGoodsDetailPrice.setText("¥" + phoneBean.QuotePrice);
        // Both prices are parsed as doubles and the difference is rounded to the nearest whole
        // number, e.g. 2999 and 2799.5 give 199.5, shown as 200. A price string that is not
        // numeric makes Double.valueOf throw.
        itemGoodsDetailDiscount.setText("可折扣:" + Math.round(Double.valueOf(phoneBean.QuotePrice) - Double.valueOf(phoneBean.SellingPrice)));
        itemGoodsDetailTitle.setText(phoneBean.ProjectName);

        ivGoodsDetailBack.setOnClickListener(this);
        itemGoodsDetailAddCart.setOnClickListener(this);
        itemGoodsDetailSure.setOnClickListener(this);
        ivCloseBottom.setOnClickListener(this);
        //dialog
        if (phoneBean.ProdSrc.contains("http")) {
            ComApp.displayImg(PhoneDetailActivity.this, phoneBean.ProdSrc, R.drawable.bg_default_iv, itemCartIv);
        } else {
            ComApp.displayImg(PhoneDetailActivity.this, "https:" + phoneBean.ProdSrc, R.drawable.bg_default_iv, itemCartIv);
        }
        itemTvCartTitle.setText(phoneBean.ProjectName);
        itemTvCartMoney.setText("¥" + phoneBean.QuotePrice);
        itemIvCartDel.setOnClickListener(this);
        itemIvCartAdd.setOnClickListener(this);
        tvPayOrderSure.setOnClickListener(this);
        // Both confirm-style buttons share one colour resource as their background.
        tvPayOrderSure.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        itemGoodsDetailAddCart.setBackground(getResources().getDrawable(R.color.colorPrimaryDark2));
        tvPhoneColor.setText(phoneBean.ColourName);
        tvPhoneSize.setText(phoneBean.MemoryName);

    }

    /**
     * Builds a banner list with exactly one entry, the product image with -1 as its second
     * argument, so the banner always has a single page.
     */
    private void initBanner() {
        List<DialBannerBean> dialBannerBeans = new ArrayList<>();
        dialBannerBeans.add(new DialBannerBean(phoneBean.ProdSrc, -1));
        // Shows the screen width in pixels next to 350 passed through DensityUtil.dip2px, joined
        // by "x".
        scale.setText(getResources().getDisplayMetrics().widthPixels + "x" + new DensityUtil(PhoneDetailActivity.this).dip2px(350));
        //banner
        mBannerView.setPages(new DialNetworkImageHolderView(), dialBannerBeans)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    // The page-change callbacks are empty; the listener is attached only to
                    // satisfy the chained call.
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int integer) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int integer) {

                    }

                });

        mBannerView.setcurrentitem(0);
        // The isTurning check prevents a second auto-turn from starting; when turning starts, the
        // page changes every 5000 ms.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is bound after setPages so it sees the banner's pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    /**
     * Slides the panel up from ten times its own height below its place to rest over 500 ms.
     * fillAfter keeps it at the end position.
     */
    private void showDial() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 10f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        payOrderRoot.startAnimation(translateAnimation);
        payOrderRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the reverse slide without fill-after and hides the panel with GONE, so the next
     * visibility check in onClick reads it as closed.
     */
    private void closeDial() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 10f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(false);
        payOrderRoot.startAnimation(translateAnimation);
        payOrderRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_detail_back:
                finish();
                break;
            case R.id.item_goods_detail_add_cart:
                isCart = true;
                // Each opening button toggles the panel: a second tap on either closes it again,
                // but the flag above is still overwritten.
                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeDial();
                } else {
                    showDial();
                }
                break;
            case R.id.item_goods_detail_sure:
                isCart = false;
                if (payOrderRoot.getVisibility() == View.VISIBLE) {
                    closeDial();
                } else {
                    showDial();
                }
                break;
            case R.id.iv_close_bottom:
                closeDial();
                break;
            case R.id.item_iv_cart_del:
                //-数量
                int size = Integer.valueOf(itemTvCartNum.getText().toString());
                if (size > 1) {
                    itemTvCartNum.setText("" + (size - 1));
                }
                break;
            case R.id.item_iv_cart_add:
                //+数量
                size = Integer.valueOf(itemTvCartNum.getText().toString());
                // There is no upper bound; each tap adds 1.
                itemTvCartNum.setText("" + (size + 1));
                break;
            case R.id.tv_pay_order_sure:
                //加入购物车
                List<CartBean> cartBeanFromSp = DaoHelper.getInstance().getCartBeansFromSp();
                cartBeanFromSp.add(new CartBean(phoneBean.ProdSpareId,
                        phoneBean.ProjectName,
                        phoneBean.ProdSrc,
                        phoneBean.ColourName,
                        phoneBean.MemoryName,
                        phoneBean.QuotePrice + "",
                        "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                // The updated list has to be saved back for the addition to persist.
                DaoHelper.getInstance().saveCartBeansToSp(cartBeanFromSp);
                List<CartBean> cartBeanSelctFromSp = DaoHelper.getInstance().getCartBeansSelctFromSp();
                // The selection list is cleared, so after saving it holds only this product with
                // the chosen quantity.
                cartBeanSelctFromSp.clear();
                cartBeanSelctFromSp.add(new CartBean(phoneBean.ProdSpareId,
                        phoneBean.ProjectName,
                        phoneBean.ProdSrc,
                        phoneBean.ColourName,
                        phoneBean.MemoryName,
                        phoneBean.QuotePrice + "",
                        "", Integer.valueOf(itemTvCartNum.getText().toString()), true));
                DaoHelper.getInstance().saveCartBeansSelctToSp(cartBeanSelctFromSp);
                // Both branches close the panel first; only the buy path leaves this screen.
                if (isCart) {
                    closeDial();
                    showToast("该物品已添加至购物车");
                } else {
                    closeDial();
                    startActivity(new Intent(PhoneDetailActivity.this, OrderActivity.class));
                }
                break;
        }
    }


}
