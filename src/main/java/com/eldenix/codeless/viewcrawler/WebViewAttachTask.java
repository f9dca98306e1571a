package com.eldenix.codeless.viewcrawler;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldenix.codeless.R;
import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.viewcrawler.WebViewTracker.DelegatingWebViewClient;

import java.lang.reflect.Field;

/**
 * Attaches tracking to one WebView: sets the user agent and JavaScript bridge, then swaps its
 * WebViewClient through reflection so the tracker can wrap it.
 */
class WebViewAttachTask implements Runnable {

    final WebViewTracker tracker;
    final WebView webView;

    WebViewAttachTask(WebViewTracker webViewTracker, WebView view) {
        tracker = webViewTracker;
        webView = view;
    }

    @Override
    public void run() {
        try {
            // A DelegatingWebViewClient tag means this view is already wrapped, so a repeat run
            // leaves it alone.
            final Object clientObj = webView.getTag(R.id.specter_webview_client_tag);
            if (clientObj instanceof DelegatingWebViewClient) {
                return;
            }
            tracker.appendUserAgent(webView);
            tracker.enableJavascriptBridge(webView);

            //判断是否是插件SDK
            if (SpecterAPI.isIsPluginTrack()) {
                return;
            }
            final Field providerField = WebView.class.getDeclaredField("mProvider");
            providerField.setAccessible(true);
            final Object providerObj = providerField.get(webView);
            Class wp = providerObj.getClass();
            Field adapterField = null;
            // getDeclaredField ignores inherited fields, so each superclass is tried in turn until
            // Object.
            while (adapterField == null && wp != Object.class) {
                try {
                    adapterField = wp.getDeclaredField("mContentsClientAdapter");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                wp = wp.getSuperclass();
            }
            if (adapterField == null) {
                return;
            }
            adapterField.setAccessible(true);
            final Object adapterObj = adapterField.get(providerObj);
            Class ap = adapterObj.getClass();
            Field clientField = null;
            while (clientField == null && ap != Object.class) {
                try {
                    clientField = ap.getDeclaredField("mWebViewClient");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                ap = ap.getSuperclass();
            }
            if (clientField == null) {
                return;
            }

            clientField.setAccessible(true);
            final Object clientObject = clientField.get(adapterObj);
            // A null or non-WebViewClient value leaves the view unwrapped.
            if (clientObject == null || !(clientObject instanceof WebViewClient)) {
                return;
            }
            final WebViewClient webViewClient = (WebViewClient) clientObject;
            tracker.wrapClientField(webView, webViewClient, clientField, adapterObj);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
