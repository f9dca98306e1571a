package com.selmenex.garvira.widget.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 画廊控件的基类: 持有适配器和选中位置, 点击某项时回调 OnItemClickListener
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {

    protected T adapter;
    protected int selectedPosition;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (selectedPosition >= getCount()) {
                selectedPosition = Math.max(0, getCount() - 1);
            }
            onDataChanged();
        }
    };

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        selectedPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        onDataChanged();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public abstract void setSelection(int position);

    /**
     * 数据变化后重新生成子 View
     */
    protected abstract void onDataChanged();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected boolean performItemClick(View view, int position) {
        if (onItemClickListener == null || adapter == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }
}
