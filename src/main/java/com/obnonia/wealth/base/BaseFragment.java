/*
 * Abstract support-library fragment base that subclasses extend. onCreateView inflates the
 * subclass layout, binds it with ButterKnife and calls initData, and onDestroyView releases that
 * binding. Each instance keeps its own progress and message dialog, replacing any that is showing.
 * Keyboard helpers record when showSoftInput opened the keyboard so onPause can hide it, and
 * childFragmentHiddenChanged forwards hidden-state changes to nested fragments.
 */
package com.obnonia.wealth.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.feng.skin.manager.base.SkinBaseFragment;

import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.ProgressDialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;

import java.util.List;

/**
 * desc   : 基础Fragment
 */
public abstract class BaseFragment extends SkinBaseFragment {
    /**
     * Set in onAttach; the toast and keyboard helpers rely on it, so they need the fragment to be
     * attached.
     */
    protected Context mContext;//上下文
    protected View rootView = null;//总布局
    private Unbinder unbinder;
    public ProgressDialogUtils prodialogUtils;
    /**
     * An instance field here, so each fragment tracks only its own message dialog.
     */
    public DialogUtils dialogUtils;

    private InputMethodManager mIMM;
    /**
     * Set by showSoftInput and never cleared, so after the first call every later onPause hides
     * the keyboard.
     */
    private boolean mNeedHideSoft;

    /**
     * 获取Context
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int contentViewId = inflaterLayoutId();
        // A layout id of 0 means no layout of its own: the super view is returned, initData is not
        // called and unbinder stays null.
        if (contentViewId != 0) {
            rootView = inflater.inflate(contentViewId, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Runs after binding, so bound views are ready, but before the view is attached to its
            // container.
            initData();
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 绑定Layout
     *
     * @return
     */
    protected abstract int inflaterLayoutId();

    /**
     * 更新数据
     */
    protected abstract void initData();

    /**
     * progressDialog 对话框
     *
     * @param mContext
     */
    public void showProgressDialog(Context mContext, String message) {

        // A showing progress dialog is cancelled and dropped so only one is tracked at a time.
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
        // Exceptions while replacing or showing the dialog are caught and ignored silently.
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

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard only if showSoftInput was used at some point.
        if (mNeedHideSoft) {
            hideSoftInput();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        // getView is null before onCreateView and after the view is destroyed; the call does
        // nothing then.
        if (getView() != null) {
            initImm();
            mIMM.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftInput(final View view) {
        if (view != null) {
            initImm();
            view.requestFocus();
            mNeedHideSoft = true;
            // The 200 ms delay gives the view time to take focus before SHOW_FORCED asks the input
            // method to open.
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mIMM.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        }
    }

    /**
     * 初始化InputMethodManager
     */
    private void initImm() {
        if (mIMM == null) {
            // Created on first use from mContext, so the fragment must already be attached.
            mIMM = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 处理子Fragment的显示隐藏
     *
     * @param list
     * @param hidden
     */
    public void childFragmentHiddenChanged(List<Fragment> list, boolean hidden) {
        // A null list or null entries are skipped; this only calls each child's onHiddenChanged
        // and does not itself show or hide them.
        if (list != null) {
            for (Fragment childFragment : list) {
                if (childFragment != null) {
                    childFragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    /**
     * 显示Toast
     *
     * @param msg 内容
     */
    protected void showShortText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateView fell back to the super view, so there is nothing to
        // release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
