package com.basic.framework.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class SoftkeyboardUtil {

    /**
     * 关闭当前 Activity 焦点所在的软键盘
     */
    public static void closeSoft(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeEdiTextSoft(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 透明状态栏下 adjustResize 不起作用：监听可见区域的变化，键盘弹出时把 view 的高度设为可见高度，
     * 收起时恢复，并通知键盘的打开和收起
     */
    public static class StatusBarFitHelp {

        public interface IOnkeybordListner {
            void onOpen();

            void onHide();
        }

        private final View view;
        private final int originalHeight;
        private int usableHeightPrevious;
        private boolean open;
        private IOnkeybordListner iOnkeybordListner;

        private StatusBarFitHelp(View view) {
            this.view = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            this.originalHeight = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
        }

        public static StatusBarFitHelp assist(View view) {
            return new StatusBarFitHelp(view);
        }

        public StatusBarFitHelp setiOnkeybordListner(IOnkeybordListner iOnkeybordListner) {
            this.iOnkeybordListner = iOnkeybordListner;
            return this;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * 恢复 view 原来的高度
         */
        public void resetLayout() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = originalHeight;
                view.requestLayout();
            }
            usableHeightPrevious = 0;
            open = false;
        }

        private void possiblyResizeChildOfContent() {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int usableHeightNow = r.bottom;
            if (usableHeightNow == usableHeightPrevious) {
                return;
            }
            int fullHeight = view.getRootView().getHeight();
            int heightDifference = fullHeight - usableHeightNow;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // 高度差超过屏幕的 1/4 视为键盘弹出
            if (heightDifference > fullHeight / 4) {
                if (params != null) {
                    params.height = usableHeightNow;
                }
                if (!open) {
                    open = true;
                    if (iOnkeybordListner != null) {
                        iOnkeybordListner.onOpen();
                    }
                }
            } else {
                if (params != null) {
                    params.height = originalHeight;
                }
                if (open) {
                    open = false;
                    if (iOnkeybordListner != null) {
                        iOnkeybordListner.onHide();
                    }
                }
            }
            view.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
