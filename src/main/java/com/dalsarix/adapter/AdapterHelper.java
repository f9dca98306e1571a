package com.dalsarix.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row view of an {@link Adapter} and caches the child views found in it, so that
 * convert() can look them up by id without walking the view tree again.
 */
public class AdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;
    int position;
    int layoutId;

    protected AdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.position = position;
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.itemView.setTag(R.id.tag_adapter_helper, this);
    }

    /**
     * Reuses the helper kept on convertView when it was inflated from the same layout, else
     * inflates a new row.
     */
    static <H extends AdapterHelper> H get(View convertView, int layoutId, int position, Factory<H> factory) {
        if (convertView != null) {
            Object tag = convertView.getTag(R.id.tag_adapter_helper);
            if (tag instanceof AdapterHelper && ((AdapterHelper) tag).layoutId == layoutId) {
                @SuppressWarnings("unchecked")
                H helper = (H) tag;
                helper.position = position;
                return helper;
            }
        }
        return factory.create();
    }

    interface Factory<H extends AdapterHelper> {
        H create();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.getId() == viewId ? itemView : itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public int getPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }

    public AdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public AdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public AdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public AdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public AdapterHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }
}
