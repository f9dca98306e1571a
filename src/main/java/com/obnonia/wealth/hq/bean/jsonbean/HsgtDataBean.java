package com.obnonia.wealth.hq.bean.jsonbean;

import java.util.List;

/**
 * 沪深港通额度数据（HTTP getturnovernew 返回），金额单位为亿。
 * Type: 0 沪股通，1 深股通，2 港股通（沪），3 港股通（深）；0、1 用北向字段，2、3 用南向字段。
 */
public class HsgtDataBean {

    public ReturnObjBean ReturnObj;

    public static class ReturnObjBean {
        public List<ListBean> List;
        public WorkingDayBean WorkingDay;

        public static class WorkingDayBean {
            public boolean WorkingSH;
            public boolean WorkingHK;
            public String Date;
        }

        public static class ListBean {
            public int Type;
            public double DailyRemainlines;
            public double DailyLines;
            public double Northbound_buy;
            public double Northbound_sell;
            public double Southbound_buy;
            public double Southbound_sell;
            public String Turnover_date_north;
            public String Turnover_date_south;
        }
    }
}
