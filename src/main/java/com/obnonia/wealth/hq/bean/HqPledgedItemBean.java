package com.obnonia.wealth.hq.bean;

public class HqPledgedItemBean {
    public String name;//名称
    public String value;//数值
    /**
     * type defaults to 0, the default-colour case listed here.
     */
    public int type;//类型：0 颜色默认400 1 颜色 2 加单位（元）
}
