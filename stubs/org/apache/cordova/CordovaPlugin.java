package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Base class of a plugin: the page's cordova.exec(success, fail, service, action, args) reaches
 * {@link #execute} of the plugin registered under that service.
 */
public class CordovaPlugin {

    public CordovaWebView webView;
    public CordovaInterface cordova;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /**
     * Returns false for an action the plugin does not know; the page's fail callback then runs.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
