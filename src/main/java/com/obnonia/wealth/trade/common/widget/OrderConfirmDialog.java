/*
 * Order confirmation dialog built from its arguments bundle: "order_name" gives the title,
 * "order_content" gives one line of text per string, and "order_color" is an optional color.
 * getInstance attaches the bundle, and initView reads it when the view is created. Cancel only
 * closes the dialog; confirm closes it and then calls the listener.
 */
package com.obnonia.wealth.trade.common.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

import java.util.ArrayList;

/**
 * 下单确认界面
 */

public class OrderConfirmDialog extends DialogFragment implements View.OnClickListener{

    private TextView tvTitle;
    private LinearLayout llGroup;
    private OrderConfirmListerner confirmListerner;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The bundle must not be null, because initView calls getArguments() without a null check.
     */
    public static OrderConfirmDialog getInstance(Bundle args) {
        OrderConfirmDialog mOrderDialog = new OrderConfirmDialog();
        mOrderDialog.setArguments(args);
        return mOrderDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 设置无标题、背景透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.ql_dialog_order_confirm, container, false);
        initView();
        return rootView;
    }


    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        llGroup = (LinearLayout) rootView.findViewById(R.id.ll_group);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        tvTitle.setText(getArguments().getString("order_name", ""));
        ArrayList<String> arrStr = getArguments().getStringArrayList("order_content");
        if (arrStr != null) {
            // -1 means no color; opaque white is also -1 as an int, so it counts as no color.
            final int color = getArguments().getInt("order_color", -1);
            if (color != -1) {
                tvTitle.setTextColor(color);
            }
            // Once a line contains "委托价格", that line and every later line get the color; for lines
            // A, "委托价格…", B, only A keeps the default color.
            boolean changColor = false;
            for (String info : arrStr) {
                TextView valueName = new TextView(getActivity());
                valueName.setText(info);
                valueName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S_Font));
                valueName.setTextColor(getResources().getColor(R.color.qlColorTextmain));
                if (color != -1) {
                    valueName.setGravity(Gravity.LEFT);
                    if (info.contains("委托价格")) {
                        changColor = true;
                    }
                    if (changColor) {
                        valueName.setTextColor(color);
                    }
                    // The 60 is raw pixels, not dp, so the indent looks different at different
                    // screen densities.
                    valueName.setPadding(60, 0, 0, 0);
                } else {
                    // Without a color, every line is centered and keeps the default text color.
                    valueName.setGravity(Gravity.CENTER);
                }
                llGroup.addView(valueName, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Closes before the callback. Without setOrderConfirmListerner (e.g. after recreation),
            // confirm only closes the dialog.
            dismiss();
            if (confirmListerner != null) {
                confirmListerner.orderConfirm();
            }
        }
    }

    /**
     * The listener is held only in this field, so it has to be set again after the fragment is
     * recreated.
     */
    public void setOrderConfirmListerner(OrderConfirmListerner listerner) {
        confirmListerner = listerner;
    }

    public interface OrderConfirmListerner {
        void orderConfirm();
    }
}
