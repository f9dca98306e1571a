/*
 * Sends a 052e query on the already-open stock trade connection and shows the result.
 * ResponseListener accepts only stock trade events with main type 0x05 and child type 0x2E. A data
 * reply fills stockCode from field 183 of its first row into the presenter's single
 * TradeStockInfo, which is then passed to the view. An error string goes to show052eError.
 */
package com.obnonia.wealth.trade.login;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

public class Trade052ePresenter extends BasePresenter {
    private ITrade052eView mView;
    private static final String TAG = Trade052ePresenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    /**
     * One instance is reused for every reply, so each update overwrites stockCode in the object
     * the view already received.
     */
    TradeStockInfo stockInfo = new TradeStockInfo();

    public Trade052ePresenter(ITrade052eView view) {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    public void request_052e() {
        StockTradeNetProcess.Request_052e(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 0x05 && childType == 0x2E) {
            L.i(TAG, "onEvent--->type:" + type + "--->" + "[" + resultCode + "," + childType + "]");
            switch (resultCode) {

                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.showTrade052eInfo(stockInfo);
                    }

                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;

                    mView.show052eError(msg);
                    break;
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {
        mdbf.Goto(0);

        stockInfo.stockCode = mdbf.GetFieldValueString(183);

    }

}
