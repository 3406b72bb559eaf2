/*
 * Shows the detail page for one travel product passed in the intent, and lets the user pick ticket
 * types with dates before going on to the order screen. onCreate clears the stored selection,
 * fills the header views from travleBean, loads the product's web page, builds the picker list and
 * asks the presenter for the product's tickets. onGetTravleTickeBean then fills mcommBeans.
 * Tapping an unchecked row checks it, remembers its index in selectedPosition and opens
 * TravleDateActivity. onActivityResult writes the returned prices and date into that row, or
 * unchecks it. The next button copies the checked rows into mTickers and the DaoHelper store. The
 * sure button proceeds only if that store is non-empty.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.TravleDetailPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.ITravleDetailView;
import com.torrevo.org.web.TinyWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravleDetailActivity extends BaseActivity<ITravleDetailView, TravleDetailPresenter> implements View.OnClickListener, ITravleDetailView {

    /**
     * Every ticket returned for this product, and the list behind adapter2. Each bean's checked
     * flag is the only record of which rows are picked, and the next button reads that flag.
     */
    List<TravleTickerBean> mcommBeans = new ArrayList<>();
    /**
     * The confirmed tickets shown in rvDetailTicker. The list is cleared and refilled in place, so
     * the same list object stays behind adapter3.
     */
    List<TravleTickerBean> mTickers = new ArrayList<>();
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.travle_detail_order_iv)
    ImageView travleDetailOrderIv;
    @BindView(R.id.travle_detail_order_tv)
    TextView travleDetailOrderTv;
    @BindView(R.id.travle_detail_tv_address)
    TextView travleDetailTvAddress;
    @BindView(R.id.travle_detail_tv_time)
    TextView travleDetailTvTime;
    @BindView(R.id.travle_detail_tv_tel)
    TextView travleDetailTvTel;
    @BindView(R.id.travle_detail_tv_chuanzhen)
    TextView travleDetailTvChuanzhen;
    @BindView(R.id.travle_detail_tv_address2)
    TextView travleDetailTvAddress2;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.item_goods_detail_add_cart)
    TextView itemGoodsDetailAddCart;
    @BindView(R.id.item_goods_detail_sure)
    TextView itemGoodsDetailSure;
    @BindView(R.id.travle_detail_ll_ticker_root)
    LinearLayout travleDetailLlTickerRoot;
    @BindView(R.id.travle_detail_ticker_rv)
    RecyclerView travleDetailTickerRv;
    @BindView(R.id.travle_detail_ticker_root)
    RelativeLayout travleDetailTickerRoot;
    @BindView(R.id.travle_ticker_next_tv)
    TextView travleTickerNextTv;
    @BindView(R.id.travle_ticker_close_iv)
    RelativeLayout travleTickerCloseIv;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rv_detail_ticker)
    RecyclerView rvDetailTicker;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    TravleBean travleBean;
    CommonRecyclerViewAdapter<TravleTickerBean> adapter2;
    CommonRecyclerViewAdapter<TravleTickerBean> adapter3;
    /**
     * Index in mcommBeans of the row whose date screen was last opened. It is set before the
     * launch so that onActivityResult updates that row. Only the most recent tap is kept.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_detail);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        // Starts each visit to this screen with an empty stored selection, so the sure button
        // stays blocked until the next button saves tickers here.
        DaoHelper.getInstance().saveTravleTickerBeansSelctToSp(new ArrayList<TravleTickerBean>());
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("产品详情");
        tvTitle.setTextColor(this.getResources().getColor(R.color.comres_3e3a39));
        // Callers must put a TravleBean under the key "travleBean". Every line below dereferences
        // it with no null check.
        travleBean = (TravleBean) getIntent().getSerializableExtra("travleBean");
        ComApp.displayImg(this, travleBean.ImgPath, R.drawable.bg_default_iv, travleDetailOrderIv);
        travleDetailOrderTv.setText(travleBean.Prodid);
        travleDetailTvAddress.setText(travleBean.Title);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // CreateTime is turned into milliseconds by AppUtils, then shown as a date only, with no
        // time of day.
        travleDetailTvTime.setText(format.format(AppUtils.parseTimeToLong(travleBean.CreateTime)));
        // The literal "0" in Tel means there is no number, so fixed placeholder text is shown
        // instead. Fax uses the same rule below.
        if ("0".equals(travleBean.Tel)) {
            travleDetailTvTel.setText("暂无电话");
        } else {
            travleDetailTvTel.setText(travleBean.Tel);
        }
        if ("0".equals(travleBean.Fax)) {
            travleDetailTvChuanzhen.setText("暂无传真");
        } else {
            travleDetailTvChuanzhen.setText(travleBean.Fax);
        }
        travleDetailTvAddress2.setText(travleBean.Address);
        progressWebview.setProgressbaIsVisible(View.GONE);
        // The detail page URL is BASE_URL plus a fixed path, with Sid and Prodid as query
        // parameters.
        progressWebview.loadUrl(ApiHelper.BASE_URL + "IOGBSBKDJS/Detail?id=" + travleBean.Sid + "&prodid=" + travleBean.Prodid);
        travleTickerNextTv.setOnClickListener(this);
        travleDetailLlTickerRoot.setOnClickListener(this);
        travleDetailTickerRoot.setOnClickListener(this);
        travleTickerCloseIv.setOnClickListener(this);
        itemGoodsDetailAddCart.setOnClickListener(this);
        itemGoodsDetailSure.setOnClickListener(this);
        // This must run before the presenter call, so that adapter2 exists when
        // onGetTravleTickeBean calls notifyDataSetChanged on it.
        initRecView();
        mPresenter.getTravleTicker(travleBean.Sid);
    }

    @Override
    protected TravleDetailPresenter createPresenter() {
        return new TravleDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            // Toggles the ticket picker panel open or closed.
            case R.id.travle_detail_ll_ticker_root:
                if (travleDetailTickerRoot.getVisibility() == View.GONE) {
                    travleDetailTickerRoot.setVisibility(View.VISIBLE);
                } else {
                    travleDetailTickerRoot.setVisibility(View.GONE);
                }
                break;
            // Collects the checked rows in list order. For example, with rows 0 and 2 checked,
            // objects is [row0, row2]. Those rows are saved, the panel closes, and they show as
            // items 1 and 2. With none checked, a toast is shown and the earlier saved selection
            // stays as it was.
            case R.id.travle_ticker_next_tv:
                List<TravleTickerBean> objects = new ArrayList<>();
                for (int i = 0; i < mcommBeans.size(); i++) {
                    if (mcommBeans.get(i).isChecked()) {
                        objects.add(mcommBeans.get(i));
                    }
                }
                if (objects.size() > 0) {
                    DaoHelper.getInstance().saveTravleTickerBeansSelctToSp(objects);
                    travleDetailTickerRoot.setVisibility(View.GONE);
                    mTickers.clear();
                    mTickers.addAll(objects);
                    // A new adapter3 is built on every confirm, over the same mTickers list.
                    initTickerRecView();
                } else {
                    showToast("请选择票种");
                }
                break;
            case R.id.travle_ticker_close_iv:
                travleDetailTickerRoot.setVisibility(View.GONE);
                break;
            case R.id.item_goods_detail_add_cart:
                // The confirm dialog's positive action opens the dialer with the number filled in.
                // ACTION_DIAL does not place the call itself.
                new MyDialog(TravleDetailActivity.this).showCommonDialog("提示", "是否拨打电话13800000000?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13800000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.item_goods_detail_sure:
                // Reads the stored selection rather than mcommBeans, so rows that are checked but
                // not confirmed with the next button do not count.
                if (DaoHelper.getInstance().getTravleTickerBeansSelctFromSp() != null && DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().size() > 0) {
                    // The product is passed under "travlebean", in lower case, unlike the key this
                    // screen reads in onCreate.
                    startActivity(new Intent(TravleDetailActivity.this, TravleOrderActivity.class).putExtra("travlebean", travleBean));
                } else {
                    showToast("请选择票种");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the picker list over mcommBeans. Each row's look and tap behaviour follow that bean's
     * checked flag.
     */
    private void initRecView() {
        travleDetailTickerRv.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new CommonRecyclerViewAdapter<TravleTickerBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_ticker;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final TravleTickerBean travleTickerBean, final int position) {
                holder.setText(R.id.item_travle_ticker_type, travleTickerBean.Title);
                holder.setText(R.id.item_travle_ticker_price, travleTickerBean.getSalePrice());
                final LinearLayout view = (LinearLayout) holder.getView(R.id.item_travle_ticker_root);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // item width: screen width minus 48dp
                int width = new DensityUtil(TravleDetailActivity.this).px2dip(TravleDetailActivity.this.getResources().getDisplayMetrics().widthPixels);
                layoutParams.width = DensityUtil.dip2px(width - 48);
                view.setLayoutParams(layoutParams);
                // Both branches set the text colours and background, because a recycled holder
                // would otherwise keep the look of the row it showed before.
                if (travleTickerBean.isChecked()) {
                    holder.setTextColor(R.id.item_travle_ticker_type, Color.parseColor("#f18d21"));
                    holder.setTextColor(R.id.item_travle_ticker_price, getResources().getColor(R.color.colorPrimaryDark2));
                    view.setBackground(TravleDetailActivity.this.getResources().getDrawable(R.drawable.bg_travle_ticker_press));
                } else {
                    holder.setTextColor(R.id.item_travle_ticker_price, getResources().getColor(R.color.comres_black));
                    holder.setTextColor(R.id.item_travle_ticker_type, Color.parseColor("#626262"));
                    view.setBackground(TravleDetailActivity.this.getResources().getDrawable(R.drawable.bg_travle_ticker_normal));
                }
                // The listener looks up the row through mcommBeans.get(position), not through the
                // bound bean. Unchecking a row leaves any price and date already written to it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mcommBeans.get(position).isChecked()) {
                            selectedPosition = position;
                            mcommBeans.get(position).setChecked(true);
                            notifyDataSetChanged();
                            // onActivityResult does not check the request code, so whatever comes
                            // back is applied to the row at selectedPosition.
                            startActivityForResult(new Intent(TravleDetailActivity.this, TravleDateActivity.class).putExtra("travlebean", travleBean).putExtra("travleTickerBean", mcommBeans.get(position)), 1);
                        } else {
                            mcommBeans.get(position).setChecked(false);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        travleDetailTickerRv.setAdapter(adapter2);
    }

    /**
     * Shows the confirmed tickets numbered from 1, each with its sale price.
     */
    private void initTickerRecView() {
        rvDetailTicker.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new CommonRecyclerViewAdapter<TravleTickerBean>(this, mTickers) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_selct_travle_ticker;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, TravleTickerBean travleTickerBean, int position) {
                // position starts at 0, so 1 is added. Appending "" turns the number into a
                // String.
                holder.setText(R.id.item_ticker_selct_num, position + 1 + "");
                holder.setText(R.id.item_ticker_selct_title, travleTickerBean.Title);
                holder.setText(R.id.item_ticker_selct_price, "¥" + travleTickerBean.getSalePrice());
            }
        };
        rvDetailTicker.setAdapter(adapter3);
    }

    @Override
    public void onGetTravlePriceBean(List<TickerPriceBean> tickerPriceBeans, boolean isOk, String message) {

    }

    /**
     * On success the tickets are appended to mcommBeans, so calling this twice would list every
     * ticket twice. On failure the list and the message are both left alone.
     */
    @Override
    public void onGetTravleTickeBean(List<TravleTickerBean> tickerBeans, boolean isOk, String message) {
        if (isOk) {
            mcommBeans.addAll(tickerBeans);
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Three cases, all acting on the row at selectedPosition. RESULT_OK with data writes the
     * prices, discount and date. RESULT_OK without data, or any other result, unchecks the row
     * only if it has no sale price yet.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (null != data) {
                String salePrice = data.getStringExtra("Sale_Price");
                String supplyPrice = data.getStringExtra("Supply_price");
                // The discount is sale minus supply. For example, Sale_Price "120" and
                // Supply_price "100" give 20.0, which is stored as the string "20.0".
                Double discountPrice = Double.valueOf(salePrice) - Double.valueOf(supplyPrice);
                mcommBeans.get(selectedPosition).setSalePrice(salePrice);
                mcommBeans.get(selectedPosition).setSupply_price(supplyPrice);
                mcommBeans.get(selectedPosition).setDiscountPrice(discountPrice.toString());
                mcommBeans.get(selectedPosition).setDate(data.getStringExtra("date"));
                adapter2.notifyDataSetChanged();
            } else {
                // A row that was priced by an earlier date pick keeps its check. Only a row with
                // an empty sale price is unchecked.
                if (TextUtils.isEmpty(mcommBeans.get(selectedPosition).getSalePrice())) {
                    mcommBeans.get(selectedPosition).setChecked(false);
                    adapter2.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.isEmpty(mcommBeans.get(selectedPosition).getSalePrice())) {
            // A cancelled date screen also leaves an unpriced row unchecked.
            mcommBeans.get(selectedPosition).setChecked(false);
            adapter2.notifyDataSetChanged();
        }
    }
}
