package com.eldenix.codeless.config;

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
        // Only PRO selects the HTTPS host. DEV uses plain HTTP, which skips the certificate setup.
        return runModel == RunModel.PRO ? "https://analytics.example" :
                "http://analytics-dev.example";
    }
}
