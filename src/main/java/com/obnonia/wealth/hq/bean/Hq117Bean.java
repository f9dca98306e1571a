package com.obnonia.wealth.hq.bean;

import java.util.Arrays;

/**
 * Request parameters with defaults market 101, stockType 1, num -1 and pushFlag 1; mainNo and
 * secondNo start at 0.
 */
public class Hq117Bean {
    public byte mainNo;
    public byte secondNo;
    public byte market = 101;  // 市场ID
    public byte stockType = 1; //股票类型
    public byte sortType = 0; // 排序方式 0倒序 1码序 2顺序 128逆排请求 0-保持原有顺序，只刷新价格 6-涨跌幅绝对值从小到大;8-细分行业 0.sortfield+正负表示的正序
    public short startPos = 0; // 起始位置
    public short num = -1; // 个数
    public byte pushFlag = 1; //  推送标志 0不推送 1推送
    public byte[] filed; // 请求字段
    public String label;

    @Override
    public String toString() {
        // label is left out; filed is printed element by element.
        return "mainNo:"+mainNo+" secondNo:"+secondNo+" market:"+market+" stockType:"+stockType+" sortType:"+sortType+" startPos:"+startPos+" num:"+num+" pushFlag:" + pushFlag+" filed:"+Arrays.toString(filed);
    }
}
