/*
 * An EditText for the dial pad that keeps the soft keyboard away. On API 21 and later it turns off
 * showing the keyboard on focus. On every focus change and touch it also asks the input method to
 * hide the keyboard when this view is its active target.
 */
package com.torrevo.org.Dial;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The number field of the dial pad: filled by the pad's keys (through onKeyDown), so the soft
 * keyboard never shows for it.
 */
public class DigitsEditText extends EditText {

    public DigitsEditText(Context context) {
        super(context);
        init();
    }

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= 21) {
            // This setter exists only from API 21; older versions rely on hideSoftInput alone.
            setShowSoftInputOnFocus(false);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hideSoftInput();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch reaches EditText first, so a tap still places the cursor before the keyboard
        // is hidden.
        boolean handled = super.onTouchEvent(event);
        hideSoftInput();
        return handled;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method is serving this view, so another field's keyboard is
        // left alone.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }
}
