/*
 * Hosts the app's five-tab home screen (home, stock market, trading, discovery, mine) and runs the
 * start-up work around it. onCreate builds the pager and tabs and schedules third-party SDK setup
 * one second later. Each onResume schedules a user-info refresh two seconds later, starts the
 * Obnonia trading login through doLogin, and registers a connectivity receiver that retries that
 * login. Taps on the market, trading and mine tabs go through tabJump, which requires a passport
 * login and, for trading, a finished account and bank setup. The presenter reports back through
 * the IUpdateUserInfoView callbacks, which refresh the fragments and may start the account-video
 * download.
 */
package com.selmenex.garvira.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.Util.NetworkUtil;
import com.basic.framework.Util.StringUtil;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.settings.AppVersionBean;
import com.selmenex.garvira.download.DownloadFileService;
import com.selmenex.garvira.download.VideoDownloadManager;
import com.selmenex.garvira.presenter.main.UpdateUserInfoPresenter;
import com.selmenex.garvira.utils.DeviceIDUtils;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.view.stockaccountprogress.StockAccountProgressActivity;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;
import com.selmenex.garvira.widget.FloatWindowService;
import com.selmenex.garvira.widget.NoScrollViewPager;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.selmenex.garvira.widget.dialog.VersionUpdateDialog;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.hq.login.LoginManager;
import com.fendarel.QLTranJson;
import com.fendarel.RouterForJiaYin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.businessbase.push.JGPushManager;
import garvira.selmenex.com.router.ICallback;
import garvira.selmenex.com.router.RouterForObnonia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简要描述: 主页
 */
public class MainActivity extends BaseActivity implements IUpdateUserInfoView {
    /**
     * Intent extra key that names the target tab. onNewIntent reads it from incoming intents, and
     * tabJump puts it on the login intent with one of the page tags below.
     */
    public static final String ARG_TYPE = "argType";
    public static final String MAIN_PAGE_TAG = "mainPager";
    public static final String STOCK_MARKET_PAGE_TAG = "stockMarketPager";
    public static final String STOCK_TRADING_PAGE_TAG = "tradingPager";
    public static final String QIAN_LONG = "obnoNia";
    public static final String QIAN_LONG_Detail = "obnoNiaDetail";
    public static final String MINE_PAGE_TAG = "minePager";
    public static final String ZHI_BO = "zhibo";
    public static final String MESSAGE_CENTER = "messageCenter";
    /**
     * Last tab tag read from an onNewIntent bundle. It is only written there, and it is null until
     * a bundle arrives.
     */
    private String argType;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private MainActivityPagerAdapter mainActivityPagerAdapter;

    /**
     * Tab handles taken from tabLayout at indexes 0 to 4 in initViewPager. onResume null-checks
     * main because it must not run before the tabs exist.
     */
    private TabLayout.Tab main,stockmarket,stocktrading,information,mine;

    // 延迟两秒的Handler
    private DelayTwoSecondsHandler delayTwoSecondsHandler;
    // 更新用户信息的presenter
    private UpdateUserInfoPresenter updateUserInfoPresenter;
    // 开户资料视频是否正在下载
    public static boolean isOpenAccountDownloading = false;
    // APP版本更新提示对象
    public static AppVersionBean updateAppVersionBean;

    // 延迟一秒初始化app的handler
    private DelayOneSecondsInitAppHandler delayOneSecondsInitAppHandler;

    private CommonDialog openAccountConfirmDlg;//是否进入开户流程对话框

