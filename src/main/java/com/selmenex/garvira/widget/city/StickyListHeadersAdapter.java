package com.selmenex.garvira.widget.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带头部的数据适配器
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 根据列表的位置，返回相关的头id(headerId)
     * 
     * @param position
     *            列表的位置
     * @return 返回headerId
     */
    long getHeaderId(int position);

    /**
     * 获取对应头显示的视图 可以重用的头View，避免可以重复生成View
     * 
     * @param position
     *            列表的位置
     * @param convertView
     *            重用的头view
     * @param parent
     *            view的父容器
     * @return 返回Header，供ListView使用
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
