/*
 * Serializable request parameters: a security code and market, byte-coded direction, expiry,
 * moneyness, activity, sort and filter choices, and a start position and count for paging.
 * toString renders every field except name as labelled text.
 */
package com.obnonia.wealth.hq.bean.jsonbean;

import java.io.Serializable;

/**
 * 请求参数类
 */
public class HybjBean implements Serializable{
    public String code;	//证券代码
    public String name;	//证券名称（界面显示用，不上送）
    public byte market;	//市场ID

    public byte direction;	//请求方向，参照列表
    public byte date;		//到期日 0-4
    public byte xsd;		//虚实度，参照列表
    public byte hyd;		//活跃度，参照列表
    public byte sortType;	//排序类别，参照列表

    /**
     * Both paging fields are shorts, so values above 32767 cannot be held.
     */
    public short startPos;	//起始数量
    public short num;		//请求数量
    public byte flag;		//筛选标识，按请求频率选择

    @Override
    public String toString()
    {
        String mstr="";

        mstr+="code:"+code +" market:"+market;
        mstr+=" 方向:"+direction+" 到期日:"+date+" 虚实度:"+xsd+" 活跃度:"+hyd;
        mstr+=" 排序类别:"+sortType;
        mstr+=" 起始位置:"+startPos+" 请求数量:"+num+" 筛选标志:"+flag;
        return mstr;
    }
}
