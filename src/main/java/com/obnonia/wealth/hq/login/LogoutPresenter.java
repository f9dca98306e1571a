/*
 * Logs the user out of the certificate service and resets local state once the server confirms.
 * Logout() sends the stored username and broker code over the certificate connection.
 * ResponseListener waits for a certificate reply with child type 8, then LogoutChangeSelfCode
 * clears the app user, resets the watchlist, closes the quote connections and writes blank
 * credentials before the view is told.
 */
package com.obnonia.wealth.hq.login;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.LogoutBean;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.manager.SecurePrefManager;

public class LogoutPresenter extends BasePresenter {

    private static final String TAG = LogoutPresenter.class.getSimpleName();

    private QlMobileApp qlApp;
    private ILogoutView mView;

    public LogoutPresenter(ILogoutView view) {
        this.mView = view;
        this.qlApp = QlMobileApp.getInstance();
    }

    public void Logout() {
        L.i(TAG, "退出登录/注销");
        LogoutBean bean = new LogoutBean();
        bean.username = SecurePrefManager.getInstance().getString("username");
        bean.qsdm = qlApp.qsdm;
        GlobalNetProcess.Request_Logout(qlApp.mCertNet, bean);
    }


    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_CERT) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            if (childType == 8) {
                L.i(TAG, "---用户登出成功---");
                // Local cleanup runs before the view callback, so the view already sees the
                // logged-out state.
                LogoutChangeSelfCode();
                mView.LogoutSuccess();
            }
        }
    }


    private void LogoutChangeSelfCode() {

        //重置用户信息
        qlApp.clearUser();

        //初始化自选股
        SelfCodeManager.getInstance().resetUserSelfCode();

        //断网
        qlApp.mHqNet.closeConnect();
        // mHqNet1 is the only connection null-checked here.
        if (qlApp.mHqNet1 != null) {
            qlApp.mHqNet1.closeConnect();
        }

        //清空用户信息缓存
        UserInfoUtils.saveUserInfo(new UserInfo());
    }
}
