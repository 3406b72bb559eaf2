package com.shy.andbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for com.shy.andbase.utils.ImageUtil (AndBase): shrinks pictures by size and by JPEG
 * quality; results are new JPEG files, reported on the caller's thread.
 */
public class ImageUtil {

    public interface OnCompressedListener {
        void onCompressed(String compressFilePath);
    }

    public interface OnCompressImgsListener {
        void onCompressedImgs(ArrayList<String> imgfiles);
    }

    /**
     * Decodes with the largest power-of-two sampling that keeps the picture at least width x
     * height, and writes it beside the source; returns the new path (the source path on failure).
     */
    public static String compressImgBySize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        File source = new File(path);
        File out = new File(source.getParentFile(), "size_" + System.currentTimeMillis() + "_" + source.getName());
        return write(bitmap, 90, out) ? out.getPath() : path;
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the file is at most maxSize bytes (or the
     * quality reaches 10), and writes it to the "img_cache" folder.
     */
    public static void compressImgByQualiy(Context context, String path, int maxSize, OnCompressedListener listener) {
        listener.onCompressed(compress(context, path, maxSize));
    }

    public static void compressPicsByQualiy(Context context, ArrayList<String> paths, int maxSize, OnCompressImgsListener listener) {
        ArrayList<String> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(context, path, maxSize));
        }
        listener.onCompressedImgs(files);
    }

    private static String compress(Context context, String path, int maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        int quality = 100;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(FileUtil.getCacheDir(context, "img_cache"), "q_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    private static boolean write(Bitmap bitmap, int quality, File out) {
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            return false;
        }
    }
}
