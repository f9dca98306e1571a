/*
 * Sends a 0803 request for a given BankInfo and passes the reply's result to the view.
 * request_0803 hands the caller's BankInfo to OptionTradeNetProcess.Request_0803. ResponseListener
 * keeps only the matching reply and reads three fields into a BankQueryInfo. showOption0803Data
 * then gets that object and the raw reply. Error replies are only logged.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption0803View;

public class Option0803Presenter extends BasePresenter {
    private String TAG = Option0803Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption0803View mView;

    public Option0803Presenter(IOption0803View mView) {
        this.mView = mView;
    }

    /**
     * The caller's BankInfo goes to Request_0803 unchanged.
     */
    public void request_0803(BankInfo qyyh) {
        OptionTradeNetProcess.Request_0803(mQlApp.mTradeOptionNet, qyyh);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Child type 3 keeps this reply apart from the 0800, 0801 and 0804 replies, which share
        // type 5 and main type 8.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType != 8||childType!=3){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew){
                    // Fields 388 and 559 are read as in the 0801 reply, plus 391 into zzMoney, the
                    // same field id the 0804 decoder reads into zzMoney.
                    MDBFNew tempMdbf = (MDBFNew) objRecvData;
                    BankQueryInfo mQueryInfo = new BankQueryInfo();
                    mQueryInfo.liuShui = tempMdbf.GetFieldValueString(388);
                    mQueryInfo.result = tempMdbf.GetFieldValueString(559);
                    mQueryInfo.zzMoney = tempMdbf.GetFieldValueString(391);

                    mView.showOption0803Data(mQueryInfo, (MDBFNew)objRecvData);
                }
                break;
            // Errors are logged only, so showOption0803Data is never called for a failed request.
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }

}
