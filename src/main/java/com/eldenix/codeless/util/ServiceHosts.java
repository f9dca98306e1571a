package com.eldenix.codeless.util;

/**
 * 广告拦截检测（AdBlockDetector）解析的两个主机名；解析到本机地址时置 adBlockerEnabled。
 */
public class ServiceHosts {

    public static volatile boolean adBlockerEnabled = false;

    public final String firstHost;
    public final String secondHost;

    public ServiceHosts(String firstHost, String secondHost) {
        this.firstHost = firstHost;
        this.secondHost = secondHost;
    }
}
