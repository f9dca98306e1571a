/*
 * Keeps one device ID in the default SharedPreferences under a fixed key. generateDeviceID fetches
 * an ID from PhoneDeviceUtil and stores it only when no non-empty value is stored yet. getDeviceID
 * only reads it back, giving "" until one is stored or when context is null.
 */
package com.selmenex.garvira.utils;

import android.content.Context;
import android.text.TextUtils;

import com.basic.framework.Util.PhoneDeviceUtil;
import com.basic.framework.filemanager.SharedPreferencesUtils;

/**
 * 获取唯一设备ID工具类
 */
public class DeviceIDUtils {

    public static final String KEY_JIAYIN_STOCK_APP_DEVICE_ID = "key_jiayin_stock_app_device_id";

    /**
     * 生成设备标识：本地尚未存储时，获取设备ID并存储。
     */
    public static void generateDeviceID(Context context){

        if(context!=null){
            String value = SharedPreferencesUtils.getValueFromDefaultSP(context, KEY_JIAYIN_STOCK_APP_DEVICE_ID, "");
            // If PhoneDeviceUtil gives an empty value, that empty value is stored, and the next
            // call fetches again.
            if(TextUtils.isEmpty(value)){//本地还没有存储设备ID

                value = PhoneDeviceUtil.getDeviceID(context);
                SharedPreferencesUtils.putKeyValueApply(context,KEY_JIAYIN_STOCK_APP_DEVICE_ID,value);
            }
        }
    }
    /**
     * 获取已存储的设备ID
     * @return 未存储或context为空时返回空字符串
     */
    public static String getDeviceID(Context context){
        if(context!=null){
            return SharedPreferencesUtils.getValueFromDefaultSP(context, KEY_JIAYIN_STOCK_APP_DEVICE_ID, "");
        }else{
            return "";
        }
    }
}
