/*
 * Holds a request for one security's list data: market, code, sort, start position, count, push
 * flag, page ID and the field IDs to request.
 */
package com.obnonia.wealth.hq.bean;

public class Hq37Bean {
    public byte market;
    public String zqdm;//证券代码
    public byte sortType = 0;//排序方式
    public short startPos = 0;//起始位置
    public short num = -1;//请求个数最多100条
    public byte pushFlag = 1;//是否订阅该股票数据推送0为不订阅1为订阅
    public byte[] requestFiled = {30, 23, 9, 10, 11};

    public int pageId; //页面基础域

    @Override
    public String toString() {
        // new String(requestFiled) decodes the raw bytes with the platform charset, so the log
        // shows characters rather than the numeric field IDs.
        return "market:" + market +
                " zqdm:" + zqdm +
                " pageId" + pageId +
                " num" + num +
                " requestFiled len:" + requestFiled.length +
                " filed:" + new String(requestFiled);
    }
}
