package com.shy.andbase.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for com.shy.andbase.widget.CountDownButton (AndBase): a Button that, once started,
 * stays disabled and shows the seconds left, then gets its text back.
 */
public class CountDownButton extends Button {

    public interface OnCountDownListener {
        void onFinish();
    }

    private CharSequence mNormalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(long millis, final OnCountDownListener listener) {
        mNormalText = getText();
        setEnabled(false);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(mNormalText);
                if (listener != null) listener.onFinish();
            }
        }.start();
    }
}
