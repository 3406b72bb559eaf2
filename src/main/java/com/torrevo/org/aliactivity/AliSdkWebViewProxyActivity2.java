/*
 * Hosts a shop page in a WebViewMod that AlibcTrade.openByUrl opens with the intent's "url" extra.
 * Under it sits a two-column grid of recommended goods taken from the optional serializable
 * "recommend" extra. onCreate binds the views, copies the goods into mcommBeans before
 * initRecommend builds the adapter over that list, and sets the result code before starting the
 * SDK load. A load failure shows as a toast, tapping a recommended item opens WebViewNewShopDetail
 * for it, and back steps through the web history first.
 */
package com.torrevo.org.aliactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.utils.WebViewMod;
import com.torrevo.org.web.WebViewNewShopDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchase page: opens the "url" extra in the web view through the Baichuan SDK, as
 * AliSdkWebViewProxyActivity does, with the "recommend" goods (optional) listed below it.
 * Returns result code 1111 to a caller that started it for a result.
 */
public class AliSdkWebViewProxyActivity2 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.web_ali)
    WebViewMod webView;
    @BindView(R.id.rv_introduce_goods)
    RecyclerView rv_introduce_goods;
    @BindView(R.id.ly_top)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.recomon_iv)
    ImageView recomon_iv;
    @BindView(R.id.ll_getCoupons)
    LinearLayout ll_getCoupons;
    @BindView(R.id.img_getCoupons)
    ImageView img_getCoupons;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.img_check1)
    ImageView img_check1;
    @BindView(R.id.img_check2)
    ImageView img_check2;
    @BindView(R.id.img_check3)
    ImageView img_check3;
    @BindView(R.id.img_check4)
    ImageView img_check4;
    /**
     * Extra parameters for the SDK request, filled in onCreate just before the load.
     */
    private Map<String, String> exParams = new HashMap<>();
    /**
     * Goods shown in the recommend grid; the click handler looks items up here by the clicked
     * position.
     */
    private ArrayList<GoodsBean> mcommBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ali2);
        ButterKnife.bind(this);
        // Switched on before openByUrl starts the load, so the first page already runs its
        // scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // Unchecked cast of the serializable extra; when the caller sent none, the grid just stays
        // empty.
        List<GoodsBean> recommend = (List<GoodsBean>) getIntent().getSerializableExtra("recommend");
        if (recommend != null) {
            mcommBeans.addAll(recommend);
        }
        initRecommend();
        // The caller (WebViewTaoBaoGoodsDetail) acts on 1111 when this page closes.
        setResult(1111);

        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        // The url extra is passed as it came, with no WebViewClient given; any SDK failure reports
        // its message in a long toast.
        AlibcTrade.openByUrl(this, "", getIntent().getStringExtra("url"), webView, null, null,
                new AlibcShowParams(OpenType.Auto), new AlibcTaokeParams("TAOKE_PID_PLACEHOLDER", "TAOKE_PID_PLACEHOLDER", null), exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(AliSdkWebViewProxyActivity2.this, "加载失败 " + msg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void initRecommend() {
        rv_introduce_goods.setLayoutManager(new GridLayoutManager(this, 2));
        // Each grid cell inflates item_shop_goods_grid and is filled by convert below.
        CommonRecyclerViewAdapter<GoodsBean> adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean data, int position) {
                holder.setText(R.id.item_goods_title, data.Title);
                holder.setText(R.id.item_goods_grid_pricebefore, "¥" + data.Money);
                holder.setText(R.id.item_goods_salenum, data.SalesVolume + "人付款");
                ComApp.displayImg(AliSdkWebViewProxyActivity2.this, data.Pic.contains("http") ? data.Pic : "https:" + data.Pic,
                        R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page with the item's DetailUrl as "url" and the whole bean as
                // "taobaoinfo".
                startActivity(new Intent(AliSdkWebViewProxyActivity2.this, WebViewNewShopDetail.class)
                        .putExtra("url", mcommBeans.get(position).DetailUrl).putExtra("taobaoinfo", mcommBeans.get(position)));
            }
        });
        rv_introduce_goods.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Baichuan's authorization results go to its CallbackContext.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The null check keeps teardown from throwing if the view field was never bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history; the page closes only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back icon is registered with this listener; it closes the page
        // outright, without walking the web history.
        if (v.getId() == R.id.comres_toolbar_back_icon) {
            finish();
        }
    }
}
