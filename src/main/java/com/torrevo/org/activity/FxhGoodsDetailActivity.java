/*
 * Shows one product's details from a FxhShopGoodsBean passed in the starting intent. The screen
 * has a one-image banner, text rows for title, price, stock, weight, number, listing time and
 * return policy, and an optional web view. onCreate reads the bean first because initBanner and
 * every text row depend on it. The back button closes the screen, the buy button only shows a
 * toast, and onDestroy tears down the web view.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.web.TinyWebView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FxhGoodsDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fxh_shopdetai_banner)
    BannerView mBannerView;
    @BindView(R.id.fxh_shopdetai_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.fxh_item_goods_detail_title)
    TextView fxhItemGoodsDetailTitle;
    @BindView(R.id.fxh_item_goods_detail_price)
    TextView fxhItemGoodsDetailPrice;
    @BindView(R.id.fxh_item_goods_detail_salenumber)
    TextView fxhItemGoodsDetailSalenumber;
    @BindView(R.id.fxh_item_goods_detail_weight)
    TextView fxhItemGoodsDetailWeight;
    @BindView(R.id.fxh_item_goods_detail_ordernumber)
    TextView fxhItemGoodsDetailOrdernumber;
    @BindView(R.id.fxh_item_goods_detail_creattime)
    TextView fxhItemGoodsDetailCreattime;
    @BindView(R.id.fxh_item_goods_detail_sure)
    TextView fxhItemGoodsDetailSure;
    @BindView(R.id.fxh_iv_goods_detail_back)
    RelativeLayout fxhIvGoodsDetailBack;
    @BindView(R.id.fxh_tv_isreturn)
    TextView fxhTvIsreturn;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    /**
     * Set once in onCreate from the intent extra and read everywhere after without a null check.
     */
    FxhShopGoodsBean fxhShopGoodsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_goods_detail);
        ButterKnife.bind(this);
        // The extra key must be exactly "fxhgooddsbean"; if it is missing, the first field access,
        // in initBanner, throws a NullPointerException.
        fxhShopGoodsBean = (FxhShopGoodsBean)getIntent().getSerializableExtra("fxhgooddsbean");
        initBanner();
        fxhItemGoodsDetailTitle.setText(fxhShopGoodsBean.Title);
        // Values are concatenated as they are, e.g. a MarketPrice of 99 becomes "¥99"; a null
        // field would appear as the text "null".
        fxhItemGoodsDetailPrice.setText("¥" + fxhShopGoodsBean.MarketPrice);
        fxhItemGoodsDetailSalenumber.setText("仅剩" + fxhShopGoodsBean.Total + "件");
        fxhItemGoodsDetailWeight.setText("产品重量" + fxhShopGoodsBean.Weight);
        fxhItemGoodsDetailOrdernumber.setText("商品编号" + fxhShopGoodsBean.Goodssn);
        fxhItemGoodsDetailCreattime.setText("上架时间：" + AppUtils.getTime(fxhShopGoodsBean.CreateTime));
        // Only a value equal to the String "true" selects the first text; any other value,
        // including null, takes the else branch.
        if ("true".equals(fxhShopGoodsBean.CannotRefund)){
            fxhTvIsreturn.setText("不允许退货");
        }else {
            fxhTvIsreturn.setText("允许退货");
        }
        // Content only decides whether the web view is shown; the page itself is loaded from the
        // server by the product's ID, not from Content.
        if (!TextUtils.isEmpty(fxhShopGoodsBean.Content)){
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + "OIDHBSOIDS/Detail?id="+fxhShopGoodsBean.ID);
        }else {
            progressWebview.setVisibility(View.GONE);
        }
        fxhIvGoodsDetailBack.setOnClickListener(this);
        fxhItemGoodsDetailSure.setOnClickListener(this);
    }

    /**
     * Builds a banner with a single page made from the Thumb image, starts auto-turning, and hooks
     * up the dot indicator.
     */
    private void initBanner(){
        List data = new ArrayList<>();
        data.add(new DialBannerBean(fxhShopGoodsBean.Thumb,-1));
        mBannerView.setPages(new DialNetworkImageHolderView(), data)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int relPosition) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        mBannerView.setcurrentitem(0);
        // The isTurning check stops a second turning cycle from being started when the banner is
        // already turning.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000L);
        }
        // The indicator is attached to the banner's inner ViewPager after its pages are set, so it
        // counts the single page.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fxh_iv_goods_detail_back:
                finish();
                break;
            case R.id.fxh_item_goods_detail_sure:
                showToast("立即购买");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null check and the reset to null make this teardown run only once; the web view is
        // released before super.onDestroy runs.
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            progressWebview = null;
        }
        super.onDestroy();
    }
}
