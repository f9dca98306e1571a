/*
 * Queries stock records, each with a stockCode, ggid and billid. It gives the view both the full
 * record list and a list of distinct ggid values. request_0915 clears both lists and sends. A data
 * reply for unit 9, packet 21 on either trade channel fills both lists in decodeData, then
 * showTrade0915Info receives them. Both lists live as long as the presenter and are passed by
 * reference, so the next request empties what the view was given.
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
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0915View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Trade0915Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0915View mView;
    /**
     * Holds distinct ggid values after decodeData, in HashSet iteration order rather than reply
     * order.
     */
    private List<String> ggbhList;
    /**
     * Holds one entry per record, in reply order, with repeated ggid values kept.
     */
    private List<TradeStockInfo> stockList;
    public Trade0915Presenter(ITrade0915View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        stockList = new ArrayList<TradeStockInfo>();
        ggbhList = new ArrayList<String>();
    }

    public void request_0915(TradeStockInfo stockInfo){
        // Both clears must come before sending because decodeData appends. Skipping them would mix
        // earlier rows into stockList and earlier ggid values into the distinct list.
        stockList.clear();
        ggbhList.clear();
        StockTradeNetProcess.Request_0915(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, stockInfo);
    }
    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE || netType == ResponseEvent.TYPE_RZRQ_TRADE){
            if (unitID == 9 && packetID == 21) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0915Info(ggbhList,stockList);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String eMsg = (String) param;
                        // Errors are only logged and the view is not notified. The cast expects a
                        // String payload.
                        L.e(TAG,"MSG_RET_ERROR:"+eMsg);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Example: records with ggid A, B, A give stockList three entries and ggbhList the two values
     * A and B, in unspecified order.
     */
    private void decodeData(MDBFNew mdbf) {
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            TradeStockInfo stockInfo = new TradeStockInfo();
            stockInfo.stockCode = mdbf.GetFieldValueString(183);
            stockInfo.ggid = mdbf.GetFieldValueString(137);//公告编号
            stockInfo.billid = mdbf.GetFieldValueString(1151);//流水号
            stockList.add(stockInfo);
            ggbhList.add(stockInfo.ggid);
        }
        // 集合中剔除重复数据
        HashSet<String> set = new HashSet<String>(ggbhList);
        // The set copies the list before it is cleared, and this order is required. Clearing first
        // would leave nothing to copy back.
        ggbhList.clear();
        ggbhList.addAll(set);
    }

}
