/*
 * Holds one page's heatmap batch: the tap coordinates collected so far, plus the size, scale, page
 * name and window kind recorded with them. HeatmapTracker fills it and resets it.
 */
package com.eldenix.codeless.Screenshot;

import org.json.JSONArray;

public class SubScene {

    public enum ViewType {
        DIALOG("dialog"),
        ACTIVITY("activity");
        
        private final String typeName;

        ViewType(String str) {
            this.typeName = str;
        }

        public String getTypeName() {
            return this.typeName;
        }
    }

    public String activityClassName;
    public JSONArray coordinates = new JSONArray();
    public String pagePath;
    public float sceneHeight;
    public String sceneName;
    public float sceneWidth;
    public float scale;
    public String viewClassName;
    public ViewType viewType;
}
