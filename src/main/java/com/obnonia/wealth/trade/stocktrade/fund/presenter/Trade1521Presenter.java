/*
 * Fetches the list of fund companies (query 1521) and hands it to an ITrade1521View. request_1521
 * empties companyList and sends the query using the app's trade connection and stock account. The
 * reply comes back later through ResponseListener, which keeps only the matching trade reply,
 * decodes each record into a FundCompanyBean appended to companyList, and passes that same list
 * object to the view. Error replies pass their message to showError instead.
 */
package com.obnonia.wealth.trade.stocktrade.fund.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundCompanyBean;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1521View;

import java.util.ArrayList;
import java.util.List;

/**
 * 1521：查询基金关联基金公司
 */

public class Trade1521Presenter extends BasePresenter {
    private final static String TAG = Hq17Presenter.class.getSimpleName();

    private ITrade1521View mView;
    private QlMobileApp mQlApp;

    /**
     * Shared by request_1521 and decodeData and cleared only in request_1521, so a second data
     * reply without a new request appends to the earlier records.
     */
    private List<FundCompanyBean> companyList = new ArrayList<>();

    public Trade1521Presenter(ITrade1521View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_1521() {
        companyList.clear();
        // Emptying the list before sending keeps results of an earlier query out of this one.
        StockTradeNetProcess.Request_1521(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainFunc, int subFunc, Object RetObj) {

        // Only replies with type 2, main function 21 and sub function 33 belong to this query; all
        // others are ignored.
        if (type != ResponseEvent.TYPE_TRADE ||
                mainFunc != 21 ||
                subFunc != 33) {
            return;
        }
        L.i(TAG,"onEvent--->type:"+ type +"--->["+ resultCode +","+ subFunc +"]");

        switch (resultCode) {

            case HandlerDefine.MSG_UPDATE_DATA:

                // Any other payload type is skipped, and then the view is not called.
                if ((RetObj instanceof MDBFNew)) {
                    MDBFNew mdbf = (MDBFNew) RetObj;
                    decodeData(mdbf);

                    mView.show1521Data(companyList);
                }

                break;

            case HandlerDefine.MSG_RET_ERROR:
                // The cast assumes an error reply always carries a String message.
                String errorMsg = (String) RetObj;
                mView.showError(errorMsg);
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // With zero records the loop does nothing and the view still gets an empty list.
        for (int i = 0; i < mdbf.GetRecNum(); i++) {
            mdbf.Goto(i);

            FundCompanyBean bean = new FundCompanyBean();

            //公司名称
            bean.name = mdbf.GetFieldValueString(209);
            //公司代码
            bean.code = mdbf.GetFieldValueString(208);

            companyList.add(bean);
        }
    }
}
