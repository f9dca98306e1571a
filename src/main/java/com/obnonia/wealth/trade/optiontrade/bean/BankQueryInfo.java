/*
 * Holds one bank transfer query record: the raw parsed server values keyed by int in
 * reponseValues, alongside named fields for bank, currency, amounts, serial number, result and
 * time.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

import android.util.SparseArray;

public class BankQueryInfo {
    /**
     * Starts empty for every new instance.
     */
    public SparseArray<String> reponseValues = new SparseArray<>();
    /*
     * 银行代码
     */
    public String bankID;
    /*
     * 银行代码名称
     */
    public String bankName;
    /*
     * 银行类型
     */
    public int bankType;
    /*
     * 银行类型名称
     */
    public String bankTypeName;
    /*
     * 币种int
     */
    public int bz;
    /*
     * 币种name
     */
    public String bzName;
    /*
     * 币种类型
     */
    public int bzType;
    /*
     * 币种类型name
     */
    public String bzTypeName;
    /*
     * 划拨金额
     */
    public String hyMoney;
    /*
     * 流水号
     */
    public String liuShui;
    /*
     * 查询结果
     */
    public String result;
    /*
     * 查询结果类型
    */
    public int resultType;
    /*
     *查询结果类型name
     */
    public String resultTypeName;
    /*
     * 时间
     */
    public String time;
    /*
     * 转账金额
     */
    public String zzMoney;

}
