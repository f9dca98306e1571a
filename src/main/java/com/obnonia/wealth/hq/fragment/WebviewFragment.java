/*
 * Hosts a Cordova web view inside a lazily loaded fragment and loads a page chosen from either a
 * URL argument or a view type combined with the current stock. onCreateView builds the Cordova
 * engine once, and onFirstUserVisible reads the arguments and loads the page. StockChangeEvent and
 * UpdateUiEvent messages received while the fragment is visible rebuild or reload the page. The
 * page can call back through methods exposed to JavaScript, which move to the UI thread to open
 * other pages. Lifecycle callbacks are forwarded so the Cordova view starts, pauses, resumes,
 * stops and is destroyed along with the fragment.
 */
package com.obnonia.wealth.hq.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.event.UpdateUiEvent;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.WebviewUrlUtils;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebviewFragment extends BaseLazyFragment {
    private static final String TAG = WebviewFragment.class.getSimpleName();

    CordovaWebView myWebView;
    SystemWebView systemWebView;

    /**
     * The page to load. It is read from the arguments and replaced whenever a stock with a
     * different code arrives.
     */
    private String url;
    /**
     * Selects the URL pattern in onEvent(StockChangeEvent). It stays 0 when the fragment was
     * created with a URL instead.
     */
    private int viewType;
    /**
     * The current stock. It supplies page titles for openqlwebview, and its code lets onEvent skip
     * events for the stock already shown.
     */
    private String stockName = "";
    private String stockCode = "";
    private byte market = 0;

    /**
     * Passed to handlePause and handleResume. This class never changes it.
     */
    protected boolean keepRunning = true;

    /**
     * Each factory sets only one of the two argument keys, so getBundleData leaves the other field
     * at null or 0.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment f = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        f.setArguments(bundle);
        return f;
    }

    public static WebviewFragment newInstance(int viewType) {
        WebviewFragment f = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", viewType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_webview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Cordova web view is built only when rootView does not exist yet. Otherwise control
        // defers to the base class, so no second web view is created.
        if (inflaterLayoutId() != 0 && this.rootView == null) {
            this.rootView = inflater.inflate(inflaterLayoutId(), container, false);
            ButterKnife.bind(this, this.rootView);
            this.mContext = getActivity();
            this.qlApp = QlMobileApp.getInstance();
            systemWebView = (SystemWebView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
            myWebView = new CordovaWebViewImpl(new SystemWebViewEngine(systemWebView));

            // Config.init must run first, because it loads the configuration whose plugin entries
            // and preferences are passed to init below.
            Config.init(getActivity());

            String package_name = getActivity().getPackageName();
            PackageManager pm = getActivity().getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
                // Turns on web contents debugging only for debuggable builds, and only on API 19
                // or later, where the method exists.
                if (( 0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) )) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            myWebView.init(new CordovaInterfaceImpl(getActivity()), Config.parser.getPluginEntries(), Config.parser.getPreferences());
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFirstUserVisible() {
        // The arguments are read before the first load because url is null until then.
        getBundleData();
        loadWebviewUrl();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            url = bundle.getString("webview_url");
            viewType = bundle.getInt("viewType");
        }
    }

    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
       // While unregistered, stock changes are not handled. Because StockChangeEvent is sticky,
       // the latest one is delivered again when onUserVisible registers.
       if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery passes on the most recent stock change at registration time. Events carrying
     * the code already shown are ignored, so repeated deliveries do not reload. stockCode starts
     * empty, so the first event with any other code reloads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent stockChangeEvent) {
        if (null != stockChangeEvent) {
            L.i(TAG, "StockChangeEvent--->code:" + stockChangeEvent.zqdm + "  stockCode:" + stockCode);
            if (!TextUtils.equals(stockCode, stockChangeEvent.zqdm)) {
                this.stockName = stockChangeEvent.zqmc;
                this.stockCode = stockChangeEvent.zqdm;
                this.market = stockChangeEvent.market;
                // The last argument is true when a non-default skin is active, so the built URL
                // reflects the current skin.
                url = WebviewUrlUtils.getUrlWithViewType(viewType, stockChangeEvent.zqdm, stockChangeEvent.market, stockChangeEvent.zqlb, !SkinManager.getInstance().isDefaultSkin());
                loadWebviewUrl();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiEvent event) {
        L.i(TAG, "网络重连");
        loadWebviewUrl();
    }

    @JavascriptInterface
    public void openqlwebview(final String param) {
        // JavaScript bridge calls arrive on a background thread, so opening the page is posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //构建页面
                L.i(TAG, "openqlwebview");

                String url;
                // Market values 3 and 17 select HK_suffix. Any other value, including the initial
                // 0, selects HS_suffix. The page parameter is appended to the chosen URL, and the
                // title combines the name with the code in brackets.
                if (3 == market || 17 == market) {
                    url = WebviewUrlUtils.baseUrl + WebviewUrlUtils.HK_suffix;
                } else {
                    url = WebviewUrlUtils.baseUrl + WebviewUrlUtils.HS_suffix;
                }

                PageUtils.openUrlPage(mContext, stockName + "(" + stockCode + ")", url + param);
            }
        });
    }

    private boolean bFirstLoaded = true;

    @Override
    public void onStart() {
        super.onStart();
        if (null != myWebView)
            myWebView.handleStart();

        if (!TextUtils.isEmpty(url) && bFirstLoaded) {
            bFirstLoaded = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != myWebView)
            myWebView.handleResume(keepRunning);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != myWebView)
            myWebView.handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // myWebView stays null unless this class's onCreateView built the view, so every lifecycle
        // forward checks it first.
        if (null != myWebView) {
            myWebView.clearCache();
            myWebView.clearHistory();
            myWebView.handleDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != myWebView)
            myWebView.handlePause(keepRunning);
    }

    //切换个股及切换市场
    @JavascriptInterface
    public void openqlstockdetails(final String strStockCode, final String market, final String type, final String skin)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    //切换股票会接收到此消息
    @JavascriptInterface
    public void changeqlstockdetails(final String strStockCode, final String market, final String type, final String skin)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // market and type must be decimal integer strings, otherwise Integer.parseInt
                // throws NumberFormatException on the UI thread. The market value is passed on
                // incremented by one.
                PageSwitchUtils.jumpToStockDetail(mContext, "", strStockCode,Integer.parseInt(market) + 1,Integer.parseInt(type));
            }
        });
    }

    private void loadWebviewUrl() {
        L.i(TAG, "lodaWebviewUrl：" + url);

        // A null or empty url loads nothing, for example in a view-type fragment before any stock
        // event has arrived.
        if (!TextUtils.isEmpty(url)) {
            L.i(TAG, "url:" + url);
            myWebView.loadUrl(url);
            bFirstLoaded = true;

            // Exposes this fragment's JavascriptInterface methods to the page under the name
            // android.
            systemWebView.addJavascriptInterface(this, "android");
        }
    }
}
