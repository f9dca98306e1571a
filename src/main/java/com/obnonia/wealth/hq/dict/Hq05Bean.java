/*
 * Holds the fields of an hq 05 request, which Hq05Presenter.queryStockDict hands to
 * HqNetProcess.request_hq_05; reqType defaults to 1.
 */
package com.obnonia.wealth.hq.dict;

import java.util.Arrays;

public class Hq05Bean
{
    public byte market;         //市场标志
    public String md5Flag; //MD5校验码
    public byte updateFlag;     //更新字段标志
    public byte reqType = 1;
    public byte[] reqFileds; //客户端请求的字段

    @Override
    public String toString()
    {
        return "market:"+market + " md5Flag:"+md5Flag + "  updateFlag:"+updateFlag +
                " filedList:"+ Arrays.toString(reqFileds);
    }
}
