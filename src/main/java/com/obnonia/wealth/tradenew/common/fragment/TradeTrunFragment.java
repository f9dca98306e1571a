package com.obnonia.wealth.tradenew.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.tradenew.login.TradeLoginFragment;
import com.obnonia.wealth.tradenew.widget.NewTradeFrg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新交易登录/首页切换：未登录显示 TradeLoginFragment，已登录显示 NewTradeFrg，
 * 收到 LoginEvent(4)（登录成功或退出登录）时按 qlApp.isNewTradeLogin 重新切换。
 */
public class TradeTrunFragment extends BaseFragment {
    private static final String TAG = TradeTrunFragment.class.getSimpleName();

    private QlMobileApp qlApp;
    //1：未登录过账号，登录页直接读取 trade_server<qsdm>.json
    private int qsHaveLogined;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_switch;
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qlApp = QlMobileApp.getInstance();
        Bundle bundle = getArguments();
        if (bundle != null) {
            qsHaveLogined = bundle.getInt(TradeOutFragment.QSHAVELOGINED, 0);
        }
        changeFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passed on by hand, as TradeOutFragment does, so the home page can stop and restart its
        // polling.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Way 4 is the new trade; the other ways belong to the older trade screens.
        switch (event.getLoginWay()) {
            case 4:
                changeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 切换登录页/交易首页
     */
    private void changeFragment() {
        Fragment fragment;
        if (qlApp.isNewTradeLogin) {
            // Once logged in the account is saved, so a later logout shows the saved accounts.
            qsHaveLogined = 0;
            fragment = new NewTradeFrg();
        } else {
            fragment = TradeLoginFragment.newInstance(qsHaveLogined);
        }
        // The login can finish while another screen is on top, after the state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, fragment).commitAllowingStateLoss();
    }
}
