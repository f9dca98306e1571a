package com.obnonia.wealth.hq.bean;

public class Hq04Bean {
    public byte market;//市场
    public byte pushFlag;//是否需要推送0为不推送1为推送
    /**
     * isPush is kept apart from the pushFlag byte, and nothing in this class keeps the two in
     * step.
     */
    public boolean isPush;//是否
    public int date;//当前日期
    public int time;//当前时间
    public int status;//行情状态0x0000初始化，0x0010已收盘，0x0012可以交易，0x0013 休盘,0x0014 盘前,0x0015 盘后 0x0020 算价中 0x0030 开盘集合竞价 0x0031 开盘启动 0x0032 连续交易 0x0033 收盘集合竞价 0x0034 收盘启动 0x0035 闭市算价 0x0036 闭市处理 0x0037 计算指标(非最终状态) 0x0038 计算指标（最终状态）0x0040 二次开市 0x0100 系统不使用
    public byte otherFlag;//扩展用途字段，如7X返回未尾数据标志时用
}
