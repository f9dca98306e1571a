/*
 * Bank and payee details for a cash transfer, with every value held as a String.
 */
package com.selmenex.garvira.bean.settings;

public class MemberInCashBean {

    public String bankNameEn;
    public String accountId;
    public String payeeAddr;
    public String bankName;
    public String bankAddr;
    public String payeeName;
    public String accountNo;
    public String bankSwift;
}
