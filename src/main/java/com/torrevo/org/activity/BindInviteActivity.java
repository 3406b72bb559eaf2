/*
 * Lets the user enter an invitation code, submits it through the online-pay presenter and reports
 * the outcome. A tap on the confirm button checks the input, shows a progress bar and calls
 * getBindCode. onGetCheckResult hides the bar and either shows the error message or, on success,
 * returns RESULT_OK to the caller after a one-second delay. The payment-list, Alipay and WeChat
 * callbacks of the shared interface are empty, so their results are ignored.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.OnlinePayPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOnlinePayView;

import java.util.List;

public class BindInviteActivity extends BaseActivity<IOnlinePayView, OnlinePayPresenter> implements View.OnClickListener, IOnlinePayView {

  private static final int SDK_PAY_FLAG = 1;
  @BindView(R.id.status_bar_view)
  View statusBarView;
  @BindView(R.id.comres_toolbar_back_icon)
  ImageView ivBack;
  @BindView(R.id.comres_toolbar_title)
  TextView tvTitle;
  @BindView(R.id.comres_toolbar_layout_view)
  RelativeLayout comresToolbarLayoutView;
  @BindView(R.id.tv_sure)
  TextView tv_sure;
  @BindView(R.id.et_code)
  EditText et_code;
  @BindView(R.id.toolroot)
  LinearLayout toolroot;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.acitivty_bind_invite);
    ButterKnife.bind(this);
    toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
    ivBack.setImageResource(R.drawable.back_black);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    AppUtils.initStatuBar(statusBarView, this);
    tvTitle.setText("填写邀请码");
    tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
    tv_sure.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_sure:
        // Only an empty field is rejected; a code made only of spaces is sent as typed.
        if (et_code.getText().toString().length() <= 0) {
          showToast("请输入邀请码");
          return;
        }
        // onGetCheckResult dismisses this bar before anything else, on success and on failure
        // alike.
        showProgressBar("加载中...");
        mPresenter.getBindCode(et_code.getText().toString());
        break;
    }
  }

  @Override
  public void onGetOnlinePayList(List<OnlinePayBean> listAll, boolean success, String msg) {

  }

  @Override
  public void onGetAliPayBean(AliPayBean aliPayBean, boolean success, String msg) {

  }

  @Override
  public void onGetWxBean(WxBean wxBean, boolean success, String msg) {

  }

  @Override
  protected OnlinePayPresenter createPresenter() {
    return new OnlinePayPresenter();
  }

  @Override
  public void onGetCheckResult(boolean success, final String msg, AttributionBean attributionBean) {
    dimissProgressBar();
    if (success) {
      showToast("绑定成功");
      // Finishing waits 1000 ms after the success toast, so the caller receives RESULT_OK only
      // after that delay.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          setResult(RESULT_OK);
          finish();
        }
      },1000);
    } else {
      showToast(msg);
    }
  }

  /**
   * Closes without setting a result, so a caller waiting for one gets the default cancelled code.
   */
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
