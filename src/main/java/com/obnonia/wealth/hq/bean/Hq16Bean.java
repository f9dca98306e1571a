/*
 * Holds a request for the dated records of one security: market, code, date range, count, push
 * flag and field list. By default the range reaches up to 99991231 and the count is 100.
 */
package com.obnonia.wealth.hq.bean;

import java.util.Arrays;

public class Hq16Bean {
    public byte market;//市场
    public byte type = 0x02; //ALL：请求的DF的域类型
    public String zqdm;//证券代码
    public int startDate;//账期起始日期
    public int endDate = 99991231;//被请求的账期结束时间
    public short num = 100;//请求的账期个数，最多不超过100
    public byte resFlag = 0x01;//推送标志0：不推送、1：推送
    /**
     * Defaults to field IDs 1 through 10 in ascending order.
     */
    public byte[] filedList = {0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08,0x09,0x0A};//ALL：请求的DF的域列表

    @Override
    public String toString() {
        return " market:" + market +
                " zqdm:" + zqdm +
                " type:" + type +
                " startDate:" + startDate +
                " endDate:" + endDate +
                " num:" + num +
                " resFlag:" + (int)resFlag +
                " filedList:" + Arrays.toString(filedList);
    }
}
