/*
 * Runs the sign-up form: the phone number, the SMS code, the password and its confirmation are
 * checked on the device, then sent to a VerficationPresenter. The presenter's callbacks drive the
 * rest of the flow. A registration reply without a LoginBean leads to a login with the same phone
 * and password. A login reply stores the account through DaoHelper, then either closes the host or
 * opens BindActivity. Each field's icon swaps between an idle and an active drawable as focus and
 * content change. Plain String events go through the default EventBus, which the fragment joins in
 * onActivityCreated and leaves in onDestroy.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.presenters.VerficationPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IVerficationView;
import com.shy.andbase.widget.ClearEditText;
import com.shy.andbase.widget.CountDownButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Registration form. Every toast and progress call casts getActivity() to BaseActivity, so this
 * fragment must be hosted by one (LoginActivity or LoginRegistActivity).
 */
public class RegistFragment  extends BaseFragment<IVerficationView, VerficationPresenter> implements View.OnClickListener,IVerficationView {
	
	/**
	 * Icons beside the four inputs, swapped between idle and active drawables by
	 * changeOnFocuseChange and changeOnTextChange.
	 */
	@BindView(R.id.img_phone)
	ImageView img_phone;
	@BindView(R.id.img_code)
	ImageView img_code;
	@BindView(R.id.img_pass)
	ImageView img_pass;
	@BindView(R.id.img_pass_sure)
	ImageView img_pass_sure;
	
