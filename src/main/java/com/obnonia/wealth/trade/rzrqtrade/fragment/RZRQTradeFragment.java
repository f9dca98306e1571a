/*
 * Margin-trade fragment that loads holder accounts once and keeps the money summary current.
 * initPresenter registers with EventBus and requests accounts through the 0130 presenter;
 * showTrade0130Info stores them on the app-wide rzrqAccountInfo. When the fragment becomes
 * visible, or on a RefreshMoneyEvent of type 2, refreshMoney asks the 0502 presenter for money
 * data, and showTrade0502Info displays the entry with moneyType "1". Each request is preceded by a
 * register call on its presenter, and onPause and onHiddenChanged unregister presenters as the
 * fragment leaves the screen.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.GDAccount;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.RefreshMoneyEvent;
import com.obnonia.wealth.trade.common.fragment.TradeBaseFragment;
import com.obnonia.wealth.trade.common.presenter.StockTradePresenter;
import com.obnonia.wealth.trade.common.presenter.Trade0130Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.view.ITrade0130View;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.login.ITrade052eView;
import com.obnonia.wealth.trade.login.Trade052ePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockTradeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RZRQTradeFragment extends TradeBaseFragment implements IStockTradeView , ITrade0502View , ITrade0130View, ITrade052eView{
    private static final String TAG = RZRQTradeFragment.class.getSimpleName() ;
    private Trade0502Presenter mTrade0502Presenter = null;
    private Trade0130Presenter mTrade0130Presenter =null;
    Trade052ePresenter mTrade052ePresenter = null;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_trade ;
    }

    /**
     * Stores funStr under the key given by funName. initCongig later reads the key "融资融券", so the
     * type list is found only when funName is that string.
     */
    public static RZRQTradeFragment newInstance(String funName, String funStr) {
        RZRQTradeFragment mRZRQTradeFragment = new RZRQTradeFragment();
        //设置参数
        Bundle bundle = new Bundle();
        bundle.putString(funName,funStr);
        mRZRQTradeFragment.setArguments(bundle);
        return mRZRQTradeFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is still resumed along with its activity, so this check limits the refresh
        // and the 052e query to the visible fragment.
        if(!isHidden()) {
            refreshMoney();
            mTrade052ePresenter.register();
            mTrade052ePresenter.request_052e();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        mTrade0130Presenter.unregister();
        mTrade052ePresenter.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mTrade052ePresenter.register();
            refreshMoney();
        }else{
            mTrade0502Presenter.unregister();
            mTrade052ePresenter.unregister();
        }

    }

    @Override
    public void initCongig() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            String tradetype = bundle.getString("融资融券");
            tradeTypeBean = TradeConfigManager.getInstance(getContext()).decodeTradeTypeList(tradetype);
        }
    }

    @Override
    protected void initPresenter() {
        // The isRegistered check keeps a repeat call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mStockPresenter = new StockTradePresenter<>(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade052ePresenter = new Trade052ePresenter(this);
        mTrade0130Presenter = new Trade0130Presenter(this);
        mTrade0130Presenter.register();
        // Account data is requested once here, not on every resume.
        mTrade0130Presenter.request_0130("trade_query_rzrq");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMoneyEvent event) {
        int type = event.getTradeType();
        // Only type 2 events refresh the money view; other trade types are ignored here.
        if (2 == type) {
            refreshMoney();
        }
    }

    private void refreshMoney(){
        // register comes before the request so the reply reaches this view; showTrade0502Info
        // unregisters again once it has handled the reply.
        mTrade0502Presenter.register();
        mTrade0502Presenter.request_0502("trade_query_rzrq");
    }


    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        // Passes the index of the first entry whose moneyType is "1", with the raw reply, to
        // setViewData. For types ["0","1","1"], index 1 is used. If none matches, nothing is set,
        // but the presenter is still unregistered.
        for (int i =0 ;i<mMoneyInfoList.size();i++){
            if (mMoneyInfoList.get(i).moneyType.equals("1")){
                setViewData(i,mdbf);
                break;
            }
        }
        mTrade0502Presenter.unregister();
    }

    @Override
    public void showTrade0130Info(List<GDAccount> gdAccountList) {
        // The list is kept on the app-wide QlMobileApp instance rather than in this fragment.
        QlMobileApp.getInstance().rzrqAccountInfo.SetStockHolderInfoNew(gdAccountList);
    }

    @Override
    public void showTrade052eInfo(TradeStockInfo mTradeStockInfo) {
        // A non-empty stockCode in the reply counts as a new-share allotment, and the user is told
        // to check the subscription query. An empty code shows nothing.
        if (!TextUtils.isEmpty(mTradeStockInfo.stockCode)){
            Toast.makeText(getContext(),"您已中签，请在新股申购查询中查看详细信息",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void show052eError(String msg) {

    }
}
