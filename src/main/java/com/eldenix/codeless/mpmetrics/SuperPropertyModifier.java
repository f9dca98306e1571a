package com.eldenix.codeless.mpmetrics;

import org.json.JSONObject;

/**
 * 在每个事件发出前修改它的属性（如编辑器下发的 $experiments）。
 */
public interface SuperPropertyModifier {
    JSONObject apply(JSONObject properties);
}
