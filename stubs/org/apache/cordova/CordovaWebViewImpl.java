package org.apache.cordova;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

import java.util.List;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Joins the system web view engine, the plugin registry and the host screen.
 */
public class CordovaWebViewImpl implements CordovaWebView {

    private final SystemWebViewEngine engine;

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        PluginManager pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(pluginManager);
        pluginManager.startupPlugins();
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void sendPluginResult(String callbackId, boolean success, String payload) {
        engine.evaluateJavascript("window.cordova&&cordova.callbackFromNative(" + JSONObject.quote(callbackId)
                + "," + success + "," + payload + ");");
    }

    /** Nothing to do: no plugin here follows the screen's start and stop. */
    @Override
    public void handleStart() {
    }

    /** Nothing to do: no plugin here follows the screen's start and stop. */
    @Override
    public void handleStop() {
    }

    /**
     * Tells the page with a "pause" event; unless keepRunning, the page's timers stop too.
     */
    @Override
    public void handlePause(boolean keepRunning) {
        engine.fireDocumentEvent("pause");
        if (!keepRunning) {
            engine.setPaused(true);
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        engine.setPaused(false);
        engine.fireDocumentEvent("resume");
    }

    @Override
    public void handleDestroy() {
        engine.destroy();
    }

    @Override
    public void clearCache() {
        engine.getView().clearCache(true);
    }

    @Override
    public void clearHistory() {
        engine.getView().clearHistory();
    }
}
