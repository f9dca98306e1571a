package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;

/**
 * View callbacks for this bank flow. They cover tip and input dialogs, sending the request, and
 * the currently selected BankInfo.
 */
public interface IOptionBankYanView {
    /**
     * 显示错误框
     * @param tip
     */
    void showTipDialog(String tip);

    /**
     * 发送请求
     * @param errorNo
     * @param inputPwd
     * @param pos
     */
    void sendRequest(int errorNo, String inputPwd, String pos);

    /**
     * 显示银证输入框
     * @param errorNo
     * @param tip
     * @param inputPwd
     */
    void showBankInputDialog(int errorNo, String tip, String inputPwd);

    /**
     * 返回选中对象信息
     * @return
     */
    BankInfo getCurInfo();
}
