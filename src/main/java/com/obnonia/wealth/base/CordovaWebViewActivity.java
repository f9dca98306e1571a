/*
 * Hosts a Cordova web page inside a native screen with an optional title bar, and turns
 * CordovaSwitchEvent messages from the page into native navigation. initData finds the
 * SystemWebView in the inflated layout and wraps it in a CordovaWebViewImpl. It initialises that
 * wrapper from the shared Config parser, resolves the URL from the intent, loads it, and then
 * installs a chrome client that controls the title bar. onEvent runs each event type on the main
 * thread: it opens list, login, detail, share or web pages, or closes this screen. onDestroy tears
 * down the Cordova view and the search registration.
 */
package com.obnonia.wealth.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.event.AutoLoginEvent;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.SearchStockManager;
import com.obnonia.wealth.main.CordovaSwitchEvent;
import com.obnonia.wealth.main.QLMineActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 内嵌cordovaWebView (使用System WebView)
 */
public class CordovaWebViewActivity extends BaseActivity implements CordovaInterface {

    private static final String TAG = CordovaWebViewActivity.class.getSimpleName();
    CordovaWebView myWebView;
    SystemWebView systemWebView;

    /**
     * Bound by ButterKnife from the layout; the title bar rlTitle is hidden when the intent asks
     * for it and shown again only from onReceivedTitle.
     */
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    /**
     * Text shown in the title bar, taken from the intent's "title" extra rather than from the
     * loaded page.
     */
    private String pageTitle = "";
    private boolean isHideTitle = false;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_cordova_webview;
    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            pageTitle = getIntent().getStringExtra("title");
            // Only the exact string "0" (case-insensitive) hides the title; an empty or missing
            // extra, as sent by the new-window case below, leaves the title visible.
            if ("0".equalsIgnoreCase(getIntent().getStringExtra("isHideTitle"))) {
                isHideTitle = true;
            }
            // Reaches the web view through the first child of the content frame, so the activity's
            // layout must already be inflated and set as content before initData runs.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View firstChild = contentView.getChildAt(0);
            systemWebView = (SystemWebView) firstChild.findViewById(R.id.cordovaWebView);
            SystemWebViewEngine engine = new SystemWebViewEngine(systemWebView);
            myWebView = new CordovaWebViewImpl(engine);

