/*
 * Sends a 0801 request for a given BankInfo and reports its result to the view. request_0801
 * passes the caller's BankInfo straight to OptionTradeNetProcess.Request_0801 on the option trade
 * connection. The answer comes back through ResponseListener, which reads two fields from the
 * reply into a BankQueryInfo and calls showOption0801Data with it and the raw reply. Failure
 * replies are only logged.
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
import com.obnonia.wealth.trade.optiontrade.view.IOption0801View;

public class Option0801Presenter extends BasePresenter {
    private String TAG = Option0801Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption0801View mView;

    public Option0801Presenter(IOption0801View mView) {
        this.mView = mView;
    }

    /**
     * No fields are set here, so the BankInfo must already carry whatever Request_0801 sends.
     */
    public void request_0801(BankInfo qyyh) {
        OptionTradeNetProcess.Request_0801(mQlApp.mTradeOptionNet, qyyh);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 8, child type 1 is handled. The other 08xx presenters here take child types
        // 0, 3 and 4.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType != 8||childType!=1){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew){
                    // The fields are read without moving the cursor, unlike the list decoders,
                    // which call Goto for each record.
                    MDBFNew tempMdbf = (MDBFNew) objRecvData;
                    BankQueryInfo mQueryInfo = new BankQueryInfo();
                    mQueryInfo.liuShui = tempMdbf.GetFieldValueString(388);
                    mQueryInfo.result = tempMdbf.GetFieldValueString(559);

                    mView.showOption0801Data(mQueryInfo, (MDBFNew)objRecvData);
                }
                break;
            // The error text is logged only; the view receives no call.
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }

}
