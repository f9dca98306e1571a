/*
 * A process-wide singleton that tracks whether the user is logged in to the quote service and
 * reacts to bus events once register() subscribes it. A restored network starts a certificate
 * re-login through a CertPresenter, whose callbacks read the stored credentials and report the
 * result. A logout event clears the credentials and closes the app's connections, and response
 * events show connection errors and trigger a watchlist download. Every change to login state is
 * copied to QlMobileApp.isHqUserLogin, and isReConnecting and connectCount coordinate retries
 * across the callbacks.
 */
package com.obnonia.wealth.hq.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.LogoutEvent;
import com.obnonia.wealth.base.NetChangeEvent;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.event.PopDialogEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.manager.SecurePrefManager;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginManager {
    private final static String TAG = LoginManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance;
     * unregister() resets it to null so the next call builds a new manager.
     */
    private volatile static LoginManager mInstance = null;

    /**
     * Only written through setUserLoginStatus, which keeps QlMobileApp's copy in step.
     */
    private boolean isUserLogin = false;
    private boolean isRegister = false;
    /**
     * True while a certificate re-login is in flight, which stops another NetChangeEvent from
     * starting a second one; each of the three result callbacks clears it.
     */
    private boolean isReConnecting = false;
    private int connectCount = 0;

    public static LoginManager getInstance() {
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }

    public void setUserLoginStatus(boolean userLoginStatus) {
        isUserLogin = userLoginStatus;
        QlMobileApp.getInstance().isHqUserLogin = isUserLogin;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }

    /**
     * 用户登录完证券后，断网重连
     */
    private CertPresenter mCertPresenter = new CertPresenter(new ICertView() {
        // The credentials come from the secure-preference keys that UserInfoUtils.saveUserInfo
        // writes, so the re-login uses whatever was saved there last.
        @Override
        public UserInfo getUserInfo() {
            UserInfo user = new UserInfo();
            user.phone = SecurePrefManager.getInstance().getString("username");
            user.password = SecurePrefManager.getInstance().getString("userpwd");
            return user;
        }

        // The presenter is unregistered before the flags reset, so the next NetChangeEvent starts
        // a fresh register/CertifyLogin pair; the dialog names the stored user, or the guest label
        // when none is set.
        @Override
        public void LoginSuccess(HqLoginResponse response) {
            L.i(TAG, "重连成功并通知页面更新数据");

            QlMobileApp qlApp = QlMobileApp.getInstance();
            String user = TextUtils.isEmpty(qlApp.mQl18User) ? "游客" : qlApp.mQl18User;
            EventBus.getDefault().post(new PopDialogEvent(user + "重连成功"));
            EventBus.getDefault().post(new UpdateUiEvent());
            mCertPresenter.unregister();

            isReConnecting = false;
            connectCount = 0;

            /**
             * 未记录用户且券商代码不为10024时，设置登录状态为true
             */
            if (TextUtils.isEmpty(qlApp.mQl18User) && qlApp.getQsdm() != 10024) {
                setUserLoginStatus(true);
            }
        }

        // Both failure callbacks undo the attempt the same way and count it toward the
        // three-failure notice.
        @Override
        public void certFail() {
            mCertPresenter.unregister();
            isReConnecting = false;
            exitReconnectNotify();
        }

        @Override
        public void HqLoginFail(String result) {
            mCertPresenter.unregister();
            isReConnecting = false;
            exitReconnectNotify();
        }
    });


    /**
     * Checks both the bus and isRegister, so repeated calls never subscribe twice.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this) && !isRegister) {
            EventBus.getDefault().register(this);
            L.i(TAG, "register");
            isRegister = true;
        }
    }

    /**
     * After this the CertPresenter is null, so this instance no longer reconnects, and
     * getInstance() returns a new manager that must be registered again.
     */
    public void unregister() {
        L.i(TAG, "unregister");
        isRegister = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mCertPresenter != null) {
            mCertPresenter.unregister();
        }
        mCertPresenter = null;
        mInstance = null;
    }

    /**
     * Connection failures that carry a String show it in a dialog unless it contains the timeout
     * text; the [144,53] check below runs only for quote responses that are not connection
     * failures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        if (event == null) {
            return;
        }
        int resultCode = event.getResultCode();
        int mainType = event.getMainType();
        int childType = event.getChildType();
        int type = event.getType();

        switch (resultCode) {
            case HandlerDefine.MSG_CONNECT_FAIL:
                Object object = event.getObject();
                if (object instanceof String) {
                    String msg = (String) object;
                    L.e(TAG, "onEvent--->type:" + type + "--->[" + mainType + "," + childType + "]" + "---->resultCode:" + resultCode);
                    if (!TextUtils.isEmpty(msg) && !msg.contains("超时")) {
                        EventBus.getDefault().post(new PopDialogEvent(msg));
                    }
                }
                break;
            default:
                break;
        }

        /**
         * 自选股更新
         */
        if (type == ResponseEvent.TYPE_HQ && resultCode != HandlerDefine.MSG_CONNECT_FAIL) {
            // The log labels this pair a PC-side watchlist update; it is flagged on
            // SelfCodeManager2 before the watchlist is downloaded again.
            if (mainType == 144 && childType == 53) {
                L.e(TAG, "---PC自选股更新[144,53]---");
                SelfCodeManager2.getInstance().setPCUpdate(true);
                SelfCodeManager2.getInstance().downloadSelfCode();
            }
        }
    }


    /**
     * Sticky, so a logout posted before registration is still handled; removing it first stops a
     * later register() from replaying it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        L.e(TAG, "---行情服务器踢除用户应答[144,12]---");
        EventBus.getDefault().removeStickyEvent(LogoutEvent.class);

        setUserLoginStatus(false);

        //清空个人信息
        UserInfoUtils.saveUserInfo(new UserInfo());

        //通知插件或者弹窗
        QLTranJson tranJson = new QLTranJson();
        // tranJson is only sent on the broker code 10024 path; every other broker gets a sticky
        // PopDialogEvent(1) instead.
        tranJson.setFrom("obnonia");
        tranJson.setType("logout");

        QlMobileApp qlApp = QlMobileApp.getInstance();
        if (qlApp.mCertNet != null) {
            qlApp.mCertNet.closeConnect();
        }
        if (qlApp.mHqNet != null) {
            qlApp.mHqNet.closeConnect();
        }
        if (qlApp.getQsdm() == 10024) {
            RouterForJiaYin.getInstance().sendDataSyncToJiayin(tranJson);
        } else {
            EventBus.getDefault().postSticky(new PopDialogEvent(1));
        }
    }


    /**
     * 断网重连监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetChangeEvent event) {
        // A reconnect starts only on a restored network with no attempt running, a CertPresenter
        // present and a logged-in user.
        if (event.isNetConnect() && isReConnecting == false) {
            if (mCertPresenter != null && isUserLogin) {
                // Login is marked false during the attempt, and LoginSuccess sets it back only
                // under the condition it checks, so a successful reconnect can leave it false.
                setUserLoginStatus(false);
                L.i(TAG, "开始重连 isUserLogin:" + isUserLogin);
                isReConnecting = true;
                mCertPresenter.register();
                mCertPresenter.CertifyLogin();
            }
        }
    }


    /**
     * 重连失败三次后置为未登录并通知连接失败
     */
    private void exitReconnectNotify() {
        // Only LoginSuccess resets the counter, so failures add up across network changes; the
        // notice goes out on exactly the third failure, and a fourth or later one sends nothing.
        connectCount += 1;
        if (connectCount == 3) {
            setUserLoginStatus(false);

            /**
             * 通知插件
             */
            QLTranJson tranJson = new QLTranJson();
            tranJson.setFrom("obnonia");
            tranJson.setType("connectfail");
            RouterForJiaYin.getInstance().sendDataSyncToJiayin(tranJson);
        }
    }


    /**
     * 恢复
     */
    public void restoreCache(Bundle savedInstanceState) {
        // Reads the keys written by saveCacheInRecycle; a null bundle leaves state unchanged.
        if (savedInstanceState != null) {
            setUserLoginStatus(savedInstanceState.getBoolean("userLoginStatus"));
            QlMobileApp.getInstance().mQl18User = savedInstanceState.getString("ql18user");
        }
    }

    /**
     * 回收时的缓存
     */
    public void saveCacheInRecycle(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("userLoginStatus", isUserLogin());
            outState.putString("ql18user", QlMobileApp.getInstance().mQl18User);
        }
    }

    /**
     * 开启重连
     */
    public void reLogin() {
        // The flag is set first because the NetChangeEvent handler only reconnects while
        // isUserLogin is true, and that handler then sets it to false for the attempt.
        setUserLoginStatus(true);
        EventBus.getDefault().post(new NetChangeEvent(true));
    }
}
