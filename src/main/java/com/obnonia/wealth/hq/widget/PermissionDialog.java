/*
 * Wraps an Android Dialog built from ql_dialog_permission with a title, text, an underlined action
 * link and a cancel button. The constructor inflates the layout and wires both buttons, and the
 * fluent setters change the views directly so they can be chained before show(). The Dialog itself
 * is created on the first show(), which applies any stored cancel flags, and later calls reuse it.
 * Button clicks go to the listener and then dismiss.
 */
package com.obnonia.wealth.hq.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * 权限类型弹框
 */

public class PermissionDialog {

    private Context context;
    private Dialog dialog;
    /**
     * These are boxed so that null means never set; show() then leaves the Dialog's own default in
     * place.
     */
    private Boolean mCancelable;
    private Boolean mCanceledOnTouchOutside;

    private LinearLayout mLlContent;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_click;
    private TextView tv_cancel;
    private View divider_line;

    private View rootView;

    private IOnClickListerner mListerner;

    public PermissionDialog(Context context) {
        this.context = context;
        builder();
    }


    /**
     * The constructor runs this. Each call inflates a new rootView, and show() attaches whichever
     * one exists when it first creates the Dialog.
     */
    public PermissionDialog builder() {
        // 获取Dialog布局
        rootView = LayoutInflater.from(context).inflate(R.layout.ql_dialog_permission, null);

        // 获取自定义Dialog布局中的控件
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        mLlContent = (LinearLayout) rootView.findViewById(R.id.ll_content);

        divider_line = rootView.findViewById(R.id.divider_line);
        tv_title.getPaint().setFakeBoldText(true);
        // 获取自定义Dialog布局中的控件
        tv_click = (TextView) rootView.findViewById(R.id.tv_click_text);
        tv_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even dismiss.
                if (mListerner != null) {
                    mListerner.OnClickConfirm();
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });
        // 获取自定义Dialog布局中的控件
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_negative);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListerner != null) {
                    mListerner.OnClickCancel();
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        });
        return this;
    }

    public PermissionDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public PermissionDialog setContentText(String contentText) {
        tv_content.setText(contentText);
        return this;
    }

    public PermissionDialog setClickText(String clickText) {
        // Null or empty text hides the link. setFlags replaces all paint flags with the underline,
        // which is why anti-aliasing is switched back on after it.
        tv_click.setVisibility(TextUtils.isEmpty(clickText) ? View.GONE : View.VISIBLE);
        if(!TextUtils.isEmpty(clickText)) {
            tv_click.setText(clickText);
            tv_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_click.getPaint().setAntiAlias(true);
        }
        return this;
    }

    public PermissionDialog setClickTextColor(int color) {
        tv_click.setTextColor(color);
        return this;
    }

    /**
     * Applied now if the dialog exists, otherwise when show() creates it.
     */
    public PermissionDialog setCancelable(boolean cancel) {
        mCancelable = cancel;
        if (dialog != null)
            dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Same as setCancelable: may be called before or after show().
     */
    public PermissionDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show(){
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            // This runs after setContentView so the dialog's view tree exists. getIdentifier looks
            // up the platform title divider, and when it is found its background is set to color
            // 0, which is fully transparent. Any exception is printed and ignored.
            setLineColor();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // The window background is transparent, so only the inflated layout's own background
            // shows.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            if (mCancelable != null)
                dialog.setCancelable(mCancelable);
            if (mCanceledOnTouchOutside != null)
                dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        }
        dialog.show();
    }

    private void setLineColor() {
        try {
            int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
                int color = 0;
                divider.setBackgroundColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListerner(IOnClickListerner listerner) {
        // The listener is read on every click, so it can be set or replaced at any time.
        this.mListerner = listerner;
    }

    public interface IOnClickListerner {
        void OnClickCancel();

        void OnClickConfirm();
    }
}
