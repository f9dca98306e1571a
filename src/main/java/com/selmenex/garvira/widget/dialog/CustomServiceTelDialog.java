/*
 * Shows a bottom dialog with three tappable rows for phone numbers and online service, plus a
 * cancel row. The caller attaches a click listener to each of the three rows through the setters.
 * Only the cancel row closes the dialog by itself, so a caller's listener must dismiss it if the
 * dialog should close after a tap. show widens the window to 90% of the screen width and pins it
 * to the bottom before it is displayed.
 */
package com.selmenex.garvira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.basic.framework.Util.ScreenUtil;
import com.selmenex.garvira.R;

/**
 * 客服电话（自定义弹出框，带拨打电话、在线服务器）
 */
public class CustomServiceTelDialog extends Dialog {
    private View mView;
    private TextView tvChinaTel;//中文版电话
    private TextView tvHongKongTel;//香港版电话
    private TextView tvOnlineService;//在线客服
    private TextView tvCancle;
    public CustomServiceTelDialog(@NonNull Context context) {
        super(context, R.style.dialog_black_bg);
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.dialog_custom_service_tel, null);
        setContentView(mView);
        initViews();
    }

    private void initViews() {
        tvChinaTel = (TextView) findViewById(R.id.tv_china_tel);
        tvHongKongTel = (TextView) findViewById(R.id.tv_hongkong_tel);
        tvOnlineService = (TextView) findViewById(R.id.tv_online_service);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * Replaces any earlier listener on this row; the other two setters behave the same way for
     * their rows.
     */
    public void setChinaTelListener(View.OnClickListener clickListener) {
        tvChinaTel.setOnClickListener(clickListener);
    }

    public void setHongKongTelListener(View.OnClickListener clickListener) {
        tvHongKongTel.setOnClickListener(clickListener);
    }
    public void setOnlineServiceListener(View.OnClickListener clickListener) {
        tvOnlineService.setOnClickListener(clickListener);
    }
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // 90% of the screen width, truncated: a 720 px screen gives 648 px. Bottom gravity then
        // places the dialog as a sheet along the lower edge of the screen.
        p.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);

        getWindow().setAttributes(p); //设置生效

        getWindow().setGravity(Gravity.BOTTOM); //设置对话框位置

        super.show();
    }
}
