package com.selmenex.garvira.bean.settings;

import java.io.Serializable;

/**
 * 出金页面数据: 默认银行卡和可取余额
 */
public class MemberInOutCashBean implements Serializable {

    private String mobiid;
    private String indexMsg;
    private String bankName;
    private String bankPayee;
    private String bankCardNo;
    private String bankAreaStr;
    private String balanceAmount;

    public String getMobiid() {
        return mobiid;
    }

    public void setMobiid(String mobiid) {
        this.mobiid = mobiid;
    }

    public String getIndexMsg() {
        return indexMsg;
    }

    public void setIndexMsg(String indexMsg) {
        this.indexMsg = indexMsg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPayee() {
        return bankPayee;
    }

    public void setBankPayee(String bankPayee) {
        this.bankPayee = bankPayee;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankAreaStr() {
        return bankAreaStr;
    }

    public void setBankAreaStr(String bankAreaStr) {
        this.bankAreaStr = bankAreaStr;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }
}
