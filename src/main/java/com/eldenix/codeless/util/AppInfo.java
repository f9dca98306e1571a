package com.eldenix.codeless.util;

import java.util.Locale;

public class AppInfo {

    // 当前语言，如 "zh"
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
