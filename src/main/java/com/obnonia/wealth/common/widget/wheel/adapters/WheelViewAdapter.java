package com.obnonia.wealth.common.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Gets view for certain wheel item
     * 
     * @param index
     *            the item index
     * @param cachedView
     *            the old view for reusage
     * @param parent
     *            the wheel for containing view
     * @return wheel item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets count of items
     * 
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets view for certain empty item
     * 
     * @param cachedView
     *            the old view for reusage
     * @param parent
     *            the wheel for containing view
     * @return empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     * 
     * @param observer
     *            the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * 
     * @param observer
     *            the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
