// Stand-in for the camera QR/bar-code scanner library: receives each decoded code.
package com.library_qcode;

import android.graphics.Bitmap;

public interface OnScanCodeResultListener {
    void handleDecode(String result, Bitmap bitmap);
}
