/*
 * Queries order fees for a TradeOrderBean and passes an OrderFeeBean to the view. send_Request
 * sends the request through NewTradeNetProcess. ResponseListener accepts only new-trade events
 * with txCode 146 and batchCode 36. It decodes data replies into orderFeeBean for show14636Data
 * and forwards error text to show14636error. The data reply here is checked against MDBF rather
 * than MDBFNew.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;
import com.obnonia.wealth.tradenew.common.bean.TradeOrderBean;
import com.obnonia.wealth.tradenew.common.view.ITrade14636View;

/**
 *
 *  交易14636 查询费用
 */

public class Trade14636Presenter extends BasePresenter {
    private static final String TAG = Trade14636Presenter.class.getSimpleName();
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private ITrade14636View mView;
    private OrderFeeBean orderFeeBean;
    public Trade14636Presenter(ITrade14636View view) {
        mView = view;
    }

    public void send_Request(TradeOrderBean orderBean) {
        NewTradeNetProcess.Request_14636(qlApp.mTradeNewNet,qlApp.newsAccountInfo, orderBean);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 146 || batchCode != 36) {
            return;
        }
        L.i(TAG, "type:" + eventID + ",resultCode:" + msgID + ",mainType:" + txCode + ",childType:" + batchCode);
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBF) {
                    decodeData((MDBF) object);
                    mView.show14636Data(orderFeeBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                final String msg = (String) object;
                mView.show14636error(msg);
                break;
            default:
                break;
        }
    }

    /**
     * The fees come from field 26 of two records: record 0 fills taxFee and record 1 fills
     * tradeFee. Any other record count, for example 1 or 3, leaves a fresh bean with neither fee
     * set, so the view still gets a non-null object.
     */
    private void decodeData(MDBF mdbf) {
        orderFeeBean = new OrderFeeBean();
        if (mdbf.GetRecNum() != 2) {
            return;
        }
        // Goto selects the record that the following GetFieldValueString reads, so each move must
        // stay right before its read.
        mdbf.Goto(0);
        orderFeeBean.taxFee = mdbf.GetFieldValueString(26);
        mdbf.Goto(1);
        orderFeeBean.tradeFee = mdbf.GetFieldValueString(26);
    }
}
