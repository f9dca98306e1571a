package com.basic.framework.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写。值的类型由默认值（读）或值本身（写）决定：
 * String、Boolean、Integer、Long、Float
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getDefaultSP(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 读取 key 的值，没有时返回 defaultValue；返回值与 defaultValue 同类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValueFromDefaultSP(Context context, String key, T defaultValue) {
        SharedPreferences sp = getDefaultSP(context);
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) value;
    }

    /**
     * 异步写入
     */
    public static void putKeyValueApply(Context context, String key, Object value) {
        put(getDefaultSP(context).edit(), key, value).apply();
    }

    /**
     * 同步写入，返回是否写入成功
     */
    public static boolean putKeyValueCommit(Context context, String key, Object value) {
        return put(getDefaultSP(context).edit(), key, value).commit();
    }

    private static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor;
    }
}
