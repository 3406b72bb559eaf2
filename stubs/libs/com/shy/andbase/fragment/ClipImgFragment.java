package com.shy.andbase.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.shy.andbase.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for com.shy.andbase.fragment.ClipImgFragment (AndBase): shows a picture under a
 * centred square frame (drawn as a circle when asked); dragging moves the picture, and
 * getClipImgPath saves the part inside the frame as a JPEG.
 */
public class ClipImgFragment extends Fragment {

    private static final String ARG_PATH = "path";
    private static final String ARG_CIRCLE = "circle";

    private ClipView mClipView;

    public static ClipImgFragment newInstance(String path, boolean circle) {
        ClipImgFragment fragment = new ClipImgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putBoolean(ARG_CIRCLE, circle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getArguments().getString(ARG_PATH), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        mClipView = new ClipView(getContext(), BitmapFactory.decodeFile(getArguments().getString(ARG_PATH), options),
                getArguments().getBoolean(ARG_CIRCLE));
        return mClipView;
    }

    /**
     * The path of the saved square, or null when there is no picture.
     */
    public String getClipImgPath() {
        Bitmap clip = mClipView == null ? null : mClipView.clip();
        if (clip == null) return null;
        File file = new File(FileUtil.getCacheDir(getContext(), "img_cache"), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static class ClipView extends View {

        private final Bitmap mBitmap;
        private final boolean mCircle;
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        private final Paint mShade = new Paint();
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mLastX, mLastY;

        ClipView(Context context, Bitmap bitmap, boolean circle) {
            super(context);
            mBitmap = bitmap;
            mCircle = circle;
            mShade.setColor(0x99000000);
            mBorder.setColor(Color.WHITE);
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        /** Frame: 80 % of the shorter side; the picture scaled to cover it, centred. */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float side = Math.min(w, h) * 0.8f;
            mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            mMatrix.reset();
            if (mBitmap != null) {
                float scale = side / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.postScale(scale, scale);
                mMatrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                keepFrameCovered();
                invalidate();
            }
            mLastX = event.getX();
            mLastY = event.getY();
            return true;
        }

        private void keepFrameCovered() {
            RectF shown = new RectF(0, 0, mBitmap == null ? 0 : mBitmap.getWidth(), mBitmap == null ? 0 : mBitmap.getHeight());
            mMatrix.mapRect(shown);
            float dx = shown.left > mFrame.left ? mFrame.left - shown.left : shown.right < mFrame.right ? mFrame.right - shown.right : 0;
            float dy = shown.top > mFrame.top ? mFrame.top - shown.top : shown.bottom < mFrame.bottom ? mFrame.bottom - shown.bottom : 0;
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBitmap != null) canvas.drawBitmap(mBitmap, mMatrix, null);
            Path outside = new Path();
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mCircle) {
                outside.addCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2, Path.Direction.CCW);
                canvas.drawPath(outside, mShade);
                canvas.drawCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2, mBorder);
            } else {
                outside.addRect(mFrame, Path.Direction.CCW);
                canvas.drawPath(outside, mShade);
                canvas.drawRect(mFrame, mBorder);
            }
        }

        Bitmap clip() {
            if (mBitmap == null || mFrame.isEmpty()) return null;
            Matrix inverse = new Matrix();
            mMatrix.invert(inverse);
            RectF src = new RectF(mFrame);
            inverse.mapRect(src);
            int left = Math.max(0, Math.round(src.left));
            int top = Math.max(0, Math.round(src.top));
            int side = Math.min(Math.round(src.width()), Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
            return Bitmap.createBitmap(mBitmap, left, top, side, side);
        }
    }
}
