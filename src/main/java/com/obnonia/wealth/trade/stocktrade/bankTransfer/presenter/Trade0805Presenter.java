/*
 * Queries bank account records for a currency and shows them in a view. Each request_0805 overload
 * empties bankList and sends the request over the rzrq connection for trade types 223 and 224, and
 * over the stock connection otherwise. ResponseListener then accepts main type 8, sub type 5
 * events. It appends one BankAccountInfo per record to bankList and hands that list to an
 * ITrade0805View. The decoded fAccount, bAccount and bankId are the fields that
 * Trade0801Presenter.request_0801 copies into its order.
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
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0805View;

import java.util.ArrayList;
import java.util.List;

public class Trade0805Presenter<T> extends BasePresenter {
    private static final String TAG = Trade0805Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private T mView;
    /**
     * Emptied only by the request methods. decodeData only appends, so the list holds a single
     * request's records only when one reply arrives per request.
     */
    private List<BankAccountInfo> bankList;

    public Trade0805Presenter(T view) {
        this.mView = view;
        bankList = new ArrayList<>();
    }

    /**
     * Sends the currency of the given account; info must be non-null.
     */
    public void request_0805(BankAccountInfo info, int mTradeType) {
        bankList.clear();
        BankBean bean = new BankBean();
        bean.moneyType = info.moneyType;
        L.i(TAG, "request_0805");
        // The two comparisons appear in the opposite order from the other presenters, but the
        // routing is the same: 223 or 224 selects the rzrq connection.
        if (mTradeType == 224 || mTradeType == 223)
            RzrqTradeNetProcess.Request_0805(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, bean);
        else
            StockTradeNetProcess.Request_0805(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    /**
     * Works like the other overload, but the currency is fixed to "0" instead of taken from an
     * account.
     */
    public void request_0805(int mTradeType) {
        bankList.clear();
        BankBean bean = new BankBean();
        bean.moneyType = "0";
        L.i(TAG, "request_0805");
        if (mTradeType == 224 || mTradeType == 223)
            RzrqTradeNetProcess.Request_0805(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, bean);
        else
            StockTradeNetProcess.Request_0805(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 5)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        if (mView instanceof ITrade0805View) {
                            // decodeData must run before showTrade0805Info, because the view is
                            // handed the list that it fills.
                            decodeData((MDBFNew) msg);
                            ((ITrade0805View) mView).showTrade0805Info(bankList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew pIn) {

        int numCount = pIn.GetRecNum();
        for (int i = 0; i < numCount; i++) {
            pIn.Goto(i);
            BankAccountInfo bean = new BankAccountInfo();
            // Each record fills one bean. moneyType is not set here; only the currency name from
            // field 201 is read.
            bean.fAccount = pIn.GetFieldValueString(148);
            bean.bAccount = pIn.GetFieldValueString(384); //银行帐号
            bean.accountTypeN = pIn.GetFieldValueString(1437);
            bean.bankId = pIn.GetFieldValueString(383);//银行代号
            bean.deposite = pIn.GetFieldValueString(210);
            bean.moneyName = pIn.GetFieldValueString(201);//币种
            bean.buyAble = pIn.GetFieldValueString(216);//可取
            bean.bankName = pIn.GetFieldValueString(386);
            bankList.add(bean);
        }
    }
}
