/*
 * Asks for a trade password in a centered dialog sized to 80% of the screen width. The caller sets
 * the input type and filters on the single ClearEditText, attaches a confirm listener and reads
 * the typed text with getValue. The cancel button closes the dialog by itself but confirm does
 * not, so the confirm listener decides when to dismiss.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.basic.framework.Util.ScreenUtil;
import com.selmenex.garvira.R;
import com.selmenex.garvira.widget.ClearEditText;

/**
 * 交易密码（自定义弹出框）
 */

public class TradePwdDialog extends Dialog{
    private View mView;
    private AppCompatTextView tvTitle;//标题
    private ClearEditText et_tradePwd;
    private AppCompatButton btnConfirm;//取消、确认按钮
    private AppCompatButton btnCancel;
    public TradePwdDialog(@NonNull Context context) {
        super(context, R.style.dialog_black_bg);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.tradepwd_dialog, null);
        setContentView(mView);
        initViews();
    }
    private void initViews() {
        tvTitle = (AppCompatTextView) mView.findViewById(R.id.tvTitle);
        et_tradePwd = (ClearEditText) mView.findViewById(R.id.et_tradePwd);
        btnConfirm = (AppCompatButton) mView.findViewById(R.id.btnConfirm);
        btnCancel = (AppCompatButton) mView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }
    /**
     * Replaces any earlier listener. Nothing here reads the password or dismisses, so the listener
     * must call getValue itself and dismiss when it is done.
     */
    public void setConfirmListener(View.OnClickListener clickListener) {
        btnConfirm.setOnClickListener(clickListener);
    }
    @Override
    public void cancel() {
        super.cancel();
    }

    // 设置输入框的内容格式,例如 129 表示为"文本密码"
    public void setInputType(int inputType) {
        // The value replaces the field's whole input type; for example 129 is 1 plus 128, the text
        // class with the password variation, which masks the typed characters.
        et_tradePwd.setInputType(inputType);
    }

    // 设置过滤器
    public void setFilters(InputFilter[] inputFilter) {
        // The array replaces any filters already set on the field, including any length limit.
        et_tradePwd.setFilters(inputFilter);
    }

    // 获取输入框里面的数据
    public String getValue() {
        return et_tradePwd.getText().toString();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // A 1080 px screen gives an 864 px wide dialog; the width and centering are reapplied on
        // each show.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);

        getWindow().setAttributes(p); //设置生效

        getWindow().setGravity(Gravity.CENTER); //设置对话框位置

        super.show();
    }
}
