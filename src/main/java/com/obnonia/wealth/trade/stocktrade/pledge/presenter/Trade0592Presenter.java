/*
 * Sends the 0592 request for a product code and deadline value, and hands the view one string read
 * from the reply. Replies that are not trade events with the command pair 5/146 are ignored.
 * Errors are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0592View;

public class Trade0592Presenter extends BasePresenter {
    private static final String TAG = Trade0592Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0592View mView;

    public Trade0592Presenter(ITrade0592View mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * The arguments go into PledgedBean fields with other names: productCode goes into protocolNo
     * and deadLineValue into marginRatio. Those are the fields Request_0592 receives them in.
     */
    public void request_0592(String productCode, String deadLineValue) {
        PledgedBean bean = new PledgedBean();
        bean.protocolNo = productCode;
        bean.marginRatio = deadLineValue;
        StockTradeNetProcess.Request_0592(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {
        // Only the command pair 5/146 under trade events gets through.
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 5 || retCmd != 146) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    mView.showTrade0592Info(decodeData((MDBFNew) obj));
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) obj;
                // The error message is logged only, and showTrade0592Info is not called.
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }

    }

    /**
     * Reads just field 1186 as a String, without calling Goto, and returns it as the whole result.
     */
    private String decodeData(MDBFNew mdbfNew) {
     return    mdbfNew.GetFieldValueString(1186);
    }


}
