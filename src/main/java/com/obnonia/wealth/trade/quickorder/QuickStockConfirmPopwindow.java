/*
 * Shows a confirmation panel with the stock's name and code, the price and the amount before an
 * order is placed. getInstance builds a new window on every call. In sell mode (302) the confirm
 * button is restyled. Back closes the window only. Cancel and confirm first report CONFIRM_CANCLE
 * or CONFIRM_OK to the registered listener and then close.
 */
package com.obnonia.wealth.trade.quickorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;

/**
 * 快捷交易确认框
 */

public class QuickStockConfirmPopwindow extends PopupWindow {
    private static final String TAG = QuickStockConfirmPopwindow.class.getSimpleName();
    /**
     * Values passed to onQuickConfirmClickListener.confirm.
     */
    public static final int CONFIRM_OK = 1;
    public static final int CONFIRM_CANCLE = 2;

    /**
     * The window most recently built by getInstance; the click handlers dismiss their own window.
     */
    private static QuickStockConfirmPopwindow mWindow = null;
    private Context mContext;
    private int popupHeight;
    private View view;
    private ImageView ivBack;
    private ImageView ivCancle;
    private TextView tvCode;
    private TextView tvPrice;
    private TextView tvAmount;
    private Button btnConfirm;
    private onQuickConfirmClickListener mQuickConfirmClickListener;

    /**
     * Each call builds a new window and overwrites the static reference. An earlier window that is
     * still showing is not dismissed here.
     */
    public static QuickStockConfirmPopwindow getInstance(Context context, StockInfo mStockInfo, int tradeType, String price, String amount) {
        if (null != mWindow) {
            mWindow = null;
        }
        mWindow = new QuickStockConfirmPopwindow(context, mStockInfo, tradeType, price, amount);
        return mWindow;
    }

    private QuickStockConfirmPopwindow(Context context, StockInfo mStockInfo, int tradeType, String price, String amount) {
        mContext = context;
        initConfig();
        initViews(mStockInfo, tradeType, price, amount);
    }

    private void initConfig() {
        // This fixed height is used both as the window height and as the vertical offset in
        // showUp.
        popupHeight = (int) mContext.getResources().getDimension(R.dimen.quick_order_popup_height);
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.ql_dialog_quick_order_confirm, null);
        this.setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();
    }

    private void initViews(StockInfo mStockInfo, int tradeType, String price, String amount) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivCancle = (ImageView) view.findViewById(R.id.tv_cancel);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        // Name and code are shown on one line, separated by a tab.
        tvCode.setText(mStockInfo.zqmc + "\t" + mStockInfo.zqdm);
        tvPrice.setText(price);
        tvAmount.setText(amount);
        ivBack.setOnClickListener(myClickListener);
        ivCancle.setOnClickListener(myClickListener);
        btnConfirm.setOnClickListener(myClickListener);
        updateView(tradeType);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateView(int tradeType) {
        // Only the sell mode changes the button. Other modes keep the layout's defaults.
        if (tradeType == 302) {
            btnConfirm.setText("确认卖出");
            btnConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.btn_blue_full));
        }
    }

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                // mWindow is non-null once getInstance has run, so these checks pass and the
                // clicked window dismisses itself.
                if (null != mWindow) {
                    QuickStockConfirmPopwindow.this.dismiss();
                }
            } else if (id == R.id.tv_cancel) {
                // The listener is told before the window closes, so it still runs if dismissing
                // triggers other callbacks.
                if (mQuickConfirmClickListener != null) {
                    mQuickConfirmClickListener.confirm(CONFIRM_CANCLE);
                }
                if (null != mWindow) {
                    QuickStockConfirmPopwindow.this.dismiss();
                }
            } else if (id == R.id.btn_confirm) {
                if (mQuickConfirmClickListener != null) {
                    mQuickConfirmClickListener.confirm(CONFIRM_OK);
                }
                if (null != mWindow) {
                    QuickStockConfirmPopwindow.this.dismiss();
                }
            }
        }
    };

    public void showUp(View anchorView) {
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int vHeight = anchorView.getHeight();
            // The bottom of the popup sits level with the bottom of the anchor. Example: anchor
            // top 1500, height 120, popupHeight 500 gives y=1120.
            showAtLocation(anchorView, Gravity.TOP, 0, location[1] + vHeight - popupHeight);
        }
    }

    public void setmQuickConfirmClickListener(onQuickConfirmClickListener listener) {
        this.mQuickConfirmClickListener = listener;
    }

    public interface onQuickConfirmClickListener {
        void confirm(int flag);
    }
}
