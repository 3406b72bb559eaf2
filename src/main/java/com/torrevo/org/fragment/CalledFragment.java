/*
 * A dial-pad screen. Each keypad cell sends a synthetic key event into a DigitsEditText and gives
 * DTMF tone and vibration feedback that depends on the ringer mode. A TextWatcher inserts spaces
 * after the third and eighth characters and toggles the delete button. When the text reaches eight
 * characters it asks MainPresenter for the number's location, and the answer comes back through
 * onGetCheckResult into tvDailAddress. The dial button accepts the number only if at least ten
 * characters remain after removing spaces, star and pound, then opens DialBackActivity with it.
 * One ToneGenerator is shared under a lock: created in onStart, silenced in onPause and released
 * in onStop.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.torrevo.org.Dial.DigitsEditText;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.R;
import com.torrevo.org.activity.DialBackActivity;
import com.torrevo.org.presenters.MainPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IMainView;
import com.torrevo.org.views.IShopMoneyView;
import com.torrevo.org.views.ITaoCodeShowDialogView;
import com.liaoinstan.springview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨打电话的fragment
 */
public class CalledFragment extends BaseFragment<IMainView, MainPresenter> implements View.OnClickListener, IMainView, IShopMoneyView, ITaoCodeShowDialogView {
    /**
     * Filled by ButterKnife.bind in onCreateView, so every use in onActivityCreated and later
     * relies on that having run first.
     */
    @BindView(R.id.ed_dial_input)
    DigitsEditText mEdInput;

    @BindView(R.id.iv_dail_back)
    ImageView ivDailBack;

    /**
     * Keypad cells; onClick maps each id to a KeyEvent code, with btn_dial_digist_other sending
     * pound and btn_dial_digist_other2 sending star.
     */
    @BindView(R.id.btn_dial_digist_0)
    RelativeLayout btnDialDigist0;
    @BindView(R.id.btn_dial_input_delete)
    RelativeLayout btnDialInputDelete;
    @BindView(R.id.btn_dial_digist_1)
    RelativeLayout btnDialDigist1;
    @BindView(R.id.btn_dial_digist_2)
    RelativeLayout btnDialDigist2;
    @BindView(R.id.btn_dial_digist_3)
    RelativeLayout btnDialDigist3;
    @BindView(R.id.btn_dial_digist_4)
    RelativeLayout btnDialDigist4;
    @BindView(R.id.btn_dial_digist_5)
    RelativeLayout btnDialDigist5;
    @BindView(R.id.btn_dial_digist_6)
    RelativeLayout btnDialDigist6;
    @BindView(R.id.btn_dial_digist_7)
    RelativeLayout btnDialDigist7;
    @BindView(R.id.btn_dial_digist_8)
    RelativeLayout btnDialDigist8;
    @BindView(R.id.btn_dial_digist_9)
    RelativeLayout btnDialDigist9;
    @BindView(R.id.btn_dial_digist_other2)
    RelativeLayout btnDialDigistOther2;
    @BindView(R.id.btn_dial_digist_other)
    RelativeLayout btnDialDigistOther;

    @BindView(R.id.iv_dail_dialback_main)
    ImageView ivDailDialback;
    /**
     * Shows "Province,City" from onGetCheckResult; the watcher blanks it whenever the input drops
     * below eight characters.
     */
    @BindView(R.id.tv_dail_address)
    TextView tvDailAddress;
    @BindView(R.id.ll_dail_dialback_main)
    RelativeLayout ll_dail_dialback_main;
    @BindView(R.id.rl_hide)
    RelativeLayout rl_hide;//隐藏

    @BindView(R.id.layout_main_dial_root)
    RelativeLayout layout_main_dial_root;


    @BindView(R.id.bg_dial_root)
    LinearLayout bgDialRoot;

    @BindView(R.id.status_bar_view)
    View status_bar_view;


    // Guards access to mToneGenerator.
    private final Object mToneGeneratorLock = new Object();
    /**
     * Passed to ToneGenerator.startTone as the duration in milliseconds, so each key tone lasts
     * 100 ms.
     */
    private static final int TONE_LENGTH_INFINITE = 100;
    /**
     * Volume on ToneGenerator's 0 to 100 scale.
     */
    private static final int TONE_RELATIVE_VOLUME = 80;
    /**
     * Key tones play on the DTMF stream, so that stream's volume setting governs them.
     */
    private static final int DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_DTMF;

    /**
     * The DTMF tone generator, or null if it is not available.
     */
    private ToneGenerator mToneGenerator;

    /**
     * Vibration (haptic feedback) for dialer key presses.
     */
    private Vibrator mVibratorMgr;

