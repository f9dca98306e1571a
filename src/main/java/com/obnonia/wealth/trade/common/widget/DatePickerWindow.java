/*
 * Shows a bottom popup with three wheels for year, month and day, where the latest date that can
 * be chosen is today. The constructor records the starting date and today's date, then
 * getDatepicker builds the wheels with ranges derived from both. When the year or month wheel
 * stops scrolling, onScrollingFinished narrows the ranges of the wheels below it and pulls their
 * positions back into range. onChanged keeps each adapter's current index in step with its wheel.
 * A wheel position maps to a value by offset: year index + 1970, month index + 1, day index + 1.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.widget.wheel.adapters.NumericWheelAdapter;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelChangedListener;
import com.obnonia.wealth.common.widget.wheel.views.OnWheelScrollListener;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;

import java.util.Calendar;

public class DatePickerWindow extends PopupWindow implements View.OnClickListener, OnWheelScrollListener, OnWheelChangedListener{

    private Context mContext;

    /**
     * Only the year and month wheels get a scrolling listener, so only they can reshape the ranges
     * of the other wheels.
     */
    private WheelView wh_year,wh_month,wh_day;
    private DateAdapter mYearAdapter,mMonthAdapter,mDayAdapter;
    /**
     * Starting date as passed in, with the month counted 1-12; the wheels hold the live selection
     * from then on.
     */
    private int mYear,mMoth,mDay;
    private OnSelectDateListener mListener;

    /**
     * Today's date, read once in the constructor; it caps every wheel's upper bound.
     */
    private int curYear, curMoth, curDay ;//当前年月日

    //字体最大小
    private static final int maxSize = 20;
    private static final int minSize = 16;

    /**
     * Every wheel row uses the same item layout; the second constructor adds a format such as
     * "%02d", which turns 5 into "05".
     */
    private class DateAdapter extends NumericWheelAdapter {

        public DateAdapter(Context context, int currentItem, int minSize, int maxSize, int minDate, int maxDate) {
            super(context, R.layout.ql_item_date_picker_textview , R.id.tvContent, currentItem, minSize,maxSize,minDate,maxDate,null);
        }

        public DateAdapter(Context context, int currentItem, int minSize, int maxSize, int minDate, int maxDate, String stringFormat) {
            super(context,R.layout.ql_item_date_picker_textview , R.id.tvContent, currentItem, minSize,maxSize,minDate,maxDate,stringFormat);
        }
    }

    /**
     * 日期选择器监听事件
     */
    public interface OnSelectDateListener{
        void onSelect(int year,int month,int day);
    }


    /**
     * 日期选择器
     * @param context
     * @param year
     * @param moth
     * @param day
     */
    public DatePickerWindow(Context context,int year,int moth,int day,OnSelectDateListener listener){
        this.mContext = context;
        this.mYear = year;
        this.mMoth = moth;
        this.mDay = day;
        this.mListener = listener;

        // Calendar.MONTH is zero-based, so 1 is added to get the 1-12 month used everywhere else
        // here.
        Calendar cal = Calendar.getInstance();
        curYear = cal.get(Calendar.YEAR);
        curMoth = cal.get(Calendar.MONTH)+1;
        curDay = cal.get(Calendar.DAY_OF_MONTH);

        // getDatepicker reads the cur* fields, so they must be set before this call.
        this.setContentView(getDatepicker());
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//点不空白消失
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xff888888);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        this.update();

    }

    private View getDatepicker(){
        LayoutInflater mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view  =  mLayoutInflater.inflate(R.layout.ql_view_date_picker, null );
        view.findViewById(R.id.btn_select).setOnClickListener(this);
        wh_year = (WheelView)view.findViewById(R.id.wh_year);
        // The year index is mYear - 1970, so a start year before 1970 or after curYear gives a
        // position outside the wheel's range.
        mYearAdapter = new DateAdapter(mContext, mYear-1970, minSize, maxSize, 1970, curYear);
        wh_year.setViewAdapter(mYearAdapter);
        wh_year.setVisibleItems(3);
        wh_year.setCurrentItem(mYear-1970);//设置当前
        wh_year.addScrollingListener(this);
        wh_year.addChangingListener(this);

        wh_month = (WheelView)view.findViewById(R.id.wh_month);
        // getMoth caps the month wheel at curMoth when the starting year is the current year, and
        // at 12 otherwise.
        mMonthAdapter = new DateAdapter(mContext, mMoth -1, minSize, maxSize, 1, getMoth(mYear,curYear),"%02d");
        wh_month.setViewAdapter(mMonthAdapter);
        wh_month.setVisibleItems(3);
        wh_month.setCurrentItem(mMoth-1);
        wh_month.addChangingListener(this);
        wh_month.addScrollingListener(this);

        wh_day = (WheelView)view.findViewById(R.id.wh_day);
        // The day range comes from the four-argument getDay, which stops at curDay when the
        // starting month is the current month.
        mDayAdapter = new DateAdapter(mContext,mDay-1, minSize, maxSize, 1, getDay(mYear,mMoth,curYear,curMoth),"%02d");
        wh_day.setViewAdapter(mDayAdapter);
        wh_day.setVisibleItems(3);
        wh_day.setCurrentItem(mDay-1);
        // The day wheel gets only a changing listener, because moving the day never changes
        // another wheel's range.
        wh_day.addChangingListener(this);
        return view;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // All three positions are read before any range changes, so month and day below hold the
        // values from before clamping.
        int year = wh_year.getCurrentItem()+1970;
        int month = wh_month.getCurrentItem()+1;
        int day = wh_day.getCurrentItem()+1;
        if(wheel == wh_year){//年会改变月

            // The year wheel cannot go past curYear, so these two branches cover every case it can
            // reach.
            if (year < curYear) {//选择的年份小于当前年份，及可选月份在1-12月
                mMonthAdapter.setMaxValue(12);
                mMonthAdapter.setMinValue(1);
                mMonthAdapter.notifyDataInvalidate();

                // The unchanged position is set again after the data is invalidated, and the
                // adapter's index is copied from it so the highlighted row matches.
                wh_month.setCurrentItem(wh_month.getCurrentItem());
                mMonthAdapter.setCurrentIndex(wh_month.getCurrentItem());

            } else if (year == curYear) {//选择的年份等于当前年份，可选月份在1-当前月份
                mMonthAdapter.setMaxValue(curMoth);
                mMonthAdapter.setMinValue(1);
                mMonthAdapter.notifyDataInvalidate();
                // Clamp: if month 9 was selected and the current month is 5, moving to the current
                // year moves the wheel to index 4, which is month 5.
                if (month > curMoth) {
                    wh_month.setCurrentItem(curMoth -1);//当月份调整到当前月时
                    mMonthAdapter.setCurrentIndex(curMoth -1);
                } else {
                    wh_month.setCurrentItem(wh_month.getCurrentItem());
                    mMonthAdapter.setCurrentIndex(wh_month.getCurrentItem());
                }
            }
            //月变天也变
            mDayAdapter.setMaxValue(getDay(year, month,curYear,curMoth));
            mDayAdapter.setMinValue(1);
            mDayAdapter.notifyDataInvalidate();
            // The new day maximum is used both to clamp the wheel and to set the adapter's index;
            // with a maximum of 30 and day 31 selected, both go to index 29.
            if(day > getDay(year, month,curYear,curMoth)){
                wh_day.setCurrentItem(getDay(year, month,curYear,curMoth)-1);//当天数调整
                mDayAdapter.setCurrentIndex(getDay(year, month,curYear,curMoth)-1);
            }else{
                wh_day.setCurrentItem(wh_day.getCurrentItem());
                mDayAdapter.setCurrentIndex(wh_day.getCurrentItem());
            }

        }else if(wheel == wh_month){//月会改变此月份最大天数
            // A month earlier than the current one gets the full month length from the
            // two-argument getDay.
            if (month < curMoth) {//选择的月份小于当前月份
                mDayAdapter.setMaxValue(getDay(year,month));
                mDayAdapter.setMinValue(1);
                mDayAdapter.notifyDataInvalidate();
                if(day > getDay(year, month,curYear,curMoth)){
                    wh_day.setCurrentItem(getDay(year, month,curYear,curMoth)-1);//当天数调整
                    mDayAdapter.setCurrentIndex(getDay(year, month,curYear,curMoth)-1);
                }else{
                    wh_day.setCurrentItem(wh_day.getCurrentItem());
                    mDayAdapter.setCurrentIndex(wh_day.getCurrentItem());
                }
            } else {//选择的月份不小于当前月份
                // For the current month the four-argument getDay caps the days at curDay; for an
                // earlier year it returns the full month length.
                mDayAdapter.setMaxValue(getDay(year,month,curYear,curMoth));
                mDayAdapter.setMinValue(1);
                mDayAdapter.notifyDataInvalidate();
                if(day > getDay(year, month,curYear,curMoth)){
                    wh_day.setCurrentItem(getDay(year, month,curYear,curMoth)-1);//当天数调整
                    mDayAdapter.setCurrentIndex(getDay(year, month,curYear,curMoth)-1);
                }else{
                    wh_day.setCurrentItem(wh_day.getCurrentItem());
                    mDayAdapter.setCurrentIndex(wh_day.getCurrentItem());
                }
            }


        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Keeps the adapter's current index equal to the wheel's newest position during scrolling,
        // not only when scrolling ends.
        if(wheel == wh_year){
            mYearAdapter.setCurrentIndex(newValue);
        }else if(wheel == wh_month){
            mMonthAdapter.setCurrentIndex(newValue);
        }
        if(wheel == wh_day){
            mDayAdapter.setCurrentIndex(newValue);
        }
    }

    public void showPopupWindow(View parent){
        // Calling this on a showing popup closes it, so the same call toggles the popup.
        if(!this.isShowing()){
            if (Build.VERSION.SDK_INT == 21) {//API 21 上留出导航栏高度
                showAtLocation(parent,Gravity.BOTTOM, 0, DensityUtils.getNavigationBarHeight(mContext));
            } else {
                showAtLocation(parent, Gravity.BOTTOM,0,0);
            }
        }else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click dismisses the popup, but only the select button with a listener set reports
        // the wheel positions converted back to year, month and day.
        if (view.getId() == R.id.btn_select && mListener != null) {
            mListener.onSelect(wh_year.getCurrentItem()+1970,wh_month.getCurrentItem()+1,wh_day.getCurrentItem()+1);
        }
        dismiss();
    }

    /**
     * 根据年月获得 此月天数
     * @return
     */
    private int getDay(int year,int month){
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        // Rolling DATE back from day 1 wraps to the last day of the same month without changing
        // the month; for February of a leap year it gives 29.
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天,也就是最后一天
        return a.get(Calendar.DATE);
    }
    /**
     * 根据年月和当前年月获得 此月天数
     * @return
     */
    private int getDay(int year,int month,int curYear,int curMonth){
        Calendar date1 = Calendar.getInstance();
        date1.set(Calendar.YEAR,year);
        date1.set(Calendar.MONTH,month-1);
        long time1 = date1.getTimeInMillis();

        Calendar date2 = Calendar.getInstance();
        date2.set(Calendar.YEAR,curYear);
        date2.set(Calendar.MONTH,curMonth-1);
        long time2 = date2.getTimeInMillis();

        // Both calendars keep the current day and time, so the difference is about 0 when the
        // selected month is the current month, and at least about 28 days when it is earlier.
        long between_days=time2-time1;

        // A difference under one day, which includes a negative one for a later month, returns
        // curDay; otherwise it returns the full month length.
        return between_days<24*60*60*1000?curDay:getDay(year, month);
    }

    /**
     * 根据年份获得月份
     * @param year 选择的年份
     * @return
     */
    private int getMoth(int year,int curYear){
        // A year before the current one allows all 12 months; the current year allows months only
        // up to curMoth.
        if(year < curYear){
            return 12;
        }
        return curMoth;
    }

}
