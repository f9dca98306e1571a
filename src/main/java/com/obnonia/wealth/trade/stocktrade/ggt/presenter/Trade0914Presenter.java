/*
 * Queries a list of stocks with stockCode, exchangeNum and corpBehaviorCode, and hands that list
 * to the view. request_0914 empties mGGTList before sending. Each data reply for unit 9, packet 20
 * on either trade channel appends one TradeStockInfo per record. showTrade0914Info then receives
 * that same list. The list is shared between request and response, and the clear in the request is
 * what keeps results from piling up across queries.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0914View;

import java.util.ArrayList;
import java.util.List;

public class Trade0914Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0914View mView;
    /**
     * One list instance lives as long as the presenter and is passed to the view by reference, so
     * the view sees it emptied when the next request_0914 starts.
     */
    private List<TradeStockInfo> mGGTList;
    public Trade0914Presenter(ITrade0914View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        mGGTList = new ArrayList<>();
    }

    public void request_0914(TradeStockInfo stockInfo){
        // Must run before each send because decodeData only appends. Without it, a second query
        // would show the first query's rows followed by the new ones.
        mGGTList.clear();
        StockTradeNetProcess.Request_0914(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,stockInfo);
    }
    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE || netType == ResponseEvent.TYPE_RZRQ_TRADE){
            if (unitID == 9 && packetID == 20) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0914Info(mGGTList);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String eMsg = (String) param;
                        // Errors are only logged: the view gets no callback, and the cast expects
                        // a String payload.
                        L.e(TAG,"MSG_RET_ERROR:"+eMsg);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Appends and never replaces. An empty reply still leads to a showTrade0914Info call, with the
     * list empty after a request.
     */
    private void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            TradeStockInfo stockInfo = new TradeStockInfo();
            stockInfo.stockCode = mdbf.GetFieldValueString(183);//证券代码
            // exchangeNum is read as an int through GetFieldValueINT, unlike the string fields
            // around it.
            stockInfo.exchangeNum = mdbf.GetFieldValueINT(22);//交易市场
            stockInfo.corpBehaviorCode = mdbf.GetFieldValueString(1149);//公司行为分类
            mGGTList.add(stockInfo);
        }
    }
}
