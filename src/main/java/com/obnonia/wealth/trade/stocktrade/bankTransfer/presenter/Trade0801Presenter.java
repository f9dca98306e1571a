/*
 * Sends a bank transfer order and reports the server's answer or error text to a view.
 * request_0801 copies the account, bank and currency from the chosen BankAccountInfo and adds both
 * passwords, the amount and the method. It routes the order over the rzrq connection for trade
 * types 223 and 224, and over the stock connection otherwise. ResponseListener picks up main type
 * 8, sub type 1 events: a successful reply is decoded into a fresh OrderAnserBean, while an error
 * passes the message text to the view.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.BankAccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0801View;

import java.util.ArrayList;
import java.util.List;

public class Trade0801Presenter<T> extends BasePresenter {
    private static final String TAG =Trade0801Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private T mView;
    private List<BankAccountInfo> bankList;
    /**
     * decodeData replaces this bean on each successful reply, so the view gets the answer from the
     * latest reply rather than an accumulated one.
     */
    private OrderAnserBean mOrderAnserBean;

    public Trade0801Presenter(T view) {
        this.mView = view;
        bankList = new ArrayList<>();
    }


    public void request_0801(BankAccountInfo item, String bankpwd, String fundPwd, String transferNum,
                             String way, int tradeType) {
        bankList.clear();
        BankBean bean = new BankBean();
        // item must be non-null; its fields are copied as they are, without checks. transferNum
        // goes out as text, so the caller decides how the amount is formatted.
        bean.faccount = item.fAccount;
        bean.baccount = item.bAccount;
        bean.bankId = item.bankId;//银行代号
        bean.fundPwd = fundPwd;//资金密码
        bean.bankPwd = bankpwd;//银行密码
        bean.moneyType = item.moneyType;
        bean.money = transferNum;
        bean.method = way;
        if (tradeType == 223 || tradeType == 224) {
            RzrqTradeNetProcess.Request_0801(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, bean);
        } else {
            StockTradeNetProcess.Request_0801(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
                    bean);
        }
    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 1)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        if (mView instanceof ITrade0801View) {
                            // decodeData runs before showTrade0801Info so that the view receives
                            // the bean built from this reply.
                            decodeData((MDBFNew) msg);
                            ((ITrade0801View) mView).showTrade0801Info(mOrderAnserBean);
                        }
                    }
                    break;
                // On error the payload is cast to String, so the connection must deliver message
                // text here. The view check comes before the cast, so an mView that is not an
                // ITrade0801View never reaches it.
                case HandlerDefine.MSG_RET_ERROR:
                    if (mView instanceof ITrade0801View) {
                        String err = (String)msg;
                        ((ITrade0801View) mView).showError(err);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew pIn) {
        // No Goto call is made, so both fields are read from whichever record the reply is
        // positioned at.
        mOrderAnserBean = new OrderAnserBean();
        mOrderAnserBean.fundBankNo = pIn.GetFieldValueString(388);
        mOrderAnserBean.retInfo = pIn.GetFieldValueString(559);
    }
}
