/*
 * Shows the user's orders as a paged, pull-to-refresh list and lets each row confirm receipt, open
 * logistics or start payment. SpringView gestures ask the presenter for a page; results come back
 * through the IOrderListView callbacks, which fill mcommBeans and refresh the adapter. Row actions
 * show the host's progress bar and call the presenter, and onSureBean and onWaitPay hide it again
 * and reload from page 1. Payment runs PayTask on a worker thread and posts the result map to
 * mHandler, which reloads on success or asks the presenter to cancel the saved order number on
 * failure.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.alipay.PayResult;
import com.torrevo.org.presenters.OrderListPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOrderListView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.recycler.itemdecoration.ListItemDecoration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The host activity must be a MyOrderActivity, because several callbacks cast getActivity() to it;
 * any other host throws ClassCastException there.
 */
public class OrderListActivity extends BaseFragment<IOrderListView, OrderListPresenter> implements View.OnClickListener, IOrderListView {
    @BindView(R.id.rc_order_list)
    RecyclerView rcOrderList;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.nodata_root)
    LinearLayout nodata_root;
    /**
     * Built in initCommRecView over mcommBeans; every change made to that list here is followed by
     * adapter.notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<OrderListBean> adapter;
    List<OrderListBean> mcommBeans = new ArrayList<>();
    /**
     * onLoadmore advances page by 1; a refresh or a reload after an order action resets it to 1.
     */
    private int page = 1;
    /**
     * 刷新监听
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // Empties the list at once so stale rows disappear while page 1 loads;
            // onGetOrderListBean clears it again when page 1 arrives.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getOrderList(page);
        }

        @Override
        public void onLoadmore() {
            // page is advanced before the request, so onGetOrderListBean sees page greater than 1
            // and appends the rows instead of replacing them.
            page++;
            mPresenter.getOrderList(page);
        }
    };


    /*****************************************************************************
     * UI
     *****************************************************************************/


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.activity_order_list, null);
        // Fills the @BindView fields through OrderListActivity_ViewBinding; they stay null until
        // this runs, so all view setup waits for onActivityCreated.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        // The adapter must exist before the first request, since onGetOrderListBean calls
        // adapter.notifyDataSetChanged on the result.
        initCommRecView();
        // The first load uses the literal 1, which matches the initial value of page.
        mPresenter.getOrderList(1);
    }

    /**
     * RecycleView部分---------------------------------------------------------------------------------
     */
    private void initCommRecView() {
        rcOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcOrderList.addItemDecoration(new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.shape_rv_divider)));
        adapter = new CommonRecyclerViewAdapter<OrderListBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final OrderListBean commBean, int position) {
                final TextView stateView = (TextView) holder.getView(R.id.item_tv_order_list_state);
                TextView orderButton = (TextView) holder.getView(R.id.item_tv_order_list_gotoorder);
                // An Img containing "http" is used as it is; anything else is treated as a path
                // under ApiHelper.BASE_URL. Img must not be null, or contains throws.
                if (commBean.Img.contains("http")) {
                    ComApp.displayImgAdapteAll(context, commBean.Img, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_order_list_iv));
                } else {
                    ComApp.displayImgAdapteAll(context, ApiHelper.BASE_URL + commBean.Img, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_order_list_iv));
                }
                holder.setText(R.id.item_tv_order_list_title, commBean.Title);
                holder.setText(R.id.item_tv_order_list_time, "下单时间:" + AppUtils.getTime(commBean.CreateTime));
                // Money arrives as a string: it is parsed, formatted to two decimals with US
                // symbols so the decimal point is a dot that BigDecimal can read, then rounded up
                // at scale 2. Example: "3.5" becomes "3.50" and 3.50 is shown; "0" becomes 0.00,
                // which hides the price. A non-numeric Money throws NumberFormatException.
                DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                BigDecimal b = new BigDecimal(df.format(Double.parseDouble(commBean.Money)));
                BigDecimal f1 = b.setScale(2, RoundingMode.UP);
                TextView priceTv = (TextView) holder.getView(R.id.item_tv_order_list_price);
                priceTv.setText(""+df.format(f1.doubleValue()));
                Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceTv.setCompoundDrawablePadding(10);
                priceTv.setCompoundDrawables(drawable, null, null, null);
                if (f1.doubleValue() == 0) {
                    priceTv.setVisibility(View.INVISIBLE);
                } else {
                    priceTv.setVisibility(View.VISIBLE);
                }

                // Status 1 is the only state that shows the logistics button; every other state
                // hides it and takes its label from the switch, and a Status outside 0 to 4 leaves
                // the label text unchanged.
                if (commBean.Status == 1) {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText("确认收货");
                    orderButton.setVisibility(View.VISIBLE);
                } else {
                    stateView.setVisibility(View.VISIBLE);
                    orderButton.setVisibility(View.GONE);
                    switch (commBean.Status) {
                        case 0:
                            stateView.setText("待付款");
                            break;
                        case 1:
                            stateView.setText("确认收货");
                            break;
                        case 2:
                            stateView.setText("订单完成");
                            break;
                        case 3:
                            stateView.setText("订单失效");
                            break;
                        case 4:
                            stateView.setText("待发货");
                            break;
                    }
                }

                orderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a Post_Num there is nothing to track, so only a toast is shown.
                        if (TextUtils.isEmpty(commBean.Post_Num)) {
                            SDToast.showToast("暂无物流信息");
                        } else {
                            startActivity(new Intent(getActivity(), WuLiuActivity.class).putExtra("emsNo", commBean.Order_Num).putExtra("orderId", commBean.Post_Num).putExtra("time", AppUtils.getTime(commBean.CreateTime)));
                        }
                    }
                });

                stateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen by the label text set above, so these strings must
                        // stay identical to the ones in the Status switch; clicking any other
                        // label does nothing.
                        if (stateView.getText().toString().equals("确认收货")) {
                            ((MyOrderActivity) getActivity()).showProgressBar("");
                            mPresenter.sureOrder(commBean.ID);
                        } else if (stateView.getText().toString().equals("待付款")) {
                            // The order number is saved so that mHandler's failure branch can read
                            // it back after payment, since the Handler has no reference to this
                            // row.
                            DaoHelper.getInstance().setOrderNum(commBean.Order_Num);
                            ((MyOrderActivity) getActivity()).showProgressBar("");
                            mPresenter.getPayCancel(commBean.Order_Num, 2);
                        }
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_order_list;
            }
        };
        rcOrderList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /*****************************************************************************
     * Presenter
     *****************************************************************************/

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }


    @Override
    public void onGetOrderListBean(List<OrderListBean> bean, boolean b, String msg) {
        // The refresh or load animation is ended first, whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (b) {
            // A successful but empty first page shows the no-data view; an empty later page only
            // ends the load. Either leaves the current items in place.
            if (bean.size()>0) {
                // Page 1 replaces the whole list; a later page is added after it.
                if (page == 1) {
                    mcommBeans.clear();
                }
                mcommBeans.addAll(bean);
                nodata_root.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else if (page == 1) {
                nodata_root.setVisibility(View.VISIBLE);
            }
        } else {
            SDToast.showToast(msg);
            // On failure the no-data view is shown even if rows from earlier pages are still
            // listed.
            nodata_root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSureBean(boolean b, String msg) {
        ((MyOrderActivity) getActivity()).dimissProgressBar();
        if (b) {
            // A confirmed order changes its state, so the list reloads from the first page; the
            // assignment also resets page so that later load-more requests continue from 2.
            mPresenter.getOrderList(page = 1);
        } else {
            SDToast.showToast(msg);
        }
    }

    @Override
    public void onWaitPay(String info, String msg) {
        ((MyOrderActivity) getActivity()).dimissProgressBar();
        // Non-empty info is handed to the payment SDK as the order string; empty info just reloads
        // the list from page 1.
        if (!TextUtils.isEmpty(info)) {
            payV2(info);
        } else {
            mPresenter.getOrderList(page = 1);
        }
    }

    /**
     * The what value of the payment-result message that payV2 posts to mHandler, checked in
     * handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler is bound to the looper of the thread that creates this fragment, and
     * handleMessage runs there to show toasts and call the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The fragment may be detached by the time payment finishes; in that case the
                    // result is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        mPresenter.getOrderList(page = 1);
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        ((MyOrderActivity) getActivity()).showProgressBar("");
                        // Uses the order number saved when the "待付款" label was tapped, because the
                        // message carries only the payment result map.
                        mPresenter.getPayCancel(DaoHelper.getInstance().getOrderNum(), 1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is built with the host activity, and its result map travels to mHandler
                // as msg.obj, where handleMessage casts it back.
                PayTask alipay = new PayTask(OrderListActivity.this.getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中发起支付，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

}
