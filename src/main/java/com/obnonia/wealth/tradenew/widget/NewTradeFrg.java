/*
 * Runs the trade home screen. It loads the home-page config, shows per-currency money info that is
 * polled every six seconds, switches between markets, and hosts a holdings list and a
 * today's-orders list in a ViewPager driven by a tab indicator. Polling and presenter registration
 * follow visibility: onResume and onHiddenChanged(false) start them, while onPause,
 * onHiddenChanged(true) and onDestroy stop them. EventBus events supply per-currency market
 * values, tab counts and account switches. The market-value event fills moneyMarketMap and
 * totalMoneyMap, and the next money response merges those maps into the shared mMoneyInfoList.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.StickyNavLayoutViewpager;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.activity.NewTradeQueryActivity;
import com.obnonia.wealth.tradenew.common.activity.TradeBuySellActivity;
import com.obnonia.wealth.tradenew.common.activity.TradeSettingActivity;
import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;
import com.obnonia.wealth.tradenew.common.bean.NextTradeEntryBean;
import com.obnonia.wealth.tradenew.common.bean.ZFDYKBean;
import com.obnonia.wealth.tradenew.common.event.BaseEvent;
import com.obnonia.wealth.tradenew.common.event.SwitchAccountEvent;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.presenter.SupportMarketPresenter;
import com.obnonia.wealth.tradenew.common.presenter.TradeNew0X2502Presenter;
import com.obnonia.wealth.tradenew.common.utils.FirstLoginUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.IMarketView;
import com.obnonia.wealth.tradenew.common.view.ITrade0X2502View;
import com.obnonia.wealth.tradenew.constant.QSDM;
import com.obnonia.wealth.tradenew.ipo.IPOQueryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view callbacks and the click listeners of its own child views, so those
 * presenters and views report back into this fragment.
 */
