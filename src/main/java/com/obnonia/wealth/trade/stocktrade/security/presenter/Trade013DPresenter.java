/*
 * Fetches the account's current reserved information and hands it to an ITrade013DView.
 * request_013D sends the query through StockTradeNetProcess. ResponseListener picks out trade
 * events with main type 1 and sub type 61, decodes field 559 of the MDBFNew reply into
 * reserveInfo, then calls showTrade013DInfo with it.
 */
package com.obnonia.wealth.trade.stocktrade.security.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.security.view.ITrade013DView;

public class Trade013DPresenter extends BasePresenter {
    private static final String TAG = Trade013DPresenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade013DView mView;
    /**
     * Kept between replies; each successful decode overwrites it before the view is called.
     */
    private String reserveInfo;

    public Trade013DPresenter(ITrade013DView view) {
        mView = view;
    }

    public void request_013D(){
        StockTradeNetProcess.Request_013D(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int netType, int netFlag, int mainType, int flagId, Object data) {
        if (netType != ResponseEvent.TYPE_TRADE)
            return;
        if (mainType != 1) //主包类型
            return;
        if (flagId != 61) //子包类型
            return;

        L.i(TAG, "onEvent--->type:" + netType + "--->[" + netFlag + "," + flagId + "]");//结果
        switch (netFlag) {
            case HandlerDefine.MSG_UPDATE_DATA://接收成功
                if (data instanceof MDBFNew) {
                    decodeData((MDBFNew) data);
                    mView.showTrade013DInfo(reserveInfo);
                }
                break;
            // Errors are only logged and the view is not told, so it keeps its previous text.
            case HandlerDefine.MSG_RET_ERROR://接收错误
                String msg = (String) data;
                L.i(TAG, "MSG_RET_ERROR：" + "msg：" + msg);
                break;
        }
    }

    private void decodeData(MDBFNew data) {
        reserveInfo = data.GetFieldValueString(559);
    }
}
