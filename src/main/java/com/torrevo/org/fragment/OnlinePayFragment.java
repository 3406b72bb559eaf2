/*
 * Lets the user pick a recharge package from a three-column grid and pay for it by Alipay or
 * WeChat Pay. The presenter fills mcommBeans with the first item pre-checked, and tapping a cell
 * makes it the single checked item. The confirm button opens the rlPayRoot panel, where
 * isZhifuBaoPay records the chosen channel and the pay button asks the presenter for an order. The
 * Alipay callback runs PayTask on a worker thread and posts the result to mHandler, which finishes
 * the activity on success or asks the presenter to cancel OrderNum otherwise. The WeChat callback
 * sends a PayReq through IWXAPI, and a "paysuccess" broadcast registered in onResume finishes the
 * activity.
 */
package com.torrevo.org.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.activity.PayCenterActivity2;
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

public class OnlinePayFragment extends BaseFragment<IOnlinePayView,OnlinePayPresenter> implements View.OnClickListener,IOnlinePayView {
    @BindView(R.id.iv_online_pay_edit)
    RelativeLayout ivOnlinePayEdit;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.rc_online_pay_list)
    RecyclerView rcOnlinePayList;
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
    @BindView(R.id.iv_online_pay_sure)
    ImageView ivOnlinePaySure;
    @BindView(R.id.tv_online_pay_phonenumber)
    TextView tvOnlinePayPhonenumber;
    @BindView(R.id.tv_online_pay_phonenumber_adr)
    TextView tvOnlinePayPhonenumberAdr;

    /**
     * Backing list shared with the adapter; the checked flag on its items is the only record of
     * the selected package.
     */
    List<OnlinePayBean> mcommBeans=new ArrayList<>();
    /**
     * true selects Alipay and false WeChat Pay; only the pay button reads it.
     */
    private boolean isZhifuBaoPay=true;
    CommonRecyclerViewAdapter<OnlinePayBean> adapter;
    /**
     * Set by both payment callbacks and read by mHandler when an Alipay payment does not succeed.
     */
    String OrderNum;
    private IWXAPI api;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_online_pay, null);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity for the progress bar calls, and the toast calls further
        // cast it to PayCenterActivity2.
        mActivity = (BaseActivity) getActivity();
        ivOnlinePayEdit.setOnClickListener(this);
        ivOnlinePaySure.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        // Relies on DaoHelper already holding an AttributionBean; its phone is later read back
        // from this TextView as the number to recharge.
        tvOnlinePayPhonenumber.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        tvOnlinePayPhonenumberAdr.setText(DaoHelper.getInstance().getAttributionBean().Province+","+DaoHelper.getInstance().getAttributionBean().City);
        initRecView();
        // The WeChat API is created and registered with the app id here, before onGetWxBean can
        // ever call sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Requested last, after initRecView, because the list callback notifies the adapter built
        // there.
        mPresenter.getOnlinePayList();
    }
    private void initRecView() {
        rcOnlinePayList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        adapter = new CommonRecyclerViewAdapter<OnlinePayBean>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, OnlinePayBean item, int position) {

            holder.setText(R.id.item_pay_price,item.Money+"话币");
            holder.setText(R.id.item_pay_payprice,"售价 "+item.Price+"元");
                // Both branches set background and text colours because recycled holders would
                // otherwise keep the previous cell's checked look.
                if(item.isCheck()){
                    LinearLayout view = (LinearLayout) holder.getView(R.id.root);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_online_pay_press));
                    holder.setTextColor(R.id.item_pay_price,getResources().getColor(R.color.colorPrimary2));
                    holder.setTextColor(R.id.item_pay_payprice,getResources().getColor(R.color.colorPrimary2));
                }else{
                    LinearLayout view = (LinearLayout) holder.getView(R.id.root);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_online_pay_normal));
                    holder.setTextColor(R.id.item_pay_price,0XFF000000);
                    holder.setTextColor(R.id.item_pay_payprice,Color.parseColor("#737373"));
                }
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_online_pay;
            }
        };
        rcOnlinePayList.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every flag before setting the tapped one keeps the selection to a
                // single item.
                for(int i=0;i<mcommBeans.size();i++){
                    mcommBeans.get(i).setCheck(false);
                }
                mcommBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_online_pay_sure:
                OnlinePayBean onlinePayBean = null;
                // If several items were checked, the loop keeps the last one.
                for(int i=0;i<mcommBeans.size();i++){
                    if(mcommBeans.get(i).isCheck()){
                        onlinePayBean=mcommBeans.get(i);
                    }
                }
                // With no selection, a toast is shown and the payment panel stays hidden.
                if(onlinePayBean==null){
                    ((PayCenterActivity2)getActivity()).showToast("请选择充值金额");
                    return;
                }
                rlPayRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                isZhifuBaoPay=true;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_press);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                break;
            case R.id.pay_wx_root:
                isZhifuBaoPay=false;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_press);
                break;
            case R.id.iv_pay_sure:
                // A tap is dropped whenever Util.isFastClick returns true, before any progress bar
                // or request is started.
                if (Util.isFastClick()) {
                    return;
                }
                if(isZhifuBaoPay){
                    OnlinePayBean payBean = null;
                    for(int i=0;i<mcommBeans.size();i++){
                        if(mcommBeans.get(i).isCheck()){
                            payBean=mcommBeans.get(i);
                        }
                    }
                    // With no checked item nothing happens, and no progress bar is left showing.
                    if(payBean!=null){
                        mActivity.showProgressBar("");
                        mPresenter.onlineAliPay(tvOnlinePayPhonenumber.getText().toString(),1,payBean.ID,payBean.Price);
                    }
                }else{
                    OnlinePayBean payBean = null;
                    for(int i=0;i<mcommBeans.size();i++){
                        if(mcommBeans.get(i).isCheck()){
                            payBean=mcommBeans.get(i);
                        }
                    }
                    if(payBean!=null){
                        mActivity.showProgressBar("");
                        // Price is converted from yuan to an integer string in hundredths; for
                        // example "0.29" gives 28.999999999999996, which Math.round turns into 29,
                        // sent as "29".
                        mPresenter.getWxPay(tvOnlinePayPhonenumber.getText().toString(),payBean.ID,Math.round(Double.valueOf(payBean.Price)*100)+"");
                    }
                }
                break;
        }
    }

    @Override
    protected OnlinePayPresenter createPresenter() {
        return new OnlinePayPresenter();
    }

    @Override
    public void onGetOnlinePayList(List<OnlinePayBean> onlinePayBeans, boolean isSuccess, String errorMes) {
        if(isSuccess){
            // Items are appended and the first is pre-checked, so the confirm button has a
            // selection by default.
            mcommBeans.addAll(onlinePayBeans);
            if(mcommBeans.size()>0){
                mcommBeans.get(0).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        }else{
            ((PayCenterActivity2)getActivity()).showToast(errorMes);
        }
    }
    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String errorMes) {
        // The progress bar shown by the pay button is dismissed for both success and failure.
        mActivity.dimissProgressBar();
        if(isSuccess){
            // payV2 only starts a thread, so OrderNum is stored before mHandler can read it: the
            // handler runs on the main thread, which is still busy in this method.
            payV2(aliPayBean.AliPay_Result);
            OrderNum=aliPayBean.Order_Num;
            DaoHelper.getInstance().setOrderNum(OrderNum);
        }else{
            ((PayCenterActivity2)getActivity()).showToast(errorMes);
        }
    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean isSuccess, String errorMes) {
        mActivity.dimissProgressBar();
        if(isSuccess){
            // The order number is saved in the field and in DaoHelper before the request goes out.
            OrderNum=wxBean.Order_Num;
            DaoHelper.getInstance().setOrderNum(OrderNum);
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId= wxBean.Order_Num;
            request.nonceStr= wxBean.Nostr;
            request.timeStamp= wxBean.Time;
            // Fixed package value expected by the WeChat Pay SDK; the remaining fields come from
            // the server's signed order.
            request.packageValue = "Sign=WXPay";
            request.sign= wxBean.Sign;
            request.extData= "app data"; // optional
            // sendReq only hands the request to WeChat; this method handles no payment result.
            api.sendReq(request);
    }else{
        ((PayCenterActivity2)getActivity()).showToast(errorMes);
    }
    }

    @Override
    public void onGetCheckResult(boolean isSuccess, String errorMes, AttributionBean attributionBean) {
          // A found location shows the pay controls. A null bean hides them with INVISIBLE, so the
          // layout keeps their space.
          if(isSuccess){
              if(attributionBean!=null){
                  tvOnlinePayPhonenumberAdr.setText(attributionBean.Province+","+attributionBean.City);
                  ll_pay.setVisibility(View.VISIBLE);
                  ivOnlinePaySure.setVisibility(View.VISIBLE);
              }else{
                  ll_pay.setVisibility(View.INVISIBLE);
                  ivOnlinePaySure.setVisibility(View.INVISIBLE);
                  tvOnlinePayPhonenumberAdr.setText("未找到归属地");
              }
          }else{
              ((PayCenterActivity2)getActivity()).showToast(errorMes);
          }
    }

    /**
     * The msg.what value that marks an Alipay result posted by payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.rl_pay_root)
     RelativeLayout rlPayRoot;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    BaseActivity mActivity;

    /**
     * Created without a Looper argument, so the handler binds to the thread that builds the
     * fragment and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // getActivity is null once the fragment is detached; in that case the
                        // toast and finish are skipped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    } else {
                        // Any status other than 9000 counts as failure and triggers the cancel
                        // request for the current OrderNum.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        //请求接口关闭交易
                        mPresenter.getPayCancel(OrderNum);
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
     */
    private void payV2(final String mArray) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs off the UI
                // thread and reports back through mHandler.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(mArray, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    MyBroadCast myBroadCast;
    /**
     * Finishes the host activity when a "paysuccess" broadcast arrives.
     */
    public class MyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("paysuccess")){
                getActivity().finish();
            }
        }
    }
        @Override
        public void onResume() {
            super.onResume();
            // The null check prevents registering a second receiver on later resumes; the receiver
            // stays registered until onDestroy.
            if (myBroadCast == null) {
                myBroadCast = new MyBroadCast();
                IntentFilter filter = new IntentFilter("paysuccess");
                getActivity().registerReceiver(myBroadCast,filter);
            }
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregisters only when onResume has created and registered the receiver.
            if (myBroadCast != null) {
                getActivity().unregisterReceiver(myBroadCast);
            }

        }
}
