/*
 * Describes one market tab: its display name and icon, money type, trade market id, quote source,
 * minimum trade and step settings, quotation info, selection state and follow-on trade entries.
 * The nested beans group those settings, and each of the first three carries a firstSource int
 * alongside its values.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.util.ArrayList;
import java.util.List;

public class MarketTagBean {
    //名称
    public String name;
    //图标
    public String icon;
    public int moneyType;
    public HqSourceBean hqSourceBean;
    public MinTradeBean minTradeBean;
    public MinStepBean minStepBean;
    public int tradeMarketId;
    public QuotationInfo quotationInfo;
    public boolean isSelected;
    public List<NextTradeEntryBean> nextEntryBeens = new ArrayList<NextTradeEntryBean>();


    /**
     * Quote-source setting plus three tip strings.
     */
    public static class HqSourceBean {
        public int firstSource;
        public String nohqtip;
        public String t1Tip;
        public String delayTip;
    }


    public static class MinTradeBean {
        public int cfgvalue;
        public int firstSource;
    }


    public static class MinStepBean {
        public String priceTablePath;
        public int firstSource;
        public String unit;
    }

    /**
     * Groups a timeliness value with a quote source, money type and trade market id.
     */
    public static class TimeLinessBean {
        public int timeLiness;
        public HqSourceBean mHqSourceBean;
        public int moneyType;
        public int tradeMarketId;
    }

}
