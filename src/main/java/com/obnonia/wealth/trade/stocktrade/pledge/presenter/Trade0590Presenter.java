/*
 * Asks for the 0590 list for the current stock account and turns each reply record into a
 * DeadlineBean row for the view. Replies that are not trade events with the command pair 5/144 are
 * ignored. A data reply is decoded and passed to showTrade0590Info in one step. An error reply is
 * only logged, so the view gets no callback on failure.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.DeadlineBean;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0590View;

import java.util.ArrayList;
import java.util.List;

public class Trade0590Presenter extends BasePresenter {
    private static final String TAG = Trade0590Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0590View mView;

    public Trade0590Presenter(ITrade0590View mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * Takes no parameters: the request is built only from the app-wide connection and account
     * info.
     */
    public void request_0590() {
        StockTradeNetProcess.Request_0590(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int eventType, int resultCode, int firstCMD, int retCmd, Object obj) {
        if (eventType != ResponseEvent.TYPE_TRADE || firstCMD != 5 || retCmd != 144) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + eventType + "--->[" + resultCode + "," + retCmd + "]");

        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (obj instanceof MDBFNew) {
                    mView.showTrade0590Info(decodeData((MDBFNew) obj));
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The message is written to the log only, and the view is not told about the
                // failure.
                String msg = (String) obj;
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }

    }

    /**
     * Walks the records from 0 to GetRecNum()-1. A reply with 3 records gives Goto(0), Goto(1),
     * Goto(2) and a list of 3 elements. A reply with no records gives an empty list, which the
     * view still receives.
     */
    private List<DeadlineBean> decodeData(MDBFNew mdbfNew) {
        List<DeadlineBean> list = new ArrayList<>();
        int count = mdbfNew.GetRecNum();
        for (int i = 0; i < count; i++) {
            // Goto must come before the field reads, so that the four GetFieldValueString calls
            // read record i and not the previous one.
            mdbfNew.Goto(i);
            DeadlineBean bean = new DeadlineBean();
            bean.name = mdbfNew.GetFieldValueString(1037);
            bean.interestRate = mdbfNew.GetFieldValueString(1062);
            bean.productCode = mdbfNew.GetFieldValueString(1177);
            bean.reason = mdbfNew.GetFieldValueString(402);
            list.add(bean);
        }
        return list;
    }


}
