/*
 * Sends the 0129 request with suverySN set to "-1" and turns the matching reply into a
 * ProductRiskBean holding riskLevel, riskLevelName and expireDate for the view. Sending and reply
 * handling share no state; each reply is decoded into a new bean. Replies of other kinds are
 * ignored, and an error reply's message goes straight to showError without being logged.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0129View;

public class Trade0129Presenter extends BasePresenter
{

    private static final String TAG = Trade0129Presenter.class.getSimpleName();

    private ITrade0129View mView;
    private QlMobileApp mQlApp;


    public Trade0129Presenter(ITrade0129View view)
    {
        mQlApp = QlMobileApp.getInstance();
        mView = view;

    }

    /**
     * 0129 风险等级查询
     */
    public void request_0129(int tradeType)
    {

        // Each call builds a new bean with only suverySN set and sends it through the app
        // singleton's trade connection and stock account.
        ProductRiskBean bean = new ProductRiskBean();
        bean.suverySN = "-1";
        StockTradeNetProcess.Request_0129(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object obj)
    {
        // Only replies on type 2 with main type 1 and child type 41 are handled.
        if (type != ResponseEvent.TYPE_TRADE || mainType != 1 || childType != 41)
            return;

        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");

        switch (resultCode)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                // A payload that is not an MDBFNew is dropped without any view callback.
                if (obj instanceof MDBFNew)
                {
                    mView.showTrade0129Info(decodeData((MDBFNew) obj));
                }
                break;

            case HandlerDefine.MSG_RET_ERROR:
                // obj must be a String here, or this cast throws ClassCastException.
                String msg = (String) obj;
                mView.showError(msg);
                break;
        }
    }

    private ProductRiskBean decodeData(MDBFNew mdbf)
    {
        // Fields 563, 564 and 246 are read from the reply's current record; field 246 is also what
        // the 0128 presenter reads as expireDate.
        ProductRiskBean riskBean = new ProductRiskBean();
        riskBean.riskLevel = mdbf.GetFieldValueString(563);
        riskBean.riskLevelName = mdbf.GetFieldValueString(564);
        riskBean.expireDate = mdbf.GetFieldValueString(246);
        return riskBean;

    }

}
