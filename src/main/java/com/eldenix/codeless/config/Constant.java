/*
 * Holds build switches and resolves service addresses. getBaseUrl picks one of two hosts from the
 * mutable runModel, and getUrl reads a named string resource, falling back to a given default.
 */
package com.eldenix.codeless.config;

import android.content.Context;

public class Constant {

    public static final boolean DEBUG_ENABLED = true;

    public enum RunModel {
        DEV, PRO
    }

    public static RunModel runModel = RunModel.PRO;

    /**
     * 这里是baseUrl，中间不包含版本号，如果有版本号，
     * 则应该拼在请求的url中
     */
    public static String getBaseUrl() {
        return runModel == RunModel.PRO ? "https://analytics.example" :
                "http://analytics-dev.example";
    }

    /**
     * 应用资源里名为 name 的字符串（本机的上报/编辑器地址，见 res/values/libs_analytics.xml），没有时用 defaultUrl
     */
    public static String getUrl(Context context, String name, String defaultUrl) {
        // A null context and a missing resource both leave id at 0, so either case returns
        // defaultUrl without touching context.
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultUrl : context.getString(id);
    }
}
