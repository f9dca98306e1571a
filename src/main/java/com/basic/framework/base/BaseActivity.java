/*
 * Base activity that wraps each screen in a BaseLayout holding a title bar, a content stub and a
 * no-data view, and forwards title and right-button calls to it. onCreate builds that layout,
 * registers with EventBus and a broadcast receiver, and prepares the progress dialog. A subclass
 * then calls setContentView, which inflates its layout into the stub and only then runs init().
 * Permission results go through CheckPermissionHelp, the BaseView callbacks drive the shared
 * progress dialog, and the registrations made in onCreate are undone in onDestroy.
 */
package com.basic.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.basic.framework.R;
import com.basic.framework.Util.SoftkeyboardUtil;
import com.basic.framework.Util.StringUtil;
import com.basic.framework.Util.permission.CheckPermissionHelp;
import com.basic.framework.Util.permission.PermissionInfo;
import com.basic.framework.config.SwipeBackConfig;
import com.basic.framework.mvp.view.BaseView;
import com.basic.framework.widget.custom.BaseLayout;
import com.basic.framework.widget.dialog.BkProgressDialog;

import de.greenrobot.event.EventBus;

/**
 * description：activity基类，控制加载加载进度的显示和加载
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public CheckPermissionHelp getPermissionHelp() {
        return permissionHelp;
    }

    /**
     * Created in onCreate; permission checks and both result callbacks go through this one
     * instance.
     */
    public CheckPermissionHelp permissionHelp;

    /**
     * 布局父类
     */
    protected BaseLayout baseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelp=new CheckPermissionHelp(this);
        baseView = new BaseLayout(this);
        // super is called directly because this class's own setContentView(int) routes into the
        // BaseLayout stub instead of replacing the window content.
        super.setContentView(baseView);
        // Registration is what lets onEventMainThread receive the finish_activity post; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        SwipeBackConfig.onCreate(this);
        registerReceiver(netWorkChangeBroadcastReceiver, getIntentFilter());
        initProgress();
        if (isDoSoftKeyboardStatusBar()) {
            SoftkeyboardUtil.StatusBarFitHelp.assist(baseView);
        }
    }




    public void checkSelfPermission(PermissionInfo permissionInfo){
        permissionHelp.checkSelfPermission(permissionInfo);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelp.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 注册监听
     * @return
     */
    private IntentFilter getIntentFilter() {
        // Both actions reach CustomBroadcastReceiver; only the safe-exit action finishes this
        // activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("com.selmenex.intent.action.safeExit");
        return intentFilter;
    }
    // 这里写初始化操作，因为baseView ViewStub的特性，不设置完Layout Id，父元素是取不到的
    protected abstract void init();
    public void hideBackBtn() {
        baseView.hideBackBtn();
    }

    public void showBackBtn() {
        baseView.showBackBtn();
    }

    public void hideTitle() {
        baseView.hideTitle();
    }

    public void showTitle() {
        baseView.showTitle();
    }

    public void setTitle(String title) {
        baseView.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        baseView.setTitle(getString(titleId));
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // init() runs from the stub's inflate listener, so view lookups in a subclass belong in
        // init(), after the layout exists.
        baseView.setContentView(layoutResID, new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                init();
            }
        });
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackConfig.onPostCreate(this);
    }

    /**
     * Off until listenerKeyDown() is called; gates the double-back exit handling in onKeyDown.
     */
    private boolean isListenerKeyDown;
    public static volatile boolean SWITCH_SHOW_CUN_GUAN_VIEW = false;

    @Override
    protected void onDestroy() {
        // The receiver and EventBus registrations from onCreate are released here, and the dialog
        // is dismissed while the activity window still exists.
        unregisterReceiver(netWorkChangeBroadcastReceiver);
        if (bkProgressDialog != null) {
            bkProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        SwipeBackConfig.onDestroy(this);
    }


    public BaseLayout getBaseView() {
        return baseView;
    }

    public void setNavigationOnClickListener(View.OnClickListener navigationOnClickListener) {
        baseView.setNavigationOnClickListener(navigationOnClickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Set through showProgress(boolean); when false, showProgress() leaves the dialog hidden.
     */
    private boolean showProgress = true;

    @Override
    public void showProgress() {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            if (showProgress) {
                if (bkProgressDialog != null) {
                    bkProgressDialog.show();
                }
            }
        }
    }

    private void initProgress() {
        if (bkProgressDialog == null) {
            // Called once from onCreate, so the dialog exists before any showProgress call.
            bkProgressDialog = BkProgressDialog.getInstance(this);
        }
    }

    @Override
    public void hideProgress() {
        if (!isFinishing()) {
            if (bkProgressDialog != null && bkProgressDialog.isShowing()) {
                bkProgressDialog.dismiss();
            }
        }
    }
    private BkProgressDialog bkProgressDialog;

    /**
     * EventBus delivers posted strings here on the main thread; the finish_activity string sent by
     * onKeyDown closes every registered BaseActivity.
     */
    public void onEventMainThread(String index) {
        if (StringUtil.isEquals(index, "finish_activity")) {
            finish();
        }
    }

    public class CustomBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            } else if (intent.getAction().equals("com.selmenex.intent.action.safeExit")) {
                finish();
            }
        }
    }

    CustomBroadcastReceiver netWorkChangeBroadcastReceiver = new CustomBroadcastReceiver();

    @Override
    public void finish() {
        // The soft keyboard is closed before super.finish() runs.
        SoftkeyboardUtil.closeSoft(this);
        super.finish();
    }

    @Override
    public void onSuccess() {
        hideProgress();
    }

    @Override
    public void onFailure() {
        hideProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isFinish() {
        return isFinishing();
    }


    public void setRightBtn(String text) {
        baseView.setRightBtn(text);
    }
    public void cancelRightBtn() {
        baseView.cancelRightBtn();
    }

    public void setRightView(View view) {
        baseView.setRightView(view);
    }
    public void setRightBtn(int textId) {
        baseView.setRightBtn(getString(textId));
    }

    public String getRightBtnText() {
        return baseView.getRightBtnText();
    }

    public void setRightBtn(String text, View.OnClickListener onClickListener) {
        baseView.setRightBtn(text, onClickListener);
    }


    public void setRightBtn(View.OnClickListener onClickListener) {
        baseView.setRightBtn(onClickListener);
    }


    /**
     * 是否走键盘状态栏分层处理
     * @return
     */
    protected boolean isDoSoftKeyboardStatusBar(){
        return false;
    }



    /**
     * Window for the second back press, in milliseconds.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the quit hint; zero before the first one.
     */
    private long touchTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理安全退出
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((KeyEvent.KEYCODE_BACK == keyCode)) && isListenerKeyDown) {
            // Example: a first press at 10000 ms gives 10000 - 0 >= 2000, so the hint shows and
            // touchTime becomes 10000. A press at 11500 gives 1500 < 2000 and exits. A press at
            // 12500 instead gives 2500, shows the hint again and resets touchTime.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                String string = getResources().getString(R.string.basic_framework_mainactivity_quit_tips);
                Toast.makeText(getContext(), string, Toast.LENGTH_LONG).show();
                touchTime = currentTime;
            } else {
                // Posting first lets every registered BaseActivity finish itself through
                // onEventMainThread before App exits.
                EventBus.getDefault().post("finish_activity");
                App.getInstance().exit();
            }
            // The back key is consumed in both branches, so super never sees it while listening is
            // on.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission helper also receives activity results, alongside the requestPermissions
        // callback above.
        permissionHelp.onActivityResult(requestCode,resultCode,data);
    }

    public void listenerKeyDown() {
        isListenerKeyDown = true;
    }

    @Override
    public void showProgress(boolean showProgress) {
        // Only stores the flag; it does not show or hide the dialog itself.
        this.showProgress = showProgress;
    }

    @Override
    public boolean isShowProgress() {
        return showProgress;
    }

    @Override
    public void showNoDataView(boolean showNoDataView) {
       baseView.showNodataView(showNoDataView);
    }

    @Override
    public void isMaxListCount(boolean isMaxCount) {

    }



}
