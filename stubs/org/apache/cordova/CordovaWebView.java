package org.apache.cordova;

import java.util.List;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * A web view that loads pages, runs the plugins of config.xml for them and hands the plugins'
 * answers back to the page.
 */
public interface CordovaWebView {

    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    void loadUrl(String url);

    /**
     * Runs the page callback callbackId with payload, a JavaScript literal (JSON or a quoted
     * string): the success callback when success is true, else the fail callback.
     */
    void sendPluginResult(String callbackId, boolean success, String payload);

    void handleStart();

    void handleStop();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleDestroy();

    void clearCache();

    void clearHistory();
}
