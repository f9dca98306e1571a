/*
 * Asks for a password for a phone number over the certificate connection and shows the server's
 * answer as a tip. getPwd checks the input, shows loading and sends the request; ResponseListener
 * handles the reply.
 */
package com.obnonia.wealth.hq.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.net.MDBF;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.PhoneRegisterBean;
import com.obnonia.wealth.hq.view.IGetPwdView;

public class GetPwdPresenter extends BasePresenter {
    private static final String TAG = GetPwdPresenter.class.getSimpleName();
    private Context mContext;
    private IGetPwdView view;

    public GetPwdPresenter(IGetPwdView view,Context context) {
        this.view = view;
        this.mContext=context;
    }


    public void getPwd() {
        String phone = view.getPhone();
        // Only an 11-character input passes; anything else shows a tip and sends nothing, so
        // loading is never shown for it.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showTip("请输入正确的手机号");
            return;
        }

        view.showLoading();
        PhoneRegisterBean bean = new PhoneRegisterBean();
        bean.phone = phone;
        QlMobileApp qlApp = QlMobileApp.getInstance();
        // The broker code comes from the ini entry [broker] code (0 when missing), and the version
        // string from the app resources.
        bean.qsdm = qlApp.mIniFile.ReadInt("broker", "code", 0);
        bean.softVersion = mContext.getResources().getString(R.string.ql_version);
        bean.deviceid = "3131";
        GlobalNetProcess.Request_get_pwd(qlApp.mCertNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        // Replies of other types or child types are ignored, so loading stays visible until a
        // certificate reply with child type 2 arrives.
        if (type == ResponseEvent.TYPE_CERT) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            // Every child 2 reply hides loading. An MDBF reply shows field 38; any other payload,
            // such as a failed request's message, shows a generic failure tip.
            if (childType == 2) {
                view.hideLoading();
                if (object instanceof MDBF) {
                    MDBF mdbf = (MDBF) object;
                    view.showTip(mdbf.GetFieldValueString(38));
                } else {
                    view.showTip("请求失败，请稍后重试");
                }
            }
        }
    }


}
