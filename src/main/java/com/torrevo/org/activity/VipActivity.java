/*
 * Runs a VIP upgrade screen with two overlay panels: a payment chooser (rlPayRoot) and an
 * invitation-code form (bind_zfb_root). Opening either panel dims toolroot, and the menu rows
 * ignore taps while a panel is open, so only one panel shows at a time. Payment and binding
 * requests go to OnlinePayPresenter, whose callbacks start Alipay on a worker thread or send a
 * WeChat PayReq through api. The Alipay result comes back to the main thread through mHandler. A
 * successful bind, a successful Alipay result or a "paysuccess" broadcast sets result code 11 and
 * finishes.
 */
package com.torrevo.org.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.alipay.PayResult;
import com.torrevo.org.presenters.OnlinePayPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOnlinePayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity<IOnlinePayView,OnlinePayPresenter> implements View.OnClickListener,IOnlinePayView{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.ll_sure)
    LinearLayout ll_sure;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.iv_zhifubao_selct)
    ImageView ivZhifubaoSelct;
    @BindView(R.id.pay_zhifubao_root)
    LinearLayout payZhifubaoRoot;
    @BindView(R.id.iv_wx_selct)
    ImageView ivWxSelct;
    @BindView(R.id.pay_wx_root)
    LinearLayout payWxRoot;
    @BindView(R.id.iv_pay_sure)
    ImageView ivPaySure;
    /**
     * Chooses which presenter call the iv_pay_sure tap makes. It starts true, so Alipay is the
     * default, and the two pay rows in onClick toggle it.
     */
    private boolean isZhifuBaoPay = true;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.ll_congzhi)
    LinearLayout ll_congzhi;
    @BindView(R.id.ll_yaoqing)
    LinearLayout ll_yaoqing;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.bind_zfb_root)
    RelativeLayout bind_zfb_root;

    @BindView(R.id.bind_addzfb_close_iv)
    RelativeLayout bind_addzfb_close_iv;
    @BindView(R.id.edt_bind_zfb_name)
    EditText edt_bind_zfb_name;
    @BindView(R.id.tv_zfb_bind_sure)
    TextView tv_zfb_bind_sure;
    /**
     * Created and registered at the end of onCreate, and used later by onGetWxBean to send the
     * payment request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_vip);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        ivBack.setImageResource(R.drawable.comres_selector_ic_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon finishes only when neither panel is visible. While a panel
                // is open the tap does nothing, unlike onBackPressed, which closes the panel.
                if(bind_zfb_root.getVisibility() ==View.VISIBLE){//输入上级邀请码

                }else {
                    if(rlPayRoot.getVisibility() ==View.VISIBLE){

                    }else {
                        finish();
                    }
                }
            }
        });
        tvTitle.setText("立即升级");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));

        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(bind_zfb_root.getVisibility() ==View.VISIBLE){//输入上级邀请码

                }else {
                    if(rlPayRoot.getVisibility() ==View.VISIBLE){

                    }else {
                        // Showing a panel always pairs with the half-translucent toolroot colour.
                        // Each close path restores comres_translute, so any new open or close path
                        // must change both.
                        rlPayRoot.setVisibility(View.VISIBLE);
                        toolroot.setBackgroundColor(getResources().getColor(R.color.comres_halftranslute));
                    }
                }

            }
        });
        ivPayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPayRoot.setVisibility(View.GONE);
                toolroot.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            }
        });

        ll_congzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bind_zfb_root.getVisibility() ==View.VISIBLE){//输入上级邀请码

                }else {
                    if(rlPayRoot.getVisibility() ==View.VISIBLE){

                    }else {
                        startActivity(new Intent(VipActivity.this,PayCenterActivity2.class));
                    }
                }
            }
        });
        ll_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bind_zfb_root.getVisibility() ==View.VISIBLE){//输入上级邀请码

                }else {
                    if(rlPayRoot.getVisibility() ==View.VISIBLE){

                    }else {
                        bind_zfb_root.setVisibility(View.VISIBLE);
                        toolroot.setBackgroundColor(getResources().getColor(R.color.comres_halftranslute));
                    }
                }
            }
        });

        bind_addzfb_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind_zfb_root.setVisibility(View.GONE);
                toolroot.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            }
        });

        tv_zfb_bind_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; a code of only spaces still reaches the
                // presenter.
                if(edt_bind_zfb_name.getText().toString().length()<=0){
                    showToast("请输入邀请码");
                }else {
                    // This progress bar is dismissed in onGetCheckResult, on both success and
                    // failure.
                    showProgressBar("加载中...");
                    mPresenter.getBindCode(edt_bind_zfb_name.getText().toString());
                }
            }
        });

        ll_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bind_zfb_root.getVisibility() ==View.VISIBLE){//输入上级邀请码

                }else {
                    if(rlPayRoot.getVisibility() ==View.VISIBLE){

                    }else {
                        startActivity(new Intent(VipActivity.this, MyZxingCodeActivity3.class));
                    }
                }
            }
        });

        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        // The app id given here is also written into PayReq.appId in onGetWxBean, so the two
        // strings must stay equal.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");
    }
    @Override
    public void onClick(View v) {

        // Handles only the three pay-panel views registered in onCreate; every other view has its
        // own anonymous listener.
        switch (v.getId()){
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
                // Drops rapid repeat taps, so one tap creates at most one order request.
                if (Util.isFastClick()) {
                    return;
                }
                if(isZhifuBaoPay){
                    mPresenter.onlineAliPayVIP();
                }else{
                    mPresenter.getWxPayVip();
                }
                break;
        }
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        return new OnlinePayPresenter();
    }

    /**
     * On success, starts Alipay with AliPay_Result and records Order_Num. On failure, shows the
     * presenter's message.
     */
    @Override
    public void onGetAliPayBean(AliPayBean bean, boolean isSucess, String msg) {
        if(isSucess){
            payV2(bean.AliPay_Result);
            OrderNum = bean.Order_Num;
            // The stored key prefixes the order number with the literal "VipActivity.class", e.g.
            // order "A1" is saved as "VipActivity.classA1".
            DaoHelper.getInstance().setOrderNum("VipActivity.class"+OrderNum);
        }else {
            showToast(msg);
        }
    }
    /**
     * Latest order number from either payment callback; mHandler passes it to getPayCancelVip when
     * an Alipay payment does not succeed.
     */
    String OrderNum;
    /**
     * This screen does not use the pay list, so the callback does nothing.
     */
    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> datas, boolean isSucess, String msg) {
    }

    @Override
    public void onGetWxBean(WxBean bean, boolean isSucess, String msg) {

        // The order number is stored before the request is sent, so it is already recorded when
        // the WeChat result arrives.
        if(isSucess){
            OrderNum = bean.Order_Num;
            DaoHelper.getInstance().setOrderNum("VipActivity.class"+OrderNum);
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            // prepayId, nonceStr, timeStamp and sign all come from the server's WxBean; only
            // appId, partnerId and packageValue are fixed here.
            request.prepayId = bean.Order_Num;//订单号
            request.nonceStr = bean.Nostr;//随机号
            request.timeStamp = bean.Time;
            request.packageValue = "Sign=WXPay";
            request.sign = bean.Sign;//签名
            request.extData = "app data"; // optional
            // sendReq returns no payment result. This screen closes after a WeChat payment only
            // when a "paysuccess" broadcast reaches MyBroadCast.
            api.sendReq(request);
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onGetCheckResult(boolean isSucess, String msg, AttributionBean bean) {
        // Dismissed first, before either branch, so the spinner from the bind tap never stays up.
        dimissProgressBar();
        if(isSucess){
            bind_zfb_root.setVisibility(View.GONE);
            toolroot.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            // Result code 11 is what VipActivityFirst.onActivityResult checks to finish itself as
            // well.
            setResult(11);
            finish();
            showToast("绑定成功");
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the pay panel first, then the bind panel, and finishes only when
        // neither is open.
        if(rlPayRoot.getVisibility() ==View.VISIBLE){
            rlPayRoot.setVisibility(View.GONE);
            toolroot.setBackgroundColor(getResources().getColor(R.color.comres_translute));
        }else {
            if(bind_zfb_root.getVisibility() ==View.VISIBLE){
                bind_zfb_root.setVisibility(View.GONE);
                toolroot.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            }else {
                finish();
            }
        }
    }
    /*************************************
     * 支付宝支付业务示例
     **************************************/

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and can
     * show toasts and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success uses the same result code 11 as a successful bind, so the caller
                        // cannot tell the two apart.
                        setResult(11);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(VipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the success code, including user cancel, asks the
                        // presenter to cancel the order stored in OrderNum.
                        mPresenter.getPayCancelVip(OrderNum);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * 支付宝支付业务
     *
     */
    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Wraps the result Map with SDK_PAY_FLAG so mHandler's switch picks the Alipay
                // branch.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; the null check registers the receiver only
        // once.
        if(myBroadCast==null){
            myBroadCast = new MyBroadCast();
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction("paysuccess");
            registerReceiver(myBroadCast,intentFilter);
        }
    }
    MyBroadCast myBroadCast;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onResume created a receiver.
        if(myBroadCast!=null){
            unregisterReceiver(myBroadCast);
        }

    }

    public class MyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only "paysuccess", so this check matches every delivered intent.
            if(intent.getAction().equals("paysuccess")){
                VipActivity.this.setResult(11);
                finish();
            }

        }
    }
}
