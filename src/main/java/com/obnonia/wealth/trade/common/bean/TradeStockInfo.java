package com.obnonia.wealth.trade.common.bean;

/**
 * Row of stock, order or subscription data. Every field is a string except exchangeNum and
 * stockType.
 */
public class TradeStockInfo {


    public String stockCode;        //证券代码
    public String stockName;        //证券名称
    public String newPrice;         //最新价
    public String bargAmount;       //成交数量
    public String bsType;           //买卖标志
    public String bsTypeName;       //买卖标志(委托买入/卖出，中文)
    public String entrustAmount;    //委托数量
    public String entrustPrice;     //委托价格
    public String corpBehaviorCode; //公司行为代码
    public String entrustNo;        //合同号
    public String SAccount;         //股东代码
    public String zjzh;             //资金账号
    public String contractStateN;   // 合同状态名称;        //合同状态
    public String contractState;    // 合同状态;
    public String delistFlag;
    public int exchangeNum;
    public String exchangeName;     //交易市场
    public String ggid;
    public String yesPrice;
    /**
     * SAccount, sAccountdf and specSAccountDf are three separate fields, and each must be set on
     * its own.
     */
    public String specSAccountDf;   //交易登录1指令， 58515
    public String sellPrice1;       //卖出价
    public String buyPrice1;        //买入价
    /**
     * Limit prices are strings, so parse them before comparing with entrustPrice or newPrice.
     */
    public String upPrice;          //涨停价
    public String downPrice;        //跌停价
    public String entrustStateName; //委托状态名称
    public String entrustDate;      //委托日期
    public String priorityNum;

    public String mergeAmount;      //当日合并数量
    public String bargMoney;        //成交均价
    public String billid;       //币别
    public String projectId;       //申购项目编号
    public String projectN;       //申购项目名称
    public String newStockFlag;       //新股类型标记
    public String inBalance;       //配售入帐数量
    public String seatNO;       //席位号
    public String availableAmount;       //可用数量
    public String entrustFlag;       //委托标志
    public String dynamicPrice;       //动态价格
    public String sAccountdf;       //股东账号
    public String frozenMoney;       //冻结资金
    public String entrustMoney;       //冻结资金
    public String clearMoney;       //资金余额
    public String luckAmount;//中签数量
    public String prior;//优先顺序
    public String no;//银行代码
    public int stockType; //股东市场类型
    public String sjwtType;//事件委托类型
    public String protocalNo;     //协议编号
    public String creditDirect;    //信用方向名称
    public String normalPwd;//绑定新增字段普通密码
    public String creditDirectN;    //信用方向
    public String creditRepay;    //信用还款方向
    public String creditRepayUnfrz;    //信用还款已解锁
    public String flag;    //转换标志
    public String debtNo;    //负债金额
    public String contractNo;    //合同编号
    public String meetingSeq;  //会议类别标志
    public String moneyName; //货币名称
    public String moneyType; //货币种类
    public String orderType; //操作方向

    public String unit;      //操作单位
    public String prePrice;      //昨收价
    public String luckDate;      //派发日期
    public String splitAmount;      //拆分后数量


}
