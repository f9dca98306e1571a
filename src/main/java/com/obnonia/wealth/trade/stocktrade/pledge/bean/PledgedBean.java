/*
 * Mutable form state for adding a stock pledge: the constructor creates four empty lists, and the
 * add screen fills the account, stock, amount, protocol and flag fields.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加质押
 * 股票质押
 */

public class PledgedBean {
    public List<DeadlineBean> mDeadlineList;
    public List<AssureMoneyBean> mAssureMoneyList;
    /**
     * Replaced in place by showTrade0595Info; positions in this list are the indices that the
     * protocol dialog and setProtocolSelection use.
     */
    public List<PledgedProtocalBean> mPledgedProtocolList;
    public List<String> mProtocolList;
    //add_pledge_view
    public String saccount;//股东帐户
    public String stockCode;//股票代码
    public String stockName;//股票名称
    /**
     * Copied from the chosen shareholder account's jysc value.
     */
    public int exchangeNum; //交易市场代码
    public String entrustAmount;//数量
    //select_deadline_view
    public String days;//天数
    public String entrustMoney;//金额
    public String macAdress;
    public String IPAddress;
    public String entrustMode;//委托方式
    public String antoSave;//委托保存标志
    public String deliveryFlag;
    public String contractType;//委托合约类型
    public String tradeType;//交易类型
    public String yearInterestDays;//年利息天数
    public String interestRate;//利率
    public String interestFlag;//禽坏息标志
    public String margainMoney;
    public String estimateInterest;//估算利息
    public String estimateRepayment;//估算回购金额
    /**
     * Set from the selected protocol entry's protocalNo and passed to the 0592 and 035c requests.
     */
    public String protocolNo;//关联协议号
    public String protocalIndex;
    /**
     * Taken from the selected protocol entry's reason.
     */
    public String reason;//保证金操作标志;
    public String productCode;
    public String marginRatio;//履约保证比例
    public boolean isShowRnterestFlag;//是否需要禽坏息
    public String zjzh;
    public String no;

    /**
     * Starting every list empty lets callers clear and addAll without null checks.
     */
    public PledgedBean() {
        mDeadlineList = new ArrayList<>();
        mAssureMoneyList = new ArrayList<>();
        mPledgedProtocolList = new ArrayList<>();
        mProtocolList = new ArrayList<>();
    }
}
