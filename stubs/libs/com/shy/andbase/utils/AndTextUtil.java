package com.shy.andbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Stand-in for com.shy.andbase.utils.AndTextUtil (AndBase): MD5 as upper-case hex, and a whole
 * string regex match.
 */
public class AndTextUtil {

    public static String getMD5ofStr(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean patternRegexString(String regex, String str) {
        return Pattern.compile(regex).matcher(str).matches();
    }
}
