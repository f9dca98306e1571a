package org.apache.cordova.engine;

import android.webkit.JavascriptInterface;

import org.apache.cordova.PluginManager;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * The native half of the JS bridge, added to the page as window._cordovaNative. The page's
 * cordova.exec(success, fail, service, action, args) calls {@link #exec}; the answer comes back
 * through cordova.callbackFromNative (see SystemWebViewEngine).
 */
public class SystemExposedJsApi {

    private final PluginManager pluginManager;

    public SystemExposedJsApi(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * @param arguments the exec arguments as a JSON array text
     */
    @JavascriptInterface
    public void exec(String service, String action, String callbackId, String arguments) {
        pluginManager.exec(service, action, callbackId, arguments);
    }
}
