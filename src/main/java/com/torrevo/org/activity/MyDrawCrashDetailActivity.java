/*
 * Runs a withdrawal screen. The user picks the card route or the zfb route, the presenter fetches
 * the bound account, and the reply decides whether a bind form or a confirm panel is shown. Four
 * overlay layouts (card bind, card confirm, zfb bind, zfb confirm) sit in one layout and are
 * switched by visibility. The shared selctZfb flag records the picked route and is read by both
 * account callbacks, so it must be set before each presenter request. A confirm tap checks the
 * "price" intent extra and the contact phone, then hands contact, price and the "ids" extra to the
 * presenter; a successful apply opens the withdrawal list and closes this screen.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DrawCrashBindBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.DrawCrashDetailPresenter;
import com.torrevo.org.views.IDrawCrashDetailView;

/**
 * Acts both as the view the presenter reports back to and as the click listener for every view
 * registered in onCreate.
 */
public class MyDrawCrashDetailActivity extends BaseActivity<IDrawCrashDetailView,DrawCrashDetailPresenter> implements  View.OnClickListener,IDrawCrashDetailView {

    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.tv_drawcrash_price)
    TextView tvPrice;
    @BindView(R.id.tv_drawcrash_gotocard)
    TextView tvDrawcrashGotocard;
    @BindView(R.id.tv_drawcrash_gotozfb)
    TextView tvDrawcrashGotozfb;



    //---card
    @BindView(R.id.bind_addcard_close_iv)
    RelativeLayout bindAddcardCloseIv;
    @BindView(R.id.edt_bind_account)
    EditText edtBindAccount;
    @BindView(R.id.edt_bind_cardid)
    EditText edtBindCardid;
    @BindView(R.id.edt_bind_card_address)
    EditText edtBindCardAddress;
    @BindView(R.id.tv_card_bind_sure)
    TextView tvCardBindSure;
    @BindView(R.id.bind_card_root)
    RelativeLayout bindCardRoot;

    @BindView(R.id.sure_card_close_iv)
    RelativeLayout sureCardCloseIv;
    @BindView(R.id.tv_sure_card_sure)
    TextView tvSureCardSure;

    @BindView(R.id.sure_card_root)
    RelativeLayout sureCardRoot;
    @BindView(R.id.sure_card_edt_contacts)
    EditText sureCardEdtContacts;
    @BindView(R.id.tv_sure_card_logo)
    ImageView tvSureCardLogo;
    @BindView(R.id.tv_sure_card_account)
    TextView tvSureCardAccount;
    /**
     * True after the zfb button and false after the card button; it starts false.
     * onGetDrawCrashBindList and onGetBindDrawCrash read it to choose which panel to open.
     */
    boolean selctZfb;


    //zfb
    @BindView(R.id.bind_addzfb_close_iv)
    RelativeLayout bindAddzfbCloseIv;
    @BindView(R.id.edt_bind_zfb_account)
    EditText edtBindZfbAccount;
    @BindView(R.id.edt_bind_zfb_name)
    EditText edtBindZfbName;
    @BindView(R.id.bind_zfb_root)
    RelativeLayout bindZfbRoot;
    @BindView(R.id.tv_zfb_bind_sure)
    TextView tvZfbBindSure;


    @BindView(R.id.sure_zfb_close_iv)
    RelativeLayout sureZfbCloseIv;
    @BindView(R.id.tv_sure_zfb_account)
    TextView tvSureZfbAccount;
    @BindView(R.id.sure_zfb_edt_contacts)
    EditText sureZfbEdtContacts;
    @BindView(R.id.tv_sure_zfb_sure)
    TextView tvSureZfbSure;
    @BindView(R.id.sure_zfb_root)
    RelativeLayout sureZfbRoot;
    @BindView(R.id.tv_drawcrash_total)
    TextView tvDrawcrashTotal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_drawcrash_detail);
        // Must follow setContentView, since the bindings look the views up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("提现");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_white));
        tvRight.setText("提现列表");
        tvRight.setOnClickListener(this);


        // Each of these views goes to onClick, which dispatches on the view id; a view not
        // registered here does nothing when tapped.
        tvDrawcrashGotocard.setOnClickListener(this);
        tvDrawcrashGotozfb.setOnClickListener(this);
        bindAddcardCloseIv.setOnClickListener(this);
        sureCardCloseIv.setOnClickListener(this);
        tvSureCardSure.setOnClickListener(this);
        tvCardBindSure.setOnClickListener(this);
        bindAddzfbCloseIv.setOnClickListener(this);
        sureZfbCloseIv.setOnClickListener(this);
        tvSureZfbSure.setOnClickListener(this);
        tvZfbBindSure.setOnClickListener(this);


        // ComApp.Commission is read once at creation, so a later change to it is not shown until
        // the screen is recreated.
        tvDrawcrashTotal.setText("¥" + ComApp.Commission);

    }

    @Override
    protected DrawCrashDetailPresenter createPresenter() {
        return new DrawCrashDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                startActivity(new Intent(this, MyDrawCrashListActivity.class));
                break;
            case R.id.bind_addcard_close_iv:
                bindCardRoot.setVisibility(View.GONE);
                break;
            case R.id.sure_card_close_iv:
                sureCardRoot.setVisibility(View.GONE);
                break;
            // The amount comes from the "price" extra of the launching intent, not from any field
            // on screen. An empty or absent extra does nothing at all; "99.5" shows the minimum
            // toast and stops, while "250" goes on to the contact check.
            case R.id.tv_sure_card_sure: {//提现申请
                if(TextUtils.isEmpty(getIntent().getStringExtra("price"))){
                    return;
                }
                if(Float.valueOf(getIntent().getStringExtra("price"))<100){
                    showToast("提现的佣金不能小于100元");
                    return;
                }
                if (checkCardSureInput()) {
                    // The route is not sent; this call is identical to the zfb confirm apart from
                    // which contact field is read.
                    mPresenter.getApplyDrawCrash(sureCardEdtContacts.getText().toString(), getIntent().getStringExtra("price"), getIntent().getStringExtra("ids"));

                }
                break;
            }
            case R.id.tv_card_bind_sure:
                if (checkCardInput()) {
                    // Type 1 marks a card binding, matching WithdrawalsType 1 in
                    // onGetDrawCrashBindList. The order is bank address, card number, account
                    // holder, and the two zfb slots are sent empty.
                    mPresenter.bindDrawCrashAccount(1, edtBindCardAddress.getText().toString(), edtBindCardid.getText().toString(), edtBindAccount.getText().toString(), "", "");
                }
                break;
            case R.id.sure_zfb_close_iv:
                sureZfbRoot.setVisibility(View.GONE);
                break;
            // Same steps as the card confirm, but the contact is read from the zfb panel.
            case R.id.tv_sure_zfb_sure: {//提现申请
                if(TextUtils.isEmpty(getIntent().getStringExtra("price"))){
                    return;
                }
                if(Float.valueOf(getIntent().getStringExtra("price"))<100){
                    showToast("提现的佣金不能小于100元");
                    return;
                }
                if (checkZfbSureInput()) {
                    mPresenter.getApplyDrawCrash(sureZfbEdtContacts.getText().toString(), getIntent().getStringExtra("price"), getIntent().getStringExtra("ids"));
                }
                break;
            }
            // The flag is set before the request because the reply arrives later in
            // onGetDrawCrashBindList, which uses it to pick the panel.
            case R.id.tv_drawcrash_gotocard:
                selctZfb = false;
                mPresenter.getDrawCrashBindList();
                break;
            case R.id.tv_drawcrash_gotozfb:
                selctZfb = true;
                mPresenter.getDrawCrashBindList();

                break;
            case R.id.bind_addzfb_close_iv:
                bindZfbRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_zfb_bind_sure://绑定支付宝
                if (checkZfbInput()) {
                    // Type 2 with the three card slots empty; the name is passed before the
                    // account.
                    mPresenter.bindDrawCrashAccount(2, "", "", "", edtBindZfbName.getText().toString(), edtBindZfbAccount.getText().toString());
                }
                break;
        }
    }
    /**
     * Checks the fields one at a time and stops at the first empty one, so each tap shows at most
     * one toast. TextUtils.isEmpty only tests length, so text made of spaces counts as filled.
     */
    private boolean checkCardInput() {
        if (TextUtils.isEmpty(edtBindCardAddress.getText().toString())) {
            showToast("请输入开户行地址");
            return false;
        }
        if (TextUtils.isEmpty(edtBindCardid.getText().toString())) {
            showToast("请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(edtBindAccount.getText().toString())) {
            showToast("请输入开户人");
            return false;
        }
        return true;
    }


    /**
     * Only the contact phone is required before a card withdrawal request is sent.
     */
    private boolean checkCardSureInput() {
        if (TextUtils.isEmpty(sureCardEdtContacts.getText().toString())) {
            showToast("请输入预留电话");
            return false;
        }
        return true;
    }

    private boolean checkZfbInput() {
        if (TextUtils.isEmpty(edtBindZfbAccount.getText().toString())) {
            showToast("请输入支付宝账号");
            return false;
        }
        if (TextUtils.isEmpty(edtBindZfbName.getText().toString())) {
            showToast("请输入姓名");
            return false;
        }
        return true;
    }

    /**
     * Only the contact phone is required before a zfb withdrawal request is sent.
     */
    private boolean checkZfbSureInput() {
        if (TextUtils.isEmpty(sureZfbEdtContacts.getText().toString())) {
            showToast("请输入预留电话");
            return false;
        }
        return true;
    }

    /**
     * On success the already bound type wins: if it differs from the picked route, a toast points
     * to the bound route and no panel opens. Any WithdrawalsType other than 1 is treated as zfb.
     */
    @Override
    public void onGetDrawCrashBindList(DrawCrashBindBean bean, boolean success,int code,String message) {//初始获取信息
        if(success){
            if (bean.WithdrawalsType == 1) {//银行卡
                if (selctZfb) {
                    showToast("您已绑定过银行卡,请选择银行卡方式提现");
                    return;
                }
                sureCardRoot.setVisibility(View.VISIBLE);
                initLogo(bean.BankName);
                // Shows the bank name with the last four digits; BankNo "12345678" (length 8)
                // gives substring(4, 8) = "5678", so the text reads "Name(5678)".
                tvSureCardAccount.setText(bean.BankName + "(" + bean.BankNo.substring(bean.BankNo.length() - 4, bean.BankNo.length()) + ")");
            } else {
                if (!selctZfb) {
                    showToast("您已绑定过支付宝,请选择支付宝方式提现");
                    return;
                }
                sureZfbRoot.setVisibility(View.VISIBLE);
                tvSureZfbAccount.setText(bean.UserName + "(" + bean.AliPayAccount + ")");
            }
        }else{
       // Code -4 means no account is bound, so the bind form for the picked route opens; any other
       // failure only shows the server message.
       if(code==-4){//未绑定提现账户,显示绑定界面
           if (selctZfb) {
               bindZfbRoot.setVisibility(View.VISIBLE);
           } else {
               bindCardRoot.setVisibility(View.VISIBLE);
           }
       }else {
           showToast(message);
       }
        }

    }

    /**
     * After a successful bind it moves straight to the confirm panel of the same route, filled
     * from the bean the bind returned rather than from a new fetch. The bind form is not hidden
     * here.
     */
    @Override
    public void onGetBindDrawCrash(DrawCrashBindBean object, boolean success, String message) {//绑定提现
        if(success){
            if (selctZfb) {
                sureZfbRoot.setVisibility(View.VISIBLE);
                tvSureZfbAccount.setText(object.UserName + "(" + object.AliPayAccount + ")");
            } else {
                sureCardRoot.setVisibility(View.VISIBLE);
                initLogo(object.BankName);
                tvSureCardAccount.setText(object.BankName + "(" + object.BankNo.substring(object.BankNo.length() - 4, object.BankNo.length()) + ")");
            }
        }else{
            showToast(message);
        }
    }

    @Override
    public void onGetApply(boolean success, String message) {
        // The server message is shown whether the apply succeeded or failed.
        showToast(message);
        if(success){
            // After 1500 ms the list opens and this activity finishes, so pressing back from the
            // list does not return to the filled form.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MyDrawCrashDetailActivity.this,MyDrawCrashListActivity.class));
                    finish();
                }
            },1500);
        }
    }

    /**
     * Tests the substrings in a fixed order and the first match wins, so a name containing two
     * keywords gets the icon of the earlier test. A name matching none gets the generic card icon.
     * The icon is set as the view background, not as its image.
     */
    private void initLogo(String bankName) {
        int resourceId;
        if (bankName.contains("工商")) {
            resourceId = R.drawable.ic_icon_card_gongshang;
        } else if (bankName.contains("光大")) {
            resourceId = R.drawable.ic_icon_card_guangda;
        } else if (bankName.contains("建设")) {
            resourceId = R.drawable.ic_icon_card_jianshe;
        } else if (bankName.contains("交通")) {
            resourceId = R.drawable.ic_icon_card_jiaotong;
        } else if (bankName.contains("农行")) {
            resourceId = R.drawable.ic_icon_card_nonghang;
        } else if (bankName.contains("浦发")) {
            resourceId = R.drawable.ic_icon_card_pufa;
        } else if (bankName.contains("兴业")) {
            resourceId = R.drawable.ic_icon_card_xingye;
        } else if (bankName.contains("中国银行")) {
            resourceId = R.drawable.ic_icon_card_yinhang;
        } else if (bankName.contains("邮政")) {
            resourceId = R.drawable.ic_icon_card_youzheng;
        } else if (bankName.contains("招商")) {
            resourceId = R.drawable.ic_icon_card_zhaoshang;
        } else {
            resourceId = R.drawable.ic_icon_card_bank;
        }
        tvSureCardLogo.setBackground(getResources().getDrawable(resourceId));
    }
}
