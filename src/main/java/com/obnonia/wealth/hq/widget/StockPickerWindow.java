/*
 * A popup anchored to the bottom of the screen that shows TypeTmenu names on a wheel and reports
 * the chosen TypeTmenu to a listener. The constructor inflates the layout and configures the
 * window, then fills mItems from the menu list in the same order, so a wheel index is also an
 * index into mTmenus. onChanged keeps that index in mCurIndex, and the select button hands
 * mTmenus.get(mCurIndex) to OnSelectStockListener before the window closes.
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
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelChangedListener;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;
import com.obnonia.wealth.hq.bean.TypeTmenu;

import java.util.ArrayList;
import java.util.List;

public class StockPickerWindow extends PopupWindow implements View.OnClickListener,
        OnWheelChangedListener {

    private View               view;
    private WheelView          mWheelView;
    private Context            mContext;
    private StockTextAdapter   mAdapter;
    private OnSelectStockListener listener;
    /**
     * Starts at 0 to match the wheel's initial item, so pressing select without scrolling reports
     * the first menu; only onChanged updates it afterwards.
     */
    private int                mCurIndex     = 0;
    private List<TypeTmenu>    mTmenus       = new ArrayList<>();
    private ArrayList<String>  mItems        = new ArrayList<>();
    private static final int   maxSize       = 20;
    private static final int   minSize       = 16;

    public StockPickerWindow(Context context, List<TypeTmenu> mList) {
        super();
        mContext = context;
        this.mTmenus = mList;

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_market_picker, null);

        // 设置view
        setContentView(view);

        // 设置大小
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set below, a focusable, outside-touchable
        // PopupWindow closes when the user touches outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xFF888888);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();

        // 选择按钮
        view.findViewById(R.id.btn_select).setOnClickListener(this);

        mWheelView = (WheelView) view.findViewById(R.id.wheel);

        // Runs after mWheelView is looked up, because initDatas attaches the adapter to the wheel;
        // three rows are visible at once.
        initDatas();
        mWheelView.setVisibleItems(3);
        mWheelView.setCurrentItem(0);
        mWheelView.addChangingListener(this);

    }

    /**
     * Scans names in wheel order and moves the wheel to the first exact match, e.g. a match on the
     * third name gives index 2. With no match, the wheel stays where it was.
     */
    public void setCurrentItem(String market) {
        int index = 0;
        for (String item : mItems) {
            if (TextUtils.equals(item, market)) {
                mWheelView.setCurrentItem(index);
                break;
            }
            index++;
        }
    }

    /**
     * Rebuilds mItems with one name per TypeTmenu, in list order, so wheel positions and mTmenus
     * positions stay aligned; the adapter starts with item 0 current.
     */
    private void initDatas() {
        mItems.clear();
        for (TypeTmenu entry : mTmenus) {
            mItems.add(entry.name);
        }
        mAdapter = new StockTextAdapter(mContext, mItems, 0, maxSize, minSize);
        mWheelView.setViewAdapter(mAdapter);
    }

    /**
     * Acts as a toggle: it shows the popup when hidden and dismisses it when already showing. Only
     * on API 21 is the y offset the navigation bar height, which lifts the popup above that bar.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT == 21) {
                showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight
                        (mContext));
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the window, but only btn_select reports a selection, and only if a
        // listener is set.
        int i = v.getId();
        if (i == R.id.btn_select) {
            if (listener != null) {
                listener.onSelect(mTmenus.get(mCurIndex));
            }
        }
        dismiss();
    }

    /**
     * 设置选中的回调
     */
    public void setOnSelectStockListener(OnSelectStockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the wheel's current item rather than newValue and passes it to the adapter as
        // well, keeping both in step.
        mCurIndex = wheel.getCurrentItem();
        mAdapter.setCurrentIndex(mCurIndex);
    }

    // 选中的回调接口
    public interface OnSelectStockListener {
        void onSelect(TypeTmenu selected);
    }

    /**
     * The list passed in is the outer mItems instance, so the item count follows that list; each
     * row's text goes into tv_label of ql_item_textview.
     */
    private class StockTextAdapter extends AbstractWheelTextAdapter {

        private ArrayList<String> list;

        protected StockTextAdapter(Context context, ArrayList<String> list, int currentItem, int
                maxsize, int minsize) {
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
            return list == null ? 0 : list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" turns the list element into a CharSequence.
            return "" + list.get(index);
        }
    }
}
