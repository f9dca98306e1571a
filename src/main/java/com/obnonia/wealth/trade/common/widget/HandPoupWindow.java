/*
 * Bottom popup keypad for entering a hand count. Two shared fields hold the value: mHandStr holds
 * the typed digits and hand holds them as an int. Digit keys append up to three digits, plus and
 * minus step hand within 1 to 999, and delete removes the last digit. After a change, the listener
 * receives hand as a string. showPopupWindow opens the popup or closes it if it is already
 * showing.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;

/**
 * 手数键盘选择控件
 */

public class HandPoupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View conentView;
    private KbHandClickListener kbListener;
    /**
     * Kept in step with mHandStr; 0 stands for an empty entry.
     */
    private int hand = 1;//默认手数1
    private TextView tv_tip;
    private static final String TAG = "HandPoupWindow";

    private StringBuilder mHandStr = new StringBuilder();

    public HandPoupWindow(Context context, int hand) {
        this.mContext = context;
        this.hand = hand;
        // A starting hand of 0 leaves the buffer empty, so the first digit key starts a new
        // number.
        mHandStr.delete(0, mHandStr.length());
        if (hand != 0) {
            mHandStr.append(hand);
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.ql_keyboard_hand, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//点不空白消失
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        conentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initView();
    }

    private void initView() {
        tv_tip = (TextView) conentView.findViewById(R.id.tv_tip);
        tv_tip.setVisibility(View.GONE);

        conentView.findViewById(R.id.btn_0).setOnClickListener(numClickListener);
        // The point key goes to operationListener, which has no branch for it, so pressing it only
        // sends the current value to the listener again.
        conentView.findViewById(R.id.iv_point).setOnClickListener(operationListener);
        conentView.findViewById(R.id.iv_del).setOnClickListener(operationListener);

        conentView.findViewById(R.id.btn_1).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_2).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_3).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_4).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_5).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_6).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_7).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_8).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_9).setOnClickListener(numClickListener);

        conentView.findViewById(R.id.iv_plus).setOnClickListener(operationListener);
        conentView.findViewById(R.id.iv_minus).setOnClickListener(operationListener);
    }

    private View.OnClickListener numClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int num = 0;
            int id = view.getId();
            if (id == R.id.btn_0) {
                num = 0;
            } else if (id == R.id.btn_1) {
                num = 1;
            } else if (id == R.id.btn_2) {
                num = 2;
            } else if (id == R.id.btn_3) {
                num = 3;
            } else if (id == R.id.btn_4) {
                num = 4;
            } else if (id == R.id.btn_5) {
                num = 5;
            } else if (id == R.id.btn_6) {
                num = 6;
            } else if (id == R.id.btn_7) {
                num = 7;
            } else if (id == R.id.btn_8) {
                num = 8;
            } else if (id == R.id.btn_9) {
                num = 9;
            }
            // A 0 typed into an empty buffer is dropped, so no number starts with a zero.
            if (mHandStr.length() != 0 || num != 0) {
                mHandStr.append(num);
                // Three digits at most: "125" followed by 3 becomes "1253", the 3 is removed
                // again, and nothing is reported.
                if (mHandStr.length() > 3) {
                    mHandStr.deleteCharAt(mHandStr.length()-1);
                } else {
                    if (kbListener != null) {
                        try {
                            // This parse and the report happen only when a listener is set; with
                            // three digits or fewer the parse does not fail.
                            hand = Integer.parseInt(mHandStr.toString());
                            kbListener.onClick(hand + "");
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    };


    private View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_plus) {
                // Plus from 999 makes 1000, which is set back to 999 and returns without notifying
                // the listener; plus from an empty entry, where hand is 0, gives 1.
                hand += 1;
                if (hand >= 1000) {
                    hand = 999;
                    return;
                }
                mHandStr.replace(0, mHandStr.length(), hand + "");
            } else if (id == R.id.iv_minus) {
                // Minus stops at 1 and returns without notifying the listener.
                if (hand <= 1) {
                    return;
                }
                hand -= 1;
                mHandStr.replace(0, mHandStr.length(), hand + "");
            } else if (id == R.id.iv_del) {
                if (mHandStr.length() > 0) {
                    mHandStr.deleteCharAt(mHandStr.length() - 1);
                    // Deleting from "12" gives 1; deleting from "1" empties the buffer and sets
                    // hand to 0, which is reported as "0".
                    if (TextUtils.isEmpty(mHandStr.toString())) {
                        hand = 0;
                    } else {
                        hand = Integer.parseInt(mHandStr.toString());
                    }
                }
            }
            if (kbListener != null)
                kbListener.onClick(hand + "");
        }
    };


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // On API 21 the popup is raised by the navigation bar height; every other level
            // anchors it at the very bottom.
            if (Build.VERSION.SDK_INT == 21) {//API 21 上留出导航栏高度
                showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight(mContext));
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }


    /**
     * 键盘监听事件
     */
    public interface KbHandClickListener {
        void onClick(String value);
    }


    public void setKbHandListener(KbHandClickListener kbListener) {
        this.kbListener = kbListener;
    }


}
