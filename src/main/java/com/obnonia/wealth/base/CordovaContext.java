package com.obnonia.wealth.base;

import android.content.Context;
import android.content.ContextWrapper;

import org.apache.cordova.CordovaInterface;

/**
 * 带有 CordovaInterface 的 Context，供承载 Cordova WebView 的 Fragment 克隆 LayoutInflater 使用
 */
public class CordovaContext extends ContextWrapper {
    private final CordovaInterface mCordova;

    public CordovaContext(Context base, CordovaInterface cordova) {
        super(base);
        mCordova = cordova;
    }

    public CordovaInterface getCordova() {
        return mCordova;
    }
}
