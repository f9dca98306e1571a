/*
 * Sends the 0110 request with a TradePwdBean for one of three trade accounts and reports the reply
 * to an ITrade0110View. request_0110 picks the connection and account from the type string, and
 * ResponseListener handles replies from any trade channel carrying main id 1 and child id 16,
 * decoding each into an OrderAnserBean.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.view.ITrade0110View;

public class Trade0110Presenter extends BasePresenter {

    private static final String TAG = Trade0110Presenter.class.getSimpleName();
    private ITrade0110View mView;
    private QlMobileApp mQlApp;

    private OrderAnserBean anserBean;

    public Trade0110Presenter(ITrade0110View mView) {
        this.mView = mView;
        this.mQlApp = QlMobileApp.getInstance();
    }

    public void request_0110(String type, TradePwdBean tradePwdBean) {
        // Only the three listed strings send anything; an unknown or null type is ignored without
        // any call to the view.
        if ("trade_query_rzrq".equals(type)) {
            RzrqTradeNetProcess.Request_0110(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, tradePwdBean);
        } else if ("trade_query_stock".equals(type)) {
            StockTradeNetProcess.Request_0110(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, tradePwdBean);
        } else if ("trade_query_option".equals(type)) {
            OptionTradeNetProcess.Request_0110(mQlApp.mTradeOptionNet, mQlApp.optionAccountInfo, tradePwdBean);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE || type == ResponseEvent.TYPE_OPTION_TRADE) {
            // Matching by ids alone means a 1/16 reply is taken from any trade channel, whichever
            // account request_0110 used.
            if (mainType == 1 && childType == 16) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            MDBFNew mdbf = (MDBFNew) object;
                            // decodeData must run first because showTrade0110Info receives the
                            // bean it just built; each reply gets a new bean holding only field
                            // 559 as retInfo.
                            decodeData(mdbf);
                            mView.showTrade0110Info(anserBean);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String msg = (String) object;
                        // Unlike BuySellQueryPresenter, every error message is passed to the view
                        // unfiltered.
                        mView.showError(msg);
                        L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                        break;
                }
            }
        }
    }


    /**
     * 数据解析
     */
    private void decodeData(MDBFNew mdbf) {
        anserBean = new OrderAnserBean();
        anserBean.retInfo = mdbf.GetFieldValueString(559);
    }


}
