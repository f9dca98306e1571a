package com.obnonia.wealth.trade.stocktrade.sgt.bean;

/**
 * Order fields are held as strings exactly as entered or received. Only isBuy and exchangeNum are
 * typed, so numeric fields must be parsed by whoever uses them.
 */
public class SGTOderBean {

    public String motionNum; //活动编号
    public String noticeNum; //提示编号
    public String maxBuyAmount; //买入最大数量
    public String maxSellAmount;//卖出最大数量
    public String wtType; //委托类别编号
    public String wtTypeName;//委托类别名称
    public String declareAmount;//申报数量
    public String approvalAmount;//已申报数量
    public String stockCode; //证券代码
    public String stockName; //证券名称
    public String sellRate; //折算率
    public boolean isBuy;
    public String actionCode; //委托方式编号
    public String bsType; //委托方向编号
    public String delistFlag; //退市风险标志
    public String ISINCode; //ISIN代码
    public String ydCode; //所在地代码
    public String dfgdCode; //对方股东代码
    public String dfxwCode; //对方席位代码
    public String wtPrice; //委托价格
    public String wtAmount;//委托数量
    public String zjzh; //资金帐号
    public String gdzh; //股东帐号
    public String sAccount; //帐号
    public String businessType;//业务类型
    public String wtFlag;//委托标志：2-退款
    public String declareType;//申报类别编号
    public String declareTypeName;//申报类别名称：申购,认购,配售,认购,申购,还息,还本,退款,转让,转为,余股转A
    public String wtUsuableType;//委托可用类别编号
    public String wtUsuableTypeName;//委托可用类别名称
    public String oppositionAmount;//部分异议数量
    public String abandonAmount;//申报放弃数量
    public String availableAmount; //可用数量
    public String password;
    /**
     * Defaults to 0 until set, while the String fields default to null.
     */
    public int exchangeNum;//交换编号
    public String businessTypeName;//业务类型名称
    public String flag;//查询标志：1-为查询有效期内的，2-为查询历史
}
