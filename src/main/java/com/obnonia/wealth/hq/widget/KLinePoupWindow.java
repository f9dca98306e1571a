/*
 * Shows a full-width popup holding one row of equal-width text tabs, one per supplied name,
 * separated by one-pixel dividers, and reports the index of the tapped tab. The constructor copies
 * the names, inflates and configures the popup in initConfig, and then builds the tabs in
 * initViews, which needs the inflated content. TvSelectedUtils tracks which tab is selected, while
 * lineVisible hides the dividers next to it. showUp opens the popup just above an anchor view or
 * closes it if it is already open.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.TvSelectedUtils;

import java.util.ArrayList;
import java.util.List;

//k线选择弹窗

public class KLinePoupWindow extends PopupWindow {
    private static final String TAG = KLinePoupWindow.class.getSimpleName();
    /**
     * One divider per tab, in the same order, so divider i sits to the right of tab i.
     */
    private List<View> mLineList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    private View view;
    private int popupHeight;
    private LinearLayout llGroup;
    private TvSelectedUtils tvSelectedUtils;
    private OnSelectedListener mListener = null;//选择监听

    public KLinePoupWindow(Context context, List<String> list) {
        super();
        this.mContext = context;
        mList.clear();
        // The caller's names are copied into the field's own list.
        mList.addAll(list);
        initConfig();
        initViews();
    }

    /**
     * 设置
     */
    private void initConfig() {
        popupHeight = (int) mContext.getResources().getDimension(R.dimen.kline_popup_height);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ql_view_kline_poupwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        // Focusable and outside-touchable, so a tap outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();
    }

    /**
     * 初始化view
     */
    public void initViews() {
        // Vertical inset applied to the top and bottom of each divider.
        int spacing2 = (int) mContext.getResources().getDimension(R.dimen.SPACE_2);
        List<TextView> tvList = new ArrayList<>();
        mLineList.clear();
        llGroup = (LinearLayout) view.findViewById(R.id.ll_group);
        for (String name : mList) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            tv.setTextColor(SkinManager.getInstance().convertToColorStateList(R.color.text_kline_popwindow_selector));
            tv.setBackgroundResource(SkinManager.getInstance().isDefaultSkin()?R.drawable.shape_kline_control_white_selector:R.drawable.shape_kline_control_black_selector);
            // Zero width with weight 1 gives every tab an equal share of the row.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tv.setLayoutParams(tvParams);
            llGroup.addView(tv);
            tvList.add(tv);
            //分割线
            View line = new View(mContext);
            line.setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorDivider));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, spacing2, 0, spacing2);
            line.setLayoutParams(params);
            llGroup.addView(line);
            mLineList.add(line);
        }
        // The trailing divider has no tab to its right, so it is hidden. The name list must be
        // non-empty or this read fails.
        mLineList.get(mLineList.size() - 1).setVisibility(View.GONE);
        tvSelectedUtils = new TvSelectedUtils(tvList);
        tvSelectedUtils.setOnCurClickListener(mCurClickListener);
    }

    /**
     * 设置当前坐标
     *
     * @param index
     */
    public void setCurrent(int index) {
        // Updates the dividers and the selected tab for a chosen index.
        L.i(TAG, "curIndex:" + index);
        lineVisible(index);
        tvSelectedUtils.setCurIndex(index);
    }

    /**
     * 设置分割线可见||不可见
     */
    private void lineVisible(int index) {
        // Hides divider index, and also divider index-1 when the index is above 0, and shows every
        // other divider. With 4 tabs and index 2, dividers 1 and 2 are hidden and 0 and 3 are
        // shown. With index 0, only divider 0 is hidden.
        int size = mLineList.size();
        if (index == size - 1) {
            int i = 0;
            for (View view : mLineList) {
                if (i != index && i != index - 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                i++;
            }
        } else if (index == 0) {
            int i = 0;
            for (View view : mLineList) {
                if (i == index) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                i++;
            }
        } else {
            int i = 0;
            for (View view : mLineList) {
                if (i != index - 1 && i != index) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                i++;
            }
        }

    }

    /**
     * 显示弹窗
     *
     * @param v
     */
    public void showUp(View v) {
        // Acts as a toggle: calling it while the popup is open closes it.
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Positions the popup's top so its bottom meets the anchor's top. An anchor at screen
            // y 1200 with a 150px popup gives y 1050.
            showAtLocation(v, Gravity.TOP, 0, location[1] - popupHeight);
        }
    }

    /**
     * On a tap, the dividers are updated first and then the listener is notified.
     */
    private TvSelectedUtils.OnCurClickListener mCurClickListener = new TvSelectedUtils.OnCurClickListener() {
        @Override
        public void onCurClick(int index) {
            L.i(TAG, "curIndex--->" + index);
            lineVisible(index);
            if (mListener != null) {
                mListener.onSelected(index);
            }
        }
    };

    /**
     * 选择监听
     */
    public interface OnSelectedListener {
        /**
         * Receives the index of the tapped tab in the order of the names passed to the
         * constructor.
         */
        public void onSelected(int index);
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
