/*
 * An ImageSpan that vertically centres its drawable against the surrounding text. getSize reshapes
 * the line's font metrics around the image, and draw translates the canvas so the image sits in
 * the middle of the line box.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//解决TextView中图片和文字不居中的问题

public class MyIm extends ImageSpan {

    public MyIm(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Puts the baseline a quarter of the font height below the image's middle. For example, font
     * height 40 and image height 32 give centerY 10, ascent -26 and descent 6, so the line spans
     * the 32 px image. Returns rect.right as the span width.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        // 获取Drawable,在父类ImageSpan下：
        Drawable d = getDrawable();
        // 获取Drawable的Rect
        Rect rect = d.getBounds();
        // 验证
        if (fm != null) {
            // 字体的metric
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // fontHeight = bottom - top
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // 大小 = 图片默认大小
            int drHeight = rect.bottom - rect.top;
            // 得到 字体大小的1/4
            int centerY = fontHeight / 4;
            // 重新计算字体的baseLine;baseline在图片下方
            int y = drHeight / 2 - centerY;
            // 修改fm属性值，当文字绘制在基线上方时，这些值都是负数；当文字绘制在基线下方时，这些值都是正数
            fm.top = fm.ascent = -(drHeight / 2 + centerY);
            fm.bottom = fm.descent = y;
        }
        // 返回设置的大小
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // 得到Drawable
        Drawable d = getDrawable();

        Rect rect = d.getBounds();

        // save and restore keep the translation from leaking into drawing done after this span.
        canvas.save();

        // 根据translate使图片在行内垂直居中
        int transY = 0;
        // Centres the image between the line's top and bottom. For example, top 0, bottom 40 and
        // image bottom 32 give transY 4.
        transY = ((bottom - top) - rect.bottom) / 2 + top;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

}
