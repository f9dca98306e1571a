/*
 * Requests a list of banks from the trade server and hands the decoded records to a view.
 * request_0800 empties bankList and sends the request over the margin (rzrq) or stock connection.
 * The reply arrives later through ResponseListener, which keeps only main type 8, sub type 0
 * events, decodes them into bankList and passes that same list to the view. decodeData only
 * appends, so the list is emptied only when request_0800 is called again.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.BankAccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0800View;

import java.util.ArrayList;
import java.util.List;

public class Trade0800Presenter<T> extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private T mView;
    /**
     * The view is given this list by reference, so clearing it in request_0800 also empties what
     * the view was last shown.
     */
    private List<BankAccountInfo> bankList;

    public Trade0800Presenter(T view) {
        this.mView = view;
        bankList = new ArrayList<>();
    }


    public void request_0800(String bankFlag, int tradeType) {
        bankList.clear();
        BankBean bean = new BankBean();
        bean.multiBankFlag = bankFlag;
        // A null or empty flag falls back to "1", so the request always carries a flag; for
        // example request_0800(null, 0) sends "1" over the stock connection.
        if (TextUtils.isEmpty(bean.multiBankFlag))
            bean.multiBankFlag = "1";
        // 223 and 224 are margin trading (rzrq) trade types
        if (tradeType == 223 || tradeType == 224) {
            RzrqTradeNetProcess.Request_0800(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, bean);
        } else {
            StockTradeNetProcess.Request_0800(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
        }
    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        // Both trade tags are accepted, so a reply from either connection is handled; the sub type
        // 0 check keeps out replies meant for the other 08xx presenters.
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 0)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        // mView is a generic T, so its type is checked at run time; a view that
                        // does not implement ITrade0800View gets nothing, and the reply is not
                        // decoded.
                        if (mView instanceof ITrade0800View) {
                            decodeData((MDBFNew) msg);
                            ((ITrade0800View) mView).showTrade0800Info(bankList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew pIn) {

        // Each record becomes one BankAccountInfo, and Goto(i) moves to the record before its
        // fields are read. A reply with three records adds three entries in record order.
        int numCount = pIn.GetRecNum();
        for (int i = 0; i < numCount; i++) {
            pIn.Goto(i);
            BankAccountInfo bean = new BankAccountInfo();
            bean.bankId = pIn.GetFieldValueString(383);
            bean.bankName = pIn.GetFieldValueString(386);
            bean.moneyType = pIn.GetFieldValueString(200);
            bean.moneyName = pIn.GetFieldValueString(201);
            bankList.add(bean);
        }

    }
}
