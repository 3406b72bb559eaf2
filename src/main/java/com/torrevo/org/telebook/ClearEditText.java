package com.torrevo.org.telebook;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field of the phone book: the andbase ClearEditText (an EditText with a clear icon).
 */
public class ClearEditText extends com.shy.andbase.widget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
