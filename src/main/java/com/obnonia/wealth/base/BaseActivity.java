/*
 * Abstract base activity that subclasses extend to get a common startup, dialog and event setup.
 * onCreate inflates the subclass layout, binds views, records the activity in the app's activity
 * list, wires login and router hooks, restores cached manager state when the system recreates the
 * page, subscribes to EventBus and finally calls initData. onSaveInstanceState writes manager
 * caches into the bundle that restoreData later reads. A sticky PopDialogEvent either raises a
 * re-login dialog on the top activity or shows a toast. It also pins the font scale to 1.0,
 * colours the status bar from the current skin and reports resume/pause to StatService.
 */
package com.obnonia.wealth.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.feng.skin.manager.base.SkinBaseFragmentActivity;
import cn.feng.skin.manager.loader.SkinManager;

import com.baidu.mobstat.StatService;
import com.jaeger.library.StatusBarUtil;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.common.widget.CommonDialog;
import com.obnonia.wealth.hq.dict.StockDictManager;
import com.obnonia.wealth.hq.event.PopDialogEvent;
import com.obnonia.wealth.hq.login.LoginManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.fendarel.RouterForJiaYin;

import garvira.selmenex.com.router.RouterForObnonia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * desc   :基类Activity
 */
public abstract class BaseActivity extends SkinBaseFragmentActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;

    protected MIniFile iniFile; //配置文件
    protected QlMobileApp qlApp; //App
    public ProgressDialogUtils prodialogUtils;
    /**
     * Static, so one message dialog reference is shared by every BaseActivity instance; a
     * DialogShow call from any activity cancels the dialog another activity opened.
     */
    public static DialogUtils dialogUtils;
    /**
     * Local mirror of the registration state; register and unregister each check both this flag
     * and EventBus, so repeated calls subscribe or unsubscribe only once.
     */
    private boolean isReigster = false;
    //检测是否要设置沉浸式状态栏
    protected boolean isSetStatusBar = true;
    /**
     * Created lazily on the first re-login event and reused on later ones, so the listener is set
     * up only once.
     */
    protected CommonDialog mReLoginDialog;//重新登录的Dialog

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind can find views, and
        // initConfigInfo must run before restoreData and initData because it fills mContext, qlApp
        // and iniFile.
        super.onCreate(savedInstanceState);
        setContentView(inflaterLayoutId());
        ButterKnife.bind(this);
        initConfigInfo();
        if (savedInstanceState != null) {
            // Runs only when the system recreates the activity with a saved bundle, refilling
            // manager caches before initData reads them.
            restoreData(savedInstanceState);
        }
        //注册事件
        register();
        // Runs last, after the EventBus subscription, so events posted from subclass setup reach
        // this activity.
        initData();
    }

    /***
     *描述: 注册
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this) && !isReigster) {
            isReigster = true;
            EventBus.getDefault().register(this);
        }
    }

    /***
     *描述: 解除注册
     */
    private void unregister() {
        if (EventBus.getDefault().isRegistered(this) && isReigster) {
            EventBus.getDefault().unregister(this);
            isReigster = false;
        }
    }

    /**
     * 初始化一些信息
     */
    private void initConfigInfo() {
        mContext = this;
        qlApp = QlMobileApp.getInstance();
        // Adds this activity to the app-wide list held by QlMobileApp on every creation.
        qlApp.mActivityList.add(this);
        iniFile = qlApp.getMIniFile();
        initObnoniaListener();
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState
     */
    protected void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each manager reads its own cache from the same bundle; StockDictManager is read
            // here, while onSaveInstanceState writes the other three.
            SelfCodeManager2.getInstance().restoreCache(savedInstanceState);
            StockSwitchDataManager.getInstance().restoreCache(savedInstanceState);
            StockDictManager.getInstance().restoreCache(savedInstanceState);
            LoginManager.getInstance().restoreCache(savedInstanceState);
        }
    }

    /***
     * 描   述 回收页时保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super so the framework's own view state is saved first; these managers put
        // their caches into the bundle for restoreData.
        SelfCodeManager2.getInstance().saveCacheInRecycle(outState);
        StockSwitchDataManager.getInstance().saveCacheInRecycle(outState);
        LoginManager.getInstance().saveCacheInRecycle(outState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy's wrapper must be installed here, before onCreate, so that every view
        // inflated later gets its custom font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * 设置ContentView
     *
     * @return
     */
    protected abstract int inflaterLayoutId();

    /**
     * 更新数据
     */
    protected abstract void initData();

    /**
     * 显示Toast
     *
     * @param msg
     */
    protected void showShortText(String msg) {
        // Uses mContext, which is only set in onCreate, so calling this earlier passes a null
        // context.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * progressDialog 对话框
     *
     * @param mContext
     */
    public void showProgressDialog(Context mContext, String message) {
        // Only one progress dialog is tracked: a showing one is cancelled and dropped before the
        // new one is created; one that is no longer showing is simply overwritten.
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }
        prodialogUtils = new ProgressDialogUtils(mContext, message);
        prodialogUtils.show();
    }

    public void closeProgressDialog() {
        if (prodialogUtils != null && prodialogUtils.isShowing()) {
            prodialogUtils.cancel();
            prodialogUtils.dismiss();
            prodialogUtils = null;
        }

    }

    /**
     * Dialog对话框
     *
     * @param mContext
     * @param title
     * @param message
     */
    public void DialogShow(Context mContext, String title, String message) {
        // A null or empty title shows nothing; otherwise it delegates with isHideBtn set to true.
        if (!TextUtils.isEmpty(title)) {
            DialogShow(mContext, title, message, true);
        }
    }

    /**
     * Dialog对话框
     *
     * @param mContext
     * @param title
     * @param message
     * @param isHideBtn
     */
    public void DialogShow(Context mContext, String title, String message, boolean isHideBtn) {
        // Any exception while replacing or showing the dialog is caught and ignored, leaving no
        // dialog on screen.
        try {
            if (dialogUtils != null && dialogUtils.isShowing()) {
                dialogUtils.cancel();
                dialogUtils.dismiss();
                dialogUtils = null;
            }
            dialogUtils = new DialogUtils(mContext, title, message, null, isHideBtn);
            dialogUtils.show();
            // The listener is attached after show; both buttons just dismiss the dialog.
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {
                    dialogUtils.dismiss();
                }

                @Override
                public void onClickCancel() {
                    dialogUtils.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSystemKeyboard(Context context) {
        // The keyboard is hidden only when the input method is active; if no view has focus,
        // getCurrentFocus returns null and the resulting exception is swallowed, so nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen) {
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PopDialogEvent event) {
        // Type 1 events are handled only when getQsdm() is not 10024 and this activity is the top
        // one; the sticky event is removed only in that branch, so activities that are not on top
        // leave it for the one that is.
        if (event.type == 1 && QlMobileApp.getInstance().getQsdm() != 10024 && isActivityTop(this.getClass())) {
            EventBus.getDefault().removeStickyEvent(PopDialogEvent.class);
            if (mReLoginDialog == null) {
                // The positive button opens the market login page with "re_login" and 1; the
                // negative button does nothing.
                mReLoginDialog = new CommonDialog(mContext, "提示", "您的账号已在其它设备登录", "重新登录", "").setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface popupWindow, int which) {
                        PageUtils.enterHqLoginPage(mContext, "re_login", 1);
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface popupWindow, int which) {

                    }
                });
            }
            // Shown again on each qualifying event, reusing the same dialog.
            mReLoginDialog.showDialog();
        } else if (event.type != 1 && !TextUtils.isEmpty(event.tip)) {
            // This branch does not remove the sticky event, so an activity that subscribes later
            // receives the same tip again.
            showShortText(event.tip);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSetStatusBar) {
            // The colour comes from SkinManager, so the status bar follows the active skin;
            // subclasses set isSetStatusBar to false to keep their own bar.
            StatusBarUtil.setColorNoTranslucent(this, SkinManager.getInstance().getColor(R.color.qlColorTitle));
        }
        // Paired with StatService.onPause in onPause so the statistics SDK can time the page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animation resources turn off the transition animation when this activity leaves.
        this.overridePendingTransition(0, 0);
        StatService.onPause(this);
    }

    /**
     * 禁掉字体修改。目前不让字体修改
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Forces fontScale back to 1.0 so the system font-size setting cannot resize text; for
        // example, a user scale of 1.15 is reset to 1.0, and updateConfiguration runs only when
        // the value differs.
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    private void initObnoniaListener() {
        // Runs on every activity creation.
        LoginManager.getInstance().register();
        // The static router context always points at the most recently created activity.
        RouterForObnonia.context = this;
        RouterForJiaYin.getInstance().setRouter(RouterForObnonia.getInstance());
    }


    /**
     * 判断一个Activity是不是在栈顶
     *
     * @param cls
     * @return
     */
    private boolean isActivityTop(Class cls) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the newest running task and compares fully qualified class
        // names with the given class.
        String cName = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return cName.equals(cls.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the EventBus subscription made in onCreate.
        unregister();
    }
}
