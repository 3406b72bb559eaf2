// Stand-in for the camera QR/bar-code scanner library (a device stand-in): the QR-code scanner; decodes pictures given to decodePicture with zxing.
package com.library_qcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.Map;

public class MipcaCaptureFragment2 extends MipcaCaptureFragment {

    // QR codes only.
    @Override
    protected void addHints(Map<DecodeHintType, Object> hints) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
    }
}
