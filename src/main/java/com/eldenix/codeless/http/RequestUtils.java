/*
 * Encodes parameter maps as URL query strings and drains input streams into byte arrays or strings
 * for HttpUtils2.
 */
package com.eldenix.codeless.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestUtils {

    public static String buildQuery(Map<String, String> params) {
        // A null or empty map yields the empty string, which openConnection2 treats as having no
        // query.
        String query = "";
        if (params != null && params.size() > 0) {
            StringBuffer queryBuf = new StringBuffer();
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Entries with null values are left out entirely rather than sent with an empty
                // value.
                if (value == null) {
                    continue;
                }
                // Only the value is URL-encoded as UTF-8, with spaces becoming "+"; the key goes
                // in as given, in the map's iteration order. Example: {a="1", b="x y"} gives
                // "a=1&b=x+y".
                queryBuf.append(key).append("=");
                try {
                    queryBuf.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                queryBuf.append("&");
            }
            // 去掉末尾的"&"；所有值都为null时没有内容可截取
            if (queryBuf.length() > 0) {
                query = queryBuf.substring(0, queryBuf.length() - 1);
            }
        }
        return query;
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffers = new byte[1024];
        int length = 0;
        try {
            // Reads to end of stream in 1024-byte chunks and does not close the stream, which
            // stays the caller's job.
            while ((length = inputStream.read(buffers)) != -1) {
                byteArrayOutputStream.write(buffers, 0, length);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static String readString(InputStream inputStream) {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        return new String(readBytes(inputStream));
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the checked exception unchanged, so readBytes needs no throws
        // clause.
        throw (T) thrown;
    }

}
