/*
 * Requests one entrust record and passes the decoded result, or the server's error text, to an
 * ITrade0610View. request_0610 only sends the query over the app's trade connection with the
 * current stock account. The answer arrives later and asynchronously in ResponseListener, which
 * ignores every event except trade or margin-trade replies with main type 6 and child type 16. A
 * data reply is decoded into a new TradeStockInfo held in bean and then shown. An error reply is
 * passed to the view as a string.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.view.ITrade0610View;

public class Trade0610Presenter extends BasePresenter{
    private static final String TAG = Trade0610Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0610View mView;
    private TradeStockInfo bean;

    public Trade0610Presenter(ITrade0610View iView) {
        mView = iView;
    }


    public void request_0610(String entrustCode){
        StockTradeNetProcess.Request_0610(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, entrustCode);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object data) {
        // The presenter receives responses for other requests as well, so this filter keeps it
        // from decoding replies that are not its own.
        if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && mainType == 6 && childType == 16) {
            L.i(TAG,"onEvent--->type:"+type+"--->["+ resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (data instanceof MDBFNew) {
                        decodeData((MDBFNew) data);
                        mView.show0610Data(bean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // On MSG_RET_ERROR the payload is cast straight to String, so an error of any
                    // other type would throw ClassCastException here.
                    String returnStr = (String) data;
                    mView.show0610Error(returnStr);
                    L.e(TAG,"msg:"+returnStr);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew mdbfNew) {
        // Each reply builds a fresh TradeStockInfo, so an object the view got earlier is never
        // changed by a later reply.
        bean = new TradeStockInfo();
        bean.entrustAmount = mdbfNew.GetFieldValueString(187); //委托股数 187
        bean.entrustPrice = mdbfNew.GetFieldValueString(347);//委托价格347
        bean.SAccount = mdbfNew.GetFieldValueString(190);//股东代码190
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric field, and
        // show0610Data is then never reached.
        bean.exchangeNum = Integer.parseInt(mdbfNew.GetFieldValueString(22));
    }
}
