package com.dalsarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView adapter that keeps the list of groups; the children of a group come from
 * {@link #getChildren(int)}. Group rows use the group layout, child rows the child layout.
 */
public abstract class ExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    protected final Context context;
    protected final List<G> data = new ArrayList<>();
    private final int groupLayoutId;
    private final int childLayoutId;

    public ExpandableAdapter(Context context, int groupLayoutId, int childLayoutId) {
        this.context = context;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    protected abstract List<C> getChildren(int groupPosition);

    protected abstract void convertGroupView(boolean isExpanded, ExpandableAdapterHelper helper, G item);

    protected abstract void convertChildView(boolean isLastChild, ExpandableAdapterHelper helper, C item);

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = getChildren(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        ExpandableAdapterHelper helper = helper(convertView, parent, groupLayoutId, groupPosition, groupPosition);
        convertGroupView(isExpanded, helper, getGroup(groupPosition));
        return helper.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableAdapterHelper helper = helper(convertView, parent, childLayoutId, groupPosition, childPosition);
        convertChildView(isLastChild, helper, getChild(groupPosition, childPosition));
        return helper.getItemView();
    }

    private ExpandableAdapterHelper helper(View convertView, final ViewGroup parent, final int layoutId,
                                           final int groupPosition, final int position) {
        ExpandableAdapterHelper helper = AdapterHelper.get(convertView, layoutId, position,
                new AdapterHelper.Factory<ExpandableAdapterHelper>() {
                    @Override
                    public ExpandableAdapterHelper create() {
                        return new ExpandableAdapterHelper(context, parent, layoutId, groupPosition, position);
                    }
                });
        helper.groupPosition = groupPosition;
        return helper;
    }

    public G get(int groupPosition) {
        return data.get(groupPosition);
    }

    public List<G> getAll() {
        return data;
    }

    public void replaceAll(List<G> groups) {
        data.clear();
        if (groups != null) {
            data.addAll(groups);
        }
        notifyDataSetChanged();
    }
}
