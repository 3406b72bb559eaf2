// Stand-in for the camera QR/bar-code scanner library (a device stand-in): decodes pictures given to decodePicture with zxing instead of camera frames.
package com.library_qcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class MipcaCaptureFragment extends Fragment {
    private Bitmap lineBp;
    private ImageView lineView;
    private OnScanCodeResultListener listener;

    public void setLineBp(Bitmap bitmap) {
        lineBp = bitmap;
        if (lineView != null) {
            lineView.setImageBitmap(bitmap);
        }
    }

    public void setOnScanCodeResultListener(OnScanCodeResultListener listener) {
        this.listener = listener;
    }

    // The camera preview area, with the scan line across its middle.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        lineView = new ImageView(getContext());
        lineView.setImageBitmap(lineBp);
        root.addView(lineView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lineView = null;
    }

    /**
     * Stands for the camera seeing this picture: decodes the code in it and reports the text to the
     * listener. Returns false, reporting nothing, when no code is found (the camera would keep
     * looking).
     */
    public boolean decodePicture(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        addHints(hints);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return false;
        }
        if (listener != null) {
            listener.handleDecode(result.getText(), picture);
        }
        return true;
    }

    // Every format zxing reads.
    protected void addHints(Map<DecodeHintType, Object> hints) {
    }
}
