/*
 * An AppCompatImageView that clips its drawing to a rounded rectangle with a fixed 12-pixel corner
 * radius. onLayout caches the view size, and onDraw builds the clip path from it before the image
 * draws.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角的ImageView
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Set in onLayout and read in onDraw. Both stay 0 until the first layout, so nothing is
     * clipped before then.
     */
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // Canvas.clipPath is not supported with hardware acceleration before API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int round = 12;
        // Views too small for the corners draw unclipped. A 100x50 view gets straight edges from
        // 12 to 88 across and from 12 to 38 down, and each corner is a quadratic curve bent toward
        // the corner point.
        if (width >= round && height > round) {
            Path path = new Path();
            path.moveTo(round, 0);
            path.lineTo(width - round, 0); // Top
            path.quadTo(width, 0, width, round); // Top-right corner
            path.lineTo(width, height - round); // Right
            path.quadTo(width, height, width - round, height); // Bottom-right corner
            path.lineTo(round, height); // Bottom
            path.quadTo(0, height, 0, height - round); // Bottom-left corner
            path.lineTo(0, round); // Left
            path.quadTo(0, 0, round, 0); // Top-left corner
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
