/*
 * Sends a request built from a GGTOderBean and reports the server's answer, retInfo and enrustNo,
 * to the view. request_0910 fills sAccount from the shared account info and sends.
 * ResponseListener matches unit 9, packet 16 on the trade or margin-trade channel. It then decodes
 * into a new OrderAnserBean and calls showTrade0910Info, or on error passes the message text to
 * showError.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0910View;

public class Trade0910Presenter extends BasePresenter {
    private static final String TAG = Trade0910Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0910View mView;
    /**
     * Set to an empty bean in the constructor, so it is never null. Each data reply replaces it
     * with a new instance rather than updating the old one.
     */
    private OrderAnserBean orderAnserBean;
    public Trade0910Presenter(ITrade0910View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        orderAnserBean = new OrderAnserBean();
    }

    public void request_0910(GGTOderBean oderBean){
        // Only sAccount is filled here, looked up by exchangeNum. All other bean fields are sent
        // as the caller left them, and the bean is changed in place.
        oderBean.sAccount = mQlApp.stockAccountInfo.getAccount(oderBean.exchangeNum);
        StockTradeNetProcess.Request_0910(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, oderBean);
    }

    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE || netType == ResponseEvent.TYPE_RZRQ_TRADE){
            if (unitID == 9 && packetID == 16) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0910Info(orderAnserBean);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        // The cast expects a String. The message is both logged and shown through
                        // showError.
                        String eMsg = (String) param;
                        L.e(TAG,"MSG_RET_ERROR:"+eMsg);
                        mView.showError(eMsg);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void decodeData(MDBFNew mdbf){
        // Both fields are read at the reader's current record with no Goto, so only one record is
        // used if the reply holds several.
        orderAnserBean = new OrderAnserBean();
        orderAnserBean.retInfo = mdbf.GetFieldValueString(559);
        orderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
