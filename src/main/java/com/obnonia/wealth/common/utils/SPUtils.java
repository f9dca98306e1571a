package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取工具（单例）。
 * 字符串数组按 key_size 加 key_0..key_(n-1) 分项保存；对象列表以Gson的JSON串保存。
 */
public class SPUtils {
    private static final String SP_NAME = "ql_mobile_sp";
    private static SPUtils mInstance;
    private final Context mAppContext;
    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    private SPUtils(Context appContext) {
        mAppContext = appContext;
        mSp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每个Application一个实例
     */
    public static synchronized SPUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (mInstance == null || mInstance.mAppContext != appContext) {
            mInstance = new SPUtils(appContext);
        }
        return mInstance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /**
     * 删除一个键
     */
    public void clear(String key) {
        mSp.edit().remove(key).apply();
    }

    public void saveKey(String key, String value) {
        putString(key, value);
    }

    public String getKeyStringValue(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * 保存字符串数组，先清除该key下原有的各项
     */
    public void putArray(List<String> list, String key) {
        SharedPreferences.Editor editor = mSp.edit();
        int oldSize = mSp.getInt(key + "_size", 0);
        for (int i = 0; i < oldSize; i++) {
            editor.remove(key + "_" + i);
        }
        int size = list == null ? 0 : list.size();
        editor.putInt(key + "_size", size);
        for (int i = 0; i < size; i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    /**
     * 读取字符串数组，返回可修改的列表（没有保存时为空列表）
     */
    public List<String> getArray(String key) {
        int size = mSp.getInt(key + "_size", 0);
        List<String> list = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            list.add(mSp.getString(key + "_" + i, ""));
        }
        return list;
    }

    public void clearArray(String key) {
        SharedPreferences.Editor editor = mSp.edit();
        int size = mSp.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            editor.remove(key + "_" + i);
        }
        editor.remove(key + "_size");
        editor.apply();
    }

    public <T> void putDataList(String key, List<T> list) {
        putString(key, mGson.toJson(list));
    }

    /**
     * 读取以putDataList保存的列表，没有保存时返回空列表
     */
    public <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        String json = mSp.getString(key, null);
        if (json == null || json.length() == 0) {
            return list;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(mGson.fromJson(element, cls));
        }
        return list;
    }
}
