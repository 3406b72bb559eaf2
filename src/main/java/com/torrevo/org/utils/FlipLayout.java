/*
 * Shows one digit in a centred TextView. flip sets the target and shows it at once. smoothFlip
 * stores the target and direction and posts mStep. Each run of mStep moves mCurrent one place
 * modulo 10, replays a rotation from 90 to 0 degrees, and reposts itself every STEP_TIME ms until
 * mCurrent equals mTarget. Both methods remove any pending step first, so only one sequence is
 * ever queued.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One digit of a flip counter. flip shows a digit at once; smoothFlip turns the card digit by
 * digit (down when isMinus, else up, through 9 to 0) until the wanted digit shows.
 */
public class FlipLayout extends FrameLayout {

    private static final int STEP_TIME = 100;

    private TextView mDigit;
    private int mCurrent;
    private int mTarget;
    private boolean mMinus;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (mCurrent == mTarget) {
                return;
            }
            // Adding 9 modulo 10 steps down with wrap-around, so 0 goes to 9; stepping up from 8
            // to a target of 2 shows 9, 0, 1, 2.
            show(mMinus ? (mCurrent + 9) % 10 : (mCurrent + 1) % 10);
            mDigit.setRotationX(90);
            mDigit.animate().rotationX(0).setDuration(STEP_TIME).start();
            postDelayed(this, STEP_TIME);
        }
    };

    public FlipLayout(Context context) {
        super(context);
        init(context);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDigit = new TextView(context);
        mDigit.setGravity(Gravity.CENTER);
        mDigit.setTextSize(16);
        addView(mDigit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        show(0);
    }

    private void show(int value) {
        mCurrent = value;
        mDigit.setText(String.valueOf(value));
    }

    public void flip(int value) {
        removeCallbacks(mStep);
        // Only the last digit is kept: 37 gives 7.
        mTarget = value % 10;
        show(mTarget);
    }

    public void smoothFlip(int value, boolean isMinus) {
        removeCallbacks(mStep);
        mTarget = value % 10;
        mMinus = isMinus;
        post(mStep);
    }
}
