package com.eldenix.codeless.viewcrawler;

import android.view.View;

import java.util.ArrayList;

/**
 * 替换 WindowManagerGlobal 的窗口根视图列表，增删时通知监听者。
 */
public class SpecterList extends ArrayList<View> {

    public interface OnDataChangeListener {
        void onDataChange(SpecterList data);

        void onAdd(View view);

        void onRemove(View view);
    }

    private OnDataChangeListener listener;

    public void setOnDataChangeLisener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean add(View view) {
        boolean added = super.add(view);
        if (listener != null) {
            listener.onAdd(view);
            listener.onDataChange(this);
        }
        return added;
    }

    @Override
    public View remove(int index) {
        View view = super.remove(index);
        if (listener != null) {
            listener.onRemove(view);
            if (size() > 0) {
                listener.onDataChange(this);
            }
        }
        return view;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }
}
