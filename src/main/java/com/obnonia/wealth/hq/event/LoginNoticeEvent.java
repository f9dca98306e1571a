/*
 * Holds public login-notice data: two certificate and corporation strings, a dialog message, a
 * status text, a push message, a stock, and two flags.
 */
package com.obnonia.wealth.hq.event;

import com.obnonia.wealth.hq.bean.PushMsgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

public class LoginNoticeEvent {

    public  String mSEC_CORP;
    public  String mCERT_CONTAINER;
    public  String dialogMessage;
    public  String loginStatus;
    public PushMsgInfo mMsgInfo;
    public StockInfo mStock;
    public boolean isPushMsg;

    public boolean isWarningEntry = false; //是否是自选股bottombar 点击预警的传递的参数

    /**
     * Only the first four string fields appear, one per line, with no newline after loginStatus; a
     * null field prints as "null" through string concatenation.
     */
    @Override
    public String toString (){

        //把部分属性字段拼装成字符串返回
        StringBuffer buffer = new StringBuffer();
        buffer.append("mSEC_CORP:"+mSEC_CORP+"\n");
        buffer.append("mCERT_CONTAINER:"+mCERT_CONTAINER+"\n");
        buffer.append("dialogMessage:"+dialogMessage+"\n");
        buffer.append("loginStatus:"+loginStatus);

        return buffer.toString();

    };
}
