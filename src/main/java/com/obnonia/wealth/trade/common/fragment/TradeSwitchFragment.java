/*
 * Hosts the trade screens in its rl_content container and switches among them in response to
 * EventBus events. initData registers this fragment on the bus and installs a TradeFragment as the
 * base content, and onDetach unregisters it. A TradeTypeEvent stacks a stock or rzrq trade type
 * screen over that base on the child back stack. A DisconnectEvent is handled only while this
 * fragment is visible: it shows a dialog and, for lock and disconnect errors, logs that account
 * out and posts a LoginEvent. The qlApp field, set in initData, holds the app-wide login flags and
 * connections that these handlers change.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.support.v4.app.Fragment;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.event.TradeTypeEvent;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqTradeTypeBaseFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockTradeTypeBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeSwitchFragment extends BaseFragment {
    private QlMobileApp qlApp;
    private static final String TAG = TradeSwitchFragment.class.getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Checked first so that detaching does nothing to the bus when this instance was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every non-null child fragment receives the same hidden flag, so screens stacked in
        // rl_content are told when this container is shown or hidden; a null list from the child
        // manager is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_switch;
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData call from registering the same instance
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qlApp = QlMobileApp.getInstance();
        // replace, not add, and no back stack entry, so TradeFragment stays as the bottom layer
        // that the type screens added later sit on.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, new TradeFragment()).commit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeTypeEvent event) {
        int tradeType = event.getTradeTypeWay();
        L.i(TAG, "tradeType:" + tradeType);
        // Only values 1 and 3 are acted on: 1 is posted by StockTradePresenter.trunFragment and
        // quickOrder, 3 by trunRzrqFragment together with its list bean. Any other value is logged
        // and ignored.
        switch (tradeType) {
            case 1:
                switchFragment();
                break;
            case 3:
                switchRrzqFragment(event.getRzrqListBean());
                break;
        }
    }

    /**
     * 掉线处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        // Hidden instances skip the event, so only the visible container shows a dialog. The
        // progress dialog is closed for every error type, including unknown ones; lock and
        // disconnect also force a new login, while a timeout only shows a message and keeps the
        // connection open.
        if (!isHidden()) {
            int tradeType = event.getType();
            int errorType = event.getErrorType();
            closeProgressDialog();
            switch (tradeType) {
                case DisconnectEvent.TYPE_STOCK://普通交易
                    switch (errorType) {
                        case HandlerDefine.MSG_LOCK:
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_lock_msg));
                            trunStockLoginFragment();
                            break;
                        case HandlerDefine.MSG_GP_DISCONNECT://客户端断线
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_disconnect_msg));
                            trunStockLoginFragment();
                            break;
                        case HandlerDefine.MSG_GP_TIMEOUT:
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                            break;
                    }
                    break;
                case DisconnectEvent.TYPE_RZRQ: //两融交易
                    switch (errorType) {
                        case HandlerDefine.MSG_LOCK:
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_lock_msg));
                            trunRzrqLoginFragment();
                            break;
                        //客户端断线
                        case HandlerDefine.MSG_RZRQ_DISCONNECT:
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_disconnect_msg));
                            trunRzrqLoginFragment();
                            break;
                        case HandlerDefine.MSG_RZRQ_TIMEOUT:
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Clears the stock login flag and closes its connection before posting LoginEvent(2), the same
     * code StockTradePresenter.quitlogin posts for a stock view.
     */
    private void trunStockLoginFragment() {
        qlApp.isTradeStockLogin = false;
        qlApp.mTradeStockNet.closeConnect();
        EventBus.getDefault().post(new LoginEvent(2));
    }


    /**
     * Same sequence for the rzrq account, posting LoginEvent(3).
     */
    private void trunRzrqLoginFragment() {
        qlApp.isTradeRzrqLogin = false;
        qlApp.mTradeRzrqNet.closeConnect();
        EventBus.getDefault().post(new LoginEvent(3));
    }


    /**
     * add plus addToBackStack layers the screen above TradeFragment instead of replacing it, so
     * Back removes it and the base view is shown again.
     */
    public void switchFragment() {
        qlApp.isShowTradeMainView = false;
        getChildFragmentManager().beginTransaction().add(R.id.rl_content, new StockTradeTypeBaseFragment()).addToBackStack(StockTradeTypeBaseFragment.class.getSimpleName()).commit();
    }

    /**
     * Same layering for rzrq; bean must not be null, since its listFunc and listName are read to
     * build the screen.
     */
    private void switchRrzqFragment(TradeTypeBean.TradeTypeUIListBean bean) {
        qlApp.isShowRzrqMainView = false;
        getChildFragmentManager().beginTransaction().add(R.id.rl_content,RzrqTradeTypeBaseFragment.newInstance(bean.listFunc,bean.listName)).
                addToBackStack(RzrqTradeTypeBaseFragment.class.getSimpleName()).commit();
    }
}
