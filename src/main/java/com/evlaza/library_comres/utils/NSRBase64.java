package com.evlaza.library_comres.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of request texts (headers and bodies). The output is standard Base64 of the UTF-8
 * bytes, broken into 76-character lines as android.util.Base64.DEFAULT does; callers strip the
 * line breaks.
 */
public class NSRBase64 {

    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }
}
