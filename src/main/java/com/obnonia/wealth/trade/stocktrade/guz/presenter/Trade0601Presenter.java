/*
 * Sends a query by code through Request_0601 and returns one flag to the view. ResponseListener
 * takes trade or RZRQ trade replies with main function 6 and sub-function 1. It copies the flag
 * into the shared info object and passes that object to showTrade0601Info; errors go to
 * show0601Error as text.
 */
package com.obnonia.wealth.trade.stocktrade.guz.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0601View;

public class Trade0601Presenter extends BasePresenter {
    private final static String TAG = Trade0601Presenter.class.getSimpleName();

    /**
     * A single instance lasts as long as the presenter. Each reply overwrites its flag and the
     * same object goes to the view, so a reference the view keeps changes with later replies.
     */
    TradeStockInfo info = new TradeStockInfo();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0601View mView;

    public Trade0601Presenter(ITrade0601View mView) {
        this.mView = mView;
    }

    /**
     * tv_code is passed straight through without any check for empty input.
     */
    public void request_0601(String tv_code) {
        StockTradeNetProcess.Request_0601(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, tv_code);
    }


    @Override
    public void ResponseListener(int taskid, int errorcode, int mainfun, int subfun, Object data) {
        if (taskid == ResponseEvent.TYPE_TRADE || taskid == ResponseEvent.TYPE_RZRQ_TRADE) {
            if (mainfun == 6) {
                if (subfun == 1) {
                    switch (errorcode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            // A success payload that is not an MDBFNew leaves info untouched, and
                            // the view is not called.
                            if (data instanceof MDBFNew) {
                                decodeData((MDBFNew) data);
                                mView.showTrade0601Info(info);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR: {
                            String err_info = (String) data;
                            mView.show0601Error(err_info);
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

        //开关状态
        info.flag = mdbf.GetFieldValueString(142);

    }
}
