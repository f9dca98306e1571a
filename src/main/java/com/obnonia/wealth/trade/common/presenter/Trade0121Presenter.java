/*
 * Sends a 0121 request carrying a list of TradeListBean entries over either the rzrq or the stock
 * trade connection of the shared QlMobileApp. request_0121 chooses the connection. The reply
 * arrives later through ResponseListener, which decodes it into the anserBean field and hands
 * either that bean or the error text to ITrade0121View.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.view.ITrade0121View;

import java.util.List;

public class Trade0121Presenter extends BasePresenter {

    private static final String TAG = Hq17Presenter.class.getSimpleName();

    private ITrade0121View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private OrderAnserBean anserBean;

    public Trade0121Presenter(ITrade0121View mView) {
        this.mView = mView;
    }

    /**
     * 0121 请求
     */
    public void request_0121(int tradeType, List<TradeListBean> requestPool) {
        // Only two values send anything: 214 uses the rzrq connection and account info, and 180
        // uses the stock ones. Any other value, such as 0, sends no request, so no reply ever
        // reaches the view.
        if (214 == tradeType) {//信用交易
            RzrqTradeNetProcess.Request_0121(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, requestPool);
        } else if (180 == tradeType) {//普通买卖
            StockTradeNetProcess.Request_0121(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, requestPool);

        }
    }

    @Override
    public void ResponseListener(int type, int iError, int mainType, int deputyType,
                                 Object pData) {
        // Only replies of main type 1, sub type 33 with type 2 or 6 are handled. All others are
        // ignored here.
        if ((type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) && (mainType == 1 && deputyType == 33)) {

            L.i(TAG, "onEvent--->type:" + type + "--->[" + iError + "," + deputyType
                    + "]");

            switch (iError) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // A data reply whose payload is not an MDBFNew is dropped, and the view is not
                    // called.
                    if (pData instanceof MDBFNew) {
                        decodeData((MDBFNew) pData);
                        mView.showTrade0121Info(anserBean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) pData;
                    mView.showError(msg);
                    L.i(TAG, "MSG_RET_ERROR：" + "msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // A new bean is built for each reply, so the view never gets a value from an earlier
        // reply. Only retInfo is set, from field 559 of the current record.
        anserBean = new OrderAnserBean();
        anserBean.retInfo = mdbf.GetFieldValueString(559);
    }
}
