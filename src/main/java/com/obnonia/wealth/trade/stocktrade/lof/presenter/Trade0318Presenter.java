/*
 * Sends a 0318 query for one stock and reports two amount strings from the reply to the view.
 * request_0318 fills a fresh TradeStockInfo with the account for the exchange, the stock code and
 * the exchange, and sets bsType to 184 or 183 from the flag before sending it through
 * StockTradeNetProcess. ResponseListener handles only trade events with main id 3 and child id 24.
 * decodeData must run before showTrade0318Info, because the view reads the two fields it has just
 * set.
 */
package com.obnonia.wealth.trade.stocktrade.lof.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.lof.view.ITrade0318View;

public class Trade0318Presenter extends BasePresenter {

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0318View mView;
    private static final String TAG = Trade0318Presenter.class.getSimpleName();
    /**
     * Last decoded values from field 907 and field 906; both are null until a reply arrives.
     */
    private String splitAmount, mergeAmount;

    public Trade0318Presenter(ITrade0318View view) {
        this.mView = view;
    }

    /**
     * 处理 0318 交易的应答
     */
    @Override
    public void ResponseListener(int type, int errCode, int mainFunId,
                                 int childFunId, Object retObj) {
        String msg;
        if (type == ResponseEvent.TYPE_TRADE && mainFunId == 3 && childFunId == 24) {
            L.i(TAG, "onEvent--->type:" + type + "--->["
                    + errCode + "," + childFunId + "]");

            switch (errCode) {
                case HandlerDefine.MSG_UPDATE_DATA: {

                    // Non-MDBFNew data leaves the amounts and the view untouched.
                    if (retObj instanceof MDBFNew) {
                        decodeData((MDBFNew) retObj);
                        mView.showTrade0318Info(splitAmount,mergeAmount);
                    }
                }
                break;

                case HandlerDefine.MSG_RET_ERROR: {
                    msg = (String) retObj;
                }
                break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew retMdbf) {
        // Field 907 goes to splitAmount and 906 to mergeAmount, matching the argument order of
        // showTrade0318Info.
        splitAmount=retMdbf.GetFieldValueString(907);
        mergeAmount=retMdbf.GetFieldValueString(906);
    }

    public void request_0318(TradeStockInfo my_order, boolean isMerge_Split) {
        TradeStockInfo info = new TradeStockInfo();
        info.SAccount=mQlApp.stockAccountInfo.getAccount(my_order.exchangeNum);
        info.stockCode=my_order.stockCode;
        info.exchangeNum=my_order.exchangeNum;
        if (isMerge_Split) {
            info.bsType = String.valueOf(184);
        } else {
            info.bsType = String.valueOf(183);
        }
        StockTradeNetProcess.Request_0318(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, info);

    }
}
