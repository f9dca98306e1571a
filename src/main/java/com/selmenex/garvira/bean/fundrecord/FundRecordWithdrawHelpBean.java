package com.selmenex.garvira.bean.fundrecord;

/**
 * 取消出金后通过 EventBus 传递的列表位置
 */
public class FundRecordWithdrawHelpBean {

    public int positionIndex;
}
