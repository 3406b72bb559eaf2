/*
 * Draws a circular countdown: a filled circle, a full background ring, and a progress arc from 12
 * o'clock whose sweep follows mProgress out of 100, with a centered label picked by progress band.
 * Sizes and ring color come from XML attributes in the constructor; setProgress stores the value
 * and schedules a redraw.
 */
package com.torrevo.org.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torrevo.org.R;
import com.liaoinstan.springview.utils.DensityUtil;

public class CircleProgressBar extends View
{

    // 圆环颜色
    private int mRingColor;
    // 中心圆填充颜色
    private int mCircleColor;
    // 半径
    private float mRadius;
    // 圆环半径
    private float mRingRadius;
    // 圆环宽度
    private float mStrokeWidth ;
    // 圆心x坐标
    private int mXCenter;
    // 圆心y坐标
    private int mYCenter;
    // 总进度
    private int mTotalProgress = 100;
    // 当前进度
    private int mProgress;
    // 画笔
    private Paint mRingPaintBg;

    private Paint mRingPaint, mCirclePaint, mTextPaint;

    private int mRingBgColor;




    private float mTxtWidth, mTxtHeight;


    /**
     * The only constructor. Attributes are read before the paints are built, because the paints
     * use the sizes and ring color.
     */
    public CircleProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs)
    {
        // Attributes are read by index within the styleable: radius defaults to 26 dp, stroke
        // width to 3 dp, ring color to white.
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        mRadius = typeArray.getDimension(0, DensityUtil.dip2px(context, 26));
        mStrokeWidth = typeArray.getDimension(4, DensityUtil.dip2px(context, 3));

        mRingColor = typeArray.getColor(3, Color.WHITE);
        typeArray.recycle();


        // The ring radius is measured to the middle of the stroke, so the stroke's inner edge
        // meets the filled circle: 26 + 3/2 = 27.5 dp by default.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable()
    {

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);



        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        // Text size is half the radius; the height spans ascent to descent, rounded up.
        mTextPaint.setTextSize(mRadius/2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The center is recomputed on each draw from the current size.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        //绘制中心圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        //绘制圆环背景
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius) ;
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);

        // 绘制圆环进度
        if (mProgress > 0)
        {
            //画圆弧 -90是从12点钟方向开始绘制，progress / totalProgress * 360是设置圆弧多少
            RectF oval2 = new RectF();
            oval2.left = (mXCenter - mRingRadius);
            oval2.top = (mYCenter - mRingRadius);
            oval2.right = mRingRadius * 2 + (mXCenter - mRingRadius) ;
            oval2.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            // The sweep uses float division, so a progress of 25 gives 90 degrees.
            canvas.drawArc(oval2, -90, (float) mProgress / mTotalProgress * 360, false, mRingPaint);


            String text = mProgress+"S";

            // Labels by band: below 33 shows 3S, 33 to 65 shows 2S, 66 to 98 shows 1S, and 99 or
            // more shows the skip label; nothing shows at 0 or below.
            if (mProgress<33){
                //绘制字体居中显示
                mTxtWidth = mTextPaint.measureText("3S", 0, "3S".length());
                // x centers the measured width, and a quarter of the text height below center
                // roughly centers the baseline.
                canvas.drawText("3S", mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);

            }else if (mProgress>=33&&mProgress<66){
                //绘制字体居中显示
                mTxtWidth = mTextPaint.measureText("2S", 0, "2S".length());
                canvas.drawText("2S", mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);

            }else if (mProgress>=66&&mProgress<99){
                //绘制字体居中显示
                mTxtWidth = mTextPaint.measureText("1S", 0, "1S".length());
                canvas.drawText("1S", mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);

            }else if (mProgress>=99){
                //绘制字体居中显示
                mTxtWidth = mTextPaint.measureText("跳过", 0, "跳过".length());
                canvas.drawText("跳过", mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);

            }



        }
    }

    public void setProgress(int progress)
    {

        this.mProgress = progress;
        // postInvalidate lets progress be set from a non-UI thread.
        postInvalidate();
    }

}
