package com.eldenix.codeless.viewcrawler;

/**
 * 页面 JS 通过 "app$$specter" 对象调用的接口。
 */
public interface SpecterJsInterface {
    void track(String eventName, String eventProperties);
}
