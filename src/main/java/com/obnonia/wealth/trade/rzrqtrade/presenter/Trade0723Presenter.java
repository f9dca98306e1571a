/*
 * Fetches a multi-record 0x07/35 list and shows it as TradeStockInfo entries with code, name,
 * market number and available amount. request_0723() empties stockInfoList and then sends the
 * request. ResponseListener keeps only TYPE_RZRQ_TRADE events with mainFuncid 0x07 and subFuncid
 * 35 (0x23). It appends every record of a data reply to the list and passes that same list object
 * to the view. Errors are only logged.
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
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0723View;

import java.util.ArrayList;
import java.util.List;

public class Trade0723Presenter extends BasePresenter {
    private static final String TAG = Trade0723Presenter.class.getSimpleName();
    private ITrade0723View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    /**
     * One list instance is shared with the view for the presenter's lifetime. Only request_0723()
     * clears it, so each data reply is appended to whatever the list already holds.
     */
    private List<TradeStockInfo> stockInfoList = new ArrayList<>();

    public Trade0723Presenter(ITrade0723View mView) {
        this.mView = mView;
    }

    public void request_0723() {
        stockInfoList.clear();
        RzrqTradeNetProcess.Request_0723(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 35) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0723Info(stockInfoList);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
            default:
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {

        // Walks records 0 to num-1 by index. When num is 0 nothing is added, but the view still
        // receives the list, for example an empty list right after a fresh request.
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {

            mdbf.Goto(i);
            TradeStockInfo info = new TradeStockInfo();
            info.stockCode = mdbf.GetFieldValueString(183);//证券代码
            info.stockName = mdbf.GetFieldValueString(184);//证券名称
            info.exchangeNum = mdbf.GetFieldValueINT(22);//市场
            info.availableAmount = mdbf.GetFieldValueString(212);//可用数量

            stockInfoList.add(info);
        }

    }
}
