/*
 * Lets the user pick a recharge package from a three-column grid, set the phone number to
 * recharge, and pay with Alipay or WeChat Pay. OnlinePayPresenter supplies packages, number
 * lookups and payment orders through the IOnlinePayView callbacks. mcommBeans holds the packages
 * and their checked flags, which both the grid and the final pay button read. For Alipay the order
 * string goes to PayTask on a worker thread and the result returns through mHandler; for WeChat a
 * PayReq is built from the server's reply and sent through api. The latest order number is kept in
 * OrderNum and in DaoHelper.
 */
package com.torrevo.org.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.EventPaySuccessModel;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.alipay.PayResult;
import com.torrevo.org.presenters.OnlinePayPresenter;
import com.torrevo.org.views.IOnlinePayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @action 在线充值
 */
public class OnlinePayActivity extends BaseActivity<IOnlinePayView, OnlinePayPresenter> implements View.OnClickListener, IOnlinePayView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_online_pay_list)
    RecyclerView rcOnlinePayList;
    @BindView(R.id.iv_online_pay_edit)
    RelativeLayout ivOnlinePayEdit;
    @BindView(R.id.tv_online_pay_phonenumber)
    TextView tvOnlinePayPhonenumber;
    @BindView(R.id.tv_online_pay_phonenumber_adr)
    TextView tvOnlinePayPhonenumberAdr;
    @BindView(R.id.iv_online_pay_sure)
    ImageView ivOnlinePaySure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.pay_zhifubao_root)
    LinearLayout payZhifubaoRoot;
    @BindView(R.id.iv_zhifubao_selct)
    ImageView ivZhifubaoSelct;
    @BindView(R.id.pay_wx_root)
    LinearLayout payWxRoot;
    @BindView(R.id.iv_wx_selct)
    ImageView ivWxSelct;
    @BindView(R.id.iv_pay_sure)
    ImageView ivPaySure;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;


    /**
     * Backing list for the grid adapter. After any grid tap exactly one entry is checked, because
     * the click listener clears every flag before setting one.
     */
    List<OnlinePayBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<OnlinePayBean> adapter;

    /**
     * Read only when the final pay button is pressed; the two pay-method rows set it and swap the
     * tick icons.
     */
    private boolean isZhifuBaoPay = true;  //是否是支付宝支付，默认支付宝支付

    /**
     * Order number from the latest Alipay or WeChat reply; the failure branch of mHandler passes
     * it to getPayCancel.
     */
    String OrderNum;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 inside payV2, hence the
                    // unchecked cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OnlinePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        OnlinePayActivity.this.finish();
                    } else {
                        Toast.makeText(OnlinePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the success code reports the order for
                        // cancellation using OrderNum.
                        mPresenter.getPayCancel(OrderNum);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        ButterKnife.bind(this);

        // EventBus needs a @Subscribe method on this class to register it, which onMessageEvent
        // provides; onDestroy unregisters.
        EventBus.getDefault().register(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("在线充值");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        ivOnlinePayEdit.setOnClickListener(this);
        ivOnlinePaySure.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);


        // A stored attribution bean must already exist, or these calls throw NullPointerException.
        // It supplies the default number and its province and city.
        tvOnlinePayPhonenumber.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        tvOnlinePayPhonenumberAdr.setText(DaoHelper.getInstance().getAttributionBean().Province + "," + DaoHelper.getInstance().getAttributionBean().City);

        initRecView();

        //初始化微信支付
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);

        // The package list arrives in onGetOnlinePayList, which fills mcommBeans.
        mPresenter.getOnlinePayList();

    }

    private void initRecView() {
        rcOnlinePayList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonRecyclerViewAdapter<OnlinePayBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder commonRecyclerViewHolder, OnlinePayBean bean, int position) {
                commonRecyclerViewHolder.setText(R.id.item_pay_price, bean.Money + "元");
                commonRecyclerViewHolder.setText(R.id.item_pay_payprice, "售价 " + bean.Price + "元");
                // The checked flag alone picks the highlighted or normal background and text
                // colours, so redrawing after a flag change is enough to move the highlight.
                if (bean.isCheck()) {
                    ((LinearLayout) commonRecyclerViewHolder.getView(R.id.root)).setBackground(OnlinePayActivity.this.getResources().getDrawable(R.drawable.bg_online_pay_press));
                    commonRecyclerViewHolder.setTextColor(R.id.item_pay_price, OnlinePayActivity.this.getResources().getColor(R.color.colorPrimary2));
                    commonRecyclerViewHolder.setTextColor(R.id.item_pay_payprice, OnlinePayActivity.this.getResources().getColor(R.color.colorPrimary2));
                } else {
                    ((LinearLayout) commonRecyclerViewHolder.getView(R.id.root)).setBackground(OnlinePayActivity.this.getResources().getDrawable(R.drawable.bg_online_pay_normal));
                    commonRecyclerViewHolder.setTextColor(R.id.item_pay_price, Color.BLACK);
                    commonRecyclerViewHolder.setTextColor(R.id.item_pay_payprice, Color.parseColor("#737373"));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_online_pay;
            }
        };
        rcOnlinePayList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Clearing every flag first keeps the selection single; notifyDataSetChanged then
                // redraws all cells so the old highlight disappears.
                for (int i = 0; i < mcommBeans.size(); i++) {
                    mcommBeans.get(i).setCheck(false);
                }
                mcommBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        return new OnlinePayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                OnlinePayActivity.this.finish();
                break;
            case R.id.iv_online_pay_edit:
                View edit = getLayoutInflater().inflate(R.layout.layout_edit, null);
                final EditText editText = (EditText) edit.findViewById(R.id.edt);
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.cause_logo)
                        .setTitle("提示")
                        .setView(edit)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the length is checked: input of exactly 11 characters is
                                // accepted and shown, and the presenter is asked for its location.
                                // Any other length only shows a toast.
                                if (editText.getText().toString().length() != 11) {
                                    showToast("手机号码格式不正确");
                                } else {
                                    String num = editText.getText().toString();
                                    // The number shown here is what both payment branches later
                                    // read as the recharge target; it is set before the location
                                    // lookup answers.
                                    tvOnlinePayPhonenumber.setText(num);
                                    mPresenter.getCheckAccountResult(num);
                                    dialog.dismiss();
                                }
                            }
                        }).create().show();
                break;
            case R.id.iv_online_pay_sure:
                // Opens the pay-method panel. No package needs to be chosen yet, because that
                // check happens on the final pay button.
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                isZhifuBaoPay = true;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_press);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                break;
            case R.id.pay_wx_root:
                isZhifuBaoPay = false;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_press);
                break;
            case R.id.iv_pay_sure:
                // If no package is checked, the loop finds nothing and neither branch sends a
                // request. The loop keeps the last checked entry, which is the only one after a
                // grid tap.
                if (isZhifuBaoPay) {
                    OnlinePayBean gavbean = null;
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()) {
                            gavbean = mcommBeans.get(i);
                        }
                    }
                    if (gavbean != null) {
                        // Alipay receives the package's Price value unchanged, without any
                        // conversion.
                        mPresenter.onlineAliPay(tvOnlinePayPhonenumber.getText().toString(), 1, gavbean.ID, gavbean.Price);
                    }
                } else {
                    OnlinePayBean gavbean = null;
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        if (mcommBeans.get(i).isCheck()) {
                            gavbean = mcommBeans.get(i);
                        }
                    }
                    // The Price text is parsed as a double, scaled by 100 and rounded, so "29.9"
                    // becomes 2990; a non-numeric price throws NumberFormatException here.
                    if (gavbean != null) {
                        // 微信支付金额以分为单位
                        mPresenter.getWxPay(tvOnlinePayPhonenumber.getText().toString(), gavbean.ID, "" + Math.round(Double.valueOf(gavbean.Price) * 100.0));
                    }

                }
                break;

        }
    }


    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> resp, boolean error, String msg) {
        if (error) {
            // The true branch is success. The result is appended to the current list, and the list
            // is requested only from onCreate.
            mcommBeans.addAll(resp);
            adapter.notifyDataSetChanged();

        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetAliPayBean(AliPayBean resp, boolean error, String msg) {
        if (error) {
            // The worker thread is started before OrderNum is stored, and the failure branch of
            // mHandler reads OrderNum once the result arrives.
            payV2(resp.AliPay_Result);
            OrderNum = resp.Order_Num;
            DaoHelper.getInstance().setOrderNum(OrderNum);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetWxBean(WxBean resp, boolean error, String msg) {
        if (error) {
            // The same Order_Num value is kept as the local order number and sent as the prepay
            // id.
            OrderNum = resp.Order_Num;
            DaoHelper.getInstance().setOrderNum(OrderNum);
            PayReq request = new PayReq();
            request.appId = WX_APP_ID;
            request.partnerId = WX_PARTNER_ID;
            request.prepayId = resp.Order_Num;
            // Nonce, timestamp and signature are copied unchanged from the server reply into the
            // request.
            request.nonceStr = resp.Nostr;
            request.timeStamp = resp.Time;
            request.packageValue = "Sign=WXPay";
            request.sign = resp.Sign;
            request.extData = "app data";
            // The payment outcome does not come back to this method.
            api.sendReq(request);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetCheckResult(boolean error, String msg, AttributionBean resp) {
        if (error) {
            if (resp != null) {
                // A successful lookup that returns null shows a not-found text instead of keeping
                // the previous location.
                tvOnlinePayPhonenumberAdr.setText(resp.Province + "," + resp.City);
            } else {
                tvOnlinePayPhonenumberAdr.setText("未找到归属地");
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * 必须异步调用
     */
    private void payV2(final String orderinfo) {
        final String orderInfo = orderinfo;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OnlinePayActivity.this);
                // This call waits for the Alipay flow to finish, so the result map is posted to
                // mHandler only afterwards.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Message code that mHandler's switch matches; messages with any other code are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * WeChat app id, used both to create and register api and in every PayReq.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Partner id written into every WeChat PayReq.
     */
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    /**
     * 接收Event事件.
     *
     * @param event 事件实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPaySuccessModel event) {
        event.isSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so EventBus stops delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
