/*
 * Sends a request built from a GGTOderBean and reports the server's answer, retInfo and enrustNo,
 * to the view. request_0911 fills sAccount from the shared account info and sends.
 * ResponseListener matches unit 9, packet 17 on the trade or margin-trade channel. A data reply is
 * decoded into a new OrderAnserBean for showTrade0911Info, and an error reply's text goes to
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
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0911View;

public class Trade0911Presenter extends BasePresenter {
    private static final String TAG = Trade0911Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0911View mView;
    /**
     * Never null, because the constructor creates an empty bean. Each data reply swaps in a new
     * instance, so an earlier bean passed to the view stays as it was.
     */
    private OrderAnserBean orderAnserBean;
    public Trade0911Presenter(ITrade0911View view) {
        super();
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        orderAnserBean = new OrderAnserBean();
    }

    public void request_0911(GGTOderBean oderBean){
        // Changes the caller's bean in place: sAccount comes from the shared account info keyed by
        // exchangeNum. Every other field is sent as the caller left it.
        oderBean.sAccount = mQlApp.stockAccountInfo.getAccount(oderBean.exchangeNum);
        StockTradeNetProcess.Request_0911(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, oderBean);
    }

    @Override
    public void  ResponseListener(int netType, int msgType, int unitID, int packetID, Object param) {
        if(netType == ResponseEvent.TYPE_TRADE || netType == ResponseEvent.TYPE_RZRQ_TRADE){
            if (unitID == 9 && packetID == 17) {
                L.i(TAG,"onEvent--->type:"+netType+"--->["+msgType+","+packetID+"]");
                switch (msgType) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if(param instanceof MDBFNew){
                            decodeData((MDBFNew)param);
                            mView.showTrade0911Info(orderAnserBean);
                        }

                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        // The payload must be a String or the cast throws. The message is logged
                        // and then shown to the user through the view.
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
        // Reads at the reader's current record without Goto, so a multi-record reply contributes
        // only that one record.
        orderAnserBean = new OrderAnserBean();
        orderAnserBean.retInfo = mdbf.GetFieldValueString(559);
        orderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
