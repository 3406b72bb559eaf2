/*
 * Shows one first-buy product passed in through the launching Intent, then fetches its coupon and
 * detail links and reward amounts from the server and lets the user go on to buy. onCreate binds
 * views, renders the local product data in initView and starts the request. The success callback
 * fills the reward labels and stores the two URLs in fields that the buy button later reads. A
 * failure, a missing Info object or a product with neither URL shows a toast and finishes the
 * screen one second later with RESULT_OK. Buying first needs agreement in a popup, then opens the
 * coupon link, else the detail link, in the app with package com.taobao.taobao if installed, or
 * else in whatever handles ACTION_VIEW.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.TaobaoFirstBuyGoodsAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyIm;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class ShopDetailFirstBuyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.shopdetai_pic)
    ImageView shopdetai_pic;
    @BindView(R.id.tv_goods_details_title)
    TextView tv_goods_details_title;
    @BindView(R.id.tv_goods_details_beforePice)
    TextView tv_goods_details_beforePice;
    @BindView(R.id.tv_goods_details_beforePice1)
    TextView tv_goods_details_beforePice1;
    @BindView(R.id.item_goods_detail_price2)
    TextView item_goods_detail_price2;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.tv_huabi)
    TextView tv_huabi;
    @BindView(R.id.item_goods_detail_sure2)
    TextView item_goods_detail_sure2;
    GoodsBean goodsBean;
    /**
     * Empty until the detail response arrives; onClick treats empty as unavailable, so tapping buy
     * before the response only shows the sold-out toast.
     */
    String CouponsUrl="";
    String DetailsUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_firstbuy);
        // ButterKnife.bind must follow setContentView, because it looks the annotated ids up in
        // the content view just set.
        ButterKnife.bind(this);AppUtils.initStatuBar( findViewById(R.id.status_bar_view),this);
        // initView and the request both dereference goodsBean, so the launcher must put a
        // GoodsBean under the extra key "data".
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("data");
        // The spinner shown here is dismissed at the start of both onSuccess and onFailure.
        showProgressBar("");
        initView();
        requestDate();
    }
    private void initView() {
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("商品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivBack.setOnClickListener(this);
        item_goods_detail_sure2.setOnClickListener(this);
        ComApp.displayImgAdapteAll(this,goodsBean.Pic,R.drawable.bg_default_iv,shopdetai_pic);
        // The shown price is Money minus Discount, both parsed from strings. For example, Money
        // "19.9" and Discount "5" give 14.9, which is formatted with two fixed decimals as
        // "14.90".
        String s = new DecimalFormat("0.00").format(Float.valueOf(goodsBean.Money) - Float.valueOf(goodsBean.Discount));
        item_goods_detail_price2.setText("" + s);
        // Only the exact string "true" picks the first price label; any other value picks the
        // second.
        if (goodsBean.IsTmail.equals("true")) {
            tv_goods_details_beforePice.setText("天猫价 ");
        }else {
            tv_goods_details_beforePice.setText("淘宝价 ");
        }
        tv_goods_details_beforePice1.setText("¥" + goodsBean.Money);
        // OR-ing in the strike-through flag keeps the paint's other flags intact.
        tv_goods_details_beforePice1.getPaint().setFlags(tv_goods_details_beforePice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The leading one-character placeholder gets a MyIm span over range 0..1, built from the
        // platform icon chosen below, so the title text itself starts at index 1.
        SpannableString spannableString = new SpannableString("图" + goodsBean.Title);
        int img;
        if ("true".equals(goodsBean.IsTmail)) {
            img = R.drawable.ic_item_goods_tianmao;
        } else {
            img = R.drawable.ic_item_goods_taobao;
        }
        spannableString.setSpan(new MyIm(this, img), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_goods_details_title.setText(spannableString);

    }

    private void requestDate() {
        addSubscription(ApiHelper.getInstance().sendRequest(new ABaseApi.OnObservableListener<TaobaoFirstBuyGoodsAllBean>() {
            @Override
            public Observable<TaobaoFirstBuyGoodsAllBean> onObservable(Map<String, Object> mapParameter) {
                // Logged-out users send an empty User_ID instead of leaving the key out.
                mapParameter.put("User_ID", DaoHelper.getInstance().getLoginBean() == null ? "" : DaoHelper.getInstance().getLoginBean().ID);
                mapParameter.put("ID", goodsBean.ID);
                ApiService apiService = (ApiService) ApiHelper.getInstance().getApiService();
                // Both the header constant and the parameter map pass through AppUtils helpers
                // before being handed to getFirstBuyDetail.
                return apiService.getFirstBuyDetail(AppUtils.getAesHead(Contants.TAOBAO_FIRSTBUYGOODDETAIL_URLHead),AppUtils.getAesParam(mapParameter));
            }
        }, new OnHttpListener<TaobaoFirstBuyGoodsAllBean>() {
            @Override
            public void onSuccess(TaobaoFirstBuyGoodsAllBean info) {
                dimissProgressBar();
                // A response without Info is routed through onFailure, so it also toasts and
                // closes the screen after one second.
                if (info.Info==null){
                    onFailure(-1,"活动已结束");
                }else{
                    CouponsUrl=info.Info.Coupon_Url;
                    DetailsUrl=info.Info.Detail_Url;
                    // With neither link the product cannot be opened, so the screen closes after
                    // 1000 ms and the return skips the reward labels.
                    if (TextUtils.isEmpty(CouponsUrl)&&TextUtils.isEmpty(DetailsUrl)){
                        showToast("商品已下架");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        },1000);
                        return;
                    }
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // All three branches show the same balance line and differ only for tv_jine.
                    // It is hidden when logged out, shown at level 0 only if Commission is above
                    // zero, and always shown at other levels, even at zero.
                    if (DaoHelper.getInstance().getLoginBean() == null) {
                        // Index 2 of the text is the placeholder character that the logo span
                        // covers. For example, Blance "3.5" gives the two-character prefix, the
                        // placeholder, then "3.50", with the span on range 2..3.
                        tv_huabi.setText("奖励图"+df.format(Double.parseDouble(info.Info.Blance)));
                        SpannableString spannableString = new SpannableString(tv_huabi.getText());
                        spannableString.setSpan(new MyIm(ShopDetailFirstBuyActivity.this, R.drawable.logo_w), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_huabi.setText( spannableString);
                        tv_jine.setVisibility(View.GONE);
                    } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                        tv_huabi.setText("奖励图"+df.format(Double.parseDouble(info.Info.Blance)));
                        SpannableString spannableString = new SpannableString(tv_huabi.getText());
                        spannableString.setSpan(new MyIm(ShopDetailFirstBuyActivity.this, R.drawable.logo_w), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_huabi.setText( spannableString);
                        if (Double.parseDouble(info.Info.Commission) <= 0) {
                            tv_jine.setVisibility(View.GONE);
                        } else {
                            tv_jine.setVisibility(View.VISIBLE);
                            tv_jine.setText("奖励" + df.format(Double.parseDouble(info.Info.Commission)) + "元");
                            // Only this branch strips compound drawables from tv_jine; the last
                            // branch leaves whatever the layout set.
                            tv_jine.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        tv_huabi.setText("奖励图"+df.format(Double.parseDouble(info.Info.Blance)));
                        SpannableString spannableString = new SpannableString(tv_huabi.getText());
                        spannableString.setSpan(new MyIm(ShopDetailFirstBuyActivity.this, R.drawable.logo_w), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_huabi.setText( spannableString);
                        tv_jine.setText("奖励" + df.format(Double.parseDouble(info.Info.Commission)) + "元");
                        tv_jine.setVisibility(View.VISIBLE);

                    }
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                dimissProgressBar();
                showToast(msg);
                // The screen reports RESULT_OK to the caller even on failure; the 1000 ms delay
                // keeps it open while the toast appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                },1000);
            }
        }));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.item_goods_detail_sure2:
                // The popup shows the product's Memo. submit receives the agreement state as a
                // boxed Boolean, and casting any other object would throw.
                PermissionPopUpWindow.showPopSure(this, goodsBean.Memo,new PermissionPopUpWindow.IPop() {
                    @Override
                    public void submit(Object data) {
                        if (!(boolean) data) {
                            showToast("请先同意该需求");
                            return;
                        }else{
                            // With the app installed, the intent targets its browser activity by
                            // explicit class name. The coupon link is preferred over the detail
                            // link, and only the coupon link goes through getUrl in this branch.
                            if (TinyWebView.isAppInstallen(ShopDetailFirstBuyActivity.this,"com.taobao.taobao")){
                                if(!TextUtils.isEmpty(CouponsUrl)){
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    if(!TextUtils.isEmpty(CouponsUrl)){
                                        Uri uri = Uri.parse(getUrl(CouponsUrl));
                                        intent.setData(uri);
                                    }
                                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                    startActivity(intent);
                                }else if (!TextUtils.isEmpty(DetailsUrl)){
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    if(!TextUtils.isEmpty(DetailsUrl)){
                                        Uri uri = Uri.parse(DetailsUrl);
                                        intent.setData(uri);
                                    }
                                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                                    startActivity(intent);
                                }else{
                                    showToast("商品已下架");
                                }
                            }else{
                                // Without the app, a plain ACTION_VIEW intent lets the system
                                // choose a handler, and both links go through getUrl.
                                if(!TextUtils.isEmpty(CouponsUrl)){
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl(CouponsUrl)));
                                    startActivity(intent);
                                }else if (!TextUtils.isEmpty(DetailsUrl)){
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl(DetailsUrl)));
                                    startActivity(intent);
                                }else{
                                    showToast("商品已下架");
                                }
                            }
                        }


                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }
    // Returns the URL with every '&' replaced by '&', or an empty string if it contains none.
    private String getUrl(String url){
        // The regex engine reads the backslash-u escape in this pattern as code point 0x26, the
        // ampersand, so find() succeeds whenever the string contains one.
        String reg = "\\u0026";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(url);
        if(matcher.find()){
            String u;
            u=matcher.replaceAll("&");
            return u;
        }else{
            return "";
        }
    }


}
