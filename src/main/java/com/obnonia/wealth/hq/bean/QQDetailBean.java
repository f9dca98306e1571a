package com.obnonia.wealth.hq.bean;

public class QQDetailBean {
    public byte market;//市场
    public String code;//股票代码
    /**
     * A boxed Short stays null until set, so unboxing it before then throws.
     */
    public Short requestLen;// 请求个数
}
