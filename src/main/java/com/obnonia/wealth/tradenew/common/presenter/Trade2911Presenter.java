/*
 * Sends a verification request (main/child type 0x29/0x11) carrying an int tag and a string, and
 * reports the outcome to an ITrade2911View. On a successful MDBFNew reply, decode fills a new
 * VerifyInfo with the result, remaining attempts and check number, and the view receives it. On
 * MSG_RET_ERROR the view receives the message String, and other codes are ignored.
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
import com.obnonia.wealth.tradenew.common.view.ITrade2911View;

public class Trade2911Presenter extends BasePresenter {
    private static String TAG = Trade2911Presenter.class.getSimpleName();
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private ITrade2911View mView;
    private VerifyInfo verifyInfo;


    public Trade2911Presenter(ITrade2911View view) {
        this.mView = view;
    }

    /**
     * tag and str are passed unchanged to NewTradeNetProcess.Request_2911; the reply arrives later
     * in ResponseListener.
     */
    public void Request_2911(int tag, String str) {
        NewTradeNetProcess.Request_2911(qlApp.mTradeNewNet, qlApp.newsAccountInfo, tag, str);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        if(type== ResponseEvent.TYPE_NEW_TRADE && MainType==0x29 && ChildType==0x11) {
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if(obj instanceof MDBFNew) {
                        decode((MDBFNew) obj);
                        mView.show2911SucessInfo(verifyInfo);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) obj;
                    L.e(TAG, "msg:"+msg);
                    mView.show2911Error(msg);
                    break;
            }
        }
    }

    /**
     * No Goto call is made, so the values come from whatever record the MDBFNew is positioned on.
     */
    private void decode(MDBFNew obj) {
        verifyInfo = new VerifyInfo();
        verifyInfo.result = obj.GetFieldValueString(1961);//验证结果
        verifyInfo.remainTimes = obj.GetFieldValueString(1969);//剩余次数
        verifyInfo.seiralNo = obj.GetFieldValueString(1968);//校验号
    }
}
