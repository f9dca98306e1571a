/*
 * Shows a bottom popup holding a three-row wheel of strings for picking one entry. As the wheel
 * moves, onChanged copies its current item into mCurIndex and into the adapter. The select button
 * passes mCurIndex to the listener. Any click on the popup's registered view then dismisses it.
 * showPopupWindow toggles between showing and dismissing.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelChangedListener;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择市场信息
 */
public class ChoseDataWindow extends PopupWindow implements View.OnClickListener,
        OnWheelChangedListener {

    private Context mContext;

    private View view;

    private TextAdapter mAdapter;

    private WheelView mWheelView;

    private OnSelectStockListener listener;

    /**
     * Passed to TextAdapter as its max and min size arguments.
     */
    private final static int maxSize = 20;

    private final static int minSize = 16;

    /**
     * The adapter and setCurrentItem both read this list, which initDatas fills from the
     * constructor's groups.
     */
    private List<String> mItems = new ArrayList<>();

    @SuppressLint("NewApi")
    public ChoseDataWindow(Context context, List<String> groups) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_market_picker, null);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup can dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.GRAY);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();

        view.findViewById(R.id.btn_select).setOnClickListener(this);
        mWheelView = (WheelView) view.findViewById(R.id.wheel);
        initDatas(groups);
        // Shows three rows and starts on the first entry, which matches mCurIndex's initial 0.
        mWheelView.setVisibleItems(3);
        mWheelView.setCurrentItem(0);
        mWheelView.addChangingListener(this);
    }

    /**
     * 设置当前选中的条目
     */
    public void setCurrentItem(String stockCode) {
        // Uses exact string matching. If no entry equals stockCode, the wheel position is left
        // unchanged.
        int index = 0;
        for (String stock : mItems) {
            if (TextUtils.equals(stock, stockCode)) {
                mWheelView.setCurrentItem(index);
                break;
            }
            index++;
        }
    }

    private void initDatas(List<String> groups) {
        // Clears first, so the list holds only the given groups in their given order.
        mItems.clear();
        for (String menu : groups) {
            mItems.add(menu);
        }
        // currentItem 0 matches the wheel's starting position.
        mAdapter = new TextAdapter(mContext, mItems, 0, maxSize, minSize);
        mWheelView.setViewAdapter(mAdapter);
    }

    @SuppressLint("NewApi")
    public void showPopupWindow(View parent) {
        // A second call while the popup is showing closes it instead of showing it again.
        if (!isShowing()) {
            // Android 5.0 上底部偏移导航栏高度
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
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
        // Reports mCurIndex, which stays 0 until the wheel fires onChanged. The popup closes
        // whether or not a listener is set.
        if (v.getId() == R.id.btn_select && listener != null) {
            listener.onSelect(mCurIndex);
        }
        dismiss();
    }

    public void setOnSelectStockListener(OnSelectStockListener listener) {
        this.listener = listener;
    }

    public interface OnSelectStockListener {
        void onSelect(int index);
    }

    /**
     * Last wheel position seen by onChanged; this is what onClick reports.
     */
    private int mCurIndex = 0;

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the wheel's own current item rather than newValue, then tells the adapter so it
        // can style the current row.
        mCurIndex = wheel.getCurrentItem();
        mAdapter.setCurrentIndex(mCurIndex);

    }

    /**
     * Supplies each row's text from the shared item list, using a row layout whose label view is
     * tv_label.
     */
    private class TextAdapter extends AbstractWheelTextAdapter {

        private List<String> list;

        protected TextAdapter(Context context, List<String> list,
                              int currentItem, int maxsize, int minsize) {
            super(context, R.layout.ql_item_textview, 0, currentItem,
                    maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tv_label);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // A null list gives an empty wheel instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // String concatenation turns a null entry into the text "null".
            return "" + list.get(index);
        }
    }
}
