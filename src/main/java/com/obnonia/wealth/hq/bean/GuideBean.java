/*
 * Holds a name and a version string, both null until set.
 */
package com.obnonia.wealth.hq.bean;

public class GuideBean {
    public String name;
    public String version; // 版本
}
