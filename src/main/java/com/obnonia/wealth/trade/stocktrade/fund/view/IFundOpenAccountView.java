/*
 * View callback that receives an account's OF account information for display.
 */
package com.obnonia.wealth.trade.stocktrade.fund.view;

import com.obnonia.wealth.trade.common.bean.AccountInfo;

public interface IFundOpenAccountView {
    /**
     * 展示开户信息
     */
    void getUserData(AccountInfo.OFAccountInfo accountInfo);



}
