/*
 * Asks the server about one code on one exchange and delivers the decoded answer to the view.
 * request_0601 packs the code and exchange number into a TradeStockInfo and sends it through the
 * stock network. ResponseListener keeps only replies with main type 6 and child type 1. Each such
 * reply is decoded into a new TradeStockWarnInfo for show0601Data, or its error text goes to
 * show0601Error.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.bean.TradeStockWarnInfo;
import com.obnonia.wealth.trade.common.view.ITrade0601View;

public class Trade0601Presenter extends BasePresenter {

    private static final String TAG = Trade0601Presenter.class.getSimpleName();

    private ITrade0601View mView;
    private QlMobileApp mQlApp;

    public Trade0601Presenter(ITrade0601View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }

    /**
     * Only the code and exchange number are set on the request object; every other TradeStockInfo
     * field keeps its default.
     */
    public void request_0601(String code, int exchangeNum) {
        TradeStockInfo info = new TradeStockInfo();
        info.stockCode = code;
        info.exchangeNum = exchangeNum;
        StockTradeNetProcess.Request_0601(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, info);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object vResult) {
        // Unlike 0600, only type 2 is accepted here.
        if (type == ResponseEvent.TYPE_TRADE && mainType == 6
                && childType == 1) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            // A matching reply with any other result code produces no view call.
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // 处理正常应答
                    if (vResult instanceof MDBFNew) {
                        MDBFNew newMDBF = (MDBFNew) vResult;
                        TradeStockWarnInfo info = decodeData(newMDBF);
                        mView.show0601Data(info);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The error payload is taken as the message text, shown and logged unchanged.
                    String msg = (String) vResult;
                    mView.show0601Error(msg);
                    L.e(TAG, "msg:" + msg);
                    break;
            }
        }
    }

    /**
     * Builds a new object per reply instead of keeping one in a field, so replies share nothing;
     * it reads one integer field and two string fields by numeric ID.
     */
    private TradeStockWarnInfo decodeData(MDBFNew newMDBF) {
        TradeStockWarnInfo bean = new TradeStockWarnInfo();
        bean.enableFlag = newMDBF.GetFieldValueINT(433);
        bean.stockCode = newMDBF.GetFieldValueString(183);
        bean.retInfo = newMDBF.GetFieldValueString(559);
        return bean;
    }
}
