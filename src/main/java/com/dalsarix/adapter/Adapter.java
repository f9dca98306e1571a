package com.dalsarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter for AbsListView (ListView, GridView) that keeps its own data list. Subclasses
 * fill a row in {@link #convert(AdapterHelper, Object)}. With several layout ids, a subclass
 * overrides {@link #getItemViewType(int)} and {@link #getLayoutResId(int)}; by default the view
 * type is the index into the layout ids given to the constructor.
 */
public abstract class Adapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;
    protected final int[] layoutIds;

    public Adapter(Context context, int... layoutIds) {
        this(context, null, layoutIds);
    }

    public Adapter(Context context, List<T> data, int... layoutIds) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        this.layoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The layout used for a view type; the view type is an index into the constructor's ids.
     */
    public int getLayoutResId(int viewType) {
        return layoutIds[viewType];
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final int layoutId = getLayoutResId(getItemViewType(position));
        AdapterHelper helper = AdapterHelper.get(convertView, layoutId, position, new AdapterHelper.Factory<AdapterHelper>() {
            @Override
            public AdapterHelper create() {
                return new AdapterHelper(context, parent, layoutId, position);
            }
        });
        convert(helper, getItem(position));
        return helper.getItemView();
    }

    protected abstract void convert(AdapterHelper helper, T item);

    public T get(int position) {
        return data.get(position);
    }

    public List<T> getAll() {
        return data;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
