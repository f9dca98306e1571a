package com.obnonia.wealth.trade.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 协议全文：按名称读取 assets 下的 "名称.txt"（UTF-8），没有该文件时返回空串
 */
public class TextContentUtils {

    public static String getTextString(Context context, String name) {
        if (context == null || name == null || name.length() == 0) {
            return "";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(name + ".txt");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
