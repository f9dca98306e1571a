/*
 * Contract that gives a wheel its string items, item count and maximum item length.
 */
package com.obnonia.wealth.common.widget.wheel.views;

public interface WheelAdapter {
    String getItem(final int index);

    int getItemsCount();

    int getMaximumLength();
}
