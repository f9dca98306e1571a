/*
 * Sends a request carrying a bank account, currency and bank password, and returns one value from
 * the reply to a view. The request goes over the rzrq or stock connection depending on the trade
 * type. ResponseListener later handles main type 8, sub type 3 events. It passes field 388 of a
 * successful reply, as a string, or the error text to an ITrade0803View.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.BankAccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0803View;

public class Trade0803Presenter<T> extends BasePresenter {
    private static final String TAG = Trade0805Presenter.class.getSimpleName();

    private  QlMobileApp mQlApp = QlMobileApp.getInstance();

    /**
     * Kept as a generic T; each callback checks at run time that it implements ITrade0803View
     * before using it.
     */
    private T mView;

    public Trade0803Presenter(T view) {
        this.mView = view;
    }

    /**
     * Unlike request_0801, no fund password, amount or method is set; only the four fields below
     * are filled. info must be non-null.
     */
    public void request_0803(BankAccountInfo info,String bankPwd,int mTradeType) {
        BankBean bean = new BankBean();
        bean.moneyType = info.moneyType;
        bean.bankId = info.bankId;
        bean.baccount = info.bAccount;
        bean.bankPwd = bankPwd;
        // Types 223 and 224 use the rzrq connection; every other value goes over the
        // stock connection.
        if (mTradeType == 223 || mTradeType == 224)
            RzrqTradeNetProcess.Request_0803(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo,bean);
        else
            StockTradeNetProcess.Request_0803(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 3)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        if (mView instanceof ITrade0803View) {
                            // Field 388 is the same field that Trade0801Presenter stores as
                            // fundBankNo; here it goes to the view as a bare string.
                            String retInfo = decodeData((MDBFNew) msg);
                            ((ITrade0803View) mView).showTrade0803Info(retInfo);
                        }
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    if (mView instanceof ITrade0803View) {
                        // The error payload is cast to String, so the connection must deliver
                        // message text for MSG_RET_ERROR.
                        String err = (String)msg;
                        ((ITrade0803View) mView).showError(err);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No record positioning is done, so the value comes from whichever record the reply currently
     * points at.
     */
    private String  decodeData(MDBFNew pIn ) {
         return pIn.GetFieldValueString(388);
    }
}
