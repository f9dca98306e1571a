/*
 * Fetches a list of per-stock available amounts and passes it to the view. request_0907 sends with
 * only the shared trade connection and account info. ResponseListener accepts only unit 9, packet
 * 7 on the plain trade channel. For data it builds a fresh list in decodeData and gives it
 * straight to showTrade0907Info, while error replies are only logged.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0907View;

import java.util.ArrayList;
import java.util.List;

public class Trade0907Presenter extends BasePresenter {
    private static final String TAG = Trade0907Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0907View mView;

    public Trade0907Presenter(ITrade0907View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * Takes no parameters, so the query covers whatever stockAccountInfo holds at the moment of
     * the call.
     */
    public void request_0907(){
        StockTradeNetProcess.Request_0907(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo);
    }

    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE){
            if (unitID == 9 && packetID == 7) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            // A new list is built for each reply and not kept by the presenter, so
                            // later replies cannot change a list the view already holds.
                            mView.showTrade0907Info(decodeData((MDBFNew)param));
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String eMsg = (String) param;
                        // The error is logged but the view is not told. The cast expects a String
                        // payload.
                        L.e(TAG,"msg:"+eMsg);

                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Moves to each record with Goto before reading, giving one GGTOderBean per record in reply
     * order. An empty reply yields an empty list, never null. Only stockCode and availableAmount
     * are filled, and other bean fields keep their defaults.
     */
    private List<GGTOderBean> decodeData(MDBFNew mdbf){
        List<GGTOderBean> list = new ArrayList<>();
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            GGTOderBean oderBean = new GGTOderBean();
            oderBean.stockCode = mdbf.GetFieldValueString(183);
            oderBean.availableAmount = mdbf.GetFieldValueString(212);//可用额度
            list.add(oderBean);
        }
        return list;
    }
}
