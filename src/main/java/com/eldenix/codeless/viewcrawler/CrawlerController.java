/*
 * Contract for a view crawler: start it, apply or remove JSON edit sets and tracking updates, and
 * expose its UpdateDispatcher.
 */
package com.eldenix.codeless.viewcrawler;

import com.eldenix.codeless.mpmetrics.TrackingUpdate;
import com.eldenix.codeless.mpmetrics.UpdateDispatcher;

import org.json.JSONArray;

public interface CrawlerController {

    void start();

    void setEdits(JSONArray edits);

    void setUpdate(TrackingUpdate trackingUpdate);

    void removeEdits(JSONArray edits);

    void removeUpdate(TrackingUpdate trackingUpdate);

    UpdateDispatcher getUpdater();
}
