/*
 * Runs the app's tabbed main screen. The bottom bar supplies the page fragments: the first page is
 * added into the page container, and each later switch hides the old page and then shows or adds
 * the new one. A switch can come from a tab choice, a restored tab, a new intent or a bridge
 * event. Sticky EventBus events posted elsewhere drive notice, message and update dialogs, a
 * prompt about locally stored watch-list codes, skin refreshes and jumps to other pages. Every
 * switch path sets lastIndex to currIndex afterwards, so the next switch hides the page now shown.
 */
package com.obnonia.wealth.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.CordovaWebViewActivity;
import com.obnonia.wealth.base.MsgDialogActivity;
import com.obnonia.wealth.base.WebViewActivity;
import com.obnonia.wealth.common.thirdpay.ThirdPayUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.BtmControlBar;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.hq.activity.QLSearchCodeActivity;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.bean.PushMsgInfo;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.jsonbean.PushMsgEvent;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.hq.event.AskSyncLocalSelfEvent;
import com.obnonia.wealth.hq.event.BackPreEvent;
import com.obnonia.wealth.hq.event.LoginNoticeEvent;
import com.obnonia.wealth.hq.event.SkinChangeEvent;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.widget.UpdateApkActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Main screen; views are bound through QLMainActivity_ViewBinding, and the onEvent methods receive
 * EventBus posts.
 */
public class QLMainActivity extends BaseActivity {

    private static final String TAG = QLMainActivity.class.getSimpleName();
    @BindView(R.id.btmBar)
    BtmControlBar mBtmControlBar;

