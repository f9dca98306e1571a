/*
 * An empty-state placeholder that inflates an icon and a hint text. Optional XML attributes set
 * the hint's colour and size, with -1 meaning not set. The setters change the hint, the icon or
 * both, and they ignore resource ids of 0 or below.
 */
package com.selmenex.garvira.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.garvira.R;

/**
 * 无数据的时候，默认显示的view
 *
 */
public class NoDataDefaultView extends FrameLayout {

    private TextView no_data_hint;
    private ImageView no_data_icon;
    private int noDataHintTextColor = -1;
    private float noDataHintTextSize = -1;

    public NoDataDefaultView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.no_data_default_layout, this);
        no_data_hint = (TextView) findViewById(R.id.no_data_hint);
        no_data_icon = (ImageView) findViewById(R.id.no_data_icon);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.NoDataDefaultView);
        noDataHintTextColor = ta.getColor(R.styleable.NoDataDefaultView_no_data_hint_color, -1);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below, so the size is not scaled a
        // second time.
        noDataHintTextSize = ta.getDimension(R.styleable.NoDataDefaultView_no_data_hint_size, -1);
        if (noDataHintTextColor != -1) {
            no_data_hint.setTextColor(noDataHintTextColor);
        }
        if (noDataHintTextSize != -1) {
            no_data_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, noDataHintTextSize);
        }
    }

    public void setHint(String hint) {
        if (no_data_hint != null) {
            no_data_hint.setText(hint);
        }
    }

    public void setIcon(int resources) {
        // Ids of 0 or below are ignored, so the icon from the layout stays.
        if (no_data_icon != null && resources > 0) {
            no_data_icon.setImageResource(resources);
        }
    }
    /**
     * Sets the hint and the icon in one call, with the same id rule as setIcon(int).
     */
    public void setIcon(String hint,int resources){
        if (no_data_hint != null) {
            no_data_hint.setText(hint);
        }
        if (no_data_icon != null && resources > 0) {
            no_data_icon.setImageResource(resources);
        }
    }
}