    public static boolean isRegisterNetStatus = true;//是否注册网络状态变化
    /**
     * Only reacts to CONNECTIVITY_ACTION, and only when a network is available. It then calls the
     * static doLogin, whose own guards stop a second login while one is running.
     */
    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if(NetworkUtil.isNetWork(GarviRaApplication.application)){//网络变化重连乾隆登录
                    doLogin();
                }
            }
        }
    };

    /**
     * Empty until onCreate adds CONNECTIVITY_ACTION. onResume reuses this same filter for every
     * registration.
     */
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * Static and shared across instances, so only one Obnonia login runs at a time from doLogin.
     */
    public static boolean isObnoniaLogining = false;//是否正在登录乾隆
    /**
     * Clears the shared JIAYIN_INDEX static and stops the floating-window service before the base
     * class tears down. These statics would otherwise outlive this activity.
     */
    @Override
    protected void onDestroy() {

        BusinessControlActivity.JIAYIN_INDEX = "";

        //关闭悬浮窗
        Intent mIntent = new Intent(getBaseContext(), FloatWindowService.class);
        // Stopping a service that is not running is a no-op on Android, so this needs no prior
        // check.
        stopService(mIntent);

        super.onDestroy();
    }

    /**
     * The order matters here. The views and tabs must exist before onResume reads viewPager and
     * main, and the router stub must be set before any doLogin sends data through RouterForJiaYin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        hideTitle();
        listenerKeyDown();
        // Clears partly downloaded video files left from earlier runs, before any new download can
        // start from onUpdateUserInfoSuccess.
        VideoDownloadManager.getInstance().deleteErrorFile();
        // 将极光推送id保存在本地
        JGPushManager.getInstance().saveJGPushRegID(JPushInterface.getRegistrationID(GarviRaApplication.application));
        // 路由存根
        RouterForJiaYin.getInstance().setRouter(RouterForObnonia.getInstance());
        // 延迟两秒的Handler
        delayTwoSecondsHandler = new DelayTwoSecondsHandler(MainActivity.this);

        // 加载用户信息
        updateUserInfoPresenter = new UpdateUserInfoPresenter(this,this);

        // 延迟一秒初始化app
        delayOneSecondsInitAppHandler = new DelayOneSecondsInitAppHandler(MainActivity.this);
        // The message value -1 carries no meaning. After 1000 ms the handler calls initialize(),
        // which sets up identity verification, push and the device ID, so that work is kept out of
        // the first frame.
        delayOneSecondsInitAppHandler.sendEmptyMessageDelayed(-1, 1000);

        // The action is added only here, after the first registerReceiver call would need it.
        // onResume always runs after onCreate, so each registration sees the action.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }


    /**
     * Updates the message red dots on the discovery and mine fragments every time the activity
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 刷新消息小红点
        refreshMessageReddot();
    }

    /**
     * On each resume, schedules a user-info reload, forces the user off restricted tabs, then
     * starts the trading login and listens for network changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume queues another delayed message, so resuming twice within two seconds fetches
        // the user info twice.
        delayTwoSecondsHandler.sendEmptyMessageDelayed(-1, 2000);

        // When logged out, tabs 1, 2 and 4 (market, trading, mine) all need a login, so the UI
        // falls back to the home tab.
        if(!PassportManager.getInstance().isLogin()){//未登录
            if(viewPager != null && (viewPager.getCurrentItem() == 4 ||
                    viewPager.getCurrentItem() == 1 ||
                    viewPager.getCurrentItem() == 2)){//当前是我的、交易或者股市
                if(main != null){
                    main.select();
                }
            }

        }else{
            //判断开户状态及银行开通状态，判断是否该进入开户和银行流程
            if(viewPager != null && viewPager.getCurrentItem() == 2){//当前是交易
                // The trading tab stays only for progress 1 with bank status 2. For example,
                // progress 1 with bank status 0 selects home and shows the dialog. Progress 3 does
                // the same, whatever the bank status.
                int openAccountProgress = OpenAccountDataManager.getOpenAccountProgress();
                int inKing = OpenAccountDataManager.getInKingProgress();
                if(openAccountProgress == 1 && inKing == 2){//开户状态通过&银行开通状态通过

                }else{
                    if(main != null){
                        main.select();
                    }
                    jumpToOpenAccountConfirmDialog();//弹出是否进入开户对话框
                }
            }
        }

        // Called on every resume. When there is no passport login, or an Obnonia session is active
        // or pending, doLogin does nothing but log.
        doLogin();

        // Registered here and unregistered in onPause. The pair must stay balanced, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(networkStatusReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so network changes only trigger logins while this
        // activity is in the foreground.
        unregisterReceiver(networkStatusReceiver);
    }

    @Override
    protected void init() {

    }

    /**
     * The pager must be found before initViewPager, which sets its adapter and ties the tab layout
     * to it.
     */
    private void initViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        initViewPager();
    }

    /**
     * The title array order sets the tab indexes used everywhere else: 0 home, 1 market, 2
     * trading, 3 discovery, 4 mine.
     */
    private void initViewPager() {
        String mTitles[] = new String[]{getString(R.string.main_page_main),//首页
                getString(R.string.main_page_stock_market),//股市
                getString(R.string.main_page_stock_trading),//交易
                getString(R.string.main_page_discovery), // 发现
                getString(R.string.main_page_mine)};//我的
        mainActivityPagerAdapter = new MainActivityPagerAdapter(this, getSupportFragmentManager(), mTitles);
        viewPager.setAdapter(mainActivityPagerAdapter);
        // A limit of 5 is at least the four off-screen pages, so all five fragments stay alive.
        // That is why refreshMessageReddot and refreshUserInfo can reach tabs 3 and 4 without
        // switching to them.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);


        //首页
        main = tabLayout.getTabAt(0);
        // Tab 0 keeps the default TabLayout click handling, so it can be selected without any
        // login check.
        main.setCustomView(mainActivityPagerAdapter.getTabView(0));

        //股市
        stockmarket = tabLayout.getTabAt(1);
        View stockMarketView = mainActivityPagerAdapter.getTabView(1);
        stockmarket.setCustomView(stockMarketView);
        // setCustomView has just put the view inside the tab's own view, so the parent exists.
        // Listeners are set on both the custom view and that parent. A tap anywhere on the tab
        // then goes to tabJump instead of selecting the tab directly.
        if(stockmarket.getCustomView() != null && stockmarket.getCustomView().getParent() != null){
            stockmarket.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(1,"stockMarketPager");
                }
            });
            ((View)stockmarket.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(1,"stockMarketPager");
                }
            });
        }

        //交易
        stocktrading = tabLayout.getTabAt(2);
        View tradingView = mainActivityPagerAdapter.getTabView(2);
        stocktrading.setCustomView(tradingView);
        if(stocktrading.getCustomView() != null && stocktrading.getCustomView().getParent() != null) {
            stocktrading.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(2, "tradingPager");
                }
            });
            ((View) stocktrading.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(2, "tradingPager");
                }
            });
        }

        //发现
        information = tabLayout.getTabAt(3);
        // Like tab 0, the discovery tab gets no override, so tapping it selects it even when
        // logged out.
        information.setCustomView(mainActivityPagerAdapter.getTabView(3));

        //我的
        mine = tabLayout.getTabAt(4);
        View mineView = mainActivityPagerAdapter.getTabView(4);
        mine.setCustomView(mineView);
        // Same interception as the market and trading tabs. Tab 4 only needs a passport login,
        // with no account-progress check.
        if(mine.getCustomView() != null && mine.getCustomView().getParent() != null) {
            mine.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(4, "minePager");
                }
            });
            ((View) mine.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabJump(4, "minePager");
                }
            });
        }

        // Only does styling and page switching. The login gating happens earlier, in the click
        // overrides. setCurrentItem(…, false) switches pages without the swipe animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView nameTabView = (TextView) view.findViewById(R.id.main_tab_name);
                nameTabView.setTextColor(getResources().getColor(R.color.app_orange));
                ImageView iconTabView = (ImageView) view.findViewById(R.id.main_tab_icon);

                // Tabs are matched by comparing with getTabAt(i), because each position has its
                // own selected icon drawable.
                if(tab.equals(tabLayout.getTabAt(0))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_main_selected);
                    viewPager.setCurrentItem(0, false);
                }else if(tab.equals(tabLayout.getTabAt(1))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_market_selected);
                    viewPager.setCurrentItem(1, false);
                }else if(tab.equals(tabLayout.getTabAt(2))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_trade_selected);
                    viewPager.setCurrentItem(2, false);
                }else if(tab.equals(tabLayout.getTabAt(3))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_discovery_selected);
                    viewPager.setCurrentItem(3, false);
                }else if(tab.equals(tabLayout.getTabAt(4))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_mine_selected);
                    viewPager.setCurrentItem(4, false);
                }
            }

            // The reverse of onTabSelected: gray text and the unselected icon for the tab that
            // lost focus.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView nameTagView = (TextView) view.findViewById(R.id.main_tab_name);
                nameTagView.setTextColor(getResources().getColor(R.color.main_tab_unselected_gray));
                ImageView iconTabView = (ImageView) view.findViewById(R.id.main_tab_icon);
                if(tab.equals(tabLayout.getTabAt(0))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_main_unselected);
                }else if(tab.equals(tabLayout.getTabAt(1))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_market_unselected);
                }else if(tab.equals(tabLayout.getTabAt(2))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_trade_unselected);
                }else if(tab.equals(tabLayout.getTabAt(3))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_discovery_unselected);
                }else if(tab.equals(tabLayout.getTabAt(4))){
                    iconTabView.setBackgroundResource(R.drawable.main_navi_tab_mine_unselected);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The selection listener was added after tab 0 was already selected by setupWithViewPager,
        // so it never fired for it. The next lines apply the selected style to tab 0 by hand.
        viewPager.setCurrentItem(0);
        View mainTabView = main.getCustomView();
        TextView nameTagView = (TextView) mainTabView.findViewById(R.id.main_tab_name);
        nameTagView.setTextColor(getResources().getColor(R.color.app_orange));
        ImageView iconTabView = (ImageView) mainTabView.findViewById(R.id.main_tab_icon);
        iconTabView.setBackgroundResource(R.drawable.main_navi_tab_main_selected);
    }

    /**
     * Handles re-delivery to the running activity, switching tabs from the ARG_TYPE extra and
     * optionally opening the login screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //必须要设置下,才会把最新的值传到onResume(或其他onxxx)方法里
        setIntent(intent);
        // setIntent must come first, or getIntent would still return the intent that created the
        // activity.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            argType = bundle.getString(ARG_TYPE);
            // These select() calls go straight to the tab and skip tabJump's login and account
            // checks. An ARG_TYPE equal to MINE_PAGE_TAG selects tab 4 even when logged out.
            // Unknown or null tags change nothing.
            if (StringUtil.isEquals(argType, MAIN_PAGE_TAG)) {
                tabLayout.getTabAt(0).select();
            } else if (StringUtil.isEquals(argType, MINE_PAGE_TAG)) {
                tabLayout.getTabAt(4).select();
            } else if (StringUtil.isEquals(argType, STOCK_MARKET_PAGE_TAG)) {
                tabLayout.getTabAt(1).select();
            }else if(StringUtil.isEquals(argType,STOCK_TRADING_PAGE_TAG)){
                tabLayout.getTabAt(2).select();
            }
            // Missing key defaults to false. When true, the login screen opens and home is
            // selected underneath it, so backing out of login lands on home.
            boolean showLoginView = (boolean) bundle.getBoolean("showLoginView",false);
            if(showLoginView){
                //跳转登录
                Intent loginIntent = new Intent(this.getContext(),PassportActivity.class);
                startActivity(loginIntent);
                jumpToMainView();
            }
        }
    }

    /*乾隆交易登录*/
    public static void doLogin() {
        // With no passport login, nothing is sent and nothing is logged.
        if(PassportManager.getInstance().isLogin()){
            // Runs only for a passport user without a Obnonia session and with no login in
            // flight. The flag is set synchronously before the async send. That makes the
            // back-to-back calls from onResume and the network receiver start a single login.
            if (!LoginManager.getInstance().isUserLogin() && !isObnoniaLogining){
                isObnoniaLogining = true;
                // The request is the Gson JSON form of QLTranJson with type "cert" and parameters
                // jid and StockId. StockId carries the passport client ID.
                QLTranJson tranJson = new QLTranJson();
                tranJson.setType("cert");
                Map<String, String> map = new HashMap<>();
                map.put("jid", "10024");
                final String clientID = PassportManager.getInstance().getClientID();
                map.put("StockId", PassportManager.getInstance().getClientID());
                LoggerUtils.debug("RouterForObnonia", "Obnonia login " + clientID);
                tranJson.setParameters(map);
                // Passing false only clears the static flag, without calling
                // LoginManager.register. Both callbacks pass true, which re-runs register once the
                // request finishes either way.
                isRegisterNetStatus(false);
                RouterForJiaYin.getInstance().sendDataAsync(new Gson().toJson(tranJson), new ICallback() {
                    @Override
                    public void onSuccess(String result) {
                        LoggerUtils.debug("RouterForObnonia", "Obnonia login success "+result);
                        isRegisterNetStatus(true);
                        // After a successful login, dictionary data is requested for market IDs 1,
                        // 2 and 3, then the in-flight flag is cleared so later calls can log in
                        // again.
                        List<Integer> stockMarketIDs = new ArrayList<>();
                        stockMarketIDs.add(1);
                        stockMarketIDs.add(2);
                        stockMarketIDs.add(3);
                        StockDictManager.getInstance().queryDictData(stockMarketIDs);
                        isObnoniaLogining = false;
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        // A failure also clears the flag. The next onResume or network change then
                        // retries the login.
                        isRegisterNetStatus(true);
                        LoggerUtils.debug("RouterForObnonia", "Obnonia login failed "+errorInfo);
                        isObnoniaLogining = false;
                    }
                });
            } else {
                // Reached when the Obnonia session already exists or a login is still in flight.
                LoggerUtils.debug("RouterForObnonia", "Obnonia not login");
            }
        }

    }

    /**
     * Assumes initViewPager has run. Unlike the other jump methods, it does not null-check
     * tabLayout.
     */
    public void jumpToMainView() {
        tabLayout.getTabAt(0).select();
    }

    /**
     * Switches to the discovery tab, then asks that fragment to show its novice list. It does
     * nothing further if the adapter's item 3 is not a MainDiscoveryFragment.
     */
    public void jumpToNoviceList() {
        if (tabLayout != null) {
            tabLayout.getTabAt(3).select();
            Fragment fragment = mainActivityPagerAdapter.getItem(3);
            if (fragment instanceof MainDiscoveryFragment) {
                MainDiscoveryFragment mainDiscoveryFragment = (MainDiscoveryFragment) fragment;
                mainDiscoveryFragment.jumpToNoviceList();
            }
        }
    }

    /**
     * Selects trading directly, without tabJump's login and account-progress checks.
     */
    public void jumpToTradePage() {
        if (tabLayout != null) {
            tabLayout.getTabAt(2).select();
        }
    }

    /**
     * Same path as jumpToNoviceList, but opens the discovery fragment's info list.
     */
    public void jumpToInfoList() {
        if (tabLayout != null) {
            tabLayout.getTabAt(3).select();
            Fragment fragment = mainActivityPagerAdapter.getItem(3);
            if (fragment instanceof MainDiscoveryFragment) {
                MainDiscoveryFragment mainDiscoveryFragment = (MainDiscoveryFragment) fragment;
                mainDiscoveryFragment.jumpToInfoList();
            }
        }
    }

    /**
     * Gate for the intercepted tabs. Logged-out users go to PassportActivity with the page tag in
     * ARG_TYPE. Trading also needs account progress and bank status to pass, and every other index
     * is selected directly.
     */
    private void tabJump(int index,String value){
        if(!PassportManager.getInstance().isLogin()){//没有登录
            Intent launchLoginIntent = new Intent(this, PassportActivity.class);
            launchLoginIntent.putExtra(ARG_TYPE,value);
            startActivity(launchLoginIntent);
        }else{
            if(index == 2){//交易
                int openAccountProgress = OpenAccountDataManager.getOpenAccountProgress();
                // For example, progress 0 shows the dialog. Progress 1 falls through to the bank
                // check, so progress 1 with bank status 2 selects trading. Any progress value not
                // listed here, such as 5, is also checked only against the bank status.
                if(openAccountProgress == -1 || openAccountProgress == 0 || openAccountProgress == 2 || openAccountProgress == 3 || openAccountProgress == 4){
                    //弹出是否进入开户对话框，点击“确认”跳转到开户流程对应界面，否则，不处理
                    jumpToOpenAccountConfirmDialog();
                }else {
                    int inKing = OpenAccountDataManager.getInKingProgress();
                    if(inKing == 2){//银行开通状态通过

                        // getTabAt returns null for an index out of range, so the null check keeps
                        // a bad index from crashing.
                        TabLayout.Tab tab = tabLayout.getTabAt(index);
                        if(tab != null){
                            tab.select();
                        }

                    }else{
                        //弹出是否进入开户对话框，点击“确认”跳转到开户流程对应界面，否则，不处理
                        jumpToOpenAccountConfirmDialog();
                    }
                }
            }else{
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if(tab != null){
                    tab.select();
                }
            }
        }
    }

    /**
     * Called from onStart and public, so it can run before the adapter exists. The null check
     * makes it a no-op then.
     */
    public void refreshMessageReddot() {
        if(mainActivityPagerAdapter != null) {
            // Reaches the fragments by adapter position, 3 for discovery and 4 for mine. Each
            // update happens only if the type matches.
            Fragment fragment = mainActivityPagerAdapter.getItem(3);
            if (fragment instanceof MainDiscoveryFragment) {
                MainDiscoveryFragment mainDiscoveryFragment = (MainDiscoveryFragment) fragment;
                mainDiscoveryFragment.setMessageRedDot();
            }

            Fragment fragmentMine = mainActivityPagerAdapter.getItem(4);
            if (fragmentMine instanceof MainMineFragment) {
                MainMineFragment mainMineFragment = (MainMineFragment) fragmentMine;
                mainMineFragment.setMessageRedDot();
            }
        }
    }



    // 延迟两秒的Handler
    class DelayTwoSecondsHandler extends Handler {

        /**
         * Holds the activity weakly, so a delayed message still queued does not keep a finished
         * activity in memory.
         */
        private WeakReference<MainActivity> weakReference;

        /**
         * The Handler is built without a Looper, so it binds to the creating thread's looper,
         * which here is the main thread from onCreate.
         */
        public DelayTwoSecondsHandler(MainActivity activity) {
            if (activity != null) {
                weakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Weakly held activity: once it is collected, get() returns null and the delayed
            // refresh is skipped.
            MainActivity mainActivity = weakReference.get();
            if (mainActivity != null) {

                mainActivity.getUserInfoFromServer();
            }
        }
    }



    /**
     * The presenter answers through onUpdateUserInfoSuccess, onUpdateUserInfoFailed or
     * userNotLogin on this activity.
     */
    private void getUserInfoFromServer() {
        updateUserInfoPresenter.updateUserInfo();
    }

    /**
     * Runs one second after onCreate through DelayOneSecondsInitAppHandler. It sets up real-person
     * verification for the online environment, the push SDK in debug mode, and the device ID, all
     * against the application context.
     */
    private void initialize(){
        //初始化实人认证
        RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE, GarviRaApplication.application);

        //初始化极光
        JPushInterface.setDebugMode(true);
        JPushInterface.init(GarviRaApplication.application);

        // 生成设备ID
        DeviceIDUtils.generateDeviceID(GarviRaApplication.application);
    }

    /**
     * 刷新状态view的状态
     */
    public void refreshUserInfo() {
        // Pushes fresh login and user state into the home fragment (position 0) and the mine
        // fragment (position 4). It is skipped before the adapter exists.
        if (mainActivityPagerAdapter != null) {
            Fragment fragmentMain = mainActivityPagerAdapter.getItem(0);
            if (fragmentMain instanceof MainMainFragment) {
                MainMainFragment mainMainFragment = (MainMainFragment) fragmentMain;
                mainMainFragment.refreshUserInfo();
            }

            Fragment fragmentMine = mainActivityPagerAdapter.getItem(4);
            if (fragmentMine instanceof MainMineFragment) {
                MainMineFragment mainMineFragment = (MainMineFragment) fragmentMine;
                mainMineFragment.refreshLoginStatus();
            }
        }
    }

    /**
     * Saves account info only for a JSON body whose "code" is the string "200" and which has a
     * "result" object. A missing code defaults to "-1" and is ignored.
     */
    @Override // 更新用户信息成功
    public void onUpdateUserInfoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                // Malformed JSON is caught below, and the video check after the try still runs.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.optJSONObject("result");

                String code = jsonObject.optString("code", "-1");
                // For example, {"code":"200","result":{…}} saves and refreshes, while
                // {"code":"500"} or a missing result leaves the stored account unchanged.
                if (result != null && "200".equals(code)) {

                    String resultStr = result.toString();

                    PassportManager.getInstance().saveAccountInfo(resultStr);

                    // 刷新用户状态
                    refreshUserInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 判断开户资料video 是否已经下载，如果没有下载，则开启service进行下载(异步)
        // <1>開戶視頻是否正在下載--没有下载
        // <2>判断开户资料是否已经下载
        // <3>开启开户资料的video下载的service
        if (!isOpenAccountDownloading &&
                !VideoDownloadManager.getInstance().isOpenAccountVideoExist() &&
                NetworkUtil.isNetWork(GarviRaApplication.application)) {
            LoggerUtils.debug("---abc", "begin download the open account video");

            // Static flag set before starting the service, so another success within the same
            // process will not start a second download. This method never clears it.
            isOpenAccountDownloading = true;

            // The service receives the target path and source URL under the keys key_file_path and
            // key_file_url.
            Intent downloadOpenAccountVideoIntent = new Intent(this, DownloadFileService.class);
            downloadOpenAccountVideoIntent.putExtra("key_file_path",
                    VideoDownloadManager.getInstance().getOpenAccountVideoPath());
            downloadOpenAccountVideoIntent.putExtra("key_file_url",
                    VideoDownloadManager.getInstance().getOpenAccountVideoUrl());
            startService(downloadOpenAccountVideoIntent);
        }
    }

    /**
     * A failure changes nothing. The next onResume schedules another attempt.
     */
    @Override // 更新失败
    public void onUpdateUserInfoFailed(String failureMessage) {
    }

    /**
     * Re-checks the login locally before refreshing, so the fragments only switch to the
     * logged-out display when the passport really has no session.
     */
    @Override // 用户未登录
    public void userNotLogin() {
        if (!PassportManager.getInstance().isLogin()) {
            refreshUserInfo();
        }
    }

    // 延迟一秒的Handler
    class DelayOneSecondsInitAppHandler extends Handler {

        /**
         * Same weak-reference pattern as DelayTwoSecondsHandler, so the one-second init is dropped
         * if the activity is already gone.
         */
        private WeakReference<MainActivity> weakReference;

        public DelayOneSecondsInitAppHandler(MainActivity activity) {
            if (activity != null) {
                weakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = weakReference.get();
            if (mainActivity != null) {

                mainActivity.initialize();
            }
        }
    }

    /**
     * Opens the account-opening progress screen. It is reached only from the positive button of
     * the confirm dialog.
     */
    private void jumpToOpenAccount(){
        //跳转开户
        Intent jumpToOpenAccountIntent = new Intent(this, StockAccountProgressActivity.class);
        startActivity(jumpToOpenAccountIntent);
    }

    /**
     * Stores the flag, and only a true value calls LoginManager.register. Passing false never
     * unregisters anything.
     */
    public static void isRegisterNetStatus(boolean isRegister){
        isRegisterNetStatus = isRegister;
        if(isRegisterNetStatus){
            LoginManager.getInstance().register();
        }
    }

    /**
     * Builds the dialog once and reuses it afterwards. The isShowing check keeps onResume and
     * tabJump from stacking duplicates when both fire.
     */
    private void jumpToOpenAccountConfirmDialog() {
        if(openAccountConfirmDlg == null){

            openAccountConfirmDlg = new CommonDialog(this);
            openAccountConfirmDlg.setContent(getString(R.string.openaccount_business_dlg_confirm));//是否进入开户/银行开通流程
            openAccountConfirmDlg.setNegativeButton(getString(R.string.openaccount_dlg_confirm_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(openAccountConfirmDlg != null){
                        openAccountConfirmDlg.dismiss();
                    }
                }
            });
            openAccountConfirmDlg.setPositiveButton(getString(R.string.openaccount_dlg_confirm_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOpenAccount();
                }
            });
        }
        // The positive button starts the account screen without dismissing the dialog. Only the
        // negative button dismisses it.
        if (!openAccountConfirmDlg.isShowing()){
            openAccountConfirmDlg.show();
        }
    }

    /**
     * Handles storage-permission results for an app update. Request code 1 downloads with false
     * and code 2 with true. Nothing happens unless updateAppVersionBean is set, and this class
     * only reads that static field.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 根据requencCode判断是否是更新app所需要的存储权限
        if (updateAppVersionBean != null && requestCode == 1) {
            // An empty grantResults, which can happen when the request is interrupted, counts as
            // denied and shows the no-permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                // 下载更新后的app
                final VersionUpdateDialog updateDialog = new VersionUpdateDialog(MainActivity.this.getContext());
                // A new VersionUpdateDialog is created for each granted result, and the title is
                // set after the download call.
                updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), false);
                updateDialog.setTitle("正在更新请稍后...");
            } else {
                // Permission Denied
                ToastUtil.showNomal(getString(R.string.no_permission));
            }
        }else if (updateAppVersionBean != null && requestCode == 2) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                // 下载更新后的app
                final VersionUpdateDialog updateDialog = new VersionUpdateDialog(MainActivity.this.getContext());
                updateDialog.downLoad(updateAppVersionBean.getDownloadUrl(), true);
                updateDialog.setTitle("正在更新请稍后...");
            } else {
                // Permission Denied
                ToastUtil.showNomal(getString(R.string.no_permission));
            }
        }
        // Always forwarded to the base class, so fragments and BaseActivity also receive every
        // permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
