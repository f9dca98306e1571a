/*
 * Sends the 0335 request through StockTradeNetProcess and handles the reply that comes back
 * through the BasePresenter ResponseListener callback. The request can be built from a stock list
 * plus checked indices, or from a SparseArray of values, and both forms go to the same kind of
 * reply. A data reply goes to decodeData and the view is then told to show its 0335 info. An error
 * reply passes its message to the view's showError.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import android.util.SparseArray;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0335View;

import java.util.List;

public class Trade0335Presenter extends BasePresenter {
    private static final String TAG = Trade0335Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0335View mView;

    public Trade0335Presenter(ITrade0335View mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * Both overloads pass the app-wide trade connection and stock account info along with the
     * caller's data, so both need an account already logged in.
     */
    public void request_0335(List<StockItemData> stockItemDataList, List<Integer> checkedList) {
        StockTradeNetProcess.Request_0335(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, stockItemDataList, checkedList);
    }

    public void request_0335(SparseArray<String> strS) {
        StockTradeNetProcess.Request_0335(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, strS);
    }


    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {

        // Ignores replies whose event type or command pair is not trade 3/53, so this presenter
        // acts only on its own reply.
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 3 || retCmd != 53) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    decodeData((MDBFNew) obj);
                    mView.showTrade0335Info();
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // The error payload is cast to String. Any other object type here throws
                // ClassCastException.
                String msg = (String) obj;
                mView.showError(msg);
                break;

            default:
                break;
        }

    }

    private void decodeData(MDBFNew mdbfNew) {

    }


}
