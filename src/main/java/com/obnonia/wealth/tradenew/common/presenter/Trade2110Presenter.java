/*
 * Sends a request carrying a TradePwdBean and returns the reply's text to the view inside an
 * OrderAnserBean. ResponseListener ignores everything except new-trade events with txCode 33 and
 * batchCode 16. A data reply held in an MDBFNew is decoded and passed to showTrade2110Info. An
 * error reply's text goes to showError.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.tradenew.common.view.ITrade2110View;

/**
 *
 * 交易2110
 * 解析数据
 */

public class Trade2110Presenter extends BasePresenter {
    private static final String TAG = Trade2110Presenter.class.getSimpleName();
    private ITrade2110View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    /**
     * Replaced by a new object on every decoded data reply.
     */
    private OrderAnserBean anserBean;

    public Trade2110Presenter(ITrade2110View view) {
        mView = view;
    }

    public void request_2110(TradePwdBean tradePwdBean) {
        NewTradeNetProcess.Request_2110(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, tradePwdBean);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 33 || batchCode != 16) {
            return;
        }
        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:

                // A data message carrying any other object type is dropped, and the view gets no
                // call.
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade2110Info(anserBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                final String msg = (String) object;
                mView.showError(msg);
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
            default:
                break;
        }
    }

    /**
     * Only retInfo is set, from string field 559. The other OrderAnserBean fields keep whatever a
     * new instance holds.
     */
    private void decodeData(MDBFNew mdbf) {
        anserBean = new OrderAnserBean();
        anserBean.retInfo = mdbf.GetFieldValueString(559);
    }
}
