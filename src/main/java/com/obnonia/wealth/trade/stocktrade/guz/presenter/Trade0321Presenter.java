/*
 * Sends a request for a list row and reports its reply. request_0321 forwards the row items
 * together with the keyList that locates fields in them. ResponseListener handles trade or RZRQ
 * trade replies with main function 3 and sub-function 33: on success it calls showTrade0321Info,
 * and on failure it calls showError with the message text.
 */
package com.obnonia.wealth.trade.stocktrade.guz.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0321View;

import java.util.List;

public class Trade0321Presenter extends BasePresenter {
    private final static String TAG = Trade0321Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0321View mView;

    public Trade0321Presenter(ITrade0321View mView) {
        this.mView = mView;
    }

    /**
     * No fields are set here. data and keyList are passed to StockTradeNetProcess unchanged,
     * together with the app's trade connection and account info.
     */
    public void request_0321(List<StockItemData> data, List<Integer> keyList) {
        StockTradeNetProcess.Request_0321(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data, keyList);
    }


    @Override
    public void ResponseListener(int taskid, int errorcode, int mainfun, int subfun, Object data) {
        if (taskid == ResponseEvent.TYPE_TRADE || taskid == ResponseEvent.TYPE_RZRQ_TRADE) {
            if (mainfun == 3) {
                if (subfun == 33) {
                    switch (errorcode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            if (data instanceof MDBFNew) {
                                decodeData((MDBFNew) data);
                                // The view gets no data from the reply, only the signal that it
                                // succeeded.
                                mView.showTrade0321Info();
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR: {
                            String err_info = (String) data;
                            mView.showError(err_info);
                            break;
                        }
                        default:
                            break;

                    }
                }
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {

    }
}
