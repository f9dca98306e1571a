package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Hands a plugin's answer back to the page callback of one exec call. The page keeps the callback
 * for one answer only.
 */
public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(JSONObject message) {
        webView.sendPluginResult(callbackId, true, String.valueOf(message));
    }

    public void success(JSONArray message) {
        webView.sendPluginResult(callbackId, true, String.valueOf(message));
    }

    public void success(String message) {
        webView.sendPluginResult(callbackId, true, message == null ? "null" : JSONObject.quote(message));
    }

    public void error(String message) {
        webView.sendPluginResult(callbackId, false, message == null ? "null" : JSONObject.quote(message));
    }
}
