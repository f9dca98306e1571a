/*
 * Carries the inputs of one paged query request: account, password, function ids, market,
 * currency, page size, start position, date range, and extra parameters keyed by int.
 */
package com.obnonia.wealth.trade.common.bean;

import android.util.SparseArray;

public class TradeQueryRequestBean {
    public String zjzh; // 资金账号
    public String password;//交易密码
    public int funcMainId;//主请求功能号
    public int funcChildId;//子请求功能号
    public String queryType;
    public String market;//发请求时用到
    public String moneyType;//发请求时用到
    public int requestNum;//请求数条数
    public SparseArray<String> requstParamSA = new SparseArray<String>();
    /**
     * Counting starts at 1, not 0.
     */
    public int startPos = 1;//起始页
    public String startDate;//起始日期
    public String endDate;//结束日期
    public String filedStratDate;//对应发请求的字段的起始日期的key值
    public String filedEndDate;//对应发请求的字段的结束日期的key值

    @Override
    public String toString() {
        // Prints a fixed mask in place of password and leaves out the paging, date and parameter
        // fields, so this output never holds the password value.
        return "TradeQueryRequestBean{" +
                "zjzh='" + zjzh + '\'' +
                ", password='******'" +
                ", funcMainId=" + funcMainId +
                ", funcChildId=" + funcChildId +
                ", market='" + market + '\'' +
                '}';
    }
}
