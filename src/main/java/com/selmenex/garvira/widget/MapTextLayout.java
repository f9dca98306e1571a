/*
 * A read-only form row showing a key label, a value text, an optional arrow and a divider. The XML
 * constructor reads key, alignment, arrow, weights and divider flags, and then init inflates the
 * layout and applies them. Afterwards setters change the key text, the value text, its colour and
 * line count, and the arrow's visibility. getValue reads back the displayed text.
 */
package com.selmenex.garvira.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmenex.garvira.R;

public class MapTextLayout extends LinearLayoutCompat {

    private AppCompatTextView tvKey, tvValue;
    private ImageView ivNext;
    private View vLine;

    /**
     * valueTextType equal to 0 aligns the value left; any other number aligns it right.
     */
    private int left = 0;
    private int right = 1;

    private String key;
    private float oneWeight;
    private float twoWeight;
    private int valueTextType = left;
    private boolean showDividers;    //默认显示横线
    private boolean showArrow;

    private LinearLayoutCompat view;
    private String value;

    /**
     * Built from code, the row has no key text and both weights are 0, so the layout's weights
     * stay. showDividers is false, so the divider is INVISIBLE, and the arrow is GONE.
     */
    public MapTextLayout(Context context) {
        super(context);
        init();
    }

    public MapTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.map_text_layout, 0, 0);
        key = typedArray.getString(R.styleable.map_text_layout_keys);
        valueTextType = typedArray.getInt(R.styleable.map_text_layout_valuetexttype, left);
        showArrow = typedArray.getBoolean(R.styleable.map_text_layout_show_arrow, false);
        // With the default of 0, the key keeps the weight from the layout, while the value gets 3
        // unless the attribute overrides it.
        oneWeight = typedArray.getFloat(R.styleable.map_text_layout_one_weight, 0);
        twoWeight = typedArray.getFloat(R.styleable.map_text_layout_two_weight, 3);
        showDividers = typedArray.getBoolean(R.styleable.map_text_layout_show_dividers,true);
        typedArray.recycle();
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_row);
        view = (LinearLayoutCompat) LayoutInflater.from(getContext()).inflate(R.layout.map_text_layout, this);
        tvKey = (AppCompatTextView) view.findViewById(R.id.tv_key);
        tvValue = (AppCompatTextView) view.findViewById(R.id.tv_value);
        ivNext = (ImageView) view.findViewById(R.id.iv_next);
        vLine = view.findViewById(R.id.v_line);

        // This GONE is overridden by showDividers below, which uses INVISIBLE, so a hidden divider
        // still takes up its space.
        vLine.setVisibility(showDividers?View.VISIBLE:GONE);
        ivNext.setVisibility(showArrow ? VISIBLE : GONE);
        tvKey.setText(key);
        tvValue.setGravity(valueTextType == left ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        if (oneWeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvKey.getLayoutParams();
            layoutParams.weight = oneWeight;
            tvKey.requestLayout();
        }
        if (twoWeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvValue.getLayoutParams();
            layoutParams.weight = twoWeight;
            tvValue.requestLayout();
        }
        showDividers(showDividers);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 显示隐藏分割线
     *
     * @param value
     */
    public void showDividers(boolean value) {
        // Hides with INVISIBLE rather than GONE, so the row height does not change when the
        // divider is toggled.
        this.showDividers = value;
        if (!value) {
            vLine.setVisibility(INVISIBLE);
        } else {
            vLine.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取主键值
     *
     * @return
     */
    public String getKey() {
        // Returns the XML key only; text set later through setKey is not reflected here.
        return key;
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public void setValue(SpannableString ss) {
        tvValue.setText(ss);
    }

    public void setValue(StringBuilder value) {
        tvValue.setText(value);
    }

    public void setKey(String value) {
        tvKey.setText(value);
    }

    public void setKey(StringBuilder key) {
        tvKey.setText(key);
    }

    public void setValueColor(int resColorId) {
        // Takes a colour resource id, not a colour value, and resolves it through the resources.
        tvValue.setTextColor(getResources().getColor(resColorId));
    }

    public void setValueLineNum(int lineNum) {
        // setLines fixes the height at that many lines, whatever the length of the text.
        tvValue.setLines(lineNum);
    }

    public void setArrowVisibility() {
        ivNext.setVisibility(VISIBLE);
    }
    public void setArrowGone() {
        ivNext.setVisibility(GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public String getValue() {
        return tvValue.getText().toString();
    }
}
