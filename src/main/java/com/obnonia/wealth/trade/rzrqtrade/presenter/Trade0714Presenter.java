/*
 * Sends a 0x07/20 request for one TradeStockInfo and hands the reply's message text to an
 * ITrade0714View. Before sending, request_0714() fills the stock's SAccount from the rzrq account
 * info using its exchangeNum, so np is changed in place. ResponseListener keeps only
 * TYPE_RZRQ_TRADE events with mainFuncid 0x07 and subFuncid 20 (0x14). Data replies overwrite
 * msgInfo and show it, and error replies go to showError.
 */
package com.obnonia.wealth.trade.rzrqtrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0714View;

public class Trade0714Presenter extends BasePresenter {
    private static final String TAG = Trade0714Presenter.class.getSimpleName();
    private ITrade0714View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    /**
     * Holds the string from the latest decoded reply; each data message replaces it rather than
     * clearing it.
     */
    private String msgInfo;

    public Trade0714Presenter(ITrade0714View mView) {
        this.mView = mView;
    }

    public void request_0714(TradeStockInfo np) {
        // exchangeNum must be set before this call, because it selects which account is copied
        // into np.
        np.SAccount = mQlApp.rzrqAccountInfo.getAccount(np.exchangeNum);
        RzrqTradeNetProcess.Request_0714(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, np);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 20) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0714Info(msgInfo);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String)object;
                mView.showError(msg);
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        mdbf.GotoFirst();
        msgInfo = mdbf.GetFieldValueString(559);
    }
}
