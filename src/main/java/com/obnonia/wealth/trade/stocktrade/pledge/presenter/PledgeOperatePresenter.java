/*
 * Checks the pledge order form that the view supplies and, if the checks pass, builds the lines of
 * a confirmation dialog for the view to show. The fields that must be filled depend on the trade
 * type given to the constructor: 501 needs code, money and amount; 502 needs code and amount; 503
 * needs code only; any other value skips the checks. The first empty field stops the check with an
 * error tip, so each call shows at most one tip.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.OtcTransferPresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.IPledgeOperateView;

import java.util.ArrayList;
import java.util.List;

public class PledgeOperatePresenter {
    private static final String TAG = OtcTransferPresenter.class.getSimpleName();
    private IPledgeOperateView mView;
    private QlMobileApp mobileApp;
    /**
     * Fixed at construction. It chooses which fields doOrderCommitCheck requires and which title
     * TradeInfoUitls gives the dialog.
     */
    private int tradeType;

    public PledgeOperatePresenter(IPledgeOperateView mView, int tradeType) {
        this.mView = mView;
        mobileApp = QlMobileApp.getInstance();
        this.tradeType = tradeType;
    }

    /**
     * Does nothing when the view returns a null bean. Otherwise it ends either in exactly one
     * error tip or in one showDialog call.
     */
    public void doOrderCommitCheck() {
        PledgedBean bean = mView.getPleageBean();
        if (bean != null) {
            if (tradeType == 501) {
                // TextUtils.isEmpty is true for both null and "", so an unset field and a cleared
                // input both fail the check.
                if (TextUtils.isEmpty(bean.stockCode)) {
                    mView.showTipError("请输入证券代码！");
                    return;
                }
                if (TextUtils.isEmpty(bean.entrustMoney)) {
                    mView.showTipError("请输入初始交易金额！");
                    return;
                }
                if (TextUtils.isEmpty(bean.entrustAmount)) {
                    mView.showTipError("请输入质押数量！");
                    return;
                }
            } else if (tradeType == 502) {
                if (TextUtils.isEmpty(bean.stockCode)) {
                    mView.showTipError("请输入证券代码！");
                    return;
                }
                if (TextUtils.isEmpty(bean.entrustAmount)) {
                    mView.showTipError("请输入质押数量！");
                    return;
                }
            } else if (tradeType == 503) {
                if (TextUtils.isEmpty(bean.stockCode)) {
                    mView.showTipError("请输入证券代码！");
                    return;
                }
            }
            // Needs mobileApp.stockAccountInfo and its mBasicInfo to be set already, because the
            // first dialog line reads the fund account from there. The other lines come from the
            // bean.
            String title = TradeInfoUitls.getTradeTypeName(tradeType);
            List<String> strings = new ArrayList<>();
            strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
            strings.add("股东账号：" + bean.saccount);
            strings.add("证券代码：" + bean.stockCode + "(" + bean.stockName + ")");
            // The empty string makes a blank line between the order details and the confirmation
            // question.
            strings.add("");
            strings.add("确认委托吗？");
            mView.showDialog(title, strings);
        }
    }
}
