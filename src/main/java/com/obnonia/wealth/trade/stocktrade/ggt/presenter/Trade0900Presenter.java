/*
 * Sends an order request for the account that the order bean names, and turns the reply into an
 * OrderAnserBean for the view. Callers fill a GGTOderBean and call request_0900 or
 * request_0900New. The answer arrives later through ResponseListener, which reacts only to unit 9,
 * packet 0 on the trade or margin-trade channel. There it decodes into mOrderAnserBean and hands
 * that to showTrade0900Info, while an error reply passes its message to showError.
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
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0900View;

public class Trade0900Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0900View mView;
    /**
     * Null until the first data reply, then replaced by a new instance on every data reply, so a
     * bean the view already holds is never updated afterwards.
     */
    private OrderAnserBean mOrderAnserBean;

    public Trade0900Presenter(ITrade0900View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * Changes the caller's bean in place: gdzh comes from the shared stockAccountInfo keyed by
     * exchangeNum, and bsType is the string form of TradeInfoUitls.getTradeType(tradeType).
     */
    public void request_0900(int tradeType,GGTOderBean oderBean){
        oderBean.gdzh = mQlApp.stockAccountInfo.getAccount(oderBean.exchangeNum);
        oderBean.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        StockTradeNetProcess.Request_0900(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, oderBean);
    }

    /**
     * 港股通
     * 港股通委托
     * @param tradeType
     * @param oderBean
     */
    public void request_0900New(int tradeType,GGTOderBean oderBean){
        // Unlike request_0900, gdzh is sent as the caller left it, and only bsType is set here.
        oderBean.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        StockTradeNetProcess.Request_0900(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, oderBean);
    }

    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE || netType == ResponseEvent.TYPE_RZRQ_TRADE){
            if (unitID == 9 && packetID == 0) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0900Info(mOrderAnserBean);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        // The cast expects a String message, so any other payload type throws
                        // ClassCastException here.
                        String eMsg = (String) param;
                        mView.showError(eMsg);

                        break;
                }
            }
        }
    }
    private void decodeData(MDBFNew mdbf){
        // enrustNo is read once at the reader's current record, before any Goto, and the loop
        // below only logs it for each record without changing it.
        mOrderAnserBean = new OrderAnserBean();
        mOrderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
        for (int i = 0; i < mdbf.GetRecNum(); i++){
            mdbf.Goto(i);
            L.i(TAG,"mOrderAnserBean.enrustNo:"+i+":"+mOrderAnserBean.enrustNo);

        }
    }
}