public class NewTradeFrg extends BaseFragment implements ITrade0X2502View,
        IMarketView, MarketTagView.OnMarketClickListener, CurrencyAssetView.OnMoneyTypeItemClickListener,
        SecondaryTansactionView.OnSecondaryClickListener {
    /**
     * The annotated view fields are assigned directly by NewTradeFrg_ViewBinding, so they cannot
     * be private, and unbind sets them back to null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.accountView)
    AccountDetailView accountDetailView;

    @BindView(R.id.id_stickynavlayout_indicator)
    TradeSubIndicator mIndicator;


    @BindView(R.id.id_stickynavlayout_viewpager)
    MyViewPager mViewPager;

    @BindView(R.id.totalcount_view)
    TotalCountView mTotalCountView;

    @BindView(R.id.market_view) MarketTagView marketTagView;

    @BindView(R.id.secondary_entry) SecondaryTansactionView secondaryEntryView;

    @BindView(R.id.snLayout)
    StickyNavLayoutViewpager snLayout;


    @BindView(R.id.currencyAssetView)
    CurrencyAssetView mCurrencyAssetView;

    private TabFragmentAdapter adapter;
    /**
     * Backs the pager adapter, so list order is tab order: holdings at index 0 and today's orders
     * at index 1. setHoldTitle and setTodayTitle rely on these indexes, and onMarketItemClick
     * removes or re-adds index 1.
     */
    private ArrayList<Fragment> fragments;
    private TradeNewListHoldStockFrg holdStockFrg;
    private TradeNewListTodayOrderFrg todayOrderFrg;

    /**
     * The selected market; onSecondaryClick sends its tradeMarketId to the buy/sell screen.
     */
    private MarketTagBean marketBean;
    private List<MarketTagBean> marketList;
    private int marketPosition = 0;

    private QlMobileApp mQlApp;
    private TradeNew0X2502Presenter mTradeNew0X2502Presenter;
    private SupportMarketPresenter mSupportMarketPresenter;
    private HomePageConfigBean mHomePageConfigBean;
    /**
     * Stays null or empty until the first money response arrives. That first list is kept, and
     * later responses copy their values into the same bean objects by index.
     */
    private List<MoneyInfoBean> mMoneyInfoList;
    /**
     * At most one polling timer is live, because queryMoney cancels the old one before it creates
     * a new one.
     */
    private Timer queryMoneyTimer;
    /**
     * Set through the AccountDetailView callback and cleared when the buy/sell or IPO screen is
     * opened. On a SwitchAccountEvent, a true value sends the user to the password change screen.
     */
    private boolean homeSwithAccount;//记录是否在首页切换过账号
    /**
     * Both maps are keyed by moneyType and filled by onEvent(BaseEvent). showTrade0X2502Info reads
     * them back on later polls.
     */
    private Map<String, String> moneyMarketMap = new ConcurrentHashMap<>();//存放市值的map
    private Map<String, String> totalMoneyMap = new ConcurrentHashMap<>();//存放总资产的map

    @Override
    protected int inflaterLayoutId() {
        return R.layout.fragment_new_trade_frg;
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected void initData() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        StockDictManager.getInstance().queryDictData();
        mQlApp = QlMobileApp.getInstance();
        // Jumps to the login-password change screen whenever the app flag is false on entry; the
        // flag is then set to false either way.
        if (!mQlApp.isFristEnterAfterLogin) {
            FirstLoginUtil.JumpToChangeLoginPwd(mContext);
        }
        mQlApp.isFristEnterAfterLogin = false;
        setListener();

        // decodeConfig must run before initPresenter, because the 0X2502 presenter is built with
        // mHomePageConfigBean.
        decodeConfig();
        initPresenter();
        String[] strings = {"持仓", "今日订单"};
        mIndicator.setTitles(strings);
        mIndicator.setOnItemClickListener(onIndicatorItemClickListener);

        //初始化Viewpager
        fragments = new ArrayList<>();
        holdStockFrg = new TradeNewListHoldStockFrg();
        todayOrderFrg = new TradeNewListTodayOrderFrg();
        fragments.add(holdStockFrg);
        fragments.add(todayOrderFrg);
        adapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both child fragments alive while the other page is
        // shown.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(mPageChangeListerer);
        mViewPager.setScroll(false);
        tvTitle.setText(mHomePageConfigBean.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        register();
        changeViewBgColor();
        queryMoney();
        NewTradeGlobalUtil.setMarketPermissions(marketList, mQlApp);
    }

    @Override
    public void onPause() {
        // Polling stops here, but the EventBus subscription remains until onDetach.
        super.onPause();
        unRegister();
        timerCancel();
        if (accountDetailView != null) {
            accountDetailView.dismissDialog();
        }
        if (secondaryEntryView != null) {
            secondaryEntryView.disMissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerCancel();
        unRegister();
        if (accountDetailView != null) {
            accountDetailView.cancleVerifyDialog();
        }

    }

    /**
     * TotalCountView's presenter is checked for null because this fragment does not create it.
     */
    private void register() {
        mTradeNew0X2502Presenter.register();
        if (null != mTotalCountView && null != mTotalCountView.mTradeNew0X2503Presenter) {
            mTotalCountView.mTradeNew0X2503Presenter.register();
        }
    }

    private void unRegister() {
        mTradeNew0X2502Presenter.unregister();

        if (null != mTotalCountView && null != mTotalCountView.mTradeNew0X2503Presenter) {
            mTotalCountView.mTradeNew0X2503Presenter.unregister();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            register();
            queryMoney();
            changeViewBgColor();
        } else {
            unRegister();
            timerCancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called again on every account switch, so the currency view is rebuilt from the current
     * config.
     */
    private void decodeConfig() {
        mHomePageConfigBean = JsonConfig.getInstance().getHomePage();
        mCurrencyAssetView.setCurrencyData(mHomePageConfigBean);
    }

    private void initPresenter() {
        mTradeNew0X2502Presenter = new TradeNew0X2502Presenter(this, mHomePageConfigBean);
        mSupportMarketPresenter = new SupportMarketPresenter(getContext(), this);
        // Market tags come from the app's qsTradeFile and are delivered through
        // finishDeconfigMarketTag.
        mSupportMarketPresenter.decodeConfig(mQlApp.qsTradeFile);
    }

    @OnClick({R.id.iv_setting})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), TradeSettingActivity.class);
        startActivity(intent);
    }

    /**
     * The schedule uses a delay of 0 and a period of 6000 ms: one request goes out at once and
     * another every 6 seconds. The task runs on the Timer's own thread, not the main thread.
     */
    private void queryMoney() {
        final int mainType = mHomePageConfigBean.getMoney_search_protocol().getMaintype();
        final int childType = mHomePageConfigBean.getMoney_search_protocol().getChildtype();
        timerCancel();
        queryMoneyTimer = new Timer();
        queryMoneyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTradeNew0X2502Presenter.request_0X2502(mainType, childType);
            }
        }, 0, 6 * 1000);
    }

    @Override
    public void showTrade0X2502Info(List<MoneyInfoBean> moneyinfoList) {
        if (mMoneyInfoList == null || mMoneyInfoList.isEmpty()) {
            mMoneyInfoList = moneyinfoList;
            for (MoneyInfoBean bean : moneyinfoList) {
                if (TextUtils.isEmpty(bean.totalMoney) || bean.totalMoney.equals("0")) {
                    bean.totalMoney = bean.deposite;
                }
                if (TextUtils.isEmpty(bean.totalMoneySum) || bean.totalMoneySum.equals("0")) {
                    bean.totalMoneySum = bean.deposite;
                }
            }
        } else {
            for (int i = 0; i < moneyinfoList.size(); i++) {
                MoneyInfoBean bean = moneyinfoList.get(i);
                MoneyInfoBean bean1 = mMoneyInfoList.get(i);
                bean1.moneyList = bean.moneyList;
                bean1.moneyType = bean.moneyType;
                bean1.totalMoney = bean.totalMoney;
                bean1.exChangeRate = bean.exChangeRate;
                bean1.totalStkValue = bean.totalStkValue;
                bean1.moneyName = bean.moneyName;
                bean1.deposite = bean.deposite;
                bean1.avaiable = bean.avaiable;
                bean1.buyAble = bean.buyAble;
                bean1.frozenMoney = bean.frozenMoney;
                bean1.totalMoneySum = totalMoneyMap.get(bean.moneyType);
                if (TextUtils.isEmpty(bean1.totalMoney) || bean1.totalMoney.equals("0")) {
                    //总资产接口异常时取存款余额
                    bean1.totalMoney = bean1.deposite;
                }
                if (TextUtils.isEmpty(bean1.totalMoneySum) || bean1.totalMoneySum.equals("0")) {
                    //总资产为空或为0时  取存款余额
                    bean1.totalMoneySum = bean1.deposite;
                }
                bean1.moneyMarketValue = moneyMarketMap.get(bean.moneyType);
                if (TextUtils.isEmpty(bean1.moneyMarketValue)) {
                    bean1.moneyMarketValue = "0";
                }
                mMoneyInfoList.set(i, bean1);
            }
        }
        mTotalCountView.setHomePageConfigBean(mHomePageConfigBean);
        // Only under QSDM.DONGFANG: the bean with moneyType "4" is chosen (the last match if there
        // are several), otherwise the first bean, and its currency is used to fetch rate info.
        if (mQlApp.qsdm == QSDM.DONGFANG) {
            mTotalCountView.setMoneyInfoList(mMoneyInfoList);
            MoneyInfoBean moneyInfoBean = null;
            for (MoneyInfoBean bean : mMoneyInfoList) {
                if (TextUtils.equals(bean.moneyType, "4")) {
                    moneyInfoBean = bean;
                }
            }
            if (moneyInfoBean == null) {
                moneyInfoBean = mMoneyInfoList.get(0);
            }
            mTotalCountView.getRateInfo_DongFang(moneyInfoBean.moneyType);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void finishDeconfigMarketTag(List<MarketTagBean> data) {
        marketList = data;
        marketPosition = 0;
        marketBean = marketList.get(marketPosition);
        if (marketList.size() <= 1) {
            marketTagView.setVisibility(View.GONE);
        } else {
            marketTagView.setVisibility(View.VISIBLE);
        }
        marketTagView.updateMarkets(marketList);
        secondaryEntryView.updateSecondaryEntry(marketBean.nextEntryBeens);
        NewTradeGlobalUtil.setMarketPermissions(marketList, mQlApp);
    }

    /**
     * Must run after view binding, since it sets listeners on the bound views.
     */
    private void setListener() {
        mTotalCountView.setRatioUpdateListener(ratioUpdateListener);
        accountDetailView.setTimerCancleListener(cancleTimer);
        marketTagView.setOnMarketClickListener(this);
        mCurrencyAssetView.setOnMoneyTypeItemClickListener(this);
        secondaryEntryView.setOnSecondaryClickListener(this);
    }

    /**
     * 初始化viewpager的监听
     */
    private TradeSubIndicator.OnItemClickListener onIndicatorItemClickListener = new TradeSubIndicator.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            mViewPager.setCurrentItem(pos);
        }
    };

    /**
     * Keeps the indicator's underline and selection in step with the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListerer = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mIndicator.scroll(position, positionOffset);
        }

        public void onPageSelected(int position) {
            mIndicator.setSelected(position);
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * When TotalCountView reports a ratio change, the sticky layout is asked to update its top
     * views.
     */
    TotalCountView.RatioUpdateListener ratioUpdateListener = new TotalCountView.RatioUpdateListener() {
        @Override
        public void ratioChanged() {
            snLayout.updateTopViews();
        }
    };

    /**
     * Stops this fragment's money poll and the timers of both child lists.
     */
    private AccountDetailView.TimerCancleListener cancleTimer = new AccountDetailView.TimerCancleListener() {
        @Override
        public void cancleTimer() {
            timerCancel();
            if (holdStockFrg != null) holdStockFrg.timerCancel();
            if (todayOrderFrg != null) todayOrderFrg.timerCancel();
        }

        @Override
        public void homeSwithAccount() {
            homeSwithAccount = true;
        }
    };

    /**
     * Each view gets the current skin state, so colors stay right after a skin change made
     * elsewhere.
     */
    private void changeViewBgColor() {
        boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
        marketTagView.changeBgColor(defaultSkin);
        secondaryEntryView.changeBgColor(defaultSkin);
        mIndicator.changeBgColor();
    }

    /**
     * 选择不同市场
     *
     * @param position
     * @param marketBean
     */
    @Override
    public void onMarketItemClick(int position, MarketTagBean marketBean) {
        marketPosition = position;
        this.marketBean = marketBean;

        if (mQlApp.qsdm == QSDM.DONGFANG) {
            // 东方证券
            if (marketBean.tradeMarketId == 32) {
                // 隐藏今日定单
                String[] strings = {"持仓"};
                mIndicator.setTitles(strings);
                fragments.remove(todayOrderFrg);
                adapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(0);
            } else {
                // 显示今日定单
                if (!fragments.contains(todayOrderFrg)) {
                    String[] strings = {"持仓", "今日订单"};
                    mIndicator.setTitles(strings);
                    fragments.add(todayOrderFrg);
                    todayOrderFrg.request0X2510();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        secondaryEntryView.updateSecondaryEntry(marketBean.nextEntryBeens);
        changeTradeList(marketBean.tradeMarketId);
    }

    /**
     * 根据市场类型显示
     *
     * @param tradeMarket
     */
    public void changeTradeList(int tradeMarket) {
        holdStockFrg.changeTradeList(tradeMarket);
        todayOrderFrg.changeTradeList(tradeMarket);
    }

    /**
     * 设置持仓title
     *
     * @param count
     */
    private void setHoldTitle(int count) {
        String holdTitle = "持仓(" + count + ")";
        if (count == 0) {
            holdTitle = "持仓";
        }
        mIndicator.changeTitle(holdTitle, 0);
    }

    /**
     * 设置今日订单title
     *
     * @param turnOver
     */
    private void setTodayTitle(int turnOver, int count) {
        String todayTitle = "今日订单(" + turnOver + "/" + count + ")";
        if (turnOver == 0 && count == 0) {
            todayTitle = "今日订单";
        }
        mIndicator.changeTitle(todayTitle, 1);
    }

    @Override
    public void onMoneyItemClick(int position) {
        snLayout.updateTopViewsByTrade();
    }

    @Override
    public void onDataChanged() {
        snLayout.updateTopViewsByTrade();
    }

    @Override
    public void onSecondaryClick(NextTradeEntryBean nextEntry) {
        if (null != nextEntry && !TextUtils.isEmpty(nextEntry.nextTradeId)) {
            String theId = nextEntry.nextTradeId;
            if ("nt003".equals(theId)
                    || "nt004".equals(theId)
                    || "nt005".equals(theId)
                    || "nt006".equals(theId)
                    || "nt007".equals(theId)
                    || "nt008".equals(theId)
                    ) {
                Intent intent = new Intent(mContext, NewTradeQueryActivity.class);
                intent.putExtra("queryid", nextEntry.nextTradeId);
                intent.putExtra("listname", nextEntry.name);
                mContext.startActivity(intent);
            } else if ("nt001".equals(theId) || "nt002".equals(theId)) {
                if (FirstLoginUtil.isOriginLogin()) {
                    FirstLoginUtil.JumpToChangeLoginPwd(mContext);
                } else {
                    homeSwithAccount = false;
                    Intent intent = new Intent(mContext, TradeBuySellActivity.class);
                    intent.putExtra("marketid", marketBean.tradeMarketId);
                    intent.putExtra("tradeType", nextEntry.nextTradeId);
                    mContext.startActivity(intent);
                }
            } else if ("nt009".equals(theId)) {
                homeSwithAccount = false;
                Intent intent = new Intent(mContext, IPOQueryActivity.class);
                mContext.startActivity(intent);
            } else if ("nt010".equals(theId)) {
                Toast.makeText(mContext, "银行转账暂未开通", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event.type == 0 && mMoneyInfoList != null) {
            List<ZFDYKBean> zfdykList = (List<ZFDYKBean>) event.mObject;
            if (zfdykList != null && !zfdykList.isEmpty()) {
                mTotalCountView.zfdykList = zfdykList;
                mTotalCountView.showZFDYKInfo();
                for (int i = 0; i < mMoneyInfoList.size(); i++) {
                    MoneyInfoBean bean = mMoneyInfoList.get(i);
                    String bz = bean.moneyType;
                    double zsz = 0;
                    for (ZFDYKBean zfdykBean : zfdykList) {
                        if (TextUtils.equals(zfdykBean.bz, bz)) {
                            zsz += zfdykBean.zsz;
                        }
                    }
                    bean.moneyMarketValue = String.valueOf(zsz);
                    moneyMarketMap.put(bz, bean.moneyMarketValue);
                    double tms = Double.parseDouble(bean.comCashAvailable) + zsz + Double.parseDouble(bean.frozenMoney);
                    bean.totalMoneySum = String.valueOf(tms);
                    totalMoneyMap.put(bz, bean.totalMoneySum);
                    mMoneyInfoList.set(i, bean);
                }
            } else {
                mTotalCountView.zfdykList = null;
                for (int i = 0; i < mMoneyInfoList.size(); i++) {
                    MoneyInfoBean bean = mMoneyInfoList.get(i);
                    bean.moneyMarketValue = "0";
                    String bz = bean.moneyType;
                    moneyMarketMap.put(bz, "0");
                    double tms = Double.parseDouble(bean.comCashAvailable) + Double.parseDouble(bean.frozenMoney);
                    bean.totalMoneySum = String.valueOf(tms);
                    totalMoneyMap.put(bz, bean.totalMoneySum);
                    mMoneyInfoList.set(i, bean);
                }
                mTotalCountView.setZFDYKInfo(0, 0);
            }
            mTotalCountView.showMoneyInfo(mMoneyInfoList, mHomePageConfigBean);
            mCurrencyAssetView.upDateDatas(mMoneyInfoList);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent.HoldTodayEvent event) {
        if (event.type == 1) {
            if (event.id == 0) {
                setHoldTitle((int) event.mObject);
            } else if (event.id == 1) {
                int[] counts = (int[]) event.mObject;
                setTodayTitle(counts[0], counts[1]);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAccountEvent event) {
        if (homeSwithAccount) {
            FirstLoginUtil.JumpToChangeLoginPwd(mContext);
        }
        homeSwithAccount = false;
        accountDetailView.initAccountInfo(getContext());
        decodeConfig();
        mTotalCountView.clearData();
        mMoneyInfoList.clear();
        queryMoney();
        holdStockFrg.clearData();
        todayOrderFrg.clearData();
        try {
            Thread.sleep(100);
            if (holdStockFrg != null) {
                holdStockFrg.requestHoldDatas();
            }
            if (todayOrderFrg != null) {
                todayOrderFrg.requestTodayDatas();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * cancel stops future runs and purge drops cancelled tasks. Setting the field to null makes
     * repeat calls do nothing.
     */
    private void timerCancel() {
        if (queryMoneyTimer != null) {
            queryMoneyTimer.cancel();
            queryMoneyTimer.purge();
            queryMoneyTimer = null;
        }
    }
}