    /**
     * Root of the inflated call_fragment layout, the view ButterKnife binds the fields against.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.call_fragment, null);
        // Binding has to happen here, before onActivityCreated reads any of the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The fifteen cells that onActivityCreated resizes; it is cleared there first so a repeated
     * call does not add them twice.
     */
    ArrayList<RelativeLayout> relativeLayouts = new ArrayList<RelativeLayout>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Splits the screen width, less 166 dp, into three columns. Example: a 1080 px screen
        // where 166 dp is 498 px gives (1080 - 498) / 3 = 194 px, so each cell below becomes 184
        // px.
        int mMinimumButtonSize = (mScreenWidth - DensityUtil.dip2px(getActivity(), 166)) / 3;
        DensityUtil.px2dip(getActivity(), mMinimumButtonSize);
        AppUtils.initStatuBar(status_bar_view, getActivity());
        relativeLayouts.clear();
        relativeLayouts.add(btnDialDigist1);
        relativeLayouts.add(btnDialDigist2);
        relativeLayouts.add(btnDialDigist3);
        relativeLayouts.add(btnDialDigist4);
        relativeLayouts.add(btnDialDigist5);
        relativeLayouts.add(btnDialDigist6);
        relativeLayouts.add(btnDialDigist7);
        relativeLayouts.add(btnDialDigist8);
        relativeLayouts.add(btnDialDigist9);
        relativeLayouts.add(btnDialDigistOther2);
        relativeLayouts.add(btnDialDigist0);
        relativeLayouts.add(btnDialDigistOther);
        relativeLayouts.add(ll_dail_dialback_main);
        relativeLayouts.add(rl_hide);
        relativeLayouts.add(btnDialInputDelete);
        for (int i = 0; i < relativeLayouts.size(); i++) {
            ViewGroup.LayoutParams layoutParams = relativeLayouts.get(i).getLayoutParams();
            // Width and height get the same value, so every cell in the list is square.
            layoutParams.width = layoutParams.height = mMinimumButtonSize - 10;//间距
            relativeLayouts.get(i).setLayoutParams(layoutParams);
        }


        ivDailBack.setImageResource(R.drawable.back_black);


