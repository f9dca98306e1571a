package org.apache.http.util;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for EncodingUtils of Apache HttpCore (the served httpcore jar repeats classes that the
 * Android SDK already holds), written from this app's calls: bytes to text.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    /**
     * Decodes data in charset; an unknown charset decodes in the platform's default one.
     */
    public static String getString(byte[] data, String charset) {
        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
