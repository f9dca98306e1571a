/*
 * Queries the alert records saved for the logged-in user and broker, then joins the text of every
 * returned record into one string for the view. Request_150_2 sends the query; ResponseListener
 * handles the subid 2 warning reply.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.WarningRequest;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.WarningBaseBean;
import com.obnonia.wealth.hq.view.IWarnWebView;

public class Warning02Presenter extends BasePresenter {

    private IWarnWebView view;
    private static final String TAG = Warning02Presenter.class.getSimpleName();

    public Warning02Presenter(IWarnWebView view) {
        this.view = view;
    }

    public void Request_150_2() {
        QlMobileApp qlApp = QlMobileApp.getInstance();
        WarningBaseBean bean = new WarningBaseBean();
        bean.phone = qlApp.mQl18User;
        bean.qsdm = qlApp.mIniFile.ReadString("broker", "code", "");
        WarningRequest.RequestWarningQuery(qlApp.mWarningNet, bean);
    }

    @Override
    public void ResponseListener(int type, int ret, int mainid, int subid, Object data) {
        // Only subid 2 warning replies are handled here.
        if (subid == 2) {
//                      返回预警结果
            if (type == ResponseEvent.TYPE_WARNING) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + ret + "," + subid + "]");
//                显示查询结果
                if (ret == HandlerDefine.MSG_UPDATE_DATA && data instanceof MDBF) {
                    MDBF bf = (MDBF) data;
                    int size = bf.GetRecNum();
                    L.i(TAG, "size:" + size);
                    StringBuilder builder = new StringBuilder();
                    // Goto moves to each record in turn. Fields 36 and 37 are appended with no
                    // separator and empty ones are skipped; for example, records (A, B) and (C,
                    // empty) give ABC.
                    for (int i = 0; i < size; i++) {
                        bf.Goto(i);
                        String str36 = bf.GetFieldValueString(36);
                        if (!TextUtils.isEmpty(str36)) {
                            builder.append(str36);
                        }

                        String str37 = bf.GetFieldValueString(37);
                        if (!TextUtils.isEmpty(str37)) {
                            builder.append(str37);
                        }
                    }
                    L.i(TAG, "result--->" + builder.toString());
                    view.showResult(builder.toString());
                } else {
                    view.showResult("");
                }
            }
        }
    }
}
