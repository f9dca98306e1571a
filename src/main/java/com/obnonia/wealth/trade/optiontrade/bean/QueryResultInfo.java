package com.obnonia.wealth.trade.optiontrade.bean;

import android.util.SparseArray;

/**
 * 功能：查询：期权当日委托，期权历史成交，期权历史委托，成交汇总，期权当日成交  后台返回的数据
 */
public class QueryResultInfo {
    /**
     * One row from any of the query types listed above. market is the int code and scmc its
     * display name. posType starts at -1, outside the codes 0–4, until set. xqPrice and cjjPrice
     * start at 0.0f, and gdzh, hydm and fdyk start empty.
     */
    public int market;
    /**
     * 市场名称
     */
    public String scmc;
    /**
     * This class does not extend TradeBaseBean, so it carries its own tradePwd and zjzh.
     */
    public String tradePwd;
    /**
     * 合约名称
     */
    public String hyName;
    /**
     * 证券类别
     */
    public String hyTypeName;
    /**
     * 证券类别
     */
    public String hyType;
    /**
     * 证券类别名称
     */
    public String zqlbName;
    /**
     * 买卖标志
     */
    public int mmlb;
    /**
     * 买卖名称
     */
    public String mmmc;
    /**
     * 委托价格
     */
    public String wtPrice;
    /**
     * 委托数量
     */
    public String wtNum;
    /**
     * 委托类型名称
     */
    public String wtztname;
    /**
     * 委托日期
     */
    public String wtrq;
    /**
     * 委托编号
     */
    public String wtbh;
    /**
     * 股东账号
     */
    public String gdNum;
    /**
     * 状态
     */
    public String status;
    /**
     * 委托编号2
     */
    public String wtbh2;
    /**
     * 委托时间
     */
    public String wtTime;
    /**
     * 成交价格
     */
    public String cjPrice;
    /**
     * 成交数量
     */
    public String cjNum;
    /**
     * 成交时间
     */
    public String cjTime;
    /**
     * 返佣
     */
    public String ycd;
    /**
     * 序列号
     */
    public int wtstart;
    /**
     * xwh
     */
    public String xwh;
    /**
     * zjzh
     */
    public String zjzh;
    /**
     * 合约数目
     */
    public float hynum;
    /**
     * 行权日期
     */
    public String xqdate;
    /**
     * 行权盈亏
     */
    public String xqyk;
    /**
     * 证券代码
     */
    public String zqdm;
    /**
     * 证券类别
     */
    public int zqlb;
    /**
     * 可平数量
     */
    public String kysl;
    /**
     * 开平标志
     */
    public String kp;
    /**
     * 成交合计额
     */
    public int cjhye;
    /**
     * 交易日期
     */
    public String cjDate;
    /**
     * 成交金额
     */
    public String cjje;
    //委托日期
    public String wtDate;
    /**
     * 已成交金额
     */
    public String ycj;
    /**
     * 已撤单
     */
    public String cdsl;
    /**
     * 订单序号
     */
    public String OrderXwh;
    /**
     * 浮动盈亏
     */
    public String fdyk = "";
    // 0：正常持仓  1：行权中 2:转换开仓 3:证券转换平仓 4：平仓
    public int posType = -1;
    /**
     * 行权价格
     */
    public float xqPrice = 0.0f;
    /**
     * 成交均价
     */
    public float cjjPrice = 0.0f;

    /**
     * 是否显示取消
     */
    public boolean isShowBtn = false;

    /**
     * true 选中
     */
    public boolean isSelected = false;

    /**
     * 界面显示股东账号
     */
    public String gdzh = "";
    /**
     * 界面显示合约代码
     */
    public String hydm = "";
    /**
     * 服务器解析数据
     */
    public SparseArray<String> reponseValues = new SparseArray<String>();

}
