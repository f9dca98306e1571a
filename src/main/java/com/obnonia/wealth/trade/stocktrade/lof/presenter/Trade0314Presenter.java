/*
 * Builds and sends a 0314 trade request for one stock, then turns the matching reply into an
 * OrderAnserBean for the view. request_0314 copies the exchange, code, name and amount into a
 * fresh TradeStockInfo, looks up the account for that exchange, and sets bsType to 184 or 183 from
 * the flag before handing it to StockTradeNetProcess. ResponseListener reacts only to trade events
 * with main id 3 and child id 20. On data it decodes into the shared bean field before calling
 * show0314Data; on error it passes the message string to showError.
 */
package com.obnonia.wealth.trade.stocktrade.lof.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.stocktrade.lof.view.ITrade0314View;

public class Trade0314Presenter extends BasePresenter {

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0314View mView;
    private static final String TAG = Trade0314Presenter.class.getSimpleName();
    /**
     * Replaced by each successful reply and null until the first one arrives.
     */
    private OrderAnserBean bean; // 0314返回消息response 的实体



    public Trade0314Presenter(ITrade0314View view) {
        this.mView = view;
    }


    public void request_0314(TradeStockInfo my_order, boolean isMerge_Split) {

        // A new object is filled, so the caller's order is not written to.
        TradeStockInfo info = new TradeStockInfo();
        info.exchangeNum = my_order.exchangeNum;
        info.SAccount =mQlApp.stockAccountInfo.getAccount(my_order.exchangeNum);

        info.stockCode = my_order.stockCode;
        info.stockName = my_order.stockName;
        info.entrustAmount = my_order.entrustAmount;

        // true sends bsType 184, false sends 183.
        if (isMerge_Split) {
            info.bsType = String.valueOf(184);
        } else {
            info.bsType = String.valueOf(183);
        }
        StockTradeNetProcess.Request_0314(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, info);

    }


    /**
     * 处理 0314 交易的应答
     */
    @Override
    public void ResponseListener(int type, int errCode, int mainFunId,
                                 int childFunId, Object retObj) {
        if (type == ResponseEvent.TYPE_TRADE && mainFunId == 3 && childFunId == 20) {
            L.i(TAG, "onEvent--->type:" + type + "--->["
                    + errCode + "," + childFunId + "]");

            switch (errCode) {
                case HandlerDefine.MSG_UPDATE_DATA: {

                    // A data reply that is not an MDBFNew is dropped without any view call.
                    if (retObj instanceof MDBFNew) {
                        decodeData((MDBFNew) retObj);
                        mView.show0314Data(bean);
                    }
                }
                break;

                case HandlerDefine.MSG_RET_ERROR: {
                    // Error replies are expected to carry the message as a String.
                    String msg = (String) retObj;
                    mView.showError(msg);
                    L.e(TAG, "msg" + msg);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew retMdbf) {
        // A new bean per reply, so a view still holding the previous one keeps its values.
        bean = new OrderAnserBean();
        bean.retInfo = retMdbf.GetFieldValueString(559);
        bean.enrustNo = retMdbf.GetFieldValueString(193);

    }
}
