/*
 * Sends a 035b order request for one stock through one of two trade channels, then turns the
 * matching response into a view callback. request_035b starts the exchange, choosing the channel
 * by an int type. ResponseListener then receives response events and drops any whose function ids
 * are not 3/91. It decodes field 559 of a matching response into the shared anserBean and passes
 * that bean to showTrade035bInfo, or passes an error string to showError.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade035bView;

/**
 * @description 新股操作：035b [申购，抢权配售操作]
 */
public class Trade035bPresenter extends BasePresenter {
    private final static String TAG = Trade035bPresenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    private ITrade035bView mView;

    /**
     * One bean is reused for every response, and each decode overwrites retInfo, so the view
     * receives the same instance each time.
     */
    private OrderAnserBean anserBean;

    public Trade035bPresenter(ITrade035bView view) {
        mView = view;
        anserBean = new OrderAnserBean();
    }

    //申购操作请求
    public void request_035b(TradeStockInfo stockInfo, int type) {
        // Type 124 sends through mTradeRzrqNet with rzrqAccountInfo; any other value, zero
        // included, uses mTradeStockNet with stockAccountInfo.
        if (type == 124) {
            RzrqTradeNetProcess.Request_035b(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, stockInfo);
        } else {
            StockTradeNetProcess.Request_035b(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, stockInfo);
        }
    }

    @Override
    public void ResponseListener(int type, int retCode, int mainFuncId, int subFuncId, Object data) {
        // Only type 2 or 6 is handled; every other type returns before logging.
        if ((type != ResponseEvent.TYPE_TRADE) && (type != ResponseEvent.TYPE_RZRQ_TRADE)) {
            return;
        }

        // Responses with other function ids belong to other requests and are dropped before
        // anything is logged.
        if ((mainFuncId != 3) || (subFuncId != 91)) {
            return;
        }

        L.i(TAG, "onEvent--->type:" + type + "--->[" + retCode + "," + subFuncId + "]");

        switch (retCode) {
            case HandlerDefine.MSG_UPDATE_DATA: {
                // A payload that is not an MDBFNew is ignored, and the view gets no callback.
                if (data instanceof MDBFNew) {
                    decodeData((MDBFNew) data);
                    mView.showTrade035bInfo(anserBean);
                }
            }
            break;

            case HandlerDefine.MSG_RET_ERROR: {
                // The payload is cast to String, so a non-String payload throws
                // ClassCastException, while a null one reaches showError as null.
                String strMsg = (String) data;
                L.i(TAG, "MSG_RET_ERROR：msg：" + strMsg);
                mView.showError(strMsg);
            }
            break;

            default:
                break;
        }
    }


    private void decodeData(final MDBFNew mdbf) {
        // 返回信息
        anserBean.retInfo = mdbf.GetFieldValueString(559);
    }

}
