/*
 * Lazy-loading fragment base for hosts that drive visibility through setUserVisibleHint, such as a
 * view pager. The inflated view is cached in rootView and handed back when the view is recreated,
 * so the layout is built and bound once. onFirstUserVisible needs two signals: onActivityCreated
 * and the first visible hint each call initPrepare, which flips isPrepared on the first call and
 * fires onFirstUserVisible on the next. Later visibility changes, from hints or from resume and
 * pause, go to onUserVisible and onUserInvisible. It also offers dialog and keyboard helpers and
 * drops any EventBus subscription on destroy.
 */
package com.obnonia.wealth.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.feng.skin.manager.base.SkinBaseFragment;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLazyFragment extends SkinBaseFragment {
    private static final String TAG = BaseLazyFragment.class.getSimpleName();
    public ProgressDialogUtils prodialogUtils;
    /**
     * Static, so all instances of this class share one message dialog reference.
     */
    public static DialogUtils dialogUtils;
    protected Context mContext;
    protected QlMobileApp qlApp; //App

    /**
     * Set by the first initPrepare call; once set, each further call fires onFirstUserVisible.
     */
    private boolean isPrepared;//页面加载完成标识
    private boolean isFirstVisible = true; //是否第一次可见
    /**
     * Makes the first false hint go to onFirstUserInvisible instead of onUserInvisible.
     */
    private boolean isFirstInvisible = true; //是否第一次不可见
    protected View rootView = null;//总布局


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int contentViewId = inflaterLayoutId();
        // The first creation inflates, binds and runs initConfig; later calls reuse rootView.
        if (contentViewId != 0 && rootView == null) {
            rootView = inflater.inflate(contentViewId, container, false);
            ButterKnife.bind(this, rootView);
            initConfig();
            return rootView;
        } else if (rootView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned; re-adding it otherwise throws
            // IllegalStateException.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        } else {
            // Reached only when the layout id is 0 and no view is cached, in which case initConfig
            // never runs and mContext stays null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 绑定Layout
     *
     * @return
     */
    public abstract int inflaterLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Supplies one of the two signals initPrepare waits for. For example, with a visible hint
        // arriving first, the hint call sets isPrepared and this call fires onFirstUserVisible; if
        // this arrives first, the first visible hint fires it.
        super.onActivityCreated(savedInstanceState);
        // 初始化准备工作，适用于预加载
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume is skipped because the first visibility is handled by initPrepare.
        if (isFirstResume) {
            // 首次onResume不回调可见事件
            isFirstResume = false;
        } else {
            // Later resumes, such as returning from another activity, report visibility only for
            // the page the user can see.
            if (getUserVisibleHint()) {
                onUserVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing while visible reports the page as hidden, matching the onUserVisible call on
        // resume.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if a subclass registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint goes through initPrepare instead of calling
            // onFirstUserVisible directly, so loading waits until the activity is created too.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();

            }
        }
    }

    /**
     * 获取页面可见事件，在首次加载时刻掉用。
     */
    public abstract void onFirstUserVisible();

    /**
     * 页面加载是否准备就绪
     */
    public synchronized void initPrepare() {
        // Synchronized so the check and the flag update happen together when the two callers race.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 获取页面可见事件
     */
    public abstract void onUserVisible();

    /**
     * 获取首次页面不可见事件
     */
    public void onFirstUserInvisible() {
    }

    /**
     * 获取页面不可见事件
     */
    public void onUserInvisible() {
    }


    /**
     * Lets onResume skip its first call; declared here but used only there.
     */
    private boolean isFirstResume = true;

    /**
     * 初始化一些信息
     */
    private void initConfig() {
        // The context comes from the host activity, so the keyboard helpers work only after the
        // layout was inflated.
        mContext = getActivity();
        qlApp = QlMobileApp.getInstance();
    }

    public void DialogShow(Context mContext, String title, String message) {
        // A null or empty title shows nothing; otherwise it delegates with isHideBtn true.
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
        try {
            if (dialogUtils != null && dialogUtils.isShowing()) {
                dialogUtils.cancel();
                dialogUtils.dismiss();
                dialogUtils = null;
            }
            dialogUtils = new DialogUtils(mContext, title, message, null, isHideBtn);
            dialogUtils.show();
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
            // Unlike the other base classes, failures here are logged under TAG.
            L.e(TAG, "DialogShow--->" + e.toString());
        }
    }

    /**
     * progressDialog 对话框
     *
     * @param mContext
     */
    public void showProgressDialog(Context mContext, String message) {

        // A showing progress dialog is cancelled and dropped so only one is tracked.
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
     * 显示键盘
     *
     * @param editText
     */
    public void showKeyBoard(EditText editText) {
        // The edit text must get focus before SHOW_FORCED can open the keyboard for it; a null
        // argument throws.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //“强制”让输入法弹出
        imm.showSoftInput(editText,
                InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // Does nothing when the view is null, before creation or after destruction.
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * Stays true until the first visible hint.
     */
    public boolean isFirstVisible() {
        return isFirstVisible;
    }

}
