/*
 * Bottom popup holding a wheel of three market names; it reports the chosen name through
 * OnSelectMarketListener. The constructor inflates the layout, fills the list and binds it to the
 * wheel through MarketTextAdapter. It also registers itself for wheel changes and for the select
 * button. Each wheel change rewrites currentText, and a click on the button hands currentText to
 * the listener and then closes the window.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelChangedListener;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;

import java.util.ArrayList;

public class MarketPickerWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private Context mContext;
    private View view;
    private WheelView mMarket;

    private MarketTextAdapter mAdapter;

    private static final int maxSize = 20;
    private static final int minSize = 16;
    /**
     * Text of the selected row, starting as the first entry; this is what the listener receives.
     */
    private String currentText;
    private OnSelectMarketListener listener;

    private ArrayList<String> list = new ArrayList<String>();

    public MarketPickerWindow(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_market_picker, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0xFF888888);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();

        // This button is the only view wired to onClick, so each click selects and then dismisses.
        view.findViewById(R.id.btn_select).setOnClickListener(this);
        mMarket = (WheelView) view.findViewById(R.id.wheel);
        initDatas();
        // Three visible rows, the same as the number of entries.
        mMarket.setVisibleItems(3);
        mMarket.setCurrentItem(0);
        mMarket.addChangingListener(this);
    }

    public void setCurrentItem(String key) {
        // Selects the first entry whose text equals key; with no match the wheel keeps its current
        // item.
        int i = 0;
        for (String str : list) {
            if (TextUtils.equals(str, key)) {
                mMarket.setCurrentItem(i);
                break;
            }
            i++;
        }
    }

    private void initDatas() {
        list.clear();
        list.add("全部");
        list.add("上海");
        list.add("深圳");
        // The adapter keeps a reference to this same list; 0 is its starting current index, and
        // maxSize and minSize pass through as its size limits.
        mAdapter = new MarketTextAdapter(mContext, list, 0, maxSize, minSize);
        mMarket.setViewAdapter(mAdapter);
        currentText = list.get(0);
    }


    public void showPopupWindow(View parent) {
        // Works as a toggle: a call while the popup is showing closes it instead.
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {//android 5.0上向上偏移虚拟按键的高度
                showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight(mContext));
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_select) {
            if (listener != null) {
                listener.onSelect(currentText);
            }

        }
        // Runs whether or not a listener is set.
        dismiss();
    }

    public void setOnSelectMarketListener(OnSelectMarketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the text of the wheel's current item rather than using newValue, then tells the
        // adapter which index is now current.
        currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
        mAdapter.setCurrentIndex(newValue);
    }

    public interface OnSelectMarketListener {
        void onSelect(String text);
    }

    private class MarketTextAdapter extends AbstractWheelTextAdapter {

        private ArrayList<String> list;

        protected MarketTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                    int maxsize, int minsize) {
            super(context, R.layout.ql_item_textview, 0, currentItem, maxsize, minsize);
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
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" makes the element a String, so a null entry would show as
            // "null".
            return "" + list.get(index);
        }
    }

}
