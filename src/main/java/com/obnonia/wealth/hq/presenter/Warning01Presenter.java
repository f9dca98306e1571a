/*
 * Sends the alert settings the view collects, tagged with the logged-in user and the broker code,
 * and shows the server's reply text. Request_150_1 fills and sends the WarningSetBean;
 * ResponseListener handles the reply.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningSetBean;
import com.obnonia.wealth.hq.view.IWarning01View;

/**
 * Description：预警提醒设置界面逻辑处理层
 */

public class Warning01Presenter extends BasePresenter {

    private IWarning01View view;
    private static final String TAG = Warning01Presenter.class.getSimpleName();

    public Warning01Presenter(IWarning01View view) {
        this.view = view;
    }


    /**
     * 设置预警
     */
    public void Request_150_1() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        WarningSetBean bean = view.getWarningSet();
        bean.phone = qlApp.mQl18User;
        // The broker code is read as a string here and is empty when missing.
        bean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        // Goes out on the warning connection; ResponseListener matches its reply by TYPE_WARNING
        // and subid 1.
        WarningRequest.RequestWarningSet(qlApp.mWarningNet, bean);
    }

    @Override
    public void ResponseListener(int type, int ret, int mainid, int subid, Object data) {
        // Only subid 1 with type 7 and an MDBF payload shows field 15. Anything else is ignored.
        if (subid == 1) {
//                      请求预警结果 返回预警结果
            if (type == ResponseEvent.TYPE_WARNING) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + ret + "," + subid + "]");
//                显示设置结果
                if (data instanceof MDBF) {
                    MDBF bf = (MDBF) data;
                    view.showResult(bf.GetFieldValueString(15));
                }
            }
        }
    }
}
