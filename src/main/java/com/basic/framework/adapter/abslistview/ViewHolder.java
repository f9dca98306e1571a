package com.basic.framework.adapter.abslistview;

import android.view.View;

/**
 * ListView 行的 holder，交给 ItemViewDelegate.convert
 */
public class ViewHolder {

    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}
