package com.eldenix.codeless.viewcrawler;

import com.eldenix.codeless.viewcrawler.WebViewTracker.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks one event sent from a web page. Malformed property JSON drops the event.
 */
class JsTrackTask implements Runnable {

    final JsBridge bridge;
    final String propertiesJson;
    final String eventName;

    JsTrackTask(JsBridge jsBridge, String propertiesJson, String eventName) {
        bridge = jsBridge;
        this.propertiesJson = propertiesJson;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            JSONObject properties = null;
            properties = new JSONObject(propertiesJson);
            // Overwrites any currentUrl the page sent.
            properties.put("currentUrl", bridge.webView.getUrl());
            bridge.tracker.api.track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
