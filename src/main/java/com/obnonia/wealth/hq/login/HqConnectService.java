/*
 * Keeps the quote connection alive across network changes as a sticky service subscribed on
 * EventBus. When the network returns and no reconnect is running, it reruns the full
 * cert-then-quote login through its own CertPresenter, whose view reads the stored username and
 * password. Each outcome callback unregisters that presenter and clears isReConnecting, so a later
 * network event can retry. Server events show connection errors as dialogs and handle the
 * kicked-out (144,0x0C) and PC self-code change (144,0x35) pushes.
 */
package com.obnonia.wealth.hq.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.NetChangeEvent;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.event.PopDialogEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.manager.SecurePrefManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
  订阅网络变化和服务器返回结果  负责行情断线重连
*/

public class HqConnectService extends Service {
    private static final String TAG = HqConnectService.class.getSimpleName();
    private QlMobileApp qlApp;
    /**
     * Built at field initialisation, but getUserInfo is only called when CertifyLogin runs, after
     * onCreate, so getResources is usable then.
     */
    private CertPresenter mCertPresenter = new CertPresenter(new ICertView() {
        @Override
        public UserInfo getUserInfo() {
            UserInfo user = new UserInfo();
            // If both stored values are empty, CertPresenter treats the reconnect as a guest
            // login.
            user.phone = SecurePrefManager.getInstance().getString("username");
            user.password = SecurePrefManager.getInstance().getString("userpwd");
            user.version = getResources().getString(R.string.ql_version);
            return user;
        }

        @Override
        public void LoginSuccess(HqLoginResponse response) {
            L.i(TAG,"重连成功并通知页面更新数据");
            String s = TextUtils.isEmpty(qlApp.mQl18User)?"游客":qlApp.mQl18User;
            EventBus.getDefault().post(new PopDialogEvent(s+"重连成功"));
            EventBus.getDefault().post(new UpdateUiEvent());
            // Undoes the register done in onEvent(NetChangeEvent).
            mCertPresenter.unregister();
            isReConnecting = false;
        }

        @Override
        public void certFail() {
            mCertPresenter.unregister();
            isReConnecting = false;
        }

        @Override
        public void HqLoginFail(String error) {
            mCertPresenter.unregister();
            isReConnecting = false;
        }
    });

    /**
     * Stops a second login from starting while one runs; set in onEvent(NetChangeEvent) and
     * cleared only by the three view callbacks.
     */
    private boolean isReConnecting = false;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        qlApp = QlMobileApp.getInstance();
        register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG,"onStartCommand() executed");
        // START_STICKY asks the system to recreate the service after it is killed, which brings
        // the subscriptions back.
        return START_STICKY;
    }

    public void register(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void unregister(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //网络状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetChangeEvent event){
        // Only a connected event starts a login; disconnects are ignored.
        if(event.isNetConnect()&&!isReConnecting){
            isReConnecting = true;
            L.i(TAG,"网络连接成功,是否重新登录--->" + qlApp.isHqUserLogin);

            //都重新连接行情服务器
            if(mCertPresenter != null){
                mCertPresenter.register();
                mCertPresenter.CertifyLogin();
            }
        }
    }

    //订阅其他返回的数据结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event){
        if (event == null) {
            return;
        }

        Object object;
        int type;
        int resultCode= event.getResultCode();
        int mainType = event.getMainType();
        int childType = event.getChildType();
        type = event.getType();
        switch (resultCode) {
            case HandlerDefine.MSG_CONNECT_FAIL:
                object = event.getObject();
                if (object instanceof String) {
                    String error = (String) object;
                    L.e(TAG,"onEvent--->type:"+type+"--->["+mainType+","+childType+"]---->resultCode:"+ resultCode);
                    // Errors containing 超时 (timeout) produce no dialog.
                    if(!TextUtils.isEmpty(error)&&!error.contains("超时")){
                        EventBus.getDefault().post(new PopDialogEvent(error)); //弹框提示错误信息
                    }
                }

                if(event.getType() == ResponseEvent.TYPE_HQ&&NetUtils.isNetWorkConnected(this)){
                }
                break;
            case HandlerDefine.MSG_UPDATE_DATA:
                break;
        }

        // Only non-failure quote events reach here; cert events and failures stop above.
        if(type == ResponseEvent.TYPE_HQ&&resultCode != HandlerDefine.MSG_CONNECT_FAIL){ //行情成功返回时的处理
            L.i(TAG,"行情--->type:"+type+"--->["+mainType+","+childType+"]---->resultCode:"+ resultCode);

            if(mainType == 144){
                switch (childType) {
                    case 0x0C: //被踢
                        // Only a logged-in user is cleared; a guest session ignores the kick.
                        if(qlApp.isHqUserLogin){
                            L.e(TAG,"---行情服务器踢除用户应答---");
                            qlApp.clearUser();
                            UserInfoUtils.saveUserInfo(new UserInfo());
                            // Posted sticky, so a subscriber that registers later still gets the
                            // kicked notice.
                            EventBus.getDefault().postSticky(new PopDialogEvent(1)); //被踢
                        }
                        break;
                    case 0x35: //PC自选股被更改
                        L.e(TAG, "---PC自选股更新---");
                        SelfCodeManager2.getInstance().setPCUpdate(true);
                        SelfCodeManager2.getInstance().downloadSelfCode();
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed service gets no further events.
        unregister();
    }
}
