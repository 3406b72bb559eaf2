/*
 * Shows a detail screen for the MianDanBean passed in the launching Intent: title, Area,
 * SalesVolume, a rotating image banner, and a WebView body built from the bean's Images list. When
 * the Intent's isMianDan flag is true, the screen switches to a purchase mode. The shop, score,
 * share and parameter sections are hidden, the price is shown with a logo, and a buy button checks
 * the login bean's Blance against Money and Stock before opening OrderActivity with request code
 * 12. A RESULT_OK for that request closes this screen. All setup happens in onCreate, where
 * ButterKnife.bind must run after setContentView and before any bound field is used.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.web.TinyWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

public class MianDanDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.item_goods_detail_fuwu_root)
    LinearLayout FuwuRoot;
    @BindView(R.id.item_goods_detail_parms_root)
    LinearLayout ParmsRoot;
    /**
     * Item being shown, read once from the "entity" extra in onCreate; every later step reads its
     * Title, Pics, Images, Money and Stock strings.
     */
    MianDanBean commBean;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fuwu_dial_root)
    RelativeLayout fuwuDialRoot;
    @BindView(R.id.fuwu_finish_tv)
    TextView fuwuFinishTv;
    @BindView(R.id.item_goods_detail_subtitleroot)
    LinearLayout itemGoodsDetailSubtitleroot;
    @BindView(R.id.iv_goods_detail_back2)
    ImageView ivBack;
    @BindView(R.id.iv_goods_detail_share)
    ImageView iv_goods_detail_share;
    @BindView(R.id.ll_bg_buy)
    LinearLayout ll_bg_buy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.shopdetai_banner2)
    BannerView mBannerView;
    @BindView(R.id.shopdetai_banner_indicator2)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.parms_dial_root)
    RelativeLayout parmsDialRoot;
    @BindView(R.id.parms_finish_tv)
    TextView parmsFinishTv;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.recomon_iv)
    ImageView recomonIv;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Looked up with findViewById only inside the isMianDan branch, so it stays null when that
     * flag is false.
     */
    private TextView tc_buy_now;
    @BindView(R.id.tv_goods_details_beforePice)
    TextView tvBeforePrice;
    @BindView(R.id.item_goods_detail_from)
    TextView tvFrom;
    @BindView(R.id.item_goods_detail_title2)
    TextView tvGoodTitle;
    @BindView(R.id.item_goods_detail_price2)
    TextView tvPrice;
    @BindView(R.id.item_goods_detail_sellnumber)
    TextView tvSellnumber;
    @BindView(R.id.item_goods_detail_subtitle2)
    TextView tvSubTitle;
    @BindView(R.id.item_goods_detail_sure2)
    TextView tvSure;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_enter_shop)
    TextView tv_enter_shop;
    @BindView(R.id.tv_evelue_more)
    TextView tv_evelue_more;
    /**
     * A separate view from progressWebview; only onBackPressed uses its history.
     */
    @BindView(R.id.web_ali)
    WebView webView;
    ArrayList<GoodsBean> mcommBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miandan_detail);
        // Binds the @BindView fields through MianDanDetailActivity_ViewBinding. It must follow
        // setContentView because the lookups search the inflated layout, and every field use below
        // depends on it.
        ButterKnife.bind(this);
        ll_bg_buy.setBackground(getResources().getDrawable(R.drawable.buy_b));
        tvSure.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        FuwuRoot.setOnClickListener(this);
        ParmsRoot.setOnClickListener(this);
        fuwuFinishTv.setOnClickListener(this);
        parmsFinishTv.setOnClickListener(this);
        iv_goods_detail_share.setOnClickListener(this);
        recomonIv.setVisibility(View.GONE);
        // Precondition: the Intent carries a MianDanBean under "entity"; without it commBean is
        // null and the next line throws.
        commBean = (MianDanBean) getIntent().getSerializableExtra("entity");
        tvGoodTitle.setText(commBean.Title);
        tvFrom.setText("产地:" + commBean.Area);
        tvSellnumber.setText("月销量:" + commBean.SalesVolume);
        if (getIntent().getBooleanExtra("isMianDan", false)) {
            iv_goods_detail_share.setVisibility(View.GONE);
            findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
            tvPrice.setText("" + commBean.Money);
            Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; with empty bounds the logo would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPrice.setCompoundDrawablePadding(10);
            tvPrice.setCompoundDrawables(drawable, null, null, null);
            tvBeforePrice.setVisibility(View.INVISIBLE);
            ll_bottom.setVisibility(View.INVISIBLE);
            ParmsRoot.setVisibility(View.GONE);
            FuwuRoot.setVisibility(View.GONE);
            findViewById(R.id.ll_score).setVisibility(View.GONE);
            findViewById(R.id.ll_shop_name).setVisibility(View.GONE);
            tc_buy_now = (TextView) findViewById(R.id.tc_buy_now);
            // A null or empty Blance counts as 0. The value is captured once here, so the click
            // handler keeps using this balance even if the account changes while the screen is
            // open. Both this and Money go through Double.parseDouble, which throws
            // NumberFormatException on non-numeric text.
            final double huabi = Double.parseDouble(TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Blance) ? "0" : DaoHelper.getInstance().getLoginBean().Blance);
            // Example: a balance of 50 with Money "80" gives the disabled background and the
            // insufficient label. A balance of 80 with Money "80" passes, because the test is
            // strictly less-than.
            if (huabi < Double.parseDouble(commBean.Money)) {
                tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai_unable));
                tc_buy_now.setText("话币不足");
            } else {
                tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai));
                tc_buy_now.setText("立即购买");
            }
            // Runs after the balance check so that stock wins. A Stock of "0" shows the sold-out
            // label and disabled background even when the balance is enough.
            if (commBean.Stock.equals("0")) {
                tc_buy_now.setBackground(getResources().getDrawable(R.drawable.tkl_goumai_unable));
                tc_buy_now.setText("商品已抢完");
            }
            tc_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's own text serves as the sold-out flag, so this string must stay
                    // identical to the one set above. Stock is checked before balance, matching
                    // the label priority.
                    if (tc_buy_now.getText().equals("商品已抢完")) {
                        showToast("当前商品已抢完");
                    } else if (huabi < Double.parseDouble(commBean.Money)) {
                        showToast("当前账户话币余额不足");
                    } else {
                        // Repackages the item as a GoodsBean for OrderActivity. Money is carried
                        // in M_Discount, and the whole comma-joined Pics string goes into Pic.
                        GoodsBean commBean1 = new GoodsBean();
                        commBean1.Pic = commBean.Pics;
                        commBean1.ID = commBean.ID;
                        commBean1.M_Discount = commBean.Money;
                        commBean1.Title = commBean.Title;
                        // The isShopList extra is forwarded unchanged. Request code 12 is what
                        // onActivityResult matches to close this screen after a successful result.
                        startActivityForResult(new Intent(MianDanDetailActivity.this, OrderActivity.class).putExtra("commBean", commBean1).putExtra("isShopList", getIntent().getBooleanExtra("isShopList", false)), 12);
                    }
                }
            });
            // The subtitle row appears only when Copywriting is non-empty.
            if (!TextUtils.isEmpty(commBean.Copywriting)) {
                itemGoodsDetailSubtitleroot.setVisibility(View.VISIBLE);
                tvSubTitle.setText(commBean.Copywriting);
            } else {
                itemGoodsDetailSubtitleroot.setVisibility(View.GONE);
            }
        }
        // ORs in the strike-through flag so that the paint's existing flags are kept.
        tvBeforePrice.getPaint().setFlags(tvBeforePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        parmsDialRoot.setOnClickListener(this);
        fuwuDialRoot.setOnClickListener(this);
        // Repeats part of the first isMianDan setup and also hides tv_enter_shop and
        // tv_evelue_more.
        if (getIntent().getBooleanExtra("isMianDan", false)) {
            iv_goods_detail_share.setVisibility(View.GONE);
            findViewById(R.id.ll_buy).setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.INVISIBLE);
            tv_enter_shop.setVisibility(View.GONE);
            tv_evelue_more.setVisibility(View.GONE);
            findViewById(R.id.ll_score).setVisibility(View.GONE);
        }
        List<String> pics = new ArrayList<>();
        // Pics is a comma-separated URL list: "a.jpg,b.jpg" yields two banner pages. An empty
        // string still yields one empty entry, because split returns a single empty element.
        for (int i = 0; i < commBean.Pics.split(",").length; i++) {
            pics.add(commBean.Pics.split(",")[i]);
        }
        initBanner(pics);
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < commBean.Images.split(",").length; i++) {
            // Entries containing "http" are used as given. Other entries are prefixed with
            // DaoHelper's base URL, so "p/1.png" becomes that base URL followed by "p/1.png".
            if (commBean.Images.split(",")[i].contains("http")) {
                imgs.add("<img src=\"" + commBean.Images.split(",")[i] + "\"/>");
            } else {
                imgs.add("<img src=\"" + DaoHelper.getInstance().GetBaseUrl() + commBean.Images.split(",")[i] + "\"/>");
            }
        }
        // The img tags are joined with no separator, so the images appear in the same order as in
        // Images.
        String str = "";
        for (int i = 0; i < imgs.size(); i++) {
            str += imgs.get(i);
        }
        // The joined tags pass through Util.getNewContent and are loaded as UTF-8 HTML with an
        // empty base URL. Every src is therefore made absolute above.
        progressWebview.loadDataWithBaseURL("", Util.getNewContent(str), "text/html", "utf-8", null);

    }


    /**
     * 提取html中图片路径
     */
    public static List<String> getImgSrc(String htmlCode) {
        // Returns null for null input, otherwise a list that may be empty. For "<img class=x
        // src=\"a.png\">" the result is one entry, <img src="a.png"/>, rebuilt without the tag's
        // other attributes.
        if (htmlCode == null)
            return null;
        List<String> StringList = new ArrayList<String>();
        Pattern p = Pattern.compile(
                "<img.*src\\s*=\\s*(.*?)[^>]*?>",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);

        while (m.find()) {
            // The outer pattern's greedy .* can span several tags on one line, so this inner loop
            // collects every src value inside one match. It stops each value at a quote, '>' or
            // whitespace.
            Matcher m2 = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(m.group());
            while (m2.find()) {
                String str = m2.group(1);
                if (!str.contains(".gif")) {  //弹掉图片中包含gif的图片
                    StringList.add("<img src=\"" + m2.group(1) + "\"/>");
                }
            }
        }
        return StringList;

    }

    /**
     * Wraps each URL in a DialBannerBean with -1 as its second argument and hands the list to the
     * banner with DialNetworkImageHolderView. It then selects page 0 and starts turning with 5000.
     * The indicator is attached last, after the pages exist.
     */
    private void initBanner(List<String> imgUrls) {
        // Prints the URL list as JSON to standard output.
        System.out.println(new Gson().toJson(imgUrls) + "----------");
        List<DialBannerBean> banners = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            banners.add(new DialBannerBean(imgUrls.get(i), -1));
        }
        // All three listener methods are empty, so page changes trigger no work in this class.
        mBannerView.setPages(new DialNetworkImageHolderView(), banners).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBannerView.setcurrentitem(0);

        // startTurning is called only when the banner is not already turning.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());

    }

    @Override
    public void onClick(View v) {
        // Only the two back controls close the screen. The other views registered in onCreate,
        // such as tvSure and the parameter and service roots, match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_goods_detail_back2:
                finish();
                break;
            case R.id.comres_toolbar_back_icon:

                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调用SDK
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        // The SDK callback above receives every result, cancelled ones included, before this
        // filter. After it, only RESULT_OK for request 12 finishes the screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 12:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the history of webView (the web_ali view, not progressWebview)
        // and closes the screen only when there is nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
