/*
 * Sends a request built from a QueryResultInfo and returns one string from the reply to the view.
 * request_1004 hands the bean unchanged to Request_1004. ResponseListener keeps only the matching
 * reply, reads field 193 and calls showOption1004Data with it and the raw reply.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOption1004View;

public class Option1004Presenter extends BasePresenter {
    private String TAG = Option1004Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption1004View mView;

    public Option1004Presenter(IOption1004View mView) {
        this.mView = mView;
    }

    public void request_1004(QueryResultInfo bean) {
        OptionTradeNetProcess.Request_1004(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 16, child type 4 is handled.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType!=16||childType!=4){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew) {
                    MDBFNew tempMdbf = (MDBFNew) objRecvData;
                    // The string is passed on as read, with no check for empty values or format.
                    String result = tempMdbf.GetFieldValueString(193);
                    mView.showOption1004Data(result,tempMdbf);
                }
                break;
            // Errors are logged only; showOption1004Data is not called for them.
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }
}
