// Stand-in for android-gif-drawable: decodes the resource as a still bitmap (the first frame, no animation) and draws it.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * Implements no Animatable, so there is no start or stop, unlike the library's GifDrawable, which
 * is Animatable.
 */
public class GifDrawable extends Drawable {

    private final BitmapDrawable mBitmapDrawable;

    public GifDrawable(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("cannot decode resource " + id);
        }
        mBitmapDrawable = new BitmapDrawable(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        mBitmapDrawable.setBounds(getBounds());
        mBitmapDrawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mBitmapDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBitmapDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
