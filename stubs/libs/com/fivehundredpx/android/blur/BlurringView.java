// Stand-in for 500px BlurringView: draws a blurred copy of the view behind it (scaled down and back up with filtering instead of RenderScript) under a light overlay.
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {

    private static final int DOWNSAMPLE_FACTOR = 8;
    private static final int OVERLAY_COLOR = Color.parseColor("#AAFFFFFF");

    private View mBlurredView;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView != null && getWidth() > 0 && getHeight() > 0) {
            int width = Math.max(1, getWidth() / DOWNSAMPLE_FACTOR);
            int height = Math.max(1, getHeight() / DOWNSAMPLE_FACTOR);
            Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            // The part of the blurred view that lies under this view, drawn at the reduced size.
            smallCanvas.scale(1f / DOWNSAMPLE_FACTOR, 1f / DOWNSAMPLE_FACTOR);
            smallCanvas.translate(mBlurredView.getX() - getX(), mBlurredView.getY() - getY());
            smallCanvas.translate(-mBlurredView.getScrollX(), -mBlurredView.getScrollY());
            mBlurredView.draw(smallCanvas);
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
            small.recycle();
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
