/*
 * Registers a push device id with the warning service and shows the service's reply text.
 * regJPushDeviceid builds a bean from the given username and the broker code and sends it with the
 * registration id. ResponseListener takes warning events with wParam 11 and passes field 15 of the
 * reply to showWarningResult.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.view.IWarningBaseView;

public class Warning11Presenter extends BasePresenter {
    private static final String TAG = Warning11Presenter.class.getSimpleName();
    private IWarningBaseView view;

    public Warning11Presenter(IWarningBaseView view) {
        this.view = view;
    }

    /**
     * The username argument goes into phone, in place of the app's current user that the other
     * requests use.
     */
    public void regJPushDeviceid(String regID, String username) {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        WarningBaseBean baseBean = new WarningBaseBean();
        baseBean.phone = username;
        baseBean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        WarningRequest.RegJPushDeviceid(qlApp.mWarningNet, baseBean, regID);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int wParam, Object lParam) {
        if (wParam != 11 || type != ResponseEvent.TYPE_WARNING) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + wParam + "]");
        if (lParam instanceof MDBF) {
            MDBF tb = (MDBF) lParam;
            // resultCode is not checked, so the text of field 15 is shown for any MDBF reply.
            view.showWarningResult(tb.GetFieldValueString(15));
        }
    }
}
