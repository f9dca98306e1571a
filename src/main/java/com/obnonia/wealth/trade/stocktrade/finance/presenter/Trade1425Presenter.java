/*
 * Sends request 1425 for a FinanceBean and collects the reply's records into a list of
 * ConfirmContentBean title and content pairs for ITrade1425View. Only trade responses with main id
 * 20 and sub id 37 are handled. Data replies are decoded and the list is passed to show1425Data;
 * error replies pass their text to showError. The list is a single instance owned by the
 * presenter: each request empties it and each decode appends to it.
 */
package com.obnonia.wealth.trade.stocktrade.finance.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.finance.bean.ConfirmContentBean;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.finance.view.ITrade1425View;

import java.util.ArrayList;
import java.util.List;

public class Trade1425Presenter extends BasePresenter {

    private static final String TAG = Trade1425Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade1425View mView;

    public Trade1425Presenter(ITrade1425View view) {
        mView = view;
        contentList = new ArrayList<>();
    }

    public void request_1425(FinanceBean bean) {
        // The list is cleared only here, so every data reply received before the next request
        // appends to the same list.
        contentList.clear();
        // Sets the caller's bean to protocol index "0" before sending, which changes the bean the
        // caller passed in.
        bean.protocalIndex = "0";
        StockTradeNetProcess.Request_1425(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override

    public void ResponseListener(int result_type, int resultCode, int mainFuncId, int subFuncId, Object response_Obj) {
        if (result_type != ResponseEvent.TYPE_TRADE || mainFuncId != 20
                || subFuncId != 37) {  //0x25
            return;
        }
        L.i(TAG, "onEvent--->type:" + result_type + "--->[" + resultCode + "," + subFuncId + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (response_Obj instanceof MDBFNew) {
                    decodeData((MDBFNew) response_Obj);
                    // The view receives the presenter's own list rather than a copy, so the next
                    // request clears what the view was given.
                    mView.show1425Data(contentList);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) response_Obj;
                mView.showError(msg);
                L.e(TAG, "msg" + msg);
                break;
            default:
                break;
        }
    }

    private List<ConfirmContentBean> contentList;

    private void decodeData(MDBFNew mdbf) {
        // Visits records by index from 0 to GetRecNum()-1; a reply with no records adds nothing,
        // and the current list is still shown.
        mdbf.GotoFirst();
        int recNum = mdbf.GetRecNum();
        for (int i = 0; i < recNum; i++) {
            mdbf.Goto(i);
            ConfirmContentBean mConfirmbean = new ConfirmContentBean();
            mConfirmbean.title = mdbf.GetFieldValueString(944);
            // The content is trimmed of surrounding whitespace, while the title is kept as read.
            mConfirmbean.content = mdbf.GetFieldValueString(656).trim();
            contentList.add(mConfirmbean);
        }
    }
}
