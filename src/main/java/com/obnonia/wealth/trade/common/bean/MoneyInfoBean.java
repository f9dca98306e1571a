/*
 * Holds one fund-account money snapshot as text values, plus per-currency items in moneyList and
 * rate fields for per-currency queries.
 */
package com.obnonia.wealth.trade.common.bean;

import java.util.ArrayList;
import java.util.List;

public class MoneyInfoBean {

    public String fAccount; //资金账号
    public String moneyType; //币种
    public String moneyName; //币种名称
    public String avaiable; // 资金可用
    public String buyAble;// 买入可用 = 资金可用 - 开放式基金订单占用
    public String deposite; // 资金余额
    public String frozenMoney; // 资金冻结
    public String buyablemoney; // 买入可用
    public String debt; // 资金负债
    public String comCashAvailable; // 普通可用资金
    public String partBuyAble;
    public String partBuyAbleRate;//可参与融资购买
    public String totalStkValue;//证券市值
    /**
     * These three start as "0" rather than null, so they read as zero before any reply fills them.
     */
    public String totalMoney = "0"; // 资产
    public String totalMoneySum = "0"; // 分币种总资产
    public String moneyMarketValue = "0"; // 货币基金市值

    public List<MoneyBean> moneyList = new ArrayList<>();

    public String toMoneyType;//分币种资金查询，买入币种，币种ITEM

    public String fromMoneyType;//分币种资金查询，卖出币种，币种ITEM

    public String sign; //分币种资金查询，标志

    public String   creditlimit;//可取保证金


    public String  exch_rate;//港股大盘互联互通参考汇率
    public String  exch_rate_reverse;//港股大盘互联互通参考汇率反向=1/参考汇率


    public String  rateType;//分币种资金查询，买入币种，参照汇率名称

    public String  exChangeRate;//分币种资金查询，买入币种，参照汇率值


    /**
     * Static nested, so items can be created without a MoneyInfoBean, unlike the inner classes of
     * AccountInfo.
     */
    public static class MoneyBean {
        public int no;
        public int bz;
        public String name;
        public String value;
    }

    public static class ExChangeRateBean{
        public String USD_Rate; //港股大盘互联互通参考汇率
        public String CNY_Rate; //港股大盘互联互通参考汇率
        public String HKD_Rate; //港股大盘互联互通参考汇率
        public String BASE; //港股大盘互联互通参考汇率

    }

}
