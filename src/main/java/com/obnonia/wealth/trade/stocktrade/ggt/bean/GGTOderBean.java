package com.obnonia.wealth.trade.stocktrade.ggt.bean;

/**
 * 港股通下单Bean
 */
public class GGTOderBean {

    //是否是买入操作
    public boolean isBuy;

    //交易所代码   上海市场：SH   深圳市场：SZ   沪港通市场：HK
    public String actionCode;

    //资金账号
    public String zjzh;

    //股东代码
    public String gdzh;

    //深圳市场时，为序号；上海市场和沪港通市场时为空
    public String motionNum;

    //上海市场时，为交易编号；深圳市场和沪港通市场时为空
    public String noticeNum;

    //标记信息
    public String flag;

    //密码
    public String password;

    //证券代码
    public String stockCode;

    //证券名称
    public String stockName;

    //行权价格
    public String wtPrice;

    //委托数量
    public String wtAmount;

    //委托类型
    public String wtType;

    /**
     * Display text for wtType; wtType itself holds the code.
     */
    public String wtTypeName;

    //委托可用类型
    public String wtUsuableType;

    /**
     * Display text for wtUsuableType; wtUsuableType itself holds the code.
     */
    public String wtUsuableTypeName;

    //委托标志，在单腿委托时为空格，在成套委托时，该字段必须有值。买入标志为"0"，沽出标志为"1"
    public String wtFlag;

    //申报数量		在证券流入和不做定向流出时，为'-1'。
    public String declareAmount;
    //申报类型
    public String declareType;
    //申报类型名称
    public String declareTypeName;
    //股东代码
    public String dfgdCode;
    //营业部代码
    public String dfxwCode;
    //异动次数
    public int exchangeNum;
    //交易所编号/请求索引
    public String ydCode;
    //该业务当前可用数量	买入权证时为""
    public String availableAmount;
    //最大可购买数量
    public String maxBuyAmount;
    //该业务最大可卖出量
    public String maxSellAmount;
    //被放弃数量		认沽权证行权,代表放弃的股票数量
    public String abandonAmount;
    //被对方行权数量
    public String oppositionAmount;
    //该业务对应的委托批准量(普通证券业务）
    public String approvalAmount;
    //			业务代码
    public String businessType;
    //业务名称
    public String businessTypeName;
    //债券折算率
    public String sellRate;
    //新ISIN代码
    public String ISINCode;
    //退市警示标记:  退市整理期或B股退市时，为true
    public String delistFlag;

    public String sAccount;
    //买卖标记   1买入，2卖出
    public String bsType;
}
