package com.dalsarix.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row helper of an {@link ExpandableAdapter}: an {@link AdapterHelper} that also knows the
 * group its row belongs to. For a group row {@link #getPosition()} is the group position, for a
 * child row it is the child position within the group.
 */
public class ExpandableAdapterHelper extends AdapterHelper {

    int groupPosition;

    ExpandableAdapterHelper(Context context, ViewGroup parent, int layoutId, int groupPosition, int position) {
        super(context, parent, layoutId, position);
        this.groupPosition = groupPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }
}
