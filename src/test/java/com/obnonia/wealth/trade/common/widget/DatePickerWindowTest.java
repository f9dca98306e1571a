package com.obnonia.wealth.trade.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.widget.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The query date picker: years from 1970, and no day after today can be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerWindowTest {

    private int[] picked;

    private DatePickerWindow open(int year, int month, int day) {
        return new DatePickerWindow(RuntimeEnvironment.getApplication(), year, month, day,
                new DatePickerWindow.OnSelectDateListener() {
                    @Override
                    public void onSelect(int y, int m, int d) {
                        picked = new int[]{y, m, d};
                    }
                });
    }

    private static WheelView wheel(DatePickerWindow w, int id) {
        return (WheelView) w.getContentView().findViewById(id);
    }

    @Test
    public void todayIsTheLastDateOffered() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        DatePickerWindow w = open(year, month, day);
        assertEquals(year - 1970 + 1, wheel(w, R.id.wh_year).getViewAdapter().getItemsCount());
        assertEquals(month, wheel(w, R.id.wh_month).getViewAdapter().getItemsCount());
        assertEquals(day, wheel(w, R.id.wh_day).getViewAdapter().getItemsCount());
    }

    @Test
    public void movingToAPastYearOpensAllMonthsAndTheWholeMonth() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        DatePickerWindow w = open(year, month, 1);
        WheelView years = wheel(w, R.id.wh_year);
        years.setCurrentItem(years.getCurrentItem() - 1);
        w.onScrollingFinished(years);

        assertEquals(12, wheel(w, R.id.wh_month).getViewAdapter().getItemsCount());
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(year - 1, month - 1, 1);
        assertEquals(last.getActualMaximum(Calendar.DAY_OF_MONTH),
                wheel(w, R.id.wh_day).getViewAdapter().getItemsCount());
    }

    @Test
    public void selectingHandsBackTheDateWithAOneBasedMonth() {
        DatePickerWindow w = open(2020, 2, 29);
        // leap February of a past year
        assertEquals(29, wheel(w, R.id.wh_day).getViewAdapter().getItemsCount());
        View select = w.getContentView().findViewById(R.id.btn_select);
        select.performClick();
        assertEquals(2020, picked[0]);
        assertEquals(2, picked[1]);
        assertEquals(29, picked[2]);
    }
}