    /**
     * Index of the page shown before the current switch; after each switch it equals currIndex, so
     * it names the fragment to hide next.
     */
    private int lastIndex = 0;
    private int currIndex = 0;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Set by a new intent from the trend page; the next choice of tab 1 brings the stock detail
     * screen forward once, then clears it.
     */
    private boolean isRecovery = false;
    private String fromWhere;
    /**
     * Non-null while the watch-list prompt is pending, so repeated events do not stack a second
     * dialog; either button sets it back to null.
     */
    private CommonDialog mAskDialog = null;
    /**
     * This field and the next three are copied from the last LoginNoticeEvent that was neither a
     * warning nor a push, and are read later by the dialog chain.
     */
    private String dialogMessage;
    private String mSEC_CORP;
    private String mCERT_CONTAINER;
    private String loginStatus;
    public static final String SEC_CORP = "sec_corp";
    public static final String PWD_PROT_QUEST1 = "pwd_Prot_Quest1";
    public static final String CERT_CONTAINER = "cert_container";
    public static final String LOGIN_STATUS = "login_status";

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_main;
    }

    @Override
    protected void initData() {
        // Hands this activity to ThirdPayUtils through a static field before any page is shown.
        ThirdPayUtils.mActivity = QLMainActivity.this;
        StockDictManager.getInstance().queryDictData();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the start page is added here; every other page is added the first time
        // switchContent shows it.
        ft.add(R.id.fl_page, mBtmControlBar.getFragmentList().get(currIndex));  //add主页
        ft.commitAllowingStateLoss();
        // Marks the same tab in the bar so the bar and the page agree.
        mBtmControlBar.setTab(currIndex);

        mBtmControlBar.setOnTabSelectListener(new BtmControlBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                currIndex = tabId;

                // Selecting tab 1 after a return from the trend page reopens the detail screen;
                // REORDER_TO_FRONT moves a running instance forward rather than starting a new
                // one.
                if (currIndex == 1 && isRecovery) {
                    Intent intent = new Intent(mContext, QLStockDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    isRecovery = false;
                }

                // Hide the previous page and show the chosen one, then record it as the page to
                // hide next time.
                switchContent(mBtmControlBar.getFragmentList().get(lastIndex), mBtmControlBar.getFragmentList().get(currIndex));
                lastIndex = currIndex;
            }
        });
    }

    /**
     * Shows loginStatus as a web page or as text. From the text dialog's OK the chain goes on to
     * the message dialog when dialogMessage is set, else to the update dialog when both update
     * fields are set; the web-page branch ends the chain here.
     */
    private void showLoginStatusDialog() {
        if (loginStatus.toLowerCase().startsWith("https")
                || loginStatus.toLowerCase().startsWith("http")) {
            //跳转原生的webview界面
            Intent noticeIntent = new Intent(this, NoticeShowActivity.class);
            noticeIntent.putExtra("show_url", loginStatus);
            startActivity(noticeIntent);
        } else {
            //显示文本信息类型
            new CommonDialog(mContext,
                    "提示",
                    loginStatus,
                    "确定", "")
                    .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                            // dialogMessage is checked before the update pair, keeping the order
                            // login status, message, update.
                            if (!TextUtils.isEmpty(dialogMessage)) {
                                showMessageDialog();
                            } else if (!TextUtils.isEmpty(mSEC_CORP) && !TextUtils.isEmpty(mCERT_CONTAINER)) {
                                //升级弹框
                                showDialog("提示", mSEC_CORP, mCERT_CONTAINER);
                            }
                        }

                        @Override
                        public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).showDialog();
        }
    }

    /**
     * Second step of the chain: a URL opens the notice page; text shows a dialog whose OK leads to
     * the update dialog when both update fields are non-empty.
     */
    private void showMessageDialog() {
        if (dialogMessage.toLowerCase().startsWith("https")
                || dialogMessage.toLowerCase().startsWith("http")) {
            //跳转原生的webview界面
            Intent noticeIntent = new Intent(this, NoticeShowActivity.class);
            noticeIntent.putExtra("show_url", dialogMessage);
            startActivity(noticeIntent);
        } else {
            //显示文本信息类型
            new CommonDialog(mContext,
                    "提示",
                    dialogMessage,
                    "确定", "")
                    .setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                            if (!TextUtils.isEmpty(mSEC_CORP) && !TextUtils.isEmpty(mCERT_CONTAINER)) {
                                //升级弹框
                                showDialog("提示", mSEC_CORP, mCERT_CONTAINER);
                            }
                        }

                        @Override
                        public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).showDialog();
        }
    }


    private void showDialog(String title, String message, final String updateUrl) {
        CommonDialog dialog = new CommonDialog(mContext, title, message,
                "确定", "取消");
        dialog.setOnDiaLogListener(new CommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                try {
                    // Unlike the checks above, this test is case-sensitive.
                    if (updateUrl.startsWith("http") && updateUrl.endsWith(".apk")) {
                        Intent intent = new Intent(mContext, UpdateApkActivity.class);
                        intent.putExtra("download_apk_url", updateUrl);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A failure while starting the download is only logged; the dialog is still
                    // closed below.
                    L.e(TAG, e.toString());
                }
                dialogInterface.dismiss();
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * When the new intent is null, fromWhere keeps its previous value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i(TAG, "onNewIntent");
        if (intent != null) {
            fromWhere = intent.getStringExtra("fromWhere");
        }

        //从分时界面返回
        if ("trendFragment".equals(fromWhere)) {
            // Coming back from the trend page selects tab 3 and arms isRecovery, so a later choice
            // of tab 1 reopens the detail screen.
            isRecovery = true;
            currIndex = 3;
            mBtmControlBar.setTab(this.currIndex);
            switchContent(mBtmControlBar.getFragmentList().get(lastIndex), mBtmControlBar.getFragmentList().get(currIndex));
            lastIndex = currIndex;
        }
    }

    /**
     * Does nothing when both arguments are the same fragment, as when the shown tab is chosen
     * again.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (from != to) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The isAdded test keeps a fragment from being added twice, which the fragment manager
            // rejects; later visits only show it again.
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.fl_page, to).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
    }


    /**
     * 页面内部切换
     *
     * @param index 传入 mBtmControlBar 下面位置的index值
     */
    private void switchContent(int index) {
        // The index must lie within the bar's fragment list. For example switchContent(2) from tab
        // 0 hides page 0, shows page 2 and leaves lastIndex at 2.
        this.currIndex = index;
        mBtmControlBar.setTab(currIndex);
        switchContent(mBtmControlBar.getFragmentList().get(lastIndex), mBtmControlBar.getFragmentList().get(currIndex));
        lastIndex = currIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the selected tab position is stored. initData builds the pages anew, so no fragment
        // state is saved that would be restored beside them.
        outState.putInt("position", currIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // initData has shown the start page; the saved tab is shown again so that the page, the
        // bar and currIndex agree.
        switchContent(savedInstanceState.getInt("position"));
    }

    /**
     * When the app is used as an SDK, back closes at once. Otherwise two presses within 2000 ms
     * are needed: presses at 10,000 and 11,500 ms differ by 1,500, so the second closes; a second
     * press at 12,500 ms shows the hint again.
     */
    @Override
    public void onBackPressed() {
        if (qlApp.getIsOpenSdk()) {           //外部使用SDK
            finish();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showShortText("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");
        // Leaving the main screen also calls the application's ExitApp.
        qlApp.ExitApp();
    }

    /**
     * Being sticky, an event posted before this activity registered is still delivered on
     * registration. Cases are tried in order: a warning entry with a stock opens its detail page,
     * a push message opens the message screen, and anything else feeds the dialog chain. Each
     * handled case removes the sticky event so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginNoticeEvent event) {
        if (event != null) {
            L.i(TAG, "是否预警查看--->" + event.isWarningEntry);
            // A warning entry with no stock falls through to the later cases.
            if (event.mStock != null && event.isWarningEntry) {
                PageSwitchUtils.jumpToStockDetail(mContext, event.mStock);
                EventBus.getDefault().removeStickyEvent(LoginNoticeEvent.class);
            } else if (event.mMsgInfo != null && event.isPushMsg) {
                EventBus.getDefault().removeStickyEvent(LoginNoticeEvent.class);

                PushMsgInfo guide = event.mMsgInfo;
                PushMsgEvent msgEvent = new PushMsgEvent(guide);
                Intent i = new Intent(this, MsgDialogActivity.class);
                // NEW_TASK with CLEAR_TOP reuses an existing message screen, clearing the
                // activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Posted sticky after the start so the message screen still receives it once it
                // registers.
                EventBus.getDefault().postSticky(msgEvent);
            } else {
                dialogMessage = event.dialogMessage;
                mSEC_CORP = event.mSEC_CORP;
                mCERT_CONTAINER = event.mCERT_CONTAINER;
                loginStatus = event.loginStatus;
                L.i(TAG, "LoginNoticeEvent-->" + event.toString());

                // Only the first non-empty kind is shown here; the rest follow from the OK buttons
                // of the earlier dialogs.
                if (!TextUtils.isEmpty(loginStatus)) {    //普通类型
                    showLoginStatusDialog();
                } else if (!TextUtils.isEmpty(dialogMessage)) {
                    showMessageDialog();     //消息类型
                } else if (!TextUtils.isEmpty(mSEC_CORP) && !TextUtils.isEmpty(mCERT_CONTAINER)) {   //升级类型
                    showDialog("提示", mSEC_CORP, mCERT_CONTAINER);
                }

                EventBus.getDefault().removeStickyEvent(LoginNoticeEvent.class);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AskSyncLocalSelfEvent event) {
        // Removed before handling, so each post asks the question at most once.
        EventBus.getDefault().removeStickyEvent(AskSyncLocalSelfEvent.class);
        L.i(TAG, "AskSyncLocalSelfEvent");
        if (event != null) {
            handlerLocalSelfCode();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SkinChangeEvent event) {
        L.i(TAG, "SkinChangeEvent");
        EventBus.getDefault().removeStickyEvent(SkinChangeEvent.class);
        // The null check covers an event delivered before the bar is bound.
        if (mBtmControlBar != null) {
            mBtmControlBar.updateSkin();
        }
    }

    /**
     * 处理本地自选
     */
    private void handlerLocalSelfCode() {
        L.i(TAG, "弹出自选股操作提示框");
        // While a prompt is pending, further requests are ignored.
        if (mAskDialog == null) {
            mAskDialog = new CommonDialog(mContext,
                    "提示",
                    getString(R.string.txt_local_data_add_self),
                    getString(R.string.txt_add_self),
                    getString(R.string.txt_no_add_self)
            );

            mAskDialog.setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                    L.i(TAG, "加入本地自选股上传服务器");
                    // Accepting uploads the local codes; declining below clears them instead.
                    SelfCodeManager2.getInstance().uploadSelfCode();
                    mAskDialog = null;
                }

                @Override
                public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                    L.i(TAG, "不加入本地自选股上传服务器, 清空自选股");
                    SelfCodeManager2.getInstance().clearSelf();
                    mAskDialog = null;
                }
            });
            mAskDialog.showDialog();
        }
    }

    /**
     * Not sticky, so only events posted while this activity is registered arrive. Types that
     * switch tabs here use tab 2 for self, 3 for news and 1 for the HK and US quote pages; list
     * types build a StockCfgInfo and others open screens from the event arguments. Types not
     * listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CordovaSwitchEvent event) {
        int type = event.getType();
        L.i(TAG, "type:" + type);
        int permissionType;
        switch (type) {
            case CordovaSwitchEvent.PAGE_SELF:
                switchContent(2);
                break;
            case CordovaSwitchEvent.PAGE_RANK:    //涨跌排行
                // Each list page is described by a new StockCfgInfo whose label, market, stock
                // type and sort settings are passed to PageUtils.enterListPage.
                StockCfgInfo rank = new StockCfgInfo();
                rank.label = "涨跌排行";
                rank.market = 100;
                rank.stockType = 2;
                rank.sortFiled = 23;
                PageUtils.enterListPage(mContext, rank);
                break;
            case CordovaSwitchEvent.PAGE_HOTPLATE:     //热门板块
                StockCfgInfo hot = new StockCfgInfo();
                hot.label = "热门板块";
                hot.market = 9;
                hot.stockType = 0;
                hot.sortFiled = 23;
                hot.sortState = 2;
                PageUtils.enterListPage(mContext, hot);
                break;
            case CordovaSwitchEvent.PAGE_MONEYFLOW:  //资金流向
                StockCfgInfo flow = new StockCfgInfo();
                flow.label = "资金流向";
                flow.market = 100;
                flow.stockType = 2;
                flow.sortFiled = 111;
                flow.sortState = 2;
                PageUtils.enterListPage(mContext, flow);
                break;
            case CordovaSwitchEvent.PAGE_HKHQ:            //港股
                if (!PermissionsUtils.isInterceptEnterHK(mContext)) {
                    switchContent(1);
                    // The sticky BackPreEvent carries 1 here and 2 for the US case, telling the
                    // page on tab 1 which section to show; being sticky it reaches that page even
                    // if it subscribes later.
                    EventBus.getDefault().postSticky(new BackPreEvent(1));
                }
                break;
            case CordovaSwitchEvent.PAGE_GZQH:          //股指期货
                StockCfgInfo gzqh = new StockCfgInfo();
                gzqh.label = "股指期货";
                gzqh.market = 4;
                gzqh.stockType = 40;
                gzqh.sortFiled = 0;
                PageUtils.enterListPage(mContext, gzqh);
                break;
            case CordovaSwitchEvent.PAGE_QQZS:          //全球指数
                StockCfgInfo qqzs = new StockCfgInfo();
                qqzs.label = "全球指数";
                qqzs.market = 10;
                qqzs.stockType = 1;
                qqzs.sortFiled = 0;
                PageUtils.enterListPage(mContext, qqzs);
                break;
            case CordovaSwitchEvent.PAGE_NEWS:
                switchContent(3);
                break;
            case CordovaSwitchEvent.PAGE_USHQ:        //美股
                //判断是否登录
                permissionType = PermissionsUtils.handle_ushq_permission(mContext);
                if (permissionType == 0) {
                    PageUtils.enterHqLoginPage(mContext);
                } else if (permissionType == 2) {
                    switchContent(1);
                    EventBus.getDefault().postSticky(new BackPreEvent(2));

                }
                break;
            case CordovaSwitchEvent.PAGE_LOGIN:        //切换至登录
                PageUtils.enterHqLoginPage(mContext);
                break;
            case CordovaSwitchEvent.PAGE_STOCK:    //跳转至行情
                // Expects [code, market, optional kind], where market and kind may be strings or
                // integers; any other type leaves them 0. For example ["X", "5"] opens code X with
                // market 5 and kind 0.
                JSONArray args = event.getArgs();
                if (args.length() >= 2) {
                    try {
                        String stockCode = (String) args.get(0);
                        int nMarket = 0;
                        Object obj1 = args.get(1);
                        if (obj1 instanceof String) {
                            nMarket = Integer.parseInt((String) obj1);
                        } else if (obj1 instanceof Integer) {
                            nMarket = (Integer) obj1;
                        }

                        int nZqlb = 0;

                        // opt returns null for a missing third element instead of throwing, so the
                        // kind stays 0.
                        Object obj2 = args.opt(2);
                        if (obj2 instanceof String) {
                            nZqlb = Integer.parseInt((String) obj2);
                        } else if (obj2 instanceof Integer) {
                            nZqlb = (Integer) obj2;
                        }

                        PageSwitchUtils.jumpToStockDetail(this, "", stockCode, nMarket, nZqlb);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case CordovaSwitchEvent.PAGE_NEW_WINDOW:   //跳转H5
                JSONArray args1 = event.getArgs();
                if (args1.length() >= 1) {
                    try {
                        String url = (String) args1.get(0);
                        PageUtils.openUrlPageForNavigationBarStyle(mContext, "Yes", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CordovaSwitchEvent.PAGE_SEARCH:      //搜索页面
                Intent intent = new Intent(this, QLSearchCodeActivity.class);
                startActivity(intent);
                break;
            case CordovaSwitchEvent.PAGE_NEW_WINDOW_FOR_CORDOVA:    //点击事件
                JSONArray args2 = event.getArgs();
                if (args2.length() >= 2) {
                    try {
                        String url = (String) args2.get(0);
                        String title = (String) args2.get(1);
                        Intent intent2;
                        if (url.indexOf("http:") == -1 && url.indexOf("https:") == -1) {
                            intent2 = new Intent(this, CordovaWebViewActivity.class);
                        } else {
                            intent2 = new Intent(this, WebViewActivity.class);
                        }
                        intent2.putExtra("title", title);
                        intent2.putExtra("url", url);

                        L.i(TAG, "url-->" + url);
                        startActivity(intent2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CordovaSwitchEvent.PAGE_MINE:
                PageUtils.enterPage(mContext, QLMineActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page gets the key first; a HaishunLiveFragment that handles it consumes it
        // and stops the default back handling.
        Fragment curFragment = mBtmControlBar.getFragmentList().get(currIndex);
        if (curFragment instanceof HaishunLiveFragment && ((HaishunLiveFragment) curFragment).clickBack(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
