/*
 * Asks for a maximum order amount and forwards it to the view as raw text. request_1002 logs the
 * caller's QuMaxAmount and sends it unchanged through Request_1002. ResponseListener takes the
 * matching reply, reads field 187 and calls showOption1002Data with that string and the reply.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.QuMaxAmount;
import com.obnonia.wealth.trade.optiontrade.view.IOption1002View;

public class Option1002Presenter extends BasePresenter {
    private String TAG = Option1002Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption1002View mView;

    public Option1002Presenter(IOption1002View mView) {
        this.mView = mView;
    }

    public void request_1002(QuMaxAmount quMaxAmount) {
        L.i(TAG,quMaxAmount.toString());
        OptionTradeNetProcess.Request_1002(mQlApp.mTradeOptionNet,quMaxAmount);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 16, child type 2 is handled.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE|| mainType!=16||childType!=2){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            // Errors are only logged and the view gets no call, so a screen waiting on the amount
            // sees no update.
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;

            case HandlerDefine.MSG_UPDATE_DATA://正确数据返回
                if (objRecvData instanceof MDBFNew) {
                    MDBFNew tempMdbf = (MDBFNew) objRecvData;
                    // The value is passed on unchanged. The 1005 presenter is different: it turns
                    // an empty value of the same field into "0" and cuts off the decimal part.
                    String maxAmount = tempMdbf.GetFieldValueString(187);
                    mView.showOption1002Data(maxAmount,tempMdbf);
                }
                break;
        }
    }

}
