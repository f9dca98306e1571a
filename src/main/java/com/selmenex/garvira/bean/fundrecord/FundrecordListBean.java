package com.selmenex.garvira.bean.fundrecord;

import java.util.List;

/**
 * 出入金记录列表 (hasNext 为 "true"/"false")
 */
public class FundrecordListBean {

    public String hasNext;
    public List<FundListData> result;
    /**
     * 一条出入金记录
     */
    public static class FundListData {

        public String micid;
        public String amount;
        public String inRealAmount;
        public String currency;
        public String status;
        public String applyDate;
    }
}
