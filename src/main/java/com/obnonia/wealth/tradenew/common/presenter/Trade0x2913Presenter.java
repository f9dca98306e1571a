/*
 * Sends a request with no arguments of its own, using the shared trade network and account, then
 * hands an integer result to the view. Only new-trade events with txCode 41 and batchCode 19 pass
 * the filter. The 0x2912 reply, which has the same txCode but batchCode 18, is ignored here.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.view.ITrade0x2913View;

/**
 * 交易0x2913
 */

public class Trade0x2913Presenter extends BasePresenter {
    private static final String TAG = Trade0x2913Presenter.class.getSimpleName();
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private ITrade0x2913View mView;

    public Trade0x2913Presenter(ITrade0x2913View view) {
        this.mView = view;
    }

    public void request_2913() {
        NewTradeNetProcess.Request_2913(qlApp.mTradeNewNet,qlApp.newsAccountInfo);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 41 || batchCode != 19) {
            return;
        }

        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    // The view receives only this integer from field 1961. On an error reply no
                    // view method is called.
                    int result = ((MDBFNew) object).GetFieldValueINT(1961);
                    mView.show2913Msg(result);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                final String msg = (String) object;
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }
    }
}
