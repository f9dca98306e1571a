/*
 * Sends trade request 0901 and passes its results on to a view. request_0901 hands the stock items
 * and keys, with the app-wide trade connection and account info, to the shared network routine.
 * ResponseListener picks out trade events with action 9 and servId 1, and reports them to the view
 * as either success or an error message.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.stocktrade.sgt.view.ITrade0901View;

import java.util.List;

public class Trade0901Presenter extends BasePresenter {

    private static final String TAG = Trade0901Presenter.class.getSimpleName();

    private QlMobileApp mQlApp ;
    private ITrade0901View mView;

    public Trade0901Presenter(ITrade0901View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }

    /**
     * Both lists are passed on unchanged, and the connection and account come from the application
     * singleton.
     */
    public void request_0901(List<StockItemData> itemDataLists, List<Integer> keyList) {
        StockTradeNetProcess.Request_0901(mQlApp.mTradeStockNet,
                mQlApp.stockAccountInfo, itemDataLists, keyList);
    }


    @Override
    public void ResponseListener(final int type, final int errorNo, final int action
            , int servId, final Object obj) {
        // only the response to request 0901 (main type 9, child type 1) is handled
        if (type == ResponseEvent.TYPE_TRADE && action == 9 && servId == 1) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + errorNo + "," + servId + "]");
            // Here errorNo selects the message kind. MSG_UPDATE_DATA carries an MDBFNew and
            // MSG_RET_ERROR carries a String, and any other value is ignored.
            switch (errorNo) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // If the payload is not an MDBFNew, the view is not notified.
                    if (obj instanceof MDBFNew) {
                        decodeData((MDBFNew) obj);
                        mView.showTrade0901Info();
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The cast requires the payload to be a String for error messages.
                    String errStr = (String) obj;
                    mView.showError(errStr);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew bfv) {
    }
}