	/**
	 * Input fields; ce_phone is read untrimmed for both the 11-character check and the requests,
	 * while the password fields are compared and sent trimmed.
	 */
	@BindView(R.id.ce_phone)
	ClearEditText ce_phone;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.ce_pass)
	EditText ce_pass;
	@BindView(R.id.ce_sure_pass)
	EditText ce_sure_pass;
	
	/**
	 * The selected state of img_check records that the agreement was accepted; tapping ll_check
	 * toggles the same state.
	 */
	@BindView(R.id.img_check)
	ImageView img_check;
	@BindView(R.id.ll_check)
	LinearLayout ll_check;
	@BindView(R.id.tv_continue)
	TextView tv_continue;
	/**
	 * Gets a 60-second countdown each time a code request passes the phone-length check.
	 */
	@BindView(R.id.verification_code_btn)
	CountDownButton verification_code_btn;
	
	/**
	 * The selected state means the matching password field (ce_pass for img_visible, ce_sure_pass
	 * for img_visible1) shows plain text.
	 */
	@BindView(R.id.img_visible)
	ImageView img_visible;
	@BindView(R.id.img_visible1)
	ImageView img_visible1;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a null parent the inflated root is not attached here, and any layout_* attributes
		// on its XML root are not applied.
		View rootView = inflater.inflate(R.layout.fragment_regist, null);
		// Fills every @BindView field from rootView; those fields are null until this call.
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lets onMessageEvent receive String posts, including the one onGetLoginResult posts from
		// this fragment.
		EventBus.getDefault().register(this);
		// RxPermissions emits true only when every requested permission is granted; on false the
		// phone field stays empty.
		RxPermissions.getInstance(getActivity())
				.request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
						: new String[]{Manifest.permission.READ_PHONE_STATE})
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean grant) {
						if (grant) {
							TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
							// getLine1Number needs one of these permissions; the guard exits only
							// when both checks report denied.
							if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
								return;
							}
							// Prefill the phone field with the SIM's own number when available
							String s = telephonyManager.getLine1Number();
							// getLine1Number can return null or an empty string when the SIM holds
							// no number; TextUtils.isEmpty rejects both.
							if (!TextUtils.isEmpty(s)) {
								ce_phone.setText(AppUtils.trimTelNum(s));
								img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
							}
						}
					}
				});
		
		img_visible.setOnClickListener(this);
		img_visible1.setOnClickListener(this);
		
		// Both toggles start unselected, matching the masked input type the password fields begin
		// with.
		img_visible.setSelected(false);
		img_visible1.setSelected(false);
		
		// ClearEditText reports text and focus through its own OutLisener instead of a TextWatcher
		// and a focus listener.
		ce_phone.setOutListener(new ClearEditText.OutLisener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeOnTextChange(s, img_phone, R.drawable.phone_1);
			}
			
			@Override
			public void hasFocus(View view, boolean b) {
				changeOnFocuseChange(b, img_phone, R.drawable.phone_1, ce_phone, R.drawable.login_phone);
			}
		});
		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeOnTextChange(s, img_code, R.drawable.yanzhengma_1);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean b) {
				changeOnFocuseChange(b, img_code, R.drawable.yanzhengma_1, et_code, R.drawable.yanzhengma);
			}
		});
		
		// The password fields react in afterTextChanged while the code field reacts in
		// onTextChanged; the icon ends up the same either way.
		ce_pass.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				changeOnTextChange(s, img_pass, R.drawable.mima_1);
			}
		});
		ce_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean b) {
				changeOnFocuseChange(b, img_pass, R.drawable.mima_1, ce_pass, R.drawable.login_mima);
			}
		});
		
		ce_sure_pass.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				changeOnTextChange(s, img_pass_sure, R.drawable.mima_1);
			}
		});
		ce_sure_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean b) {
				changeOnFocuseChange(b, img_pass_sure, R.drawable.mima_1, ce_sure_pass, R.drawable.login_mima);
			}
		});
		img_check.setOnClickListener(this);
		img_check.setSelected(false);
		tv_continue.setOnClickListener(this);
		verification_code_btn.setOnClickListener(this);
		ll_check.setOnClickListener(this);
		
	}
	
	/**
	 * Focus gained always shows focusRes; focus lost keeps focusRes only if the field has text.
	 * For example, leaving an empty ce_pass shows login_mima, and leaving it holding "abc" keeps
	 * mima_1.
	 */
	private void changeOnFocuseChange(boolean b, ImageView img, int focusRes, EditText ce, int normalRes) {
		if (b) {
			img.setImageDrawable(getActivity().getResources().getDrawable(focusRes));
		} else {
			if (ce.getText().toString().length() > 0) {
				img.setImageDrawable(getActivity().getResources().getDrawable(focusRes));
			} else {
				img.setImageDrawable(getActivity().getResources().getDrawable(normalRes));
			}
		}
	}
	
	/**
	 * Only switches to the active icon; clearing the text does not restore the idle one, which
	 * comes back only when an empty field loses focus.
	 */
	private void changeOnTextChange(CharSequence s, ImageView img, int res) {
		if (s.toString().length() > 0) {
			img.setImageDrawable(getActivity().getResources().getDrawable(res));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onActivityCreated.
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * mPresenter, used by onClick and the login flow, is not declared in this class; it is
	 * inherited.
	 */
	@Override
	protected VerficationPresenter createPresenter() {
		return new VerficationPresenter();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both views flip the same flag; the selected state shows dagou1 and is what
			// tv_continue requires before registering.
			case R.id.img_check:
			case R.id.ll_check:
				if (img_check.isSelected()) {
					img_check.setSelected(false);
					img_check.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dagou));
				} else {
					img_check.setSelected(true);
					img_check.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dagou1));
				}
				break;
			// Selected means visible: VISIBLE_PASSWORD shows the text and TEXT_VARIATION_PASSWORD
			// masks it again.
			case R.id.img_visible:
				if (img_visible.isSelected()) {
					img_visible.setSelected(false);
					img_visible.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
					ce_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
					// Puts the cursor back at the end of the text after the input type changes.
					ce_pass.setSelection(ce_pass.getText().length());
				} else {
					img_visible.setSelected(true);
					img_visible.setImageDrawable(getResources().getDrawable(R.drawable.yanjing_1));
					ce_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					ce_pass.setSelection(ce_pass.getText().length());
				}
				break;
			case R.id.img_visible1:
				if (img_visible1.isSelected()) {
					img_visible1.setSelected(false);
					img_visible1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
					ce_sure_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
					ce_sure_pass.setSelection(ce_sure_pass.getText().length());
				} else {
					img_visible1.setSelected(true);
					img_visible1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing_1));
					ce_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					ce_sure_pass.setSelection(ce_sure_pass.getText().length());
				}
				break;
			// The checks run in order and the first failure shows a toast and returns, so only one
			// message appears per tap.
			case R.id.tv_continue:
				// Only the length is checked, so any 11 characters pass.
				if(ce_phone.getText().toString().length()!=11){
					((BaseActivity)getActivity()).showToast("请输入正确的手机号码");
					return;
				}
				if(TextUtils.isEmpty(et_code.getText().toString().trim())){
					((BaseActivity)getActivity()).showToast("请输入验证码");
					return;
				}
				if(TextUtils.isEmpty(ce_pass.getText().toString().trim())){
					((BaseActivity)getActivity()).showToast("请输入密码");
					return;
				}
				if(TextUtils.isEmpty(ce_sure_pass.getText().toString().trim())){
					((BaseActivity)getActivity()).showToast("请输入确认密码");
					return;
				}
				// The comparison is made after trimming, so " abc" and "abc" count as equal.
				if(!ce_sure_pass.getText().toString().trim().equals(ce_pass.getText().toString().trim())){
					((BaseActivity)getActivity()).showToast("两次密码不一致");
					return;
				}
				// The progress bar shown here stays up until onGetRegisterResult or the login
				// callbacks dismiss it.
				if(img_check.isSelected()){
					((BaseActivity)getActivity()).showProgressBar("登录中...");
					// The phone and code go out untrimmed, the password trimmed, and the third
					// argument empty.
					mPresenter.getRegisterResultByPhone(ce_phone.getText().toString(), ce_pass.getText().toString().trim(), "", et_code.getText().toString());
				}else{
					((BaseActivity)getActivity()).showToast("请同意注册协议");
				}
				break;
			case R.id.verification_code_btn:
				if(ce_phone.getText().toString().length()!=11){
					((BaseActivity)getActivity()).showToast("请输入有效号码");
					return;
				}
				// The countdown starts before the request and keeps running whatever the result;
				// onGetVerficationResult only hides the progress bar.
				verification_code_btn.startCountDown(60 * 1000, null);
				((BaseActivity)getActivity()).showProgressBar("获取验证码中...");
				mPresenter.getVerficationResult(ce_phone.getText().toString());
				break;
			
		}
	}
	
	/**
	 * Fills the phone field from an "账户不存在,<phone>" event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String event) {
		// Expects events shaped like "账户不存在,<phone>"; any other String is ignored.
		if(event.contains("账户不存在")){
			// An event with no comma splits into one element and is dropped.
			if(event.split(",").length<=1){
				return;
			}
			// split never yields null elements. For example, "账户不存在,12345678901" puts 12345678901
			// into ce_phone.
			if(event.split(",")[1]!=null){
				ce_phone.setText( event.split(",")[1]);
			}
		}
	}
	/**
	 * 获取验证码结果
	 */
	@Override
	public void onGetVerficationResult(boolean success, String str, String exp) {
		((BaseActivity)getActivity()).dimissProgressBar();
		// On success only the progress bar goes away; the countdown carries on.
		if(!success){
			((BaseActivity)getActivity()).showToast(str);
		}
	}
	
	/**
	 * 注册结果
	 */
	@Override
	public void onGetRegisterResult(boolean success, String str, LoginBean loginBean) {
		if(success){
			// A null bean means no session came back, so a login with the same credentials
			// follows; str must be non-null because isEmpty is called on it.
			if(loginBean==null){
				((BaseActivity)getActivity()).showToast(str.isEmpty()?"注册成功":str);
				// The progress bar stays visible here; onGetLoginResult dismisses it.
				mPresenter.getLoginResult(ce_phone.getText().toString(), ce_pass.getText().toString().trim(), 0, "");
			}else{
				// With a bean, the session is stored directly and the host closes without
				// handlerSuccess, so no push alias, no setResult and no BindActivity.
				DaoHelper.getInstance().setIsRegister(false);
				DaoHelper.getInstance().setLoginBean(loginBean);
				DaoHelper.getInstance().setApp_Store(loginBean.App_Store);
				((BaseActivity)getActivity()).dimissProgressBar();
				DaoHelper.getInstance().setIsFirstLogin(false);
				getActivity().finish();
			}
		}else{
			((BaseActivity)getActivity()).dimissProgressBar();
			((BaseActivity)getActivity()).showToast(str);
			// Only an exact "账号已存在" is forwarded; onMessageEvent here does not react to it, since
			// it looks for "账户不存在".
			if(str.equals("账号已存在")){
				EventBus.getDefault().post("账号已存在,"+ce_phone.getText().toString());
			}
		}
	}
	
	
	/**
	 * For either value of success, a non-empty list is saved, the first-login flag is cleared and
	 * the host finishes.
	 */
	@Override
	public void onGetAllBanners(List<DialBannerBean> alldata, boolean success, String error) {
		((BaseActivity)getActivity()).dimissProgressBar();
		if(success){
			if(alldata!=null && alldata.size()>0){
				DaoHelper.getInstance().saveBannersToSp(alldata);
			}
			DaoHelper.getInstance().setIsFirstLogin(false);
			getActivity().finish();
		}else{
			if(alldata!=null && alldata.size()>0){
				DaoHelper.getInstance().saveBannersToSp(alldata);
			}
			DaoHelper.getInstance().setIsFirstLogin(false);
			getActivity().finish();
		}
	}
	
	/**
	 * 登录结果
	 * @param success
	 * @param msg
	 */
	@Override
	public void onGetLoginResult(boolean success, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {
		((BaseActivity)getActivity()).dimissProgressBar();
		// msg must be non-null. The posted event comes back to onMessageEvent, which writes the
		// same number into ce_phone.
		if(msg.contains("账户不存在")){
			((BaseActivity)getActivity()).showToast(msg);
			EventBus.getDefault().post("账户不存在,"+ce_phone.getText().toString());
		}else{
			handlerSuccess(success, loginBean, msg);
		}
	}
	
	/**
	 * On success it stores the LoginBean and an AttributionBean carrying its Mobile, then sets the
	 * push alias from AppUtils.getIMEI() and Contants.PARENTID.
	 */
	private void handlerSuccess(boolean success, LoginBean loginBean, String msg) {
		if (success) {
			DaoHelper.getInstance().setLoginBean(loginBean);
			AttributionBean attributionBean = new AttributionBean();
			attributionBean.setPhone(loginBean.Mobile);
			DaoHelper.getInstance().setAttributionBean(attributionBean);
			// The callback is empty, so whether the alias was set is never reported.
			PushAgent.getInstance(getActivity()).setAlias(AppUtils.getIMEI(), Contants.PARENTID, new UTrack.ICallBack() {
				@Override
				public void onMessage(boolean b, String s) {
				
				}
			});
			((BaseActivity)getActivity()).dimissProgressBar();
			// A real number closes the host with RESULT_OK. An empty Mobile or the placeholder
			// "暂未绑定手机号" opens BindActivity instead and finishes without setting a result.
			if(!TextUtils.isEmpty(loginBean.Mobile)&&!"暂未绑定手机号".equals(loginBean.Mobile)){
				DaoHelper.getInstance().setIsFirstLogin(false);
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}else{
				startActivity(new Intent(getActivity(), BindActivity.class));
				getActivity().finish();
			}
		} else {
			((BaseActivity)getActivity()).dimissProgressBar();
			((BaseActivity)getActivity()).showToast(msg);
		}
	}
}
