/*
 * Looks up one fund by code and gives the view a FundBean filled from the reply. request_1304
 * sends the code through the app's trade network object and stock account. The answer arrives in
 * ResponseListener, which is filtered to trade events with main type 19 and child type 4. Errors
 * go to showError. A data result is decoded into a new FundBean, stored in the bean field and then
 * passed to show1304Data.
 */
package com.obnonia.wealth.trade.stocktrade.fund.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1304View;

public class Trade1304Presenter extends BasePresenter {
    private static final String TAG = Trade1304Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    /**
     * Replaced on each successful reply; it holds the most recently decoded fund and is the object
     * that show1304Data receives.
     */
    private FundBean bean;
    private ITrade1304View mView;


    public Trade1304Presenter(ITrade1304View mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    public void request_1304(String code ){
        StockTradeNetProcess.Request_1304(mQlApp.mTradeStockNet , mQlApp.stockAccountInfo, code);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 19 && childType == 4){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode){
                case HandlerDefine.MSG_RET_ERROR:
                    String error= (String) object;
                    mView.showError(error);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew){
                        decodeData((MDBFNew)object);
                        mView.show1304Data(bean);
                    }
                    break;
                default:
            }
        }
    }
    /**
     * Each value is read from the reply by its numeric field id. The risk level is read as an int
     * through GetFieldValueINT, while prices, minimum amounts and the total count are kept as
     * strings, so any arithmetic on them needs parsing later.
     */
    private  void  decodeData(MDBFNew mdbf){
        bean = new FundBean();
        bean.name = mdbf.GetFieldValueString(407);
        bean.code = mdbf.GetFieldValueString(406);
        bean.prePrice = mdbf.GetFieldValueString(343);
        bean.oFStateName = mdbf.GetFieldValueString(261);
        bean.TAName = mdbf.GetFieldValueString(209);
        bean.fundRiskLevel = mdbf.GetFieldValueINT(429);
        bean.fundRiskLevelName = mdbf.GetFieldValueString(430);
        bean.TACode = mdbf.GetFieldValueString(208);
        bean.enableFlag = mdbf.GetFieldValueString(433);
        bean.oFAccount = mdbf.GetFieldValueString(405);
        bean.minRGSG = mdbf.GetFieldValueString(539);
        bean.minSH = mdbf.GetFieldValueString(439);
        bean.totalCount = mdbf.GetFieldValueString(440);
    }
}
