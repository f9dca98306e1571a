package com.obnonia.wealth.common.widget.wheel.adapters;

import android.content.Context;

/**
 * Numeric wheel adapter: the items are minValue..maxValue, formatted with format
 * (String.format, e.g. "%02d") or as plain numbers when format is null.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                               int minTextSize, int maxTextSize, int minValue, int maxValue, String format) {
        super(context, itemResource, itemTextResource, currentIndex, maxTextSize, minTextSize);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Tells the wheel that the range changed, so it rebuilds its items.
     */
    public void notifyDataInvalidate() {
        notifyDataChangedEvent();
    }
}
