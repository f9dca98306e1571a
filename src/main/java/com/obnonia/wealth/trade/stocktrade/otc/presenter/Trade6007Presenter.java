/*
 * Sends the 6007 request for a product and turns the matching reply into an OrderAnserBean that
 * carries one returned field. Sending and receiving are separate: request_6007 returns at once,
 * and ResponseListener later gets the reply. A data reply goes to show6007Data, an error reply's
 * text goes to showError, and any other status is ignored.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6007View;

public class Trade6007Presenter extends BasePresenter {

    private static final String TAG = Trade6007Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;


    private ITrade6007View mView;

    public Trade6007Presenter(ITrade6007View iTrade6007View) {
        mQlApp = QlMobileApp.getInstance();
        mView = iTrade6007View;
    }


    /*=============================================== 6007数据操作 ================================================*/

    /**
     * 发送6007请求
     * @param product 产品信息
     */
    public void request_6007(ProductBean product) {
        // Passes the shared trade connection and account info from the app singleton along with
        // the caller's product.
        StockTradeNetProcess.Request_6007(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, product);
    }

    /**
     * 监听返回的6007数据
     * @param type 返回数据类型
     * @param szStatus 返回状态
     * @param iMainID 主功能号
     * @param iAssistID 子功能号
     * @param object 返回数据
     */
    @Override
    public void ResponseListener(int type, int szStatus, int iMainID, int iAssistID, Object object) {
        // The filter accepts only trade responses with main ID 96 and assist ID 7, so replies to
        // other requests never reach this view.
        if (type == ResponseEvent.TYPE_TRADE
                && iMainID == 96
                && iAssistID == 7) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + szStatus + "," + iAssistID + "]");
            switch (szStatus) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // The view is called only when the payload really is an MDBFNew.
                    if( object instanceof  MDBFNew )
                        mView.show6007Data(decodeData((MDBFNew)object));
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The error payload is cast straight to a String message.
                    String msg = (String) object;
                    mView.showError(msg);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 解析返回6007数据
     */
    private OrderAnserBean decodeData(MDBFNew bfNew) {
        OrderAnserBean piEntrust6007Res = new OrderAnserBean();
        // Only field 193 is copied into enrustNo, and the rest of the bean is left unset.
        piEntrust6007Res.enrustNo = bfNew.GetFieldValueString(193);	    // 委托号
        return piEntrust6007Res;

    }

}
