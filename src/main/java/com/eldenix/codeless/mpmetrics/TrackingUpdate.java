package com.eldenix.codeless.mpmetrics;

import org.json.JSONArray;

/**
 * 编辑器下发的一组事件绑定，每项形如 {"event_name": "...", "path": [路径元素...]}。
 */
public class TrackingUpdate {
    public final JSONArray bindings;

    public TrackingUpdate(JSONArray bindings) {
        this.bindings = bindings == null ? new JSONArray() : bindings;
    }
}
