/*
 * Shows the first field of 146/205 replies to an ITrade0205View. request_0205 only starts or
 * reuses the stock trade socket. Replies arrive through ResponseListener, where decodeData stores
 * field 0 in s before showTrade0205Info receives it, and error replies go to show0205Error as
 * text.
 */
package com.obnonia.wealth.trade.login;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.AddrUtils;

public class Trade0205Presenter extends BasePresenter {

    private QlMobileApp mQlApp;
    private ITrade0205View mView;
    private String TP;
    private static final String TAG = Trade0205Presenter.class.getSimpleName();
    /**
     * Last decoded value. Each successful reply overwrites it, and it is passed to the view
     * immediately after decodeData.
     */
    String s="";
    public Trade0205Presenter(ITrade0205View view, String Tp) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
        TP = Tp;
    }

    public void request_0205() {
        mQlApp.initStockTradeNetNew(AddrUtils.ResaveAddr("addr_trade", "GpIp"));
        if (mQlApp.mTradeStockNet != null) {
            {
                // An open socket is reused by sending the connect request instead of starting a
                // new thread. A null net after initialisation leaves the call without effect or
                // error.
                if (!mQlApp.mTradeStockNet.IsConnected()) {
                    mQlApp.mTradeStockNet.initSocketThread();
                } else {
                    mQlApp.mTradeStockNet.Request_Connect("20090514.01");
                }
            }
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
            switch (resultCode) {
                default:
                    break;
            }
        }

        // Both stock and margin channel types are accepted, although request_0205 only connects
        // the stock net. A success object that isn't an MDBF is dropped without notifying the
        // view.
        if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && mainType == 146) {
            switch (childType) {
                case 205:
                    switch (resultCode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            if (object instanceof MDBF) {
                                decodeData((MDBF) object);
                                mView.showTrade0205Info(s);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR:
                            String msg = (String) object;
                            mView.show0205Error(msg);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads only field index 0 as a string; any other fields in the reply are ignored.
     */
    private void decodeData(MDBF mdbf) {
        s=mdbf.GetFieldValueString(0);
    }
}
