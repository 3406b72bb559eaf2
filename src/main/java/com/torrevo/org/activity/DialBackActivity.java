/*
 * Callback-dial screen that shows the phone number from the intent and asks CallBackPresenter to
 * dial it. The presenter answers through onGetDailResult. On success the screen shows the number's
 * city and carrier, and if DaoHelper's setting allows it, loops a tone for six seconds before
 * closing. On failure it shows the error and closes after four seconds. A PhoneReceiver registered
 * for a custom action starts listening to call state, and a ringing call stops the tone and closes
 * the screen. onDestroy detaches that listener, unregisters the receiver and releases the
 * MediaPlayer created in onCreate.
 */
package com.torrevo.org.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.CallBackPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ICallBackView;

import java.io.IOException;

public class DialBackActivity extends BaseActivity<ICallBackView, CallBackPresenter> implements View.OnClickListener, ICallBackView {

    @BindView(R.id.tv_callback_phone)
    TextView tvCallbackPhone;
    @BindView(R.id.tv_callback_address)
    TextView tvCallbackAddress;
    @BindView(R.id.iv_callback_handup)
    ImageView ivCallbackHandup;
    /**
     * Created in onCreate. stopRing and onDestroy each check it for null, release it and set it to
     * null.
     */
    MediaPlayer mp;
    private String phone_number;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    PhoneReceiver phoneReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dail_back);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);

        mp = new MediaPlayer();
        phone_number = getIntent().getStringExtra("phone_number");

        tvCallbackPhone.setText(phone_number);

        ivCallbackHandup.setOnClickListener(this);
        // Dialing starts as soon as the views are bound, and the result comes back through
        // onGetDailResult.
        mPresenter.doDial(phone_number);

        IntentFilter actionfilter = new IntentFilter();
        actionfilter.addAction("laidian");
        phoneReceiver = new PhoneReceiver();
        // Registered only for the custom action added above. onDestroy detaches its call-state
        // listener and unregisters it.
        registerReceiver(phoneReceiver, actionfilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_callback_handup:
                // Stops the tone before finishing so playback does not outlive the screen.
                // onDestroy then finds mp already null.
                stopRing();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneReceiver != null) {
            // onReceive may have attached the listener to TelephonyManager. Unregistering the
            // receiver alone would not stop those call-state callbacks, so the listener is
            // detached with LISTEN_NONE first.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneReceiver.listener, PhoneStateListener.LISTEN_NONE);
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onGetDailResult(boolean success, String errorMsg, AttributionBean bean) {
        if (success) {
            // The tone plays only when DaoHelper reports the dial-back tip as enabled. Otherwise a
            // successful dial leaves the screen open until the hang-up icon is tapped.
            if (DaoHelper.getInstance().isOpenTipByDailBack()) {
                playRing();
                // The Handler posts to the calling thread's looper. After 6000 ms it stops the
                // tone and finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRing();
                        finish();
                    }
                }, 6000);
            }
            if (bean != null) {
                // City and ISP are joined with one space; for example, City "X" and ISP "Y" show
                // as "X Y".
                tvCallbackAddress.setText(bean.City + " " + bean.ISP);
            }
        }else{
            // The failure path appends "..." to the presenter's message, plays no tone and closes
            // after 4000 ms.
            tvToast.setText(errorMsg + "...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 4000);
        }
    }

    private void playRing(){
        // A raw resource can sit inside the APK file, so the descriptor is passed with its start
        // offset and length to read only that resource.
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.laidian);
        try {
            mp.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // prepare is synchronous, so the player is ready before start. An IOException is
            // printed and the method goes on to the volume and start steps.
            mp.prepare();
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to 40% of its maximum, truncated to an int. For example, a maximum
        // of 15 gives (int) 6.0 = 6.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (0.4 * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 4);
        // Looping keeps the tone going until stopRing runs, from the hang-up tap, the 6000 ms
        // timer or a ringing call.
        mp.setLooping(true);
        mp.start();
    }
    private void stopRing(){
        // stop, release and null happen together, so a later call finds mp null and does nothing.
        if(mp != null){
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected CallBackPresenter createPresenter() {
        return new CallBackPresenter();
    }

    /**
     * An inner class, so its listener can call the activity's stopRing and finish.
     */
    public class PhoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
                    Log.e("TAG", "拨出");
                }else{
                    Log.e("TAG", "来电");
                    TelephonyManager tm = (TelephonyManager)context.getSystemService(
                            Context.TELEPHONY_SERVICE);
                    // Call-state listening begins only after a broadcast reaches this receiver,
                    // not when the activity opens.
                    tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }
        }

        /**
         * A single listener object per receiver, so onDestroy can pass this same instance with
         * LISTEN_NONE to detach it.
         */
        private PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.e("TAG", "挂断");
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Only a ringing call ends the screen. Idle and off-hook states are just
                        // logged.
                        stopRing();
                        finish();
                        Log.e("TAG", "响铃:来电号码" + incomingNumber);
                        Log.e("TAG", "响铃:======" + Thread.currentThread().getName());
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK://通话
                        Log.e("TAG", "接听");
                        break;
                }
            }
        };
    }
}
