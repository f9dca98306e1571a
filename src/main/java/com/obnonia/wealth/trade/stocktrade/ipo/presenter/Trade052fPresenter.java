/*
 * Fetches a list of 052f records and hands them to the view as IPOItemBean objects. request_052f
 * clears the shared list and chooses a channel by type. ResponseListener accepts only function ids
 * 5/47 and decodes each record's code, name, type, price, unit, maximum amount and exchange
 * number. It then passes the list to showTrade052fInfo, while error responses are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.ipo.bean.IPOItemBean;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade052fView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 查已有新股信息
 */
public class Trade052fPresenter extends BasePresenter {
    private final static String TAG = Trade052fPresenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    private ITrade052fView mView;
    /**
     * The same list instance goes to the view on every response and is cleared only by
     * request_052f, so a second response without a new request appends to entries the view already
     * holds.
     */
    private List<IPOItemBean> mIpoInfoList;

    public Trade052fPresenter(ITrade052fView view) {
        mView = view;
        mIpoInfoList = new ArrayList<>();
    }

    //查已有新股信息请求
    public void request_052f(int type) {
        mIpoInfoList.clear();
        // Type 225 selects the rzrq net and account; other values select the stock net and
        // account.
        if (type == 225) {
            RzrqTradeNetProcess.Request_052f(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
        } else {
            StockTradeNetProcess.Request_052f(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
        }
    }

    @Override
    public void ResponseListener(int type, int retCode, int mainFuncId, int subFuncId, Object data) {
        if ((type != ResponseEvent.TYPE_TRADE) && (type != ResponseEvent.TYPE_RZRQ_TRADE)) {
            return;
        }

        if ((mainFuncId != 5) || (subFuncId != 47)) {
            return;
        }

        L.i(TAG, "onEvent--->type:" + type + "--->[" + retCode + "," + subFuncId + "]");

        switch (retCode) {
            case HandlerDefine.MSG_UPDATE_DATA: {
                // The list is handed over even when the response holds zero records, so after a
                // fresh request the view then gets an empty list.
                if (data instanceof MDBFNew) {
                    decodeData((MDBFNew) data);
                    mView.showTrade052fInfo(mIpoInfoList);
                }
            }
            break;
            case HandlerDefine.MSG_RET_ERROR: {
                String strMsg = (String) data;
                L.i(TAG, "MSG_RET_ERROR：msg：" + strMsg);
            }
            break;

            default:
                break;
        }

    }

    private void decodeData(final MDBFNew mdbf) {
        int recNum = mdbf.GetRecNum();
        for (int i = 0; i < recNum; i++) {
            // Every field read applies to the record Goto selects, so this call must come first in
            // each pass of the loop.
            mdbf.Goto(i);
            IPOItemBean stockItem = new IPOItemBean();

            stockItem.stockCode = mdbf.GetFieldValueString(183);
            stockItem.stockName = mdbf.GetFieldValueString(184);
            stockItem.stockType = mdbf.GetFieldValueINT(299);
            stockItem.ipoPrice = mdbf.GetFieldValueString(1509);
            stockItem.unit = mdbf.GetFieldValueString(350);
            stockItem.maxEntrustAmount = mdbf.GetFieldValueString(825);
            stockItem.exchangeNum = mdbf.GetFieldValueINT(22);

            mIpoInfoList.add(stockItem);
        }
    }
}
