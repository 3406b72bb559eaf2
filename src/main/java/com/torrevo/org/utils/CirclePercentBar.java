/*
 * Draws a progress ring with a number in its centre. setPercentData runs a one-second
 * ValueAnimator from 0 to the given figure. Each update stores the value in mCurrent and calls
 * invalidate, so onDraw paints the background ring, an arc swept in proportion to mCurrent, and
 * the formatted figure. init sets the paints and sizes once from the screen density, and
 * subclasses can recolour the arc and text through setRingColor.
 */
package com.torrevo.org.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A ring with a figure in its middle. setPercentData counts the figure up from 0 while the arc
 * fills clockwise from the top; the arc is full at 100.
 */
public class CirclePercentBar extends View {

    private final Paint mRingBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Stroke width in pixels (6dp). It is also subtracted from the radius in onDraw so the stroke
     * fits inside the view.
     */
    private float mStrokeWidth;
    /**
     * Value shown by the current frame. It can exceed 100: the arc then stays full while the text
     * still shows the real figure.
     */
    private float mCurrent;

    public CirclePercentBar(Context context) {
        super(context);
        init(context);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclePercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mStrokeWidth = 6 * density;
        mRingBgPaint.setStyle(Paint.Style.STROKE);
        mRingBgPaint.setStrokeWidth(mStrokeWidth);
        mRingBgPaint.setColor(Color.parseColor("#eeeeee"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(Color.parseColor("#ff5000"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(18 * density);
        mTextPaint.setColor(Color.parseColor("#333333"));
    }

    protected void setRingColor(int color) {
        mRingPaint.setColor(color);
        mTextPaint.setColor(color);
    }

    public void setPercentData(float data, TimeInterpolator interpolator) {
        // The count always restarts from 0 rather than from the value now on screen.
        ValueAnimator animator = ValueAnimator.ofFloat(0, data);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrent = (float) animation.getAnimatedValue();
                // the figure shown, read out by accessibility services
                setContentDescription(new DecimalFormat("0.##").format(mCurrent));
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: a 100dp square
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 100dp unless the parent gives an exact size or a smaller AT_MOST
        // bound.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off a whole stroke width, not half, keeps the stroke (centred on the oval's edge)
        // inside the view with half a stroke to spare; a 200px square gives cx = 100 and, at
        // density 2, radius = 100 - 12 = 88.
        float radius = Math.min(cx, cy) - mStrokeWidth;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, 0, 360, false, mRingBgPaint);
        // Start angle -90 is the top of the circle and the sweep is mCurrent / 100 * 360, so 25
        // sweeps 90 degrees; the min caps anything above 100 at a full circle.
        canvas.drawArc(mOval, -90, Math.min(mCurrent, 100) / 100 * 360, false, mRingPaint);
        // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so 42.5 shows as
        // "42.5" and 42.0 as "42".
        String text = new DecimalFormat("0.##").format(mCurrent);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting their mean lowers the
        // baseline by half the glyph height and centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
