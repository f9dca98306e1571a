/*
 * Checks the phone number from the view, sends a phone registration request with the broker code,
 * app version and a device id, and shows the server's reply as a tip. phoneRegister starts the
 * request and shows loading; ResponseListener ends the loading when the cert reply arrives.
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
import com.obnonia.wealth.hq.view.IPhoneRegisterView;

/**
 * Description：手机号登录逻辑层
 */

public class PhoneRegisterPresenter extends BasePresenter {

    private IPhoneRegisterView view;
    private Context mContext;

    private static final String TAG = PhoneRegisterPresenter.class.getSimpleName();

    public PhoneRegisterPresenter(IPhoneRegisterView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
    }

    //    手机号注册登录
    public void phoneRegister() {
        String phoneNum = view.getPhone();
        // Only emptiness and length are checked, so any 11 characters pass; nothing is sent
        // otherwise.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            view.showTip("请输入正确的手机号");
        } else {
            view.showLoading();
            PhoneRegisterBean bean = new PhoneRegisterBean();
            bean.phone = phoneNum;

            QlMobileApp mobileApp = QlMobileApp.getInstance();
            // The broker code comes from the app ini file and defaults to 0 when missing.
            bean.qsdm = mobileApp.mIniFile.ReadInt("broker", "code", 0);
            bean.softVersion = mContext.getResources().getString(R.string.ql_version);
            bean.deviceid = "3131";

            // Sent on the app's cert connection; the reply comes back through ResponseListener.
            GlobalNetProcess.Request_phone_register(mobileApp.mCertNet, bean);
        }
    }

    @Override
    public void ResponseListener(int type, int ret, int mainid, int subid, Object data) {
        // Every type 0 reply with subid 1 hides loading. An MDBF payload shows field 38; any other
        // payload, such as a failed request's message, shows a generic failure tip.
        if (type == ResponseEvent.TYPE_CERT) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + ret + "," + subid + "]");

            // Subid 1 is the reply to this registration request; other cert subids are not handled
            // here.
            if (subid == 1) {
                //           手机号登录
                view.hideLoading();
                if (data instanceof MDBF) {
                    MDBF bf = (MDBF) data;
                    view.showTip(bf.GetFieldValueString(38));
                } else {
                    view.showTip("请求失败，请稍后重试");
                }
            }
        }
    }
}
