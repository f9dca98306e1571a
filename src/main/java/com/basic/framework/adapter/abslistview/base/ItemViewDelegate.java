/*
 * Per-type item contract for list adapters: picks a layout, claims items, fills holders.
 */
package com.basic.framework.adapter.abslistview.base;

import com.basic.framework.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
