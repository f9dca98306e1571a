/*
 * Requests a quantity for a QueryTransferNumBean and gives the view a string without a decimal
 * part. request_1005 sends the bean unchanged through Request_1005. ResponseListener reads field
 * 187 of the matching reply, normalises it and calls showOption1005Data. Error replies are logged
 * only.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.optiontrade.bean.QueryTransferNumBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1005View;

public class Option1005Presenter extends BasePresenter {
    private String TAG = Option1005Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption1005View mView;

    public Option1005Presenter(IOption1005View mView) {
        this.mView = mView;
    }

    public void request_1005(QueryTransferNumBean queryTransferNumBean) {
        OptionTradeNetProcess.Request_1005(mQlApp.mTradeOptionNet,queryTransferNumBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        // Only type 5, main type 16, child type 5 is handled.
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType!=16||childType!=5){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew) {
                    MDBFNew tempMdbf = (MDBFNew) objRecvData;
                    String maxAmount = tempMdbf.GetFieldValueString(187);
                    // A null or empty value becomes "0" before the dot check.
                    if (TextUtils.isEmpty(maxAmount)){maxAmount = "0";}
                    // Everything from the first dot on is cut off without rounding: "12.9" becomes
                    // "12", and ".5" becomes an empty string.
                    if (maxAmount.indexOf(".")!=-1){
                        maxAmount = maxAmount.substring(0,maxAmount.indexOf("."));
                    }
                    mView.showOption1005Data(maxAmount,tempMdbf);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }
}
