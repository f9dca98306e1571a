/*
 * Sends order requests through StockTradeNetProcess and turns the replies into view calls. Each
 * request method first overwrites the caller's TradeStockInfo.bsType with the code that
 * TradeInfoUitls derives from trade_type. The HB, CJ and LW variants also fill an empty SAccount
 * with the account for data.exchangeNum. Every reply on the trade or RZRQ trade task with main
 * function 3 and sub-function 32 comes back through ResponseListener, whichever method sent it.
 */
package com.obnonia.wealth.trade.stocktrade.guz.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.guz.view.ITrade0320View;

public class Trade0320Presenter extends BasePresenter {
    private final static String TAG = Trade0320Presenter.class.getSimpleName();

    /**
     * Replaced with a new bean on each successful reply, so a bean already handed to the view is
     * not changed by later replies.
     */
    private OrderAnserBean mOrderAnserBean;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0320View mView;

    public Trade0320Presenter(ITrade0320View mView) {
        this.mView = mView;
    }

    /**
     * Unlike the three variants below, this method leaves SAccount as the caller set it.
     */
    public void request_0320(TradeStockInfo data, int trade_type) {
        // 交易类型
        data.bsType = String.valueOf(TradeInfoUitls.getTradeType(trade_type));
        // The caller's data object is sent with its bsType already overwritten, and the caller
        // keeps that change.
        StockTradeNetProcess.Request_0320(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data);
    }


    @Override
    public void ResponseListener(int taskid, int errorcode, int mainfun, int subfun, Object data) {
        if (taskid == ResponseEvent.TYPE_TRADE || taskid == ResponseEvent.TYPE_RZRQ_TRADE) {
            if (mainfun == 3) {
                if (subfun == 32) {
                    switch (errorcode) {
                        case HandlerDefine.MSG_UPDATE_DATA:
                            // A success payload that is not an MDBFNew is dropped, and the view is
                            // not told.
                            if (data instanceof MDBFNew) {
                                decodeData((MDBFNew) data);
                                mView.showTrade0320Info(mOrderAnserBean);
                            }
                            break;
                        case HandlerDefine.MSG_RET_ERROR: {
                            // The error payload is cast to String and passed to showError as the
                            // message text.
                            String err_info = (String) data;
                            mView.showError(err_info);
                            break;
                        }
                        default:
                            break;

                    }
                }
            }
        }
    }

    /**
     * Runs before showTrade0320Info, so the view always receives the bean built from the reply in
     * hand.
     */
    private void decodeData(MDBFNew mdbf) {
        mOrderAnserBean = new OrderAnserBean();
        //委托编号
        mOrderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
    }

    public void request_0320HB(TradeStockInfo data, int trade_type) {
        // 交易类型
        data.bsType = String.valueOf(TradeInfoUitls.getTradeType(trade_type));
        //股东帐号
        if (TextUtils.isEmpty(data.SAccount))
            data.SAccount = mQlApp.stockAccountInfo.getAccount(data.exchangeNum);
        StockTradeNetProcess.Request_0320HB(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data);
    }

    public void request_0320CJ(TradeStockInfo data, int trade_type) {
        // 交易类型
        data.bsType = String.valueOf(TradeInfoUitls.getTradeType(trade_type));
        //股东账号
        if (TextUtils.isEmpty(data.SAccount))
            data.SAccount = mQlApp.stockAccountInfo.getAccount(data.exchangeNum);
        StockTradeNetProcess.Request_0320CJ(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data);
    }

    public void request_0320LW(TradeStockInfo data, int trade_type) {
        // 交易类型
        data.bsType = String.valueOf(TradeInfoUitls.getTradeType(trade_type));
        //股东账号
        if (TextUtils.isEmpty(data.SAccount))
            data.SAccount = mQlApp.stockAccountInfo.getAccount(data.exchangeNum);
        StockTradeNetProcess.Request_0320LW(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, data);
    }
}
