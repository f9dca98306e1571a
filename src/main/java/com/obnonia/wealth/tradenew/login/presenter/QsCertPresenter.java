/*
 * Reads a caller-named config file to build the address list for the certificate connection, sends
 * a certification request over it, and reports the outcome to a QsCertView. The constructor reads
 * the config at once, so CertifyLogin can be called right after construction. The reply comes back
 * through ResponseListener, which handles only TYPE_CERT events. A connect failure passes its text
 * to CertFailed. A child type 5 MDBF reply has its semicolon-separated result parsed, with
 * addresses from entries of type 2 saved, before CertSuccess is called.
 */
package com.obnonia.wealth.tradenew.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.CertBean;
import com.obnonia.wealth.tradenew.login.view.QsCertView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QsCertPresenter extends BasePresenter {
    private Context context;
    private QsCertView mView;

    private static final String TAG = QsCertPresenter.class.getSimpleName();
    private String cfgFileName;
    private QlMobileApp qlApp;
    private MIniFile mIniFile;
    private int qsdm;

    public QsCertPresenter(Context context, String cfgFileName, QsCertView view) {
        this.cfgFileName = cfgFileName;
        this.context = context;
        this.mView = view;
        initData();
    }

    private void initData() {
        qlApp = QlMobileApp.getInstance();
        mIniFile = qlApp.getMIniFile(cfgFileName);
        // The "RzIp" section holds a count under "num" and entries ip1 to ipN. A missing count
        // gives 0, so no addresses are read and an empty list reaches initCertNet.
        int count = mIniFile.ReadInt("RzIp", "num", 0);
        List<String> address = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = "ip" + (i + 1);
            // A missing entry comes back as an empty string and is still added to the list.
            String addr = mIniFile.ReadString("RzIp", key, "");
            address.add(addr);
        }
        // Passing the list through a HashSet drops duplicates: if ip1 and ip3 are both "a", one
        // "a" is left. It also discards the configured order, so initCertNet receives the
        // addresses in hash order.
        HashSet<String> hashSet = new HashSet<>(address);
        address.clear();
        address.addAll(hashSet);
        qlApp.initCertNet(address);
        // Kept for CertifyLogin, and defaults to 0 when the broker section has no code.
        qsdm = mIniFile.ReadInt("broker", "code", 0);
    }

    /**
     * 发送认证请求
     */
    public void CertifyLogin() {
        // Each call builds a fresh request from the config code and the app version string. The
        // outcome arrives later through ResponseListener, not as a return value.
        final CertBean loginInfo = new CertBean();
        loginInfo.qsdm = qsdm;
        loginInfo.version = context.getResources().getString(R.string.ql_version);
        GlobalNetProcess.Request_Certify_5(qlApp.mCertNet, loginInfo);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_CERT) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            // Result codes other than the two handled below are ignored.
            switch (resultCode) {
                case HandlerDefine.MSG_CONNECT_FAIL:
                    L.i(TAG, "失败--->childType:" + childType + " error:" + object);
                    // The failure payload is cast to String, so a payload of another type would
                    // throw ClassCastException here.
                    mView.CertFailed((String) object);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Only child type 5 with an MDBF payload counts as success; any other update
                    // leaves the view untouched.
                    if (childType == 5 && object instanceof MDBF) {
                        L.i(TAG, "[144,05]认证成功");
                        String address_with_name = ((MDBF) object).GetFieldValueString(0x24);
                        // The addresses are stored before CertSuccess runs, so they are already
                        // saved when the view reacts.
                        HandleCertResult(address_with_name);
                        mView.CertSuccess();
                    }
                    break;
            }

        }
    }


    private void HandleCertResult(String result) {
        int len = 6;
        // A result without ';' (null included) keeps len at 6. Otherwise len is the piece count:
        // "type=2,addr1=x;type=1" gives 2.
        if (result != null && result.contains(";")) {
            String[] tempStr = result.split(";");
            len = tempStr.length;
        }
        for (int i = 0; i < len; i++) {
            String buffer = STD.GetValue(result, i + 1, ';');
            // The loop stops at the first empty field.
            if (TextUtils.isEmpty(buffer))
                break;
            L.i(TAG, buffer);
            int type = STD.GetParaInt(buffer, "type", '=', ',');
            qlApp.getMIniFile().ReadInt("broker", "code", 0);
            switch (type) {
                case 2:
                    List<String> addrTrade = new ArrayList<>();
                    // Collects at most addr1 through addr9 and stops at the first missing key, so
                    // addr1 and addr3 without addr2 keeps only addr1.
                    for (int j = 1; j < 10; j++) {
                        String para = "addr" + j;
                        String temp = STD.GetPara(buffer, para, '=', ',');
                        if (TextUtils.isEmpty(temp)) {
                            break;
                        }
                        L.d(TAG, "addr:" + temp);
                        addrTrade.add(temp);
                    }
                    // Each type-2 entry writes its list under the same "addr_trade" key.
                    qlApp.spUtils.putArray(addrTrade,"addr_trade");
                    break;
                default:
                    break;
            }
        }
    }
}
