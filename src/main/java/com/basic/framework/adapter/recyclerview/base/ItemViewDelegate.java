/*
 * Same per-type contract for RecyclerView items: layout, item matching, binding.
 */
package com.basic.framework.adapter.recyclerview.base;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
