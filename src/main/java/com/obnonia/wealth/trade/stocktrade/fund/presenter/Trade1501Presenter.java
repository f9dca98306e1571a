/*
 * Requests a list of funds for a given type string and gives the view one FundBean per returned
 * record. ResponseListener reacts only to trade events with main type 21 and child type 1. Errors
 * go to showError as a string. For data results, decodeData walks records 0 through GetRecNum()
 * minus one, moving to each with Goto before it reads fields 406 and 212 into code and available.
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
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1501View;

import java.util.ArrayList;
import java.util.List;

public class Trade1501Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade1501View mView;

    public Trade1501Presenter(ITrade1501View mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    public void request_1501(String type ){
        StockTradeNetProcess.Request_1501(mQlApp.mTradeStockNet , mQlApp.stockAccountInfo, type);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 21 && childType == 1){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode){
                case HandlerDefine.MSG_RET_ERROR:
                    String error= (String) object;
                    mView.showError(error);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew){
                        mView.showTrade1501Info(decodeData((MDBFNew)object));
                    }
                    break;
                default:
            }
        }
    }
    /**
     * Builds a new list per reply, so a reply with zero records yields an empty list, and earlier
     * results are never merged in. For example, if GetRecNum() returns 3, Goto is called with 0, 1
     * and 2, and the list ends with three beans in record order.
     */
    private  List<FundBean>  decodeData(MDBFNew mdbf){
        List<FundBean> fundList = new ArrayList<>();
        int num = mdbf.GetRecNum();
        for (int i = 0 ;i < num ;i ++){
            mdbf.Goto(i);
            FundBean bean = new FundBean();
            bean.code = mdbf.GetFieldValueString(406);
            bean.available = mdbf.GetFieldValueString(212);
            fundList.add(bean);
        }
        return fundList;
    }
}