            String packageName = getActivity().getPackageName();
            PackageManager pm = getActivity().getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Remote WebView debugging is switched on only for a debuggable build on API 19 or
                // later; a release build never enables it here.
                if ((0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (isHideTitle) {
                rlTitle.setVisibility(View.GONE);
            }

            // Config.parser is static and shared across the app, so the config is parsed once by
            // whichever Cordova screen starts first and then reused.
            if (org.apache.cordova.Config.parser == null) {
                org.apache.cordova.Config.init(this);
            }

            String url = getIntent().getStringExtra("url");
            // The wrapper must be initialised with the plugin entries and preferences before
            // loadUrl, or the page would load without its plugins.
            myWebView.init(new CordovaInterfaceImpl(this.getActivity()), org.apache.cordova.Config.parser.getPluginEntries(), org.apache.cordova.Config.parser.getPreferences());
            // A URL with no "http:" or "https:" is treated as relative to the app's launch URL;
            // for example "#/warning/setting" becomes the launch URL followed by
            // "#/warning/setting".
            if (-1 == url.indexOf("http:") && -1 == url.indexOf("https:")) {
                url = Config.parser.getLaunchUrl() + url;
            }
            myWebView.loadUrl(url);

            // Replaces the engine's chrome client after loading starts; it calls super so
            // Cordova's own handling is kept. Each time a page title arrives, it shows pageTitle
            // with the back arrow, or hides the bar again when hiding was requested.
            SystemWebChromeClient wvcc = new SystemWebChromeClient(engine) {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!isHideTitle) {
                        tvTitle.setText(pageTitle);
                        rlTitle.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                    }
                }
            };
            systemWebView.setWebChromeClient(wvcc);
        }
    }

    /**
     * Called from onDestroy so the SearchStockManager singleton stops working on behalf of this
     * screen once it is gone.
     */
    private void unregister() {
        SearchStockManager.getInstance().unregister();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {

    }

    /**
     * Returns this activity itself, which initData uses both for package lookups and to build the
     * CordovaInterfaceImpl.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return null;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    /**
     * Wired to the title-bar back arrow; closing the activity leads to onDestroy, which tears down
     * the web view.
     */
    @OnClick(R.id.iv_back)
    public void ClickBack() {
        finish();
    }

    /**
     * Receives page-to-native switch requests on the main thread and picks the action by event
     * type; the list-page cases differ only in the label, market, stockType and sortFiled values
     * handed to PageUtils.enterListPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CordovaSwitchEvent event) {

        int type = event.getType();
        L.i(TAG, "type:" + type);
        switch (type) {
            case CordovaSwitchEvent.PAGE_RANK:        //涨跌排行
                StockCfgInfo rank = new StockCfgInfo();
                rank.label = "涨跌排行";
                rank.market = 100;
                rank.stockType = 2;
                rank.sortFiled = 23;
                PageUtils.enterListPage(mContext, rank);
                break;
            case CordovaSwitchEvent.PAGE_HOTPLATE:        //热门板块
                StockCfgInfo hot = new StockCfgInfo();
                hot.label = "热门板块";
                hot.market = 9;
                hot.stockType = 0;
                hot.sortFiled = 23;
                PageUtils.enterListPage(mContext, hot);
                break;
            case CordovaSwitchEvent.PAGE_MONEYFLOW:        //资金流向
                StockCfgInfo flow = new StockCfgInfo();
                flow.label = "资金流向";
                flow.market = 100;
                flow.stockType = 2;
                flow.sortFiled = 111;
                PageUtils.enterListPage(mContext, flow);
                break;
            case CordovaSwitchEvent.PAGE_GZQH:        //股指期货
                StockCfgInfo gzqh = new StockCfgInfo();
                gzqh.label = "股指期货";
                gzqh.market = 4;
                gzqh.stockType = 40;
                gzqh.sortFiled = 0;
                PageUtils.enterListPage(mContext, gzqh);
                break;
            case CordovaSwitchEvent.PAGE_QQZS:        //全球指数
                StockCfgInfo qqzs = new StockCfgInfo();
                qqzs.label = "全球指数";
                qqzs.market = 10;
                qqzs.stockType = 1;
                qqzs.sortFiled = 0;
                PageUtils.enterListPage(mContext, qqzs);
                break;
            // Opens the login page and closes this screen, so returning from login does not land
            // back on this page.
            case CordovaSwitchEvent.PAGE_LOGIN:    //行情登录
                PageUtils.enterHqLoginPage(mContext);
                finish();
                break;
            case CordovaSwitchEvent.PAGE_LOGIN_FROM_OTHERS:
                // Expects the arguments [username, password]; with fewer than two arguments the
                // sticky AutoLoginEvent is still posted with empty strings. Being sticky, it
                // reaches a subscriber that registers after this screen has finished.
                JSONArray jsonArrayCsLogin = event.getArgs();
                String username = "";
                String pwd = "";
                if (null != jsonArrayCsLogin && jsonArrayCsLogin.length() >= 2) {
                    try {
                        username = (String) jsonArrayCsLogin.get(0);
                        pwd = (String) jsonArrayCsLogin.get(1);
                        Log.i("CordovaWebView : ", "username [" + username + "]");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                EventBus.getDefault().postSticky(new AutoLoginEvent(username, pwd));
                qlApp.isHqUserLogin = false;
                finish();
                break;
            case CordovaSwitchEvent.PAGE_HKHQ:        //港股行情权限
                // A result of 0 sends the user to login; any other result posts a sticky
                // BackPreEvent(1).
                int permission = PermissionsUtils.handle_hkhq_permission(mContext);
                if (permission == 0) {
                    PageUtils.enterHqLoginPage(mContext);
                } else {
                    EventBus.getDefault().postSticky(new BackPreEvent(1));
                }
                break;
            case CordovaSwitchEvent.PAGE_SEARCH:
                startActivity(new Intent(this, QLSearchCodeActivity.class));
                break;
            case CordovaSwitchEvent.PAGE_USHQ:
                // 0 leads to login and 2 posts a sticky BackPreEvent(2); any other value does
                // nothing.
                int usPermission = PermissionsUtils.handle_ushq_permission(mContext);
                if (usPermission == 0) {
                    PageUtils.enterHqLoginPage(mContext);
                    break;
                }
                if(usPermission == 2)
                    EventBus.getDefault().postSticky(new BackPreEvent(2));
                break;

            case CordovaSwitchEvent.PAGE_MINE:
                PageUtils.enterPage(mContext, QLMineActivity.class);
                break;

            case CordovaSwitchEvent.PAGE_IPO:
                PageUtils.openUrlPage(mContext, null, "#/ipo/soon_issue", true);
                break;

            case CordovaSwitchEvent.PAGE_STOCK:
                JSONArray jsonArray = event.getArgs();
                // Arguments are [code, market, optional markettype]; market must be held as an
                // Integer in the array, and optInt gives 0 when the third entry is absent.
                if (null != jsonArray && jsonArray.length() >= 2) {
                    try {
                        String  zqdm    = (String)  jsonArray.get(0);
                        Integer market  = (Integer) jsonArray.get(1);
                        int markettype = jsonArray.optInt(2);                 //个股类别 markettype
                        PageSwitchUtils.jumpToStockDetail(this, "", zqdm, market, markettype);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CordovaSwitchEvent.PAGE_CLOSE_SELF:
                finish();
                break;
            case CordovaSwitchEvent.PAGE_WARNING:
                // Alert settings need a logged-in user, so a logged-out user is sent to the login
                // page instead.
                if(!QlMobileApp.getInstance().isHqUserLogin)
                    PageUtils.enterHqLoginPage(mContext);
                else
                    PageUtils.openUrlPage(mContext,null,"#/warning/setting", true);
                break;

            case CordovaSwitchEvent.PAGE_NEW_WINDOW_FOR_CORDOVA:      //加载网页
                JSONArray paramsArr = event.getArgs();
                // Arguments are [url, title, optional isHideTitle]; fewer than two opens nothing.
                if (null != paramsArr && paramsArr.length() >= 2) {
                    try {
                        String url = (String) paramsArr.get(0);
                        String urlTitle = (String) paramsArr.get(1);
                        String isHideTitle = "";
                        if (paramsArr != null && paramsArr.length() > 2){
                            isHideTitle = (String) paramsArr.get(2);
                        }
                        Intent intent = null;
                        if (url.indexOf("http:") == -1 && url.indexOf("https:") == -1){
                            intent = new Intent(this, CordovaWebViewActivity.class);
                        }else{
                            if (url.indexOf("#") != -1) break;
                            intent = new Intent(this, WebViewActivity.class);
                        }
                        intent.putExtra("title", urlTitle);
                        intent.putExtra("url", url);
                        if (!TextUtils.isEmpty(isHideTitle)){
                            intent.putExtra("isHideTitle", isHideTitle);
                        }else{
                            intent.putExtra("isHideTitle", "");
                        }
                        L.i(TAG, "url-->" + url);
                        startActivity(intent);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case CordovaSwitchEvent.PAGE_GOSHARE:
                // Arguments are read by count. With two or more, entries 0 and 1 are the title and
                // URL. Exactly three adds the content, and exactly four adds the content and image
                // URL. For example ["t","u","c"] gives content "c" and an empty image, while five
                // or more entries pass only the title and URL. With fewer than two, every field
                // stays empty, yet the dialog still opens.
                JSONArray argsArr = event.getArgs();
                String shareTitle = "";
                String shareContent = "";
                String shareUrl = "";
                String shareImgUrl = "";
                try {
                    if (argsArr.length() >= 2){
                        shareTitle = argsArr.getString(0);
                        shareUrl = argsArr.getString(1);
                    }
                    if (argsArr.length() == 3){
                        shareContent = argsArr.getString(2);
                    }else if (argsArr.length() == 4){
                        shareContent = argsArr.getString(2);
                        shareImgUrl = argsArr.getString(3);
                    }
                    PageSwitchUtils.jumpToShareDialog(this, shareTitle, shareUrl, shareContent, shareImgUrl);
                } catch (JSONException e) {
                    L.e(TAG, "JSONException:"+e.toString());
                }
                break;

        }
    }

    /**
     * myWebView is null when the intent was missing and initData skipped setup, hence the check;
     * clearing cache and history happens before handleDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
        if (myWebView != null){
            myWebView.clearCache();
            myWebView.clearHistory();
            myWebView.handleDestroy();
        }
    }
}
