package com.selmenex.garvira.utils;

import android.content.Context;
import android.os.Build;

import com.selmenex.garvira.model.HttpRequestKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口公共参数和签名
 */
public class NetworkUtils {

    /**
     * 平台标识: Android
     */
    public static final String VALUE_APP_PLATFORM_ID = "2";

    /**
     * 加入公共参数: 渠道、平台、系统版本、APP 版本和时间戳, 返回传入的 map
     */
    public static HashMap<String, String> addPublicParameters(Context context, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(HttpRequestKey.CHANNEL, HttpRequestKey.VALUE_CHANNEL);
        params.put(HttpRequestKey.APP_PLATFORM_ID, VALUE_APP_PLATFORM_ID);
        params.put(HttpRequestKey.CLIENT_SYS_VERSION, String.valueOf(Build.VERSION.RELEASE));
        params.put(HttpRequestKey.APP_VERSION, context == null ? "" : AppUtils.getVersionName(context));
        params.put(HttpRequestKey.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * 签名: 除 sign 和空值外的参数按 key 排序, 拼成 key=value&...&key=签名的盐, 取 MD5 (小写十六进制)
     */
    public static String generateSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
                if (HttpRequestKey.SIGN.equals(entry.getKey()) || entry.getValue() == null || entry.getValue().length() == 0) {
                    continue;
                }
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        builder.append(HttpRequestKey.KEY).append('=').append(HttpRequestKey.SIGN_KEY);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
