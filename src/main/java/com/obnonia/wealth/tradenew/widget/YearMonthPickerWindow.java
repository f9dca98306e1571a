/*
 * A bottom popup with two wheels for picking a year from 1970 to the current year and a month,
 * returning the choice through OnSelectListener. Wheel indexes map to values by offset: year =
 * index + 1970, month = index + 1. When the year wheel stops scrolling, the month adapter's range
 * is narrowed to 1..current month for the current year, or widened to 1..12 for earlier years. The
 * month selection is pulled back if it falls past that range. The select button reports the
 * values, and any click closes the popup.
 */
package com.obnonia.wealth.tradenew.widget;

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
import com.obnonia.wealth.common.widget.wheel.adapters.NumericWheelAdapter;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelChangedListener;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelScrollListener;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;

import java.util.Calendar;

/**
 * 将选择年月的pickerview封装成一个日期选择控件，同时显示在弹出框中。<br/>
 */
public class YearMonthPickerWindow extends PopupWindow implements View.OnClickListener, OnWheelScrollListener, OnWheelChangedListener {

    private Context mContext;
    private WheelView wh_year;
    private WheelView wh_month;
    private DateAdapter mYearAdapter;
    private DateAdapter mMonthAdapter;
    private static final int maxSize = 20;
    private static final int minSize = 16;

    /**
     * Today's year and 1-based month, read once at construction; they cap the year wheel and, in
     * the current year, the month wheel.
     */
    private int curYear;
    private int curMoth;

    private OnSelectListener mListener;
    /**
     * Initial month (1..12) and year (1970..curYear) for the wheels' starting positions.
     */
    private int mMoth;
    private int mYear;

    public YearMonthPickerWindow(Context mContext, int year, int moth, OnSelectListener listener) {
        this.mContext = mContext;
        this.mYear = year;
        this.mMoth = moth;
        this.mListener = listener;

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1..12.
        curMoth = calendar.get(Calendar.MONTH) + 1;

        setContentView(getDatepicker());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so touches outside the focusable popup are delivered and
        // close it.
        ColorDrawable dw = new ColorDrawable(0xFF888888);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);

        update();
    }

    private View getDatepicker() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ql_view_date_picker_year_month, null);
        view.findViewById(R.id.btn_select).setOnClickListener(this);

        wh_year = (WheelView) view.findViewById(R.id.wh_year);
        // Year items run from 1970 to curYear, and the starting index is the offset from 1970,
        // e.g. mYear 2020 gives index 50.
        mYearAdapter = new DateAdapter(mContext, mYear - 1970, minSize, maxSize,
                1970, curYear);
        wh_year.setViewAdapter(mYearAdapter);
        wh_year.setVisibleItems(3);
        wh_year.setCurrentItem(mYear - 1970);
        wh_year.addScrollingListener(this);
        wh_year.addChangingListener(this);


        wh_month = (WheelView) view.findViewById(R.id.wh_month);
        // getMoth caps the month list at 12 for a past year or at the current month for this year,
        // shown as two digits such as "03".
        mMonthAdapter = new DateAdapter(mContext, mMoth - 1, minSize, maxSize,
                1, getMoth(mYear , curYear), "%02d");
        wh_month.setViewAdapter(mMonthAdapter);
        wh_month.setVisibleItems(3);
        wh_month.setCurrentItem(mMoth - 1);
        wh_month.addChangingListener(this);
        wh_month.addScrollingListener(this);
        return view;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        // Both values are converted from wheel indexes before comparing with today's date.
        int year = wh_year.getCurrentItem() + 1970;
        int month = wh_month.getCurrentItem() + 1;

        //判断当前月是不是超过了当前最大值
        if (wheel == wh_year) {
            if (year < curYear) {
                mMonthAdapter.setMaxValue(12);
                mMonthAdapter.setMinValue(1);
                mMonthAdapter.notifyDataInvalidate();
                // The month index is reapplied after the range change so the wheel and its adapter
                // agree on the selection.
                wh_month.setCurrentItem(wh_month.getCurrentItem());
                mMonthAdapter.setCurrentIndex(wh_month.getCurrentItem());
            } else if (year == curYear) {
                mMonthAdapter.setMaxValue(curMoth);
                mMonthAdapter.setMinValue(1);
                mMonthAdapter.notifyDataInvalidate();
                // Example: current month 3, month wheel on 8 (index 7), year scrolled to this
                // year; 8 > 3, so the selection drops to index 2, which is March.
                if (month > curMoth) {
                    wh_month.setCurrentItem(curMoth - 1);
                    mMonthAdapter.setCurrentIndex(curMoth - 1);
                } else {
                    wh_month.setCurrentItem(wh_month.getCurrentItem());
                    mMonthAdapter.setCurrentIndex(wh_month.getCurrentItem());
                }
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The selected wheel index is copied into its own adapter so the adapter tracks the
        // current item.
        if (wheel == wh_year) {
            mYearAdapter.setCurrentIndex(newValue);
        } else if (wheel == wh_month) {
            mMonthAdapter.setCurrentIndex(newValue);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the select button with a listener reports a choice; the wheel indexes are converted
        // back to a calendar year and a 1-based month.
        if (id == R.id.btn_select && mListener != null) {
            mListener.onSelect(wh_year.getCurrentItem() + 1970, wh_month.getCurrentItem() + 1);
        }
        // Runs for every click, so the popup closes even when nothing is reported.
        dismiss();
    }

    /**
     * 文字适配器
     */
    private class DateAdapter extends NumericWheelAdapter {

        public DateAdapter(Context context, int currentItem, int minValue, int maxValue,
                           int minDate, int maxDate) {
            super(context, R.layout.ql_item_date_picker_textview, R.id.tvContent, currentItem, minValue,
                    maxValue, minDate, maxDate, null);
        }

        public DateAdapter(Context context, int currentItem, int minValue, int maxValue,
                           int minDate, int maxDate, String labelFormat) {
            super(context, R.layout.ql_item_date_picker_textview, R.id.tvContent, currentItem, minValue,
                    maxValue, minDate, maxDate, labelFormat);
        }

    }

    /**
     * Acts as a toggle: it shows the popup at the bottom of the window, or dismisses it if already
     * showing.
     */
    public void showPopupWindow(View view) {

        if (!this.isShowing()) {
            // Only on API level 21 is the popup raised by the navigation bar height.
            if (Build.VERSION.SDK_INT == 21) {
                //有虚拟按钮
                this.showAtLocation(view, Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight(mContext));

            } else {
                this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

        } else {
            this.dismiss();
        }
    }

    /**
     * Example: current month 3 gives 12 when wYear is 2020 and cYear 2024, but 3 when wYear equals
     * cYear.
     */
    private int getMoth(int wYear, int cYear) {
        int result = 0;

        if (wYear < cYear) {
            result = 12;
        } else {
            result = curMoth;
        }

        return result;
    }

    public interface OnSelectListener {
        public void onSelect(int year, int month);
    }
}
