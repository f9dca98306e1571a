/*
 * Pops up a price keypad along the bottom of the screen. Its keys build a price string in a
 * StringBuilder and report each accepted change to a KbPriceClickListener as plain text. Digit and
 * point keys append to the builder under length and leading-zero rules, and the delete, plus and
 * minus keys edit or step the current number. The preset buttons replace the value with a fixed
 * order-type label and empty the builder. The isDigital flag, shared by all three click handlers,
 * records whether the builder holds a number, so stepping only runs on numeric input. Call
 * setKbListener before the keypad is used; without it, presses change state but nothing is
 * reported.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.NumConverter;

import java.math.BigDecimal;

/**
 * @Description 输入框的价格键盘PopupWindow
 */

public class PricePoupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the number being typed; emptied whenever a preset label or clear is chosen, so digits
     * typed afterwards start a fresh price.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Starts as the caller's value; onClick overwrites it with the chosen label before reporting
     * it.
     */
    private String text = "";
    private View conentView;
    /**
     * True while the builder holds a number; plus and minus return at once while it is false,
     * which keeps them from parsing a label or an empty string.
     */
    private boolean isDigital = false;
    /**
     * Number of decimal places used both for the plus/minus step and for rounding the stepped
     * result with setScale.
     */
    private int unit = 1; // 默认1位
    private int market; // 市场：深圳 上海

    /**
     * s is the field's current content; it is copied into the builder only when isDigital is true,
     * so delete, plus and minus act on it right away. A label passed with isDigital false stays in
     * text only, and the first digit press starts a new number.
     */
    public PricePoupWindow(Context context, String s, boolean isDigital, int decimal, int market) {
        this.mContext = context;
        this.isDigital = isDigital;
        this.text = s;
        this.unit = decimal;
        this.market = market;
        if (isDigital) {
            builder.append(s);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.ql_keyboard_price, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Transparent background (ARGB 0), so only the inflated keypad layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // 设置SelectPopupWindow弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        // The close icon only dismisses the window; no listener callback is made.
        conentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PricePoupWindow.this.dismiss();
            }
        });
        initView();
    }

    private void initView() {
        LinearLayout llSh = (LinearLayout) conentView.findViewById(R.id.ll_sh);
        LinearLayout llSz = (LinearLayout) conentView.findViewById(R.id.ll_sz);
        // Market 18 shows the ll_sh button group and hides ll_sz; any other value shows ll_sz
        // instead. Buttons in both groups are wired below either way, only visibility differs.
        llSh.setVisibility(market == 18 ? View.VISIBLE : View.GONE);
        llSz.setVisibility(market == 18 ? View.GONE : View.VISIBLE);


        conentView.findViewById(R.id.btn_dsj).setOnClickListener(this);
        conentView.findViewById(R.id.btn_gdj).setOnClickListener(this);
        conentView.findViewById(R.id.btn_ztj).setOnClickListener(this);
        conentView.findViewById(R.id.btn_dtj).setOnClickListener(this);
        conentView.findViewById(R.id.btn_clear).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sjzx).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sjfok).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sjioc).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sz1).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sz2).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sz3).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sz4).setOnClickListener(this);
        conentView.findViewById(R.id.btn_sz5).setOnClickListener(this);


        // Digits and the point share one handler that appends to the builder; delete, plus and
        // minus use operationListener.
        conentView.findViewById(R.id.btn_0).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_1).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_2).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_3).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_4).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_5).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_6).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_7).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_8).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_9).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.iv_point).setOnClickListener(numClickListener);

        conentView.findViewById(R.id.iv_del).setOnClickListener(operationListener);
        conentView.findViewById(R.id.iv_plus).setOnClickListener(operationListener);
        conentView.findViewById(R.id.iv_minus).setOnClickListener(operationListener);
    }

    /**
     * Toggles: a hidden window is shown along the bottom of parent's window, a showing one is
     * dismissed. On API 21 exactly, it is lifted by the navigation bar height from DensityUtils.
     */
    public void showPopupWindow(final View parent) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT == 21) {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight(mContext));
            } else {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any preset or clear press ends numeric entry: isDigital is reset and the builder
        // emptied, then the label, or an empty string for clear, goes to the listener.
        isDigital = false;
        int id = v.getId();
        if (id == R.id.btn_dsj) {
            text = "对手价";
        } else if (id == R.id.btn_gdj) {
            text = "挂单价";
        } else if (id == R.id.btn_ztj) {
            text = "涨停价";
        } else if (id == R.id.btn_dtj) {
            text = "跌停价";
        } else if (id == R.id.btn_sjzx) {
            text = "市价转限";
        } else if (id == R.id.btn_sjfok) {
            text = "市价FOK";
        } else if (id == R.id.btn_sjioc) {
            text = "市价IOC";
        } else if (id == R.id.btn_sz1) {
            text = "对方最优价";
        } else if (id == R.id.btn_sz2) {
            text = "本方最优价";
        } else if (id == R.id.btn_sz3) {
            text = "即时成交剩余撤销";
        } else if (id == R.id.btn_sz4) {
            text = "五档即成剩撤";
        } else if (id == R.id.btn_sz5) {
            text = "全额成交或撤销";
        } else if (id == R.id.btn_clear) {
            text = "";
        }
        // Emptying here means the next digit press starts a new number instead of appending to the
        // old one.
        builder.delete(0, builder.length());
        if (kbListener != null) {
            kbListener.onClick(text);
        }
    }

    private KbPriceClickListener kbListener;

    public void setKbListener(KbPriceClickListener kbListener) {
        this.kbListener = kbListener;
    }

    public interface KbPriceClickListener {
        void onClick(String value);
    }

    private View.OnClickListener numClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Typed input is capped at 7 characters: a key only counts while the builder has fewer
            // than 7, e.g. 123456 accepts one more digit to make 1234567, after which digit and
            // point keys are ignored and nothing is reported.
            if (builder.length() < 7) {
                int id = v.getId();
                if (id == R.id.btn_0) {
                    // In every digit branch, a builder holding exactly 0 ignores the digit, so no
                    // leading zero like 05 can form; only the point can follow, giving 0. and then
                    // 0.5.
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("0");
                    }
                } else if (id == R.id.btn_1) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("1");
                    }
                } else if (id == R.id.btn_2) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("2");
                    }
                } else if (id == R.id.btn_3) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("3");
                    }
                } else if (id == R.id.btn_4) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("4");
                    }
                } else if (id == R.id.btn_5) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("5");
                    }
                } else if (id == R.id.btn_6) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("6");
                    }
                } else if (id == R.id.btn_7) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("7");
                    }
                } else if (id == R.id.btn_8) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("8");
                    }
                } else if (id == R.id.btn_9) {
                    if (builder.length() == 1 && TextUtils.equals("0", builder.toString())) {
                        return;
                    } else {
                        builder.append("9");
                    }
                } else if (id == R.id.iv_point) {
                    // A point needs at least one digit before it and may appear only once, so .5
                    // and 1.2.3 cannot be typed.
                    if (builder.length() == 0) {
                        return;
                    } else {
                        if (builder.toString().contains(".")) {
                            return;
                        } else {
                            builder.append(".");
                        }
                    }
                }
                // Reached only when a key was accepted; the early returns above skip both the flag
                // and the callback.
                isDigital = true;
                if (kbListener != null) {
                    kbListener.onClick(builder.toString());
                }
            }
        }
    };

    private View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_del) {
                //删除
                if (builder.length() > 0) {
                    // Delete removes the last character; on an empty builder nothing changes but
                    // the listener still receives an empty string.
                    builder.deleteCharAt(builder.length() - 1);
                }
                // Once empty, the builder no longer holds a number, so plus and minus stay
                // disabled until a digit is typed.
                if (builder.length() == 0) {
                    isDigital = false;
                }
            } else if (id == R.id.iv_plus) {
                if (!isDigital) {
                    return;
                }
                // BigDecimal accepts a trailing point, so a half-typed 12. parses as 12.
                BigDecimal b1 = new BigDecimal(builder.toString());
                // The step string comes from NumConverter.Int2Decimal(1, unit, unit); the sum is
                // rounded half-up to unit decimals, so the result always shows exactly unit
                // decimal places, e.g. with unit 2 a typed 12 becomes a two-decimal string.
                BigDecimal b2 = new BigDecimal(NumConverter.Int2Decimal(1, unit, unit));
                String result = b1.add(b2).setScale(unit, BigDecimal.ROUND_HALF_UP).toString();
                // Results of 7 or more characters are dropped without a callback; with unit 2, any
                // result of 1000.00 or more is rejected. Typed input may reach 7 characters, but a
                // stepped result must stay at 6 or fewer.
                if (result.length() >= 7) {
                    return;
                }
                builder.replace(0, builder.length(), result);

            } else if (id == R.id.iv_minus) {
                if (!isDigital) {
                    return;
                }
                BigDecimal b1 = new BigDecimal(builder.toString());
                BigDecimal b2 = new BigDecimal(NumConverter.Int2Decimal(1, unit, unit));
                // Subtracting is refused when the value is below the step, so the result never
                // goes negative; a value equal to the step steps down to zero.
                if (b1.compareTo(b2) < 0) {
                    return;
                }
                String result = b1.subtract(b2).setScale(unit, BigDecimal.ROUND_HALF_UP).toString();
                if (result.length() >= 7) {
                    return;
                }
                builder.replace(0, builder.length(), result);
            }
            // Delete and successful steps report the builder's new content; rejected steps
            // returned earlier and report nothing.
            if (kbListener != null) {
                kbListener.onClick(builder.toString());
            }
        }
    };
}
