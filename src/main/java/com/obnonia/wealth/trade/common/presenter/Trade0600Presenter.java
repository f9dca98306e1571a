/*
 * Requests data for one code and turns the reply into a TradeStockInfo for the view. A request
 * goes out through either the stock or the margin network process. Replies come back through
 * ResponseListener, which keeps only main type 6, child type 0. It then either decodes the record
 * into the bean field and passes it to show0600Data, or passes the error text to show0600Error.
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
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.view.ITrade0600View;

public class Trade0600Presenter extends BasePresenter {

    private static final String TAG = Trade0600Presenter.class.getSimpleName();

    private ITrade0600View mView;
    private QlMobileApp mQlApp;
    /**
     * Holds the last decoded reply; decodeData replaces it with a new object on each successful
     * reply instead of updating it, so a bean already handed to the view is not altered by this
     * presenter later.
     */
    private TradeStockInfo bean;

    public Trade0600Presenter(ITrade0600View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }

    /**
     * Always uses the stock network and the stock account, whatever screen calls it.
     */
    public void request_0600(String code) {
        StockTradeNetProcess.Request_0600(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, code);
    }

    public void request_0600(String code, String tradeType) {
        // Only the exact string "trade_query_rzrq" picks the margin network and account; any other
        // value, null included, falls through to the stock path.
        if ("trade_query_rzrq".equals(tradeType)) {
            RzrqTradeNetProcess.Request_0600(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, code);
        } else {
            StockTradeNetProcess.Request_0600(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, code);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object vResult) {
        // Replies with type 2 or 6 are accepted; anything else, or another main/child type, is
        // ignored.
        if ((type == ResponseEvent.TYPE_TRADE
                || type == ResponseEvent.TYPE_RZRQ_TRADE) && mainType == 6 && childType == 0) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            // Any other result code for a matching reply is dropped with no view call.
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // 处理正常应答
                    if (vResult instanceof MDBFNew) {
                        MDBFNew newMDBF = (MDBFNew) vResult;
                        decodeData(newMDBF);
                        // decodeData must run first, because it assigns the bean that is shown
                        // here.
                        mView.show0600Data(bean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // On error the payload is taken as the message text and passed on unchanged.
                    String msg = (String) vResult;
                    mView.show0600Error(msg);
                    L.e(TAG, "msg:" + msg);
                    break;
            }
        }
    }

    private void decodeData(MDBFNew newMDBF) {
        // Each value is read by numeric field ID from the reply's current record; the two INT
        // reads fill integer fields, and every other value is kept as the string delivered.
        bean = new TradeStockInfo();
        bean.stockCode = newMDBF.GetFieldValueString(183);
        bean.stockName = newMDBF.GetFieldValueString(184);
        bean.exchangeNum = newMDBF.GetFieldValueINT(22);
        bean.moneyType = newMDBF.GetFieldValueString(200);
        bean.stockType = newMDBF.GetFieldValueINT(299);

        bean.prePrice = newMDBF.GetFieldValueString(343);
        bean.dynamicPrice = newMDBF.GetFieldValueString(379);

        bean.buyPrice1 = newMDBF.GetFieldValueString(323);
        bean.sellPrice1 = newMDBF.GetFieldValueString(333);

        bean.newPrice = newMDBF.GetFieldValueString(312);
        bean.yesPrice = newMDBF.GetFieldValueString(307);

        bean.upPrice = newMDBF.GetFieldValueString(348);
        bean.downPrice = newMDBF.GetFieldValueString(349);
        bean.unit = newMDBF.GetFieldValueString(350);
    }
}
