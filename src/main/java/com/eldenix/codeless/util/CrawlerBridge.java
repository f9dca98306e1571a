package com.eldenix.codeless.util;

import com.eldenix.codeless.mpmetrics.SpecterAPI;
import com.eldenix.codeless.viewcrawler.EventTracker;

/**
 * 插件埋点入口（ViewClickTracker、WebViewTracker）取用的实例，由 SpecterAPI 启动时设置。
 */
public class CrawlerBridge {
    public static volatile SpecterAPI api;
    public static volatile EventTracker listener;
}