        // Makes the dial root visible 50 ms after this method runs, once the resized cells have
        // been set.
        layout_main_dial_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_main_dial_root.setVisibility(View.VISIBLE);
            }
        }, 50);

        ivDailBack.setOnClickListener(this);


        btnDialDigist1.setOnClickListener(this);
        btnDialDigist2.setOnClickListener(this);
        btnDialDigist3.setOnClickListener(this);
        btnDialDigist4.setOnClickListener(this);
        btnDialDigist5.setOnClickListener(this);
        btnDialDigist6.setOnClickListener(this);
        btnDialDigist7.setOnClickListener(this);
        btnDialDigist8.setOnClickListener(this);
        btnDialDigist9.setOnClickListener(this);
        btnDialDigistOther.setOnClickListener(this);
        btnDialDigist0.setOnClickListener(this);
        btnDialDigistOther2.setOnClickListener(this);
        btnDialInputDelete.setOnClickListener(this);
        ivDailDialback.setOnClickListener(this);
        mEdInput.setOnClickListener(this);
        // Can be null if the service is missing; vibrate() checks for that.
        mVibratorMgr = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        btnDialInputDelete.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                clearInput();
                // Returning false leaves the long press unconsumed after the field has been
                // cleared.
                return false;
            }
        });
        // Sets the delete button's starting state from any text already present, because the
        // watcher below only reacts to later changes.
        if (mEdInput.getText().toString().length() <= 0) {
            btnDialInputDelete.setVisibility(View.INVISIBLE);
        } else {
            btnDialInputDelete.setVisibility(View.VISIBLE);
        }

        /**
         * 构建一个TextWatcher,实现对输入的文本进行空格分割
         */
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length includes the inserted spaces, so "138 1234" counts as 8.
                int length = s.toString().length();

                if (length <= 0) {
                    btnDialInputDelete.setVisibility(View.INVISIBLE);
                } else {
                    btnDialInputDelete.setVisibility(View.VISIBLE);
                }

                // count == 1 means one character was inserted, as each keypad press does.
                // Deletions (count 0) and the watcher's own setText, which replaces the whole
                // text, fail this test, so the added space does not trigger another space.
                // Example: pressing 1, 3, 8 gives "138 ", and then 1, 2, 3, 4 gives "138 1234 ".
                if (count == 1) {
                    if (length == 3 || length == 8) {
                        mEdInput.setText(s + " ");
                        // Puts the cursor after the new space so the next key press appends there.
                        mEdInput.setSelection(mEdInput.getText().toString().length());
                    }
                }

                // Any change that leaves eight characters (three digits, a space, four digits)
                // starts a lookup with the spaces removed, so "138 1234" sends "1381234". The
                // local length is still 8 even after the setText above lengthened the text, so the
                // lookup runs on insertion as well as on deletion back to eight.
                if (length == 8) {
                    mPresenter.getCheckAccountResult(s.toString().replace(" ", ""));
                }
                // Clears a location shown for a longer prefix once the user deletes below eight
                // characters.
                if (length < 8) {
                    tvDailAddress.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }


    private void showDial() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 10, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        translateAnimation.setDuration(500);

        translateAnimation.setFillAfter(true);

        ivDailDialback.startAnimation(translateAnimation);

        ivDailDialback.setVisibility(View.VISIBLE);
    }

    private boolean isInputEmpty() {
        return mEdInput.length() == 0;
    }


    /**
     * Clears the digit(s) in the EditText field.
     */
    public void clearInput() {
        // Does nothing when the field is not bound.
        if (mEdInput != null) {
            mEdInput.getText().clear();
        }
    }


    /**
     * 输入键盘上的数字处理
     * 播放拨号按钮音效，震动，然后把数字添加到EditText中
     *
     * @param keyCode 按键码
     */
    private void keyPressed(int keyCode) {

        // Only the twelve dial keys get a tone. KEYCODE_DEL falls to default, so a delete gets no
        // sound or vibration but still reaches the field below.
        switch (keyCode) {

            case KeyEvent.KEYCODE_0:
                triggerFeedBack(ToneGenerator.TONE_DTMF_0, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_1:
                triggerFeedBack(ToneGenerator.TONE_DTMF_1, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_2:
                triggerFeedBack(ToneGenerator.TONE_DTMF_2, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_3:
                triggerFeedBack(ToneGenerator.TONE_DTMF_3, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_4:
                triggerFeedBack(ToneGenerator.TONE_DTMF_4, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_5:
                triggerFeedBack(ToneGenerator.TONE_DTMF_5, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_6:
                triggerFeedBack(ToneGenerator.TONE_DTMF_6, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_7:
                triggerFeedBack(ToneGenerator.TONE_DTMF_7, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_8:
                triggerFeedBack(ToneGenerator.TONE_DTMF_8, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_9:
                triggerFeedBack(ToneGenerator.TONE_DTMF_9, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_POUND:
                triggerFeedBack(ToneGenerator.TONE_DTMF_P, TONE_LENGTH_INFINITE);
                break;
            case KeyEvent.KEYCODE_STAR:
                triggerFeedBack(ToneGenerator.TONE_DTMF_S, TONE_LENGTH_INFINITE);
                break;
            default:
                break;
        }
        // Hands a synthetic ACTION_DOWN to the field so its own key handling inserts the digit, or
        // removes one for KEYCODE_DEL. This is what fires the TextWatcher, with count 1 for an
        // insertion.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        mEdInput.onKeyDown(keyCode, event);

        // Hide the cursor when it sits at the end of the input.
        int length = mEdInput.length();
        if (length == mEdInput.getSelectionStart() && length == mEdInput.getSelectionEnd()) {
            mEdInput.setCursorVisible(false);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        // Supplies the MainPresenter, built with the hosting activity; the watcher's lookup calls
        // go through mPresenter.
        return new MainPresenter(getActivity());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Locked because triggerFeedBack, stopTone and onStop also read or replace this generator.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    // If construction throws, the generator stays null. Key presses then skip the
                    // tone, but vibration still runs.
                    mToneGenerator = new ToneGenerator(DIAL_TONE_STREAM_TYPE, TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    mToneGenerator = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dail_back:
                // The back arrow closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_dial_digist_0:
                keyPressed(KeyEvent.KEYCODE_0);
                break;
            case R.id.btn_dial_digist_1:
                keyPressed(KeyEvent.KEYCODE_1);
                break;
            case R.id.btn_dial_digist_2:
                keyPressed(KeyEvent.KEYCODE_2);
                break;
            case R.id.btn_dial_digist_3:
                keyPressed(KeyEvent.KEYCODE_3);
                break;
            case R.id.btn_dial_digist_4:
                keyPressed(KeyEvent.KEYCODE_4);
                break;
            case R.id.btn_dial_digist_5:
                keyPressed(KeyEvent.KEYCODE_5);
                break;
            case R.id.btn_dial_digist_6:
                keyPressed(KeyEvent.KEYCODE_6);
                break;
            case R.id.btn_dial_digist_7:
                keyPressed(KeyEvent.KEYCODE_7);
                break;
            case R.id.btn_dial_digist_8:
                keyPressed(KeyEvent.KEYCODE_8);
                break;
            case R.id.btn_dial_digist_9:
                keyPressed(KeyEvent.KEYCODE_9);
                break;

            case R.id.btn_dial_digist_other:
                keyPressed(KeyEvent.KEYCODE_POUND);
                break;
            case R.id.btn_dial_digist_other2:
                keyPressed(KeyEvent.KEYCODE_STAR);
                break;
            case R.id.ed_dial_input:
                // Turns the cursor back on after keyPressed hid it at the end, but only when there
                // is text to place it in.
                if (!isInputEmpty()) {
                    mEdInput.setCursorVisible(true);
                }
                break;


            case R.id.btn_dial_input_delete:
                keyPressed(KeyEvent.KEYCODE_DEL);
                break;

            case R.id.iv_dail_dialback_main:
                if (!isInputEmpty()) {
                    // Spaces, star and pound don't count toward the ten-character minimum. "138
                    // 1234 5678" cleans to 11 characters and passes; "138 1234 5" cleans to 8 and
                    // only shows the toast.
                    if (mEdInput.getText().toString().trim().replace(" ", "").replace("*", "").replace("#", "").length() < 10) {
                        SDToast.showToast("请拨打正确的号码");
                        return;
                    }


                } else {
                    SDToast.showToast("请输入要呼叫的号码");
                    return;
                }

                Intent intent = new Intent(getActivity(), DialBackActivity.class);

                // A fixed label for a number typed by hand; the two extras are keyed phone_name
                // and phone_number.
                intent.putExtra("phone_name", "未备注联系人");
                // Uses the same cleaning as the check above, so "138 1234 5678" is sent as
                // "13812345678".
                intent.putExtra("phone_number", mEdInput.getText().toString().trim().replace(" ", "").replace("*", "").replace("#", ""));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 播放按键音效
     *
     * @param tone     DTMF音类型
     * @param duration 按键音时长
     */
    private void triggerFeedBack(int tone, int duration) {

        // Gates both tone and vibration; the field starts true and no method in this class changes
        // it.
        if (!mIsFeedBackEnable) {
            return;
        }

        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Silent gives no feedback, vibrate mode only vibrates, and normal mode vibrates and plays
        // the tone.
        switch (mAudioManager.getRingerMode()) {

            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                vibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL:

                vibrate();

                // 响声;
                synchronized (mToneGeneratorLock) {
                    if (mToneGenerator == null) {
                        // Returns rather than breaking when no generator exists; the vibration
                        // above has already happened.
                        return;
                    }
                    mToneGenerator.startTone(tone, duration);
                }


                break;
        }
    }

    /**
     * 震动
     */
    private void vibrate() {
        if (mVibratorMgr != null) {
            // No delay, then 50 ms of vibration; a repeat index of -1 plays the pattern once.
            long pattern[] = {0, 50};
            mVibratorMgr.vibrate(pattern, -1);

        }
    }

    private boolean mIsFeedBackEnable = true;

    /**
     * Cuts off any tone still sounding; onPause calls it so a tone does not outlive the visible
     * screen.
     */
    private void stopTone() {
        if (!mIsFeedBackEnable) {
            return;
        }
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                return;
            }

            mToneGenerator.stopTone();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released and nulled under the lock, so triggerFeedBack and stopTone see either a live
        // generator or null. onStart builds a new one when the fragment starts again.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        stopTone();
    }


    /**
     * These view callbacks are left empty; onGetCheckResult is the only presenter result this
     * screen uses.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isOK, String info) {

    }

    @Override
    public void onGetPic(String PicUrl, boolean isOK, String info) {

    }


    @Override
    public void onGetExit(boolean isOK, String info) {


    }


    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg) {

    }

    /**
     * Receives the lookup started by the watcher at eight characters. On failure the address text
     * keeps whatever it held before.
     */
    @Override
    public void onGetCheckResult(boolean isOK, String msg, AttributionBean attributionBean) {
        if (isOK) {
            tvDailAddress.setText(attributionBean.Province + "," + attributionBean.City);

        }
    }


    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeans, boolean isOK, String msg) {

    }

    @Override
    public void onGetAgentTels(CallBackTelAllBean callBackTelAllBean, boolean isOK, String msg) {

    }

    @Override
    public void showTaoCodeDialog(String html, String desc) {

    }

    @Override
    public void showShopMoenyDialog() {

    }


    @Override
    public void onGetYiDiInfo(boolean isOk, boolean isCloudPhone, String uid) {

    }


}
