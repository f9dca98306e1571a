/*
 * Shows either the option login screen or the option trading screen in rl_content, depending on
 * qlApp.isTradeOptionLogin. The choice is made once in initData and made again whenever a
 * LoginEvent with login way 1 arrives while the fragment is resumed.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.login.LoginForOptionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionTradeChildFragment extends BaseFragment {
    private static final String TAG = OptionTradeChildFragment.class.getSimpleName();
    private QlMobileApp qlApp;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_base;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only between onResume and onPause, so login events sent while paused are not
        // received here. The isRegistered check stops EventBus from throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // qlApp must be set before changeFragment reads its login flag.
        qlApp = QlMobileApp.getInstance();
        changeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        int loginWay = event.getLoginWay();
        L.i(TAG, "loginWay:" + loginWay);
        // Only login way 1 rebuilds the content; other values are just logged.
        switch (loginWay) {
            case 1:
                changeFragment();
                break;
        }
    }

    /**
     * Each call puts a fresh child fragment in place of whatever rl_content currently holds.
     */
    private void changeFragment() {
        if (!qlApp.isTradeOptionLogin) {
            LoginForOptionFragment fragment = new LoginForOptionFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content, fragment).commit();
        } else {
            OptionTradeFragment fragment = new OptionTradeFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content, fragment).commit();
        }
    }
}
