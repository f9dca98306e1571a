package com.obnonia.wealth.hq.bean;

/**
 * Describe: 指数模块顶部数据结构Bean
 */

public class RankBean {
    public String label; // 请求行情的标题
    /**
     * Defaults match Hq117Bean: market 101, stockType 1, num -1; fix and push stay null until set.
     */
    public byte market = 101;  // 市场ID
    public byte stockType = 1; //股票类型
    public byte sortType = 0; // 排序方式
    public short startPos = 0; // 起始位置
    public short num = -1; // 个数
    public int pageId;
    public byte[] fix; // 默认固定域ID
    public byte[] push; // 默认推送
}
