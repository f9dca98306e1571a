/*
 * Delivers a list of TradeTypeBean.TradeTypeUIFiledBean items and the raw MDBFNew reply to the
 * implementing view for display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;

import java.util.List;

public interface IOption1007View {
    /**
     * 返回交易类型
     * @param result
     * @param replyMdbf
     */
    void showOption1007Data(List<TradeTypeBean.TradeTypeUIFiledBean> result, MDBFNew replyMdbf);
}
