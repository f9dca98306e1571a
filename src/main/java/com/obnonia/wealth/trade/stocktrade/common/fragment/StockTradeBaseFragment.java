/*
 * Holds the stock trading area and shows either the stock login form or the trading page in
 * rl_content. The choice depends on the app-wide isTradeStockLogin flag. It is made once in
 * initData and again whenever a LoginEvent of way 2 arrives while the fragment is resumed. The
 * fragment listens on EventBus only between onResume and onPause.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.fragment.StockTradeFragment;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.login.LoginForStockFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录成功后交易的之类，以后都可以通过找到这个类找到交易页
 * 交易模块的虚拟父fragment
 */
public class StockTradeBaseFragment extends BaseFragment {

    private static final String TAG = StockTradeBaseFragment.class.getSimpleName();

    private String cfgString;
    private QlMobileApp qlApp;

    public static StockTradeBaseFragment newInstance(String funName, String funStr) {
        Bundle args = new Bundle();
        StockTradeBaseFragment fragment = new StockTradeBaseFragment();
        // The value is stored under the caller's key, but initData reads only the key 股票交易. The
        // caller must pass that key as funName for cfgString to be set.
        args.putString(funName, funStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_base;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so login events posted while the
        // fragment is paused are missed. The isRegistered check prevents a second register call.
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
        L.i(TAG, "initData");
        qlApp = QlMobileApp.getInstance();

        Bundle bundle = getArguments();
        // getArguments must be non-null here, which holds when the fragment is built through
        // newInstance.
        cfgString = bundle.getString("股票交易");
        changeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only login way 2 rebuilds the content; every other value is ignored.
        int loginWay = event.getLoginWay();
        switch (loginWay) {
            case 2:
                changeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 切换登录交易界面
     */
    private void changeFragment() {
        // The flag is read at call time. Each call replaces the current child, so the trading page
        // is rebuilt, with cfgString passed again, on every qualifying login event.
        if (!qlApp.isTradeStockLogin) {
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content, new LoginForStockFragment())
                    .commit();
        } else {
            StockTradeFragment stockTradeFragment = StockTradeFragment.newInstance("股票交易", cfgString);
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content, stockTradeFragment)
                    .commit();
        }
    }
}
