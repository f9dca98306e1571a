/*
 * Requests the list of fund accounts and shows it in the view. Results collect in the accountList
 * field: request_1520 clears it before sending. Each data reply for main type 21 and child type 32
 * appends one FundAccount per record, with fields 209 and 208 read into name and code.
 * show1520Data then receives that same list object. Error replies pass their message string to
 * showError.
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
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundAccount;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1520View;

import java.util.ArrayList;
import java.util.List;

public class Trade1520Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade1520View mView;
    private List<FundAccount> accountList =new ArrayList<FundAccount>();


    public Trade1520Presenter(ITrade1520View mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    public void request_1520( ){
        // Clearing here, before the request goes out, keeps the accounts from an earlier response
        // from showing up again, since decodeData only appends.
        accountList.clear();
        StockTradeNetProcess.Request_1520(mQlApp.mTradeStockNet , mQlApp.stockAccountInfo);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 21 && childType == 32){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode){
                case HandlerDefine.MSG_RET_ERROR:
                    String error= (String) object;
                    mView.showError(error);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew){
                        decodeData((MDBFNew)object);
                        // The view gets the presenter's own list rather than a copy, so a later
                        // request_1520 also empties the list the view holds, unless the view
                        // copied it.
                        mView.show1520Data(accountList);
                    }
                    break;
                default:
            }
        }
    }
    private  void  decodeData(MDBFNew mdbf){
        int num =  mdbf.GetRecNum();
        for(int i = 0; i< num ;i++){
            mdbf.Goto(i);
            FundAccount bean = new FundAccount();
            bean.name=mdbf.GetFieldValueString(209);
            bean.code = mdbf.GetFieldValueString(208);
            accountList.add(bean);
        }

    }
}
