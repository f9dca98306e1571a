/*
 * Pops up a numeric keypad along the bottom of the screen that builds a string in mBuilder and
 * reports it to an onSelectLabelListener after each change. Number keys append one or more
 * characters, including 00, 000 and 10 up to 10000, while delete removes the last character and
 * clean empties the string. initLabel seeds mBuilder with existing text, so calling it before
 * showing the window lets editing continue from that value. The close icon dismisses the window
 * and tells the listener through onDismiss.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;

public class QueryPoupWindow extends PopupWindow {
    private Context mContext;
    private final String TAG = QueryPoupWindow.class.getSimpleName();
    private View conentView;

    /**
     * Accumulated input, shared by both key handlers and replaced wholesale by initLabel.
     */
    private StringBuilder mBuilder = new StringBuilder();
    private onSelectLabelListener mListener = null;
    public QueryPoupWindow(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.ql_view_keyboard_query, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        // Only this icon calls onDismiss; closing through showPopupWindow or an outside touch does
        // not notify the listener.
        conentView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryPoupWindow.this.dismiss();
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
        initView();
    }

    private void initView() {

        conentView.findViewById(R.id.btn_del).setOnClickListener(operationListener);
        conentView.findViewById(R.id.btn_clean).setOnClickListener(operationListener);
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

        conentView.findViewById(R.id.btn_00).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_000).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_10).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_100).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_1000).setOnClickListener(numClickListener);
        conentView.findViewById(R.id.btn_10000).setOnClickListener(numClickListener);

    }

    /**
     * Clears the buffer before appending, so the label replaces earlier input rather than being
     * added to it; later key presses append after it.
     */
    public void initLabel(String label) {
        mBuilder.delete(0, mBuilder.length());
        mBuilder.append(label);
    }

    /**
     * Toggles between showing at the bottom of parent's window and dismissing; on API 21 exactly,
     * the window is raised by the navigation bar height.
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

    private View.OnClickListener numClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each key maps to a fixed string; an id with no branch appends an empty string, so
            // the buffer is unchanged but still reported.
            String text = "";
            int id = v.getId();
            if (id == R.id.btn_0) {
                text = "0";
            } else if (id == R.id.btn_1) {
                text = "1";
            } else if (id == R.id.btn_2) {
                text = "2";
            } else if (id == R.id.btn_3) {
                text = "3";
            } else if (id == R.id.btn_4) {
                text = "4";
            } else if (id == R.id.btn_5) {
                text = "5";
            } else if (id == R.id.btn_6) {
                text = "6";
            } else if (id == R.id.btn_7) {
                text = "7";
            } else if (id == R.id.btn_8) {
                text = "8";
            } else if (id == R.id.btn_9) {
                text = "9";
            } else if (id == R.id.btn_10) {
                text = "10";
            } else if (id == R.id.btn_100) {
                text = "100";
            } else if (id == R.id.btn_1000) {
                text = "1000";
            } else if (id == R.id.btn_10000) {
                text = "10000";
            } else if (id == R.id.btn_00) {
                text = "00";
            } else if (id == R.id.btn_000) {
                text = "000";
            }
            mBuilder.append(text);
            if (mListener != null) {
                mListener.onSelect(mBuilder.toString());
                // Truncation to 8 characters happens after the callback and only when a listener
                // is set, so the listener can see a longer value: 1234567 plus 000 reports
                // 1234567000, after which the buffer keeps 12345670. Without a listener nothing is
                // trimmed.
                if (mBuilder.length() > 8) {
                    mBuilder.delete(8, mBuilder.length());
                }
            }
        }
    };

    private View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_del) {
                //删除
                if (mBuilder.length() == 0) {
                    return;
                }
                mBuilder.deleteCharAt(mBuilder.length() - 1);
            } else if (id == R.id.btn_clean) {
                //清空
                mBuilder.delete(0, mBuilder.length());
            }
            if (mListener != null) {
                mListener.onSelect(mBuilder.toString());
                // Delete and clean only shorten the buffer, so this trim only matters for a value
                // over 8 characters left by initLabel or by presses made while no listener was
                // set.
                if (mBuilder.length() > 8) {
                    mBuilder.delete(8, mBuilder.length());
                }
            }
        }
    };

    public void setOnSelectLabelListener(onSelectLabelListener listener) {
        this.mListener = listener;
    }

    /**
     * onSelect receives the whole buffered string after each change, not just the key pressed.
     */
    public interface onSelectLabelListener {
        void onSelect(String label);

        void onDismiss();
    }
}
