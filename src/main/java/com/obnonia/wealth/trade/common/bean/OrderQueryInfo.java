package com.obnonia.wealth.trade.common.bean;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * One order or fill row. FiledList is transient, so after Java deserialization it is null rather
 * than an empty array.
 */
public class OrderQueryInfo implements Serializable {
    public String wtbh;// 委托编号 0
    public String wtbh2; //保存原始的委托编号
    public String zqdm;// 证券代码 1
    public String wtPrice; // 委托
    public String wtNum; //委托数量
    public String cjPrice; // 成交
    public String cjNum; // 成交数量
    public String gdNum; // 委托数量
    public String wtrq;// 委托人日 3
    public String wtTime; // 委托时间 4
    public String status; // 委托状态 5 [新委托状态区间
    public String kp; // 开平（中文）
    public int mmlb;// 买卖类别 8 1卖2买   ---》   价格状态
    public int wtstart; // 委托状态
    public String kysl; // 可用数量 9
    public int cjhye; // 成交撤销标记
    public int cdsl;// 撤单数量
    /**
     * Stays -1 until a query assigns one of the four row kinds.
     */
    public int type = -1;// 1为新委托，2为成交,3为可撤单，4为当日委托
    public String mmmc;// 买卖名称  6
    public String scmc; // 市场名称 7
    public float hynum;	//合约乘数 3  	权证合约单位(新的权证查询接口不怎么会用)
    public String hyName;	//合约对象 8
    public String hyType;	//合约类型 19
    public String hyTypeName;	//合约类型 19
    public String xqdate;	//行权日期 12
    public float xqPrice;	//行权价格 13
    public float cjjPrice;	//成交均价 16
    public int clType;	//处理状态
    public String clTypeName;	//处理状态
    public String clValue;	//处理状态
    public String ycd;	//预处理委托
    public String ycj;	//预处理成交
    public String xqyk;	//行权盈亏

    /**
     * Defaults to "" rather than null, like fdyk below.
     */
    public String gdzh = ""; //用来取撤单查询股东账号

    public boolean isSelected = false;
    public boolean isShowBtn = false;

    public String zqlbName;	//证券类别名称
    public int zqlb;	//证券类别
    public String hydm;	//合约代码（新的权证查询接口不怎么会用）

    public String wtztname;	//委托状态

    public String xwh;	//公司行为号
    public String fdyk = "";	//保存浮动盈亏



    public String OrderXwh;//原公司行为


    public String wtDate;
    public String cjDate;
    public String cjTime;

    public String cjje; //成交价

    public int  market;

    public int setWay;//预处理空格情况下判断委托是否有预处理标记

    public transient SparseArray<String> FiledList = new SparseArray<>();
}
