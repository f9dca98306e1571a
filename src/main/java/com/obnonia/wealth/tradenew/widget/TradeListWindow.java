/*
 * A dropdown popup listing four order filters. Tapping one colours it red and the rest black,
 * closes the popup, and passes the tapped label with a fixed period to the registered listener.
 * The width comes from the caller, and the height is 60 sp per option.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;

import java.util.ArrayList;

public class TradeListWindow extends PopupWindow {

    private static final String TAG = TradeListWindow.class.getSimpleName();
    /**
     * Keeps every option so that a click can reset all their colours before highlighting the
     * tapped one.
     */
    private ArrayList<TextView> tvList = new ArrayList<>();
    private View view;
    private int poupWidth;
    private int popupHeight;
    private Context mContext;
    private OnPeroidSelectedListener mListener = null;

    public TradeListWindow(Context context, int width) {
        this.mContext = context;
        // viewNum must not exceed 4, the length of the label array in initViews.
        initConfig(width, 4);
    }

    /**
     * @param width
     * @param viewNum popwindow显示几个选项
     */
    private void initConfig(int width, int viewNum) {
        this.poupWidth = width;
        // Height is 60sp per option, scaled like the text, so the default 4 options give 240sp.
        popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewNum * 60,
                mContext.getResources().getDisplayMetrics());
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_site_poupwindow, null);
        initViews(viewNum);
        setContentView(view);
        setWidth(poupWidth);
        setHeight(popupHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popwin_anim_style);
        // Applies the size and flags set above to the popup window.
        update();
    }


    public void initViews(int viewNum) {
        LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll);
        String[] strings = {"全部","已成交","待成交","已撤单"};
        for (int i = 0; i < viewNum; i++) {
            final TextView tv = new TextView(mContext);
            tv.setText(strings[i]);
            tv.setBackgroundResource(R.color.qlColorPageBg);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(15);
            tv.setOnClickListener(mClickListener);
            // Each option's tag is the option view itself.
            tv.setTag(tv);
            tvList.add(tv);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(tv,layoutParams);
        }
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String label = ((TextView) v).getText().toString();
            // Every option reports the same period of 7, so listeners tell options apart by label.
            int peroid = 7;

            for ( TextView view : tvList) {
                view.setTextColor(Color.BLACK);
            }
            ((TextView) v).setTextColor(Color.RED);
            // The popup closes before the listener runs, and the red highlight remains for the
            // next time it is shown.
            dismiss();

            if (mListener != null) {
                mListener.onSelected(label, peroid);
            }
        }
    };

    /**
     * 已显示时关闭，否则弹出在给定view下方
     *
     * @param view
     */
    public void showUp(View view) {
        // Acts as a toggle: when showing it closes, otherwise it opens below the anchor shifted 10
        // px up.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view, 0, -10);
        }
    }


    public interface OnPeroidSelectedListener {
        void onSelected(String label, int peroid);
    }

    /**
     * With no listener set, clicks only recolour the options and close the popup.
     */
    public void setOnPeroidSelectedListener(OnPeroidSelectedListener listener) {
        this.mListener = listener;
    }


}
