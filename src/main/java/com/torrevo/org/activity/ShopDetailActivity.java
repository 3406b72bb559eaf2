/*
 * Shows one product's detail page and runs its discount-purchase flow. onCreate picks one of two
 * intent extras based on the search flag, fills the banner and text views from that GoodsBean, and
 * asks ShopDetailPresenter for detail. The presenter answers through onGetShopDetail, which stores
 * the purchase url and isPay flag that onClick later reads. The buy button opens the purchase
 * page, confirms a deduction through doDiscountPay, or starts a login. onGetDoPay opens the
 * purchase page for the accepted result codes. isSearch, set once in onCreate, chooses which of
 * searchBean and commBean the later steps read.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.aliactivity.AliSdkWebViewProxyActivity;
import com.torrevo.org.presenters.ShopDetailPresenter;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IShopDetailView;
import com.torrevo.org.web.TinyWebView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 商品详情
 */

public class ShopDetailActivity extends BaseActivity<IShopDetailView, ShopDetailPresenter>
        implements View.OnClickListener, IShopDetailView {

    @BindView(R.id.iv_goods_detail_back)
    RelativeLayout ivBack;
    @BindView(R.id.item_goods_detail_sure)
    TextView tvSure;
    @BindView(R.id.item_goods_detail_title)
    TextView tvGoodsTitle;
    @BindView(R.id.item_goods_detail_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.item_goods_detail_oldprice)
    TextView tvOldprice;
    @BindView(R.id.item_goods_detail_price)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_discount)
    TextView tvDiscount;
    @BindView(R.id.item_goods_detail_todetail_root)
    LinearLayout tvGoodsTodetailRoot;
    /**
     * Product from the non-search intent extra; it is only assigned when the search flag is false,
     * and stays null otherwise.
     */
    GoodsBean commBean;
    @BindView(R.id.shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    /**
     * Written only by onGetShopDetail; when true, the buy button skips the deduction dialog and
     * offers the purchase page directly.
     */
    private boolean isPay;
    /**
     * Purchase page address from the latest onGetShopDetail reply; it stays null until that reply
     * arrives, and toTaoBaoDetail passes whatever it holds at that moment.
     */
    private String url;
    private boolean isSearch;
    /**
     * Product from the search intent extra; it is only assigned when the search flag is true.
     */
    GoodsBean searchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        tvSure.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setOnClickListener(this);
        System.out.println(getIntent().getBooleanExtra("search", false));
        tvGoodsTodetailRoot.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Read once here; the branches below, and later onClick and onResume, rely on the matching
        // bean extra having been supplied with the intent.
        isSearch = getIntent().getBooleanExtra("search", false);
        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            initBanner(true);
            // The leading character is only a placeholder. The span set below covers index 0 to 1
            // and draws the drawable in its place, so the title shows a 35 by 35 icon followed by
            // the product title.
            SpannableString spannableString = new SpannableString("图" + searchBean.Title);
            Drawable drawable;
            // IsTmail is compared as the string "true", so any other value, including null,
            // selects the second icon.
            if ("true".equals(searchBean.IsTmail)) {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            drawable.setBounds(0, 0, 35, 35);
            spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // append adds the span after any text the layout already gave the view, rather than
            // replacing it.
            tvGoodsTitle.append(spannableString);
            tvPrice.setText("¥" + searchBean.Money);
            tvDiscount.setText("可折扣:" + searchBean.Discount);
            tvGoodsDesc.setText(searchBean.Introduce);
            // The search path passes an empty string as the second argument, where the other path
            // passes ActicityID; the third argument is "0" on both paths.
            mPresenter.getShopDetailInfo(searchBean.Tmid, "", "0");
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            initBanner(false);
            SpannableString spannableString = new SpannableString("图" + commBean.Title);
            Drawable drawable;
            if ("true".equals(commBean.IsTmail)) {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_tianmao);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_item_goods_taobao);
            }
            drawable.setBounds(0, 0, 35, 35);
            spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGoodsTitle.append(spannableString);
            tvPrice.setText("¥" + commBean.Money);
            // OR-ing the strike-through flag into the current paint flags keeps the other flags
            // set on the old-price view.
            tvOldprice.getPaint().setFlags(tvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscount.setText("可折扣:" + commBean.Discount);
            tvGoodsDesc.setText(commBean.Introduce);
            mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, "0");
        }
    }

    /**
     * Builds a one-page banner from the chosen bean's Pic, with -1 as the bean's second argument,
     * and attaches a page listener whose callbacks do nothing. It must run after the matching bean
     * field has been assigned, which is why onCreate calls it right after reading the extra.
     */
    private void initBanner(boolean search) {
        List<DialBannerBean> list = new ArrayList<>();
        if (search) {
            list.add(new DialBannerBean(searchBean.Pic, -1));
        } else {
            list.add(new DialBannerBean(commBean.Pic, -1));
        }
        mBannerView.setPages(new DialNetworkImageHolderView(), list).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        mBannerView.setcurrentitem(0);
        //设置自动滚动
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // Linked last, after the pages are set, so the indicator reads the pager that already
        // holds the single page.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean isLogin, String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_detail_back:
                finish();
                break;
            case R.id.item_goods_detail_sure:
                // When the presenter has reported the item as already bought, the dialog's
                // listener goes straight to the purchase page and calls no deduction.
                if (isPay) {
                    new MyDialog(this).showCommonDialog("提示", "您已经购买过此商品,此次操作不扣话币", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            toTaoBaoDetail();
                        }
                    });
                } else {

                    // A deduction needs an active SDK login. Without one, login() is shown, and
                    // because its callbacks only show a toast, the user must press the button
                    // again to continue.
                    if (AlibcLogin.getInstance().isLogin()) {
                        if (isSearch) {
                            // The same Discount value fills both amounts in the message. Only the
                            // listener passed to the dialog starts the progress bar and
                            // doDiscountPay; the answer comes back through onGetDoPay, which hides
                            // the bar.
                            new MyDialog(this).showCommonDialog("提示", "确定用" + searchBean.Discount + "元话币抵扣" + searchBean.Discount + "元现金吗,将从您的账户余额中扣除",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            showProgressBar("抵扣中...");
                                            mPresenter.doDiscountPay(searchBean.Tmid, searchBean.Discount);
                                        }
                                    });
                        } else {
                            new MyDialog(this).showCommonDialog("提示", "确定用" + commBean.Discount + "元话币抵扣" + commBean.Discount + "元现金吗,将从您的账户余额中扣除",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            showProgressBar("抵扣中...");
                                            mPresenter.doDiscountPay(commBean.Tmid, commBean.Discount);
                                        }
                                    });
                        }
                    } else {
                        login();
                    }
                }
                break;
            case R.id.item_goods_detail_todetail_root:
                // The item page address is built by appending Tmid as the id query value; for
                // example, Tmid 123 yields an address ending in ?id=123.
                String id;
                if (isSearch) {
                    id = "http://detail.tmall.com/item.htm?id=" + searchBean.Tmid;
                } else {
                    id = "http://detail.tmall.com/item.htm?id=" + commBean.Tmid;
                }
                // If the app with that package is installed, the intent targets its detail
                // activity by explicit class name; otherwise a plain ACTION_VIEW lets the system
                // choose a handler for the address.
                if (TinyWebView.isAppInstallen(this, "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(id);
                    intent.setData(content_url);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(id)));
                }

                break;
        }
    }


    public void login() {
        // Shows the SDK login; both callbacks only display a toast, so no state on this screen
        // changes after a login.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Toast.makeText(ShopDetailActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                System.out.println();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(ShopDetailActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 退出
     */
    public void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Toast.makeText(ShopDetailActivity.this, "登出成功 ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(ShopDetailActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void toTaoBaoDetail() {
        // Passes the stored url under the "url" extra; if no detail reply has arrived yet, the
        // extra is null.
        startActivity(new Intent(this, AliSdkWebViewProxyActivity.class).putExtra("url", url));
    }

    /**
     * Called with the presenter's detail result. url and isPay are stored before the success
     * check, so they are overwritten even when isSuccess is false.
     */
    @Override
    public void onGetShopDetail(boolean isSuccess, String detailUrl, boolean isPay) {
        this.url = detailUrl;
        this.isPay = isPay;
        // A reply with isSuccess false disables the button. Nothing here enables it again, so a
        // later true reply only changes its text.
        if (isSuccess) {
            tvSure.setText("立即购买");
        } else {
            tvSure.setText("该活动已结束");
            tvSure.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail is requested again on every resume, including the one that follows onCreate. This
        // refreshes url, isPay and the button after the user returns from the purchase page or the
        // login screen.
        if (isSearch) {
            mPresenter.getShopDetailInfo(searchBean.Tmid, "" , "0");
        } else {
            mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, "0");
        }
    }

    @Override
    public void onGetDoPay(int code, String msg, String money) {
        // Hides the progress bar that the deduction dialog started, before the result code is
        // acted on.
        dimissProgressBar();
        // Codes 0 and -4 both lead to the purchase page. Any other code only shows msg, and money
        // is not used.
        if (code == 0 || code == -4) {
            toTaoBaoDetail();
        } else {
            showToast(msg);
        }
    }
}
