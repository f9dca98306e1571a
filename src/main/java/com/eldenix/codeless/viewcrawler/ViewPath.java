package com.eldenix.codeless.viewcrawler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 控件路径：从内容根到控件的一串 ClickableView。JSON 形式与快照中的 "path" 相同，
 * 编辑器下发的事件绑定用它来找控件。
 */
public class ViewPath {

    public static class ClickableView {
        public final int prefix;
        public final String viewClass;
        public final int index;
        public final int id;
        public final String contentDescription;
        public String tag;
        public String resourceName;
        public boolean isContentView;

        /**
         * @param offset 1 表示最短路径的起点（内容根）
         * @param url    内容描述或控件唯一标记
         */
        public ClickableView(int offset, String className, int index, int id, String url, String tag) {
            this.prefix = offset;
            this.viewClass = className;
            this.index = index;
            this.id = id;
            this.contentDescription = url;
            this.tag = tag;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                boolean shortest = prefix == 1;
                if (shortest) {
                    json.put("prefix", "shortest");
                }
                if (viewClass != null) {
                    json.put("view_class", viewClass);
                }
                if (resourceName != null && !shortest) {
                    json.put("sp_id_name", resourceName);
                }
                if (tag != null) {
                    json.put("tag", tag);
                }
                if (index > -1) {
                    json.put("index", index);
                }
                if (id > -1 && shortest) {
                    json.put("id", id);
                }
                if (contentDescription != null) {
                    json.put("contentDescription", contentDescription);
                }
            } catch (JSONException ignored) {
            }
            return json;
        }

        @Override
        public String toString() {
            return toJson().toString();
        }
    }

    public static JSONArray toJson(List<ClickableView> path) {
        JSONArray array = new JSONArray();
        for (ClickableView element : path) {
            array.put(element.toJson());
        }
        return array;
    }

    // 两条 JSON 路径逐项比较（键和值都相同，不计键的顺序）
    public static boolean matches(JSONArray expected, JSONArray actual) {
        if (expected == null || actual == null || expected.length() != actual.length()) {
            return false;
        }
        for (int i = 0; i < expected.length(); i++) {
            JSONObject a = expected.optJSONObject(i);
            JSONObject b = actual.optJSONObject(i);
            if (a == null || b == null || a.length() != b.length()) {
                return false;
            }
            Iterator<String> keys = a.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!String.valueOf(a.opt(key)).equals(String.valueOf(b.opt(key)))) {
                    return false;
                }
            }
        }
        return true;
    }
}
