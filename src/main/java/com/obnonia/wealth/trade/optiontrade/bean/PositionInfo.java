/*
 * Holds one position row: raw parsed server values keyed by int in reponseValues, named fields for
 * contract, prices, quantities and profit, and screen state such as selection and covered flags.
 * PostionDetailActivity reads only reponseValues, walking it by index against its config lists.
 * Most String fields start null; CBJ, num, bdName and bdNum start as the empty string.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * 功能：持仓列表实体（控制持仓列表显示）
 *
 */

public class PositionInfo implements Serializable{
    /**
     * 服务器解析数据
     */
    public SparseArray<String> reponseValues = new SparseArray<>();
    /**
     *证券代码
     */
    public String zqdm;
    /**
     *证券名称
     */
    public String zqmc;
    /**
     *合约名称
     */
    public String hyName;
    /**
     *股东账号
     */
    public String gdzh;
    /**
     *证券类别
     */
    public String hyType;
    /**
     *类型名称
     */
    public String typeName;
    /**
     * 行权价
     */
    public String xqj;
    /**
     * 合约代码
     */
    public String hydm;
    /**
     * 盈亏
     */
    public String xqyk;
    /**
     * Plain ints with no initializer, so both read 0 until set.
     */
    public int HaveNum;
    public int Balance;

    public String fdyk;//浮动盈亏
    public String CBJ = "";
    /**
     * 可用数量
     */
    public String kysl;
    /**
     * 数量
     */
    public String num = "";
    /**
     *  市值
     */
    public String cjsz;
    /**
     *成本价
     */
    public String cjjj;

    /**
     * 昨日结算价
     */
    public String zrjsjPrice;
    /**
     * 委托价格
     */
    public String wtPrice;
    /**
     * 市场类型(0:上海证券交易所  1：深圳证券交易所)
     */
    public int tradeMarket;
    /**
     * 总数量（持仓数量）
     */
    public int wtNum;
    /**
     * 买入价
     */
    public String buyPrice;
    /**
     * 卖出价
     */
    public String sellPrice;
    /**
     * 放大
     */
    public int unit;
    /**
     * 现价
     */
    public String nowPrice;

    /**
     * 持仓均价
     */
    public String ccjj;
    /**
     * 当日盈亏
     */
    public String drpcyk;
    /**
     * 累计盈亏
     */
    public String ljpcyk;
    /**
     * 当前价（基准价）
     */
    public String xj;
    public String buyCb;

    /**
     * 总亏损
     */
    public String totalloss;
    /**
     * 保证金
     */
    public String bzj;
    /**
     * 当前日期
     */
    public String dqDate;

    public String sjcc;
    public int dqDays;

    /**
     * 盈亏比率
     */
    public String totallbl;

    /**
     * These flags and type are not filled from the server here; they default to false, false, 0
     * and false.
     */
    public boolean isSelected=false;
    /**
     * 持仓类型
     */
    public boolean isHasPosition=false;
    public int type =0;
    public boolean isShowBackhand = false;
    //备兑标志
    public int bdFlag = 0;
    /**
     * Start empty so they can be shown without a null check.
     */
    public String bdName = "";
    public String bdNum = "";

}
