/*
 * Sends the 600e request for a product and delivers one string field from the reply to the view.
 * The reply comes back later through ResponseListener and is matched by its IDs. Unlike the 6000
 * and 6007 presenters, an error reply is only logged, so the view receives nothing when the
 * request fails.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade600eView;

public class Trade600ePresenter extends BasePresenter {

    private static final String TAG = Trade600ePresenter.class.getSimpleName();

    private QlMobileApp mQlApp;


    private ITrade600eView mView;

    public Trade600ePresenter(ITrade600eView iTrade600eView) {
        mQlApp = QlMobileApp.getInstance();
        mView = iTrade600eView;
    }


    /*=============================================== 600e数据操作 ================================================*/

    /**
     * 发送600e请求
     * @param product 产品信息
     */
    public void request_600e(ProductBean product) {
        // The request is built from the caller's product plus the shared connection and account
        // info.
        StockTradeNetProcess.Request_600e(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, product);
    }

    /**
     * 监听返回的600e数据
     * @param type 返回数据类型
     * @param szStatus 返回状态
     * @param iMainID 主功能号
     * @param iAssistID 子功能号
     * @param object 返回数据
     */
    @Override
    public void ResponseListener(int type, int szStatus, int iMainID, int iAssistID, Object object) {
        // Only trade responses with main ID 96 and assist ID 14 are processed.
        if (type == ResponseEvent.TYPE_TRADE
                && iMainID == 96
                && iAssistID == 14) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + szStatus + "," + iAssistID + "]");
            switch (szStatus) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // A non-MDBFNew payload is skipped, leaving the view without data.
                    if( object instanceof  MDBFNew )
                        mView.show600eData(decodeData((MDBFNew)object));
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    // Failure goes to the log only, and no view method is called.
                    L.e(TAG, "msg" + msg);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 解析返回600e数据
     */
    private String decodeData(MDBFNew bfNew) {
        // Returns field 1061 as a plain string instead of wrapping it in a bean.
        return bfNew.GetFieldValueString(1061);
    }

}
