package com.torrevo.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line notice running from right to left across the screen, over and over. Call init after
 * setting the text, then startScroll.
 */
public class AutoScrollTextView extends TextView {

    private String text = "";
    private float textLength;
    private float viewWidth;
    private float step;
    private boolean isStarting;

    public AutoScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * Takes the text to run and the width of the screen it runs across.
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        viewWidth = dm.widthPixels;
        // the text starts just beyond the right edge
        step = textLength;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float y = getPaddingTop() - paint.ascent();
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += 1;
        // once the text has left on the left, it comes in again from the right
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
