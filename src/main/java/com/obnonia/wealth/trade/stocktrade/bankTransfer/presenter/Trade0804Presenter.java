/*
 * Queries a list of records holding the values of fields 388 and 464 and shows them in a view.
 * request_0804 takes no parameters and always uses the stock connection and stock account.
 * ResponseListener accepts main type 8, sub type 4 events from either trade tag. From a successful
 * reply it rebuilds bankList and passes it to an ITrade0804View.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.bean.BankTransferBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0804View;

import java.util.ArrayList;
import java.util.List;

public class Trade0804Presenter<T> extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private T mView;
    private List<BankTransferBean> bankList;

    public Trade0804Presenter(T view) {
        this.mView = view;
        bankList = new ArrayList<>();
    }


    /**
     * There is no trade-type switch here, so this presenter never sends its request over the rzrq
     * connection.
     */
    public void request_0804() {


        StockTradeNetProcess.Request_0804(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);

    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 4)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        if (mView instanceof ITrade0804View) {
                            decodeData((MDBFNew) msg);
                            ((ITrade0804View) mView).showTrade0804Info(bankList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew pIn) {

        // The list is cleared here, not in the request, so each reply replaces it: two replies of
        // two records each leave two entries, not four.
        bankList.clear();
        int numCount = pIn.GetRecNum();
        for (int i = 0; i < numCount; i++) {
            pIn.Goto(i);
            BankTransferBean bean = new BankTransferBean();
            bean.fundBankNo = pIn.GetFieldValueString(388);
            bean.fundBal = pIn.GetFieldValueString(464);
            bankList.add(bean);


        }

    }
}
