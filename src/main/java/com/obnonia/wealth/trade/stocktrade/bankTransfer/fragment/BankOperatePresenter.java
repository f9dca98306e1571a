/*
 * Checks the transfer form that the view returns from getBankBean. When no field is missing, it
 * tells the view to submit through doOrderCommit. Otherwise it shows one tip through showTipError.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.IBankOperateView;

public class BankOperatePresenter {
    private IBankOperateView mView;
    private int tradeType;
    private QlMobileApp mobileApp;

    public BankOperatePresenter(IBankOperateView view, int tradeType) {
        mView = view;
        mobileApp = QlMobileApp.getInstance();
        this.tradeType = tradeType;
    }


    /**
     * 委托提交校验
     */
    public void doOrderCommitcheck() {
        BankBean bankBean = mView.getBankBean();

        // Only tradeType 524 is checked; any other value returns with no tip and no submit.
        if (tradeType == 524) {
            // Fields are checked in form order, and only the first empty one is reported.
            // TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(bankBean.bankOutName)) {
                mView.showTipError("请选择转出账号！");
            } else if (TextUtils.isEmpty(bankBean.bankInName)) {
                mView.showTipError("请选择转入账号！");
            } else if (TextUtils.isEmpty(bankBean.bankBzName)) {
                mView.showTipError("请选择转出币种！");
            } else if (TextUtils.isEmpty(bankBean.money)) {
                mView.showTipError("请输入转出金额！");
            } else if (TextUtils.isEmpty(bankBean.fundPwd)) {
                mView.showTipError("请输入转出账号资金密码！");
            } else {
                mView.doOrderCommit();
            }
        }
    }

}
