/*
 * Stock trading screen built on TradeBaseFragment: it creates the trade query presenters, loads
 * shareholder accounts and, on the first entry after login, the user's risk level, then shows
 * funds, a new share allotment notice and a risk assessment prompt from the answers. initPresenter
 * registers this object on EventBus and starts the 0130 and risk queries. onResume, when visible,
 * refreshes funds through 0502 and queries 052e, while onPause unregisters EventBus and the 0130,
 * 0129, 0123 and 052e presenters. Funds can also be refreshed by a RefreshMoneyEvent of type 1
 * posted from another screen.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.trade.common.bean.GDAccount;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.RefreshMoneyEvent;
import com.obnonia.wealth.trade.common.presenter.StockTradePresenter;
import com.obnonia.wealth.trade.common.presenter.Trade0130Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.view.ITrade0130View;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.login.ITrade052eView;
import com.obnonia.wealth.trade.login.Trade052ePresenter;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0123Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0129Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockTradeView;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0123View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0129View;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 股票交易
 */
public class StockTradeFragment extends TradeBaseFragment implements
        IStockTradeView, ITrade0502View, ITrade0130View, ITrade0129View, ITrade0123View, ITrade052eView {

    /**
     * Registered for one request at a time: refreshMoney registers it and showTrade0502Info
     * unregisters it once the answer is handled.
     */
    private Trade0502Presenter mTrade0502Presenter = null;

    private Trade0130Presenter mTrade0130Presenter = null;
    Trade052ePresenter mTrade052ePresenter = null;

    private Trade0129Presenter mTrade0129Presenter;

    private Trade0123Presenter mTrade0123Presenter;

    private final static String TAG = StockTradeFragment.class.getSimpleName();

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_stock_trade;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Work is skipped while hidden; onHiddenChanged refreshes funds when the fragment is
        // shown.
        if (!isHidden()) {
            refreshMoney();
            mTrade052ePresenter.register();
            mTrade052ePresenter.request_052e();
            doQuickOrder();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mTrade0130Presenter.unregister();
        mTrade0129Presenter.unregister();
        mTrade0123Presenter.unregister();
        mTrade052ePresenter.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again refreshes funds and re-registers 052e without sending a new 052e request;
        // hiding unregisters both the funds and 052e presenters.
        if (!hidden) {
            refreshMoney();
            mTrade052ePresenter.register();

        } else {
            mTrade0502Presenter.unregister();
            mTrade052ePresenter.unregister();
        }
    }

    /**
     * The argument is stored under the caller's key, but initCongig reads it with the key "股票交易",
     * so callers must pass that string as tradeTypeTag for the trade type list to be decoded.
     */
    public static StockTradeFragment newInstance(String tradeTypeTag,
                                                 String tradeType) {
        StockTradeFragment fragment = new StockTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(tradeTypeTag, tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mStockPresenter = new StockTradePresenter<>(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade052ePresenter = new Trade052ePresenter(this);
        mTrade0130Presenter = new Trade0130Presenter(this);
        mTrade0129Presenter = new Trade0129Presenter(this);
        mTrade0123Presenter = new Trade0123Presenter(this);
        mTrade0130Presenter.register();
        mTrade0129Presenter.register();
        mTrade0123Presenter.register();
        // Shareholder accounts are requested on each call to initPresenter; the risk query inside
        // requestUserFxjb runs only on the first entry after login.
        mTrade0130Presenter.request_0130();
        requestUserFxjb();
    }

    /**
     * 拉风险等级信息，登陆后首次进入交易时弹窗提示风险评估
     */
    private void requestUserFxjb() {
        // The first-entry flag lives on the app singleton, so clearing it below stops the risk
        // query for every later entry until something sets it again.
        QlMobileApp qlMobileApp = QlMobileApp.getInstance();

        if (qlMobileApp.isFristEnterAfterLogin) {
            //初始化首次进入交易
            qlMobileApp.isFristEnterAfterLogin = false;

            //券商代码为50时使用0129接口
            if (qlMobileApp.getMIniFile().ReadInt("broker", "code", 0) == 50) {
                //0129:查询用户风险等级接口
                mTrade0129Presenter.request_0129(0);
            } else {
                //0123:查询用户风险等级接口
                mTrade0123Presenter.request_0123(0);
            }
        }
    }

    @Override
    public void initCongig() {
        // Reads the argument under the fixed key; see newInstance for how it must be stored.
        String tradetype = getArguments().getString("股票交易");
        this.tradeTypeBean = TradeConfigManager.getInstance(getContext())
                .decodeTradeTypeList(tradetype);
    }

    /**
     * 用于订阅其他页面的刷新资金事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMoneyEvent event) {
        int type = event.getTradeType();
        // Only events with trade type 1 refresh funds; other types are ignored here.
        if (1 == type) {
            refreshMoney();
        }
    }

    /**
     * 请求资金信息
     */
    private void refreshMoney() {
        mTrade0502Presenter.register();
        mTrade0502Presenter.request_0502();
    }

    /**
     * 处理返回的资金信息
     *
     * @param mMoneyInfoList
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList,
                                  MDBFNew mdbf) {
        // setViewData gets the index of the first entry whose moneyType is "1", along with the
        // same result object; e.g. types "2", "1", "1" give index 1. With no match no view is
        // updated, but the presenter is still unregistered.
        for (int i = 0; i < mMoneyInfoList.size(); i++) {
            if (mMoneyInfoList.get(i).moneyType.equals("1")) {
                setViewData(i, mdbf);
                break;
            }
        }
        mTrade0502Presenter.unregister();
    }

    /**
     * 处理查询到的股东代码信息
     *
     * @param gdAccountList
     */
    @Override
    public void showTrade0130Info(List<GDAccount> gdAccountList) {
        // The account list is kept on the app singleton rather than in this fragment.
        QlMobileApp.getInstance().stockAccountInfo.SetStockHolderInfoNew(gdAccountList);
    }

    @Override
    public void showError(String msg) {
        // Errors from these presenters are only logged, not shown to the user.
        L.e(TAG, "showError:" + msg);
    }

    private void showDialog(String title, String massage) {
        // Both buttons only dismiss the dialog, so the prompt leads nowhere by itself.
        new CommonDialog(mContext, title, massage,
                "确定",
                "取消")
                .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .showDialog();
    }

    @Override
    public void showTrade0123Info(ProductRiskBean productRiskBean) {
        showRiskDialog(productRiskBean);
    }

    @Override
    public void showTrade0129Info(ProductRiskBean productRiskBean) {
        showRiskDialog(productRiskBean);
    }

    /**
     * 风险等级为空、为0或评估已过期时提示风险评估
     */
    private void showRiskDialog(ProductRiskBean productRiskBean) {
        // A null bean shows nothing. Otherwise the prompt appears when the level is empty or "0",
        // or when the day difference between today and expireDate is positive; e.g. level "3" with
        // a difference of 0 shows nothing.
        int differDays = 0;
        if (productRiskBean != null) {
            differDays = DateUtils.daysBetween(DateUtils.getCurDate(), productRiskBean.expireDate);
            if (TextUtils.isEmpty(productRiskBean.riskLevel)
                    || TextUtils.equals(productRiskBean.riskLevel, String.valueOf(0))
                    || differDays > 0) {
                showDialog("提示", getString(R.string.risk_assessment_tip_message));
            }
        }
    }

    @Override
    public void showTrade052eInfo(TradeStockInfo stockInfo) {

        // A non-empty stock code in the 052e answer triggers the allotment toast; an empty code
        // shows nothing.
        if (!TextUtils.isEmpty(stockInfo.stockCode)) {
            Toast.makeText(getContext(), "您已中签，请在新股申购查询中查看详细信息", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 052e errors are ignored, with no log and no message.
     */
    @Override
    public void show052eError(String error) {

    }
}
