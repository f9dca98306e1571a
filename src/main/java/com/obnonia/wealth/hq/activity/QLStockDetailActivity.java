/*
 * Stock detail screen that reuses the trend and K-line screen it extends, answering false to its
 * isPlate hook. It also opens web pages requested through CordovaSwitchEvent, handled on the main
 * thread.
 */
package com.obnonia.wealth.hq.activity;

import android.content.Intent;

import com.obnonia.wealth.base.CordovaWebViewActivity;
import com.obnonia.wealth.base.WebViewActivity;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.main.CordovaSwitchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 行情界面
 */
public class QLStockDetailActivity extends QLTrendKLineActivity {

    private static final String TAG = QLStockDetailActivity.class.getSimpleName();

    @Override
    protected boolean isPlate() {
        return false;
    }

    /**
     * 网页页面跳转
     * @param event 网页跳转event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CordovaSwitchEvent event) {
        int type = event.getType();
        L.i(TAG, "type:" + type);
        // Only PAGE_NEW_WINDOW_FOR_CORDOVA is handled; other types are just logged. Its args must
        // hold the URL at index 0 and the title at index 1, and with fewer than two elements
        // nothing opens.
        switch (type) {
            case CordovaSwitchEvent.PAGE_NEW_WINDOW_FOR_CORDOVA:
                JSONArray array = event.getArgs();
                if (array.length() >= 2) {
                    String url = null;
                    String titleBar = null;
                    try {
                        url = (String) array.get(0);
                        titleBar = (String) array.get(1);
                        Intent intent;
                        // Web links, "http:" or "https:", open in WebViewActivity; anything else
                        // opens in CordovaWebViewActivity.
                        if (url.indexOf("http:") == -1 && url.indexOf("https:") == -1) {
                            intent = new Intent(this, CordovaWebViewActivity.class);
                        } else {
                            intent = new Intent(this, WebViewActivity.class);
                        }
                        intent.putExtra("title", titleBar);
                        intent.putExtra("url", url);
                        L.i(TAG, "url-->" + url);
                        this.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
