/*
 * Shows a checkout for a single product. The product arrives as the serializable "commBean" extra,
 * and the delivery address comes from DaoHelper, using the selected address or else the default.
 * The presenter supplies postage, pre-orders and payment data through the IOrderView callbacks,
 * and both the address-list reply and onResume feed initPostMoney, which asks for postage. The
 * confirm button places a pre-order only after onPostMoney succeeds. With zero postage the order
 * goes straight to MyOrderActivity; otherwise its Ali string is paid on a worker thread, and the
 * result returns through mHandler, where a failure sends a cancel request.
 */
package com.torrevo.org.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.alipay.PayResult;
import com.torrevo.org.presenters.OrderPresenter;
import com.torrevo.org.views.IOrderView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity<IOrderView, OrderPresenter> implements View.OnClickListener,IOrderView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_order_sure)
    TextView tvOrderSure;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_price)
    TextView tv_price; // 邮费展示
    @BindView(R.id.address_root)
    LinearLayout addressRoot; // 有地址
    @BindView(R.id.tv_order_address_name)
    TextView tvOrderAddressName;
    @BindView(R.id.tv_order_address_address)
    TextView tvOrderAddressAddress;
    @BindView(R.id.tv_order_address_tel)
    TextView tvOrderAddressTel;
    /**
     * Set in initRecView from the "commBean" extra; each successful postage reply overwrites its
     * PostMoney, which is then sent with the pre-order.
     */
    GoodsBean goodsBean;
    String orderNum = "";
    /**
     * Payment string from the last successful pre-order, handed to payV2 when postage is due.
     */
    String Ali = "";

    /**
     * True only after postage for the current address has arrived; while it is false the confirm
     * button re-requests postage instead of ordering.
     */
    boolean isPostReback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);


        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // An empty listener still makes the payment overlay clickable, so taps on it are consumed
        // instead of reaching the views behind it.
        rlPayRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The postage line stays hidden until onPostMoney reports a non-zero amount.
        tv_price.setVisibility(View.GONE);

        addressRoot.setOnClickListener(this);
        ivPayClose.setOnClickListener(this);
        ivPaySure.setOnClickListener(this);
        payZhifubaoRoot.setOnClickListener(this);
        payWxRoot.setOnClickListener(this);
        tvOrderSure.setOnClickListener(this);
        noAddressRoot.setOnClickListener(this);
        // Registration happens here so that onGetWxBean can send a PayReq later.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);

        api.registerApp("YOUR_WX_APP_ID");
        // The reply arrives in onGetAddressListBean, which may store a new default address and
        // request postage again.
        mPresenter.getAddressList();
        // Clearing the selection makes onResume fall back to the default address until a new
        // selection is stored.
        DaoHelper.getInstance().setSelectAddressBean(null);
        // Must run before onResume, because initPostMoney reads goodsBean.ID.
        initRecView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, for example from AddressActivity, so the shown
        // address and postage follow the current choice.
        AddressBean addressBean = DaoHelper.getInstance().getSelectAddressBean() == null ?
                DaoHelper.getInstance().getDefaultAddressBean() : DaoHelper.getInstance().getSelectAddressBean();
        initPostMoney(addressBean);
    }

    public void initPostMoney(final AddressBean addressBean) {
        // Any earlier postage counts as stale until the reply for this address arrives.
        isPostReback = false;
        if (addressBean != null) {
            addressRoot.setVisibility(View.VISIBLE);
            noAddressRoot.setVisibility(View.GONE);
            addrassId = addressBean.getID();
            tvOrderAddressName.setText(addressBean.getUserName());
            String address = addressBean.getAddress();
            // Addresses are dash-separated parts. With more than three parts, the first three stay
            // dash-joined and the rest follows a space, so "A-B-C-D-E" shows as "A-B-C D-E".
            String[] split = address.split("-");
            if (split.length > 3) {
                // The limit of 4 leaves every dash after the third inside parts[3].
                String[] parts = address.split("-", 4);
                tvOrderAddressAddress.setText(parts[0] + "-" + parts[1] + "-" + parts[2] + " " + parts[3]);
            }else {
                tvOrderAddressAddress.setText(address);
            }
            tvOrderAddressTel.setText(addressBean.getTel());
            // The order type is 3 for a game order, else 2 for the isShopList flow, else 1; the
            // reply arrives in onPostMoney.
            mPresenter.getPostMoney(goodsBean.ID, addressBean.getID(),
                    getIntent().getBooleanExtra("isGame", false) ? 3 :  (getIntent().getBooleanExtra("isShopList",false) ? 2 : 1));
        } else {
            // An empty id marks that there is no address; the visible no-address panel then blocks
            // ordering in onClick.
            addrassId = "";
            tv_price.setVisibility(View.GONE);
            addressRoot.setVisibility(View.GONE);
            noAddressRoot.setVisibility(View.VISIBLE);
            tvOrderSure.setBackground(getResources().getDrawable(R.drawable.unjiesuan));
        }

    }


    private void initRecView() {
        List<GoodsBean> list = new ArrayList<>();
        if (getIntent().getSerializableExtra("commBean") != null) {
            goodsBean = (GoodsBean) getIntent().getSerializableExtra("commBean");
            list.add(goodsBean);
            float total = 0;
            for (int i = 0; i < list.size(); i++) {
                // The list only ever holds this one item, so the total equals its M_Discount.
                total += 1.0f * Float.valueOf(list.get(i).M_Discount);
            }
            // 保留两位小数
            tvOrderTotal.setText("" + Math.round(total * 100.0f) / 100.0);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.logo_xiao);//新建一个要显示的drawable对象
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());//这一步必须要做,否则不会显示.
            tvOrderTotal.setCompoundDrawablePadding(10);
            tvOrderTotal.setCompoundDrawables(drawableLeft, null, null, null);
        }


       // Shows the same discounted price as the total, with the same logo drawable on its left.
       tv_money.setText(goodsBean.M_Discount+"");
        Drawable drawableLeft2 = getResources().getDrawable(R.drawable.logo_xiao);//新建一个要显示的drawable对象
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());//这一步必须要做,否则不会显示.
        tv_money.setCompoundDrawablePadding(10);
        tv_money.setCompoundDrawables(drawableLeft2, null, null, null);

        tv_title.setText(goodsBean.Title);
        if(goodsBean.Pic!=null){
            // Values containing "http" are used as full URLs; any other value is treated as a path
            // relative to ApiHelper.BASE_URL.
            if(goodsBean.Pic.contains("http")){
                ComApp.displayImgAdapteAll(this,goodsBean.Pic,R.drawable.bg_default_iv,iv_head);
            }else{
                ComApp.displayImgAdapteAll(this,ApiHelper.BASE_URL+goodsBean.Pic,R.drawable.bg_default_iv,iv_head);
            }
        }

        // Game orders hide every price view.
        if(getIntent().getBooleanExtra("isGame",false)){
            tv_money.setVisibility(View.INVISIBLE);
            findViewById(R.id.tip_needpay).setVisibility(View.INVISIBLE);
            tvOrderTotal.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.iv_pay_close:
                rlPayRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_zhifubao_root:
                // Swaps the selection icons and sets isZhifuBaoPay.
                isZhifuBaoPay = true;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_press);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                break;
            case R.id.pay_wx_root:
                isZhifuBaoPay = false;
                ivZhifubaoSelct.setImageResource(R.drawable.ic_pay_selct_normal);
                ivWxSelct.setImageResource(R.drawable.ic_pay_selct_press);
                break;
            case R.id.no_address_root:
            case R.id.address_root:
                // Either address panel opens the address list with isOrder set; onResume picks up
                // the resulting address when this screen returns.
                startActivity(new Intent(this, AddressActivity.class).putExtra("isOrder", true));
                break;
            case R.id.tv_order_sure:
                // A visible no-address panel is the test for having no address.
                if (noAddressRoot.getVisibility() == View.VISIBLE) {
                    showToast("请先添加收货地址");
                    return;
                }
                showProgressBar("");
                // Without confirmed postage the tap only re-requests postage, so the user must tap
                // again after onPostMoney succeeds.
                if (!isPostReback) {
                    dimissProgressBar();
                    showToast("获取邮费失败 , 请重试");
                    mPresenter.getPostMoney(goodsBean.ID, addrassId,
                            getIntent().getBooleanExtra("isGame", false) ?   3 :(getIntent().getBooleanExtra("isShopList",false) ? 2 : 1));
                    return;
                }
                // Game orders send type 3 and also pass the product's PointId; other orders send 2
                // or 1 as in initPostMoney. onGetPreOrderBean hides the progress bar.
                if(getIntent().getBooleanExtra("isGame", false)){
                    mPresenter.getPreOrder(addrassId,goodsBean.ID,3,goodsBean.PostMoney,et_memo.getText().toString(),goodsBean.PointId);
                }else {
                    mPresenter.getPreOrder(addrassId,goodsBean.ID,getIntent().getBooleanExtra("isShopList",false)?2:1,goodsBean.PostMoney,et_memo.getText().toString());
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onGetPreOrderBean(OrderAllBean orderAllBean, boolean b, String msg) {
        dimissProgressBar();
        if (b) {
            // The order number is also stored in DaoHelper, where the payment-failure path reads
            // it to cancel the order.
            orderNum = orderAllBean.OrderNum;
            Ali = orderAllBean.Ali;
            DaoHelper.getInstance().setOrderNum(orderNum);
            // Null, "0", "0.0" and "0.00" count as free postage and skip payment; any other
            // spelling, such as "0.000", goes to payment.
            if (goodsBean.PostMoney == null || goodsBean.PostMoney.equals("0") || goodsBean.PostMoney.equals("0.00") || goodsBean.PostMoney.equals("0.0") ) {
                //免邮费免支付
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("fromOrder",true));
                setResult(RESULT_OK);
                finish();
            } else {
                // An empty Ali string leaves nothing to pay with, so the user only gets a failure
                // toast.
                if(!TextUtils.isEmpty(Ali)){
                    payV2(Ali);
                }else {
                    showToast("支付失败 , 请重试");
                }

            }
        }else{
            showToast(msg);
        }
    }


    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created on the main thread, so messages from the payment thread are handled
     * there, where views and toasts may be touched.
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
                        Toast.makeText(OrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(OrderActivity.this, MyOrderActivity.class).putExtra("fromOrder",true));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // The progress bar stays up until onPayCancle answers the cancel request
                        // for the stored order number.
                        showProgressBar("");
                        mPresenter.getPayCancel(DaoHelper.getInstance().getOrderNum());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onGetAliPayBean(AliPayBean aliPayBean, boolean b, String msg) {
        // Starts payment with the string from the reply; the outcome comes back through mHandler,
        // just as for a pre-order payment.
        payV2(aliPayBean.AliPay_Result);
    }

    @Override
    public void onGetWxBean(WxBean wxBean, boolean b, String msg) {
        if (b) {
            // Copies the server's signed fields into a WeChat request; prepayId is taken from
            // Order_Num.
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId= wxBean.Order_Num;
            request.packageValue = "Sign=WXPay";
            request.nonceStr= wxBean.Nostr;
            request.timeStamp= wxBean.Time;
            request.sign= wxBean.Sign;
            request.extData = "app data"; // optional
            api.sendReq(request);
        }else{
            showToast(msg);
        }
    }

    @Override
    public void onPayCancle(boolean b, String msg) {
        // On success the screen moves to MyOrderActivity; on failure the user stays here with the
        // progress bar hidden.
        dimissProgressBar();
        if(b){
            startActivity(new Intent(this, MyOrderActivity.class).putExtra("fromOrder",true));
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onPostMoney(boolean b, String postMoney, String msg) {
        if(b){
            // This reply unlocks the confirm button, and its PostMoney is the value that
            // getPreOrder sends.
            isPostReback = true;
            goodsBean.PostMoney = postMoney;
            tvOrderSure.setBackground(getResources().getDrawable(R.drawable.jiesuan));
            if(goodsBean.PostMoney != null){
                // The same zero spellings as in onGetPreOrderBean hide the postage line.
                if(goodsBean.PostMoney.equals("0") || goodsBean.PostMoney.equals("0.00") || goodsBean.PostMoney.equals("0.0")){
                    // 免邮
                    tv_price.setVisibility(View.GONE);

                }else {
                    // 不免邮
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("邮费: " + goodsBean.PostMoney);
                }
            }else {

                tv_price.setVisibility(View.GONE);

            }

        }else{
            // A failed reply keeps ordering blocked and greys out the confirm button.
            isPostReback = false;
            tvOrderSure.setBackground(getResources().getDrawable(R.drawable.unjiesuan));
            showToast(msg);
        }
    }

    private void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until the payment ends, so it runs on a new thread; its result map
        // reaches mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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

    private IWXAPI api;
    /**
     * Changed only by the two payment rows in onClick.
     */
    private boolean isZhifuBaoPay = true; // 选中的是否是支付宝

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
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rlPayRoot;

    /**
     * Id of the address that postage was last requested for; empty when there is no address.
     */
    String addrassId = "";
    @BindView(R.id.no_address_root)
    LinearLayout noAddressRoot;

    @Override
    public void onGetAddressListBean(List<AddressBean> list, boolean b, String msg) {
        dimissProgressBar();
        if(b){
            if(list != null){

                // The first address whose isActivity() is true becomes the default and triggers a
                // postage request. For example, with three addresses where only index 1 is active,
                // index 1 is stored and the method returns.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).isActivity()) {
                        DaoHelper.getInstance().setAddressDefaultId(list.get(i).getID());
                        DaoHelper.getInstance().setDefaultAddressBean(list.get(i));
                        //跟新运费
                        initPostMoney(DaoHelper.getInstance().getDefaultAddressBean());
                        return;
                    } else if (i == list.size() -1) {
                        DaoHelper.getInstance().setDefaultAddressBean(null);
                    }
                }
                if(list.size()<=0){
                    DaoHelper.getInstance().setDefaultAddressBean(null);
                }
            } else {
                DaoHelper.getInstance().setDefaultAddressBean(null);
            }
        }
        // Reached when no address is active, the list is null or empty, or the request failed. A
        // failed request leaves the stored default unchanged but still shows the no-address state.
        initPostMoney(null);
    }
}
