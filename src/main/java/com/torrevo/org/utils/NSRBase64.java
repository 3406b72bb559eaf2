package com.torrevo.org.utils;

/**
 * The app's name for the library's Base64 of request texts; the library class does the work.
 */
public class NSRBase64 extends com.evlaza.library_comres.utils.NSRBase64 {
}
