/*
 * Container that shows either LoginForRzrqFragment or RZRQTradeFragment in R.id.rl_content,
 * depending on qlApp.isTradeRzrqLogin. The choice is made once in initData. It is made again
 * whenever a LoginEvent with login way 3 arrives while the fragment is resumed, because the bus
 * subscription lasts from onResume to onPause. The configuration string handed to the trading page
 * is read from the arguments under the key 融资融券.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.login.LoginForRzrqFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ---------------Description-----------------
 *  融资融券 子Fragment
 */
public class RzrqTradeChildFragment extends BaseFragment {
    
    private QlMobileApp qlApp;
    private List<Fragment> fragments;
    private String cfgString;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_base;
    }
    
    @Override
    public void onResume() {
        super.onResume();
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
    
    
    /**
     * The argument key is the caller's funName, but initData reads only the key 融资融券. cfgString is
     * therefore null unless funName is that string.
     */
    public static  RzrqTradeChildFragment newInstance(String funName, String funStr) {
        RzrqTradeChildFragment fragment = new RzrqTradeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(funName, funStr);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void initData() {
        qlApp = QlMobileApp.getInstance();
        // Assumes arguments are present, as newInstance always sets them.
        cfgString = getArguments().getString("融资融券");
        
        changeFragment();
    }
    
    /**
     * 监听登录事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        int loginWay = event.getLoginWay();
        switch (loginWay) {
            // Only login way 3 rebuilds the content; every other way is ignored.
            case 3:
                changeFragment();
                break;
            default:
                break;

        }
    }

    private void changeFragment() {
        if (!qlApp.isTradeRzrqLogin) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.rl_content, new LoginForRzrqFragment()).commit();
        } else {
            RZRQTradeFragment fragment = RZRQTradeFragment.newInstance("融资融券",cfgString);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.rl_content, fragment).commit();

            // Set to true only on the branch that shows the trading page, never on the login
            // branch.
            qlApp.isTradePopBackStack = true;
        }
    }
    
    
}
