/*
 * Sends a trade request with main/child type 0x23/9 and reports only its outcome to an
 * ITrade2309View. request_2309 starts the call, and the reply comes back later through
 * ResponseListener. There, an MDBFNew payload triggers the view's success method, and
 * MSG_RET_ERROR passes the message to its error method.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.view.ITrade2309View;

public class Trade2309Presenter extends BasePresenter{
    private static final String TAG = Trade2309Presenter.class.getSimpleName();
    private ITrade2309View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    public Trade2309Presenter(  ITrade2309View view){
        mView = view;
    }

    /**
     * Uses the app-wide trade connection and account info. Nothing is returned here; the result
     * arrives later in ResponseListener.
     */
    public void request_2309(TradeOrderBean bean, int type){
        NewTradeNetProcess.Request_2309(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, bean, type);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        // Only type 8 replies with main/child type 0x23/9 are handled. Every other broadcast reaching this
        // presenter is ignored.
        if (type == ResponseEvent.TYPE_NEW_TRADE && MainType == 0x23 && ChildType == 9) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // The record set is only type-checked and never read, so success carries no
                    // data to the view.
                    if (obj instanceof MDBFNew) {
                        mView.showTrade2309Sucess();
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // On MSG_RET_ERROR the payload is expected to be the message String.
                    String msg = (String) obj;
                    L.e(TAG, "msg:" + msg);
                    mView.showTrade2309Error(msg);
                    break;
                default:
                    break;
            }
        }
    }
}
