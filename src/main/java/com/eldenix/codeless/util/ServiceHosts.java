package com.eldenix.codeless.util;

/**
 * 上报服务的两个主机名；detectAdBlocker 在后台解析它们，解析到本机地址说明被广告拦截。
 */
public class ServiceHosts {

    public static volatile boolean adBlockerEnabled = false;

    public final String firstHost;
    public final String secondHost;

    public ServiceHosts(String firstHost, String secondHost) {
        this.firstHost = firstHost;
        this.secondHost = secondHost;
    }

    public void detectAdBlocker() {
        new Thread(new AdBlockDetector(this), "SpecterAPI.AdBlock").start();
    }
}
