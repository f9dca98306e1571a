/*
 * Compound view for the logged-in state, with logout and switch-user buttons bound by ButterKnife.
 * While attached to a window it is subscribed to EventBus, so a CordovaSwitchEvent of type
 * ACTION_LOGOUT runs the same path as the logout button. Logout clears the stored user, starts a
 * CertPresenter certify-login call and notifies the onLogoutListener. The presenter is registered
 * before each call and unregistered in each of the three ICertView result callbacks.
 */
package com.obnonia.wealth.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.UserInfo;
import com.obnonia.wealth.hq.login.CertPresenter;
import com.obnonia.wealth.hq.login.HqLoginResponse;
import com.obnonia.wealth.hq.login.ICertView;
import com.obnonia.wealth.hq.login.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginedView extends LinearLayout implements ICertView {
    private static final String TAG = LoginedView.class.getSimpleName();
    private onLogoutListener mListener;

    private Context mContext;
    private CertPresenter mCertPresenter;

    public interface onLogoutListener {
        void onLogout();
    }

    public LoginedView(Context context) {
        super(context);
        initView(context);
    }

    public LoginedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_view_mine_logined, this, true);
        // Binding must follow the inflate, because it looks up btn_logout and btn_switchUser among
        // the children just added and fails if either is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window attach and detach, so events reach the view only while
        // it is on screen.
        register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregister();
    }

    private void register() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // attaches harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_logout)
    public void ClickLogout() {
        // The session is wiped first (the user, the "path1" entry and a blank saved UserInfo),
        // before the certify-login request starts.
        QlMobileApp.getInstance().clearUser();
        QlMobileApp.getInstance().spUtils.putString("path1", "");
        UserInfoUtils.saveUserInfo(new UserInfo());

        // The presenter is created lazily and reused across logouts.
        if (mCertPresenter == null) {
            mCertPresenter = new CertPresenter(this);
        }
        mCertPresenter.register();
        mCertPresenter.CertifyLogin();

        // The listener is optional; with none set, nothing outside this view is told.
        if (mListener != null) {
            mListener.onLogout();
        }
    }

    @OnClick(R.id.btn_switchUser)
    public void ClickSwitchUser() {
        PageUtils.enterHqLoginPage(mContext);
    }

    @Override
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        // The UserInfo sent for certify-login carries only the app version string from resources.
        userInfo.version = getResources().getString(R.string.ql_version);
        return userInfo;
    }

    @Override
    public void LoginSuccess(HqLoginResponse response) {
        if (mCertPresenter != null) {
            mCertPresenter.unregister();
        }
    }

    @Override
    public void certFail() {
        if (mCertPresenter != null) {
            mCertPresenter.unregister();
        }
    }

    @Override
    public void HqLoginFail(String message) {
        if (mCertPresenter != null) {
            mCertPresenter.unregister();
        }
    }

    public void setOnLogoutListener(onLogoutListener l) {
        mListener = l;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CordovaSwitchEvent event) {
        int type = event.getType();
        L.i(TAG, "type:" + type);
        switch (type) {
            case CordovaSwitchEvent.ACTION_LOGOUT:
                ClickLogout();
                break;
            default:
                break;
        }
    }
}
