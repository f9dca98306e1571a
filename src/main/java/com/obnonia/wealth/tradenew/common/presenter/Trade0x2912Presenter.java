/*
 * Sends a verification request built from a VerifyInfo, two flags and an account string, and
 * reports the reply to the view. ResponseListener accepts only new-trade events with txCode 41 and
 * batchCode 18. For a data reply it reads field 1961 as a string and passes it to
 * show2912SucessMsg. An error reply's text goes to show2912ErrorMsg.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.VerifyInfo;
import com.obnonia.wealth.tradenew.common.view.ITrade0x2912View;

/**
 * 校验
 */

public class Trade0x2912Presenter extends BasePresenter {
    private static final String TAG = Trade0x2912Presenter.class.getSimpleName();
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private ITrade0x2912View mView;

    public Trade0x2912Presenter(ITrade0x2912View view) {
        this.mView = view;
    }

    /**
     * The arguments are forwarded unchanged, and the outcome shows up only later through
     * ResponseListener.
     */
    public void request_2912(VerifyInfo info, boolean isCheckByAccount, boolean isCheckByAssetAccount, String account) {
        NewTradeNetProcess.Request_2912(qlApp.mTradeNewNet,qlApp.newsAccountInfo,info,isCheckByAccount,
                isCheckByAssetAccount,account);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 41 || batchCode != 18) {
            return;
        }
        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    // Field 1961 is read here as a string, while the 0x2913 presenter reads the
                    // same field id as an int.
                    String result = ((MDBFNew) object).GetFieldValueString(1961);
                    mView.show2912SucessMsg(result);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                final String msg = (String) object;
                mView.show2912ErrorMsg(msg);
                L.e(TAG, "msg:" + msg);
                break;
            default:
                break;
        }
    }
}
