/*
 * Hosts the trade area and swaps the child fragment in R.id.rl_content according to login state.
 * initData reads the broker code from the ini file and shows TradeTrunFragment if already logged
 * in, or else asks ReadLoginedAccountParsenter for saved accounts. initLoginedAccount then shows
 * either broker selection or TradeTrunFragment. EventBus events on the main thread swap children
 * after account adding, opening or dialog login. Disconnect, lock, other-login and timeout events
 * reset the login state held in QlMobileApp and post a sticky LoginEvent. Registration happens in
 * initData and is undone in onDetach.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;
import com.obnonia.wealth.tradenew.common.event.AddAccountEvent;
import com.obnonia.wealth.tradenew.common.event.AddAccountSucEvent;
import com.obnonia.wealth.tradenew.common.event.DialogLoginSucessEvent;
import com.obnonia.wealth.tradenew.common.event.OpenAccountEvent;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.common.presenter.ReadLoginedAccountParsenter;
import com.obnonia.wealth.tradenew.common.view.IIsLoginedView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeOutFragment extends BaseFragment implements IIsLoginedView{
    private static final String TAG =TradeOutFragment.class.getSimpleName();
    public static final String NEEDSEND = "needsend";
    //是否登录过账号的Key
    public static final String QSHAVELOGINED = "qshavelogined";
    public static final String CANBACK = "canback";
    //默认选择的券商
    private int qsdm;
    private ReadLoginedAccountParsenter mIsLoginPresenter;

    private QlMobileApp qlApp;

    /**
     * Stays 0 until an AddAccountEvent sets it, and is passed to broker selection under NEEDSEND.
     */
    private int needSend;
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade_switch;
    }
    @Override
    public void onResume() {
        super.onResume();
        // isOutTimeShowed is set when the other-login dialog is raised. On the next resume, the
        // flag is cleared and any showing dialog held in dialogUtils is cancelled and dropped.
        if(qlApp.isOutTimeShowed){
            qlApp.isOutTimeShowed = false;
            if(dialogUtils != null && dialogUtils.isShowing()){
                dialogUtils.cancel();
                dialogUtils.dismiss();
                dialogUtils = null;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guarded because EventBus throws when unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show calls on this fragment do not reach its children on their own, so each
        // non-null child gets the same hidden state here.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(fragmentList != null){
            for (Fragment fragment : fragmentList){
                if (fragment != null){
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so it checks first in case
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qlApp = QlMobileApp.getInstance();
        qlApp.mIniFile = qlApp.getMIniFile();
        // Default 0 when no broker code is stored.
        qlApp.qsdm = qlApp.mIniFile.ReadInt("broker", "code", 0);
        qsdm = qlApp.qsdm;

        if(qlApp.isNewTradeLogin){
            TradeTrunFragment trunFragment = new TradeTrunFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content,trunFragment).commit();
        }else{
            mIsLoginPresenter = new ReadLoginedAccountParsenter(this);
            mIsLoginPresenter.getLoginedUserList();
        }
    }

    @Override
    public void initLoginedAccount(List<LoginedAccountInfo> loginedAccountInfos) {
        // No saved accounts: with no broker chosen, the selection screen opens with CANBACK false
        // since there is nothing to go back to. With a broker chosen, TradeTrunFragment opens with
        // QSHAVELOGINED set to 1.
        if(loginedAccountInfos == null || loginedAccountInfos.size() == 0){
            //没有登录过账号
            if (qsdm == 0) {
                //没选券商，选券商
                TradeQsChooseFragment tradeQsChooseFragment = new TradeQsChooseFragment();
                Bundle sendBundle = new Bundle();
                sendBundle.putInt(NEEDSEND,needSend);
                sendBundle.putBoolean(CANBACK,false);
                tradeQsChooseFragment.setArguments(sendBundle);
                getChildFragmentManager().beginTransaction().replace(R.id.rl_content,tradeQsChooseFragment).commit();

            } else {
                //选完券商后，登录
                TradeTrunFragment trunFragment = new TradeTrunFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(QSHAVELOGINED,1);
                trunFragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.rl_content,trunFragment).commit();
            }
        }else{
            TradeTrunFragment trunFragment = new TradeTrunFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.rl_content,trunFragment).commit();
        }
    }

    //添加账号发送广播，选择券商
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddAccountEvent event) {
        //选券商跳转，不是选完券商后的跳转
        if (qsdm == 0 ) {
            // Only acts while no broker is chosen. The selection screen is added on the back stack
            // with CANBACK true, so back returns to the current child.
            needSend = event.needSend;
            TradeQsChooseFragment tradeQsChooseFragment = new TradeQsChooseFragment();
            Bundle sendBundle = new Bundle();
            sendBundle.putInt(NEEDSEND,needSend);
            sendBundle.putBoolean(CANBACK,true);
            tradeQsChooseFragment.setArguments(sendBundle);
            getChildFragmentManager().beginTransaction().add(R.id.rl_content,tradeQsChooseFragment)
                    .addToBackStack(TradeQsChooseFragment.class.getSimpleName()).commit();
        }

    }

    //增加账号页面登录成功的广播，到登录主页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddAccountSucEvent event) {
        TradeTrunFragment trunFragment = new TradeTrunFragment();
        // commitAllowingStateLoss lets the swap happen even if the event arrives after state was
        // saved, where commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content,trunFragment).commitAllowingStateLoss();
    }

    //开户后发送广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenAccountEvent event) {
        TradeOpenFragment openFragment = new TradeOpenFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content,openFragment).commit();
    }

    /**
     * 添加完账号，后打开登录界面后，登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogLoginSucessEvent event) {
        TradeTrunFragment trunFragment = new TradeTrunFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content,trunFragment).commitAllowingStateLoss();
    }
    //接受到断开连接的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        // Any progress dialog is closed first. Only new-trade disconnects are handled. Disconnect
        // and lock reset login only while this fragment is visible, but other-login always resets.
        int type = event.getType();
        int errowType = event.getErrorType();
        closeProgressDialog();
        switch (type) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errowType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                        if (!isHidden()) {
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_disconnect_msg));
                            trunNewTradeLoginFragment();
                        }
                        break;
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                        if (!isHidden()) {
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_lock_msg));
                            trunNewTradeLoginFragment();
                        }
                        break;
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        if(qlApp.isNewTradeLogin){//已登录时，弹出互踢提示
                            // Marks the dialog so onResume can dismiss it later.
                            qlApp.isOutTimeShowed = true;
                            DialogShow(mContext, "提示", mContext.getString(R.string.trade_other_login));
                        }
                        trunNewTradeLoginFragment();
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        // Timeout always shows its dialog and resets login, whether or not the fragment is hidden.
        DialogShow(mContext, "提示", mContext.getString(R.string.out_login_time));
        trunNewTradeLoginFragment();
    }

    //断开连接还原互踢标记
    private void trunNewTradeLoginFragment() {
        // Clears login flags, the login index and the saved logins, and closes the trade
        // connection. Posting sticky lets subscribers that register later still receive
        // LoginEvent. This method does not swap the child fragment itself.
        qlApp.isNewTradeLogin = false;
        qlApp.isClearTradePwd = false;
        qlApp.newsAccountInfo.mBasicInfo.LoginIndex = "";
        qlApp.loginedInfos.clear();
        qlApp.mTradeNewNet.closeConnect();
        EventBus.getDefault().postSticky(new LoginEvent(4));
    }
}
