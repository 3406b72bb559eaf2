package com.torrevo.org.utils;

import android.graphics.Bitmap;

/**
 * A box blur: every pixel becomes the mean of the (2 * radius + 1) pixels around it, first along
 * rows, then along columns (edges repeat the border pixel).
 */
public class FastBlur {

    /**
     * Blurs into sentBitmap itself when canReuseInBitmap (it must be mutable), else into a copy.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int y = 0; y < h; y++) {
            blurLine(pix, tmp, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(tmp, pix, x, w, h, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs the n pixels of in at start, start + step, ... into the same places of out.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int n, int radius) {
        int window = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = in[start + clamp(i, n) * step];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < n; i++) {
            out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
            int add = in[start + clamp(i + radius + 1, n) * step];
            int drop = in[start + clamp(i - radius, n) * step];
            a += (add >>> 24) - (drop >>> 24);
            r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
            g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
            b += (add & 0xff) - (drop & 0xff);
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
