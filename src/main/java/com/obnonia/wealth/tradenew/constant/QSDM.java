/*
 * Integer broker codes compared with the app's qsdm to switch broker-specific row text.
 */
package com.obnonia.wealth.tradenew.constant;

/**
 * 券商代码
 */
public class QSDM {
    public static final int DONGFANG = 106;
    public static final int HAISHUN = 212;
    public static final int JIAYIN = 10024;
}
