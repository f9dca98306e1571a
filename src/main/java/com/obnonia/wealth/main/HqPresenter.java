/*
 * Opens connections through the app singleton and reports their outcome to an IHqView. initHqNet
 * closes any existing pair of connections, creates two new ones from the same address list and
 * sends a login request on the first. ResponseListener then maps connect-success and connect-fail
 * events to the view's HqSuccess and HqFailed.
 */
package com.obnonia.wealth.main;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.login.IHqView;

import java.util.ArrayList;
import java.util.List;

public class HqPresenter extends BasePresenter{
    private static final String TAG = HqPresenter.class.getSimpleName();

    private IHqView hqview;
    private QlMobileApp qlApp;

    public HqPresenter(IHqView view) {
        hqview = view;
        qlApp = QlMobileApp.getInstance();
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object value) {
        // Only events with type 1 are handled. Result code 99 with a String value reports success, -101
        // reports failure, and anything else is ignored.
        if (type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_CONNECT_SUCCESS:
                    // A success event whose value is not a String is dropped, so the view gets no
                    // callback at all.
                    if (value instanceof String) {
                        String addr = (String) value;
                        List<String> hqaddr = new ArrayList<>();
                        hqaddr.add(addr);
                        hqview.HqSuccess();
                    }
                    break;
                case HandlerDefine.MSG_CONNECT_FAIL://连接错误
                    hqview.HqFailed();
                    break;
                default:
                    break;
            }
        }
    }

    public void initHqNet(List<String> addrlist) {
        // The old connections are closed before being replaced; both fields live on the app
        // singleton, not on this presenter.
        if (qlApp.mHqNet != null) {
            qlApp.mHqNet.closeConnect();
        }
        if (qlApp.mHqNet1 != null) {
            qlApp.mHqNet1.closeConnect();
        }

        qlApp.mHqNet = qlApp.createHqNet(addrlist);
        qlApp.mHqNet1 = qlApp.createHqNet(addrlist);

        // Only mHqNet carries the login request; the credentials come from the view through
        // getHqLoginBean.
        GlobalNetProcess.Request_Hq_Login(qlApp.mHqNet,hqview.getHqLoginBean());
    }
}
