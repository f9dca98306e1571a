package com.obnonia.wealth.common.widget.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 分段选择控件：一组横排的RadioButton，选中项填充 tintColor、文字为白色，未选中项描边 tintColor。
 * 子项（包括后加入的）都按当前 tintColor 着色。
 */
public class SegmentedGroup extends RadioGroup {
    private int mTintColor = 0xFF3F7FD8;
    private final int mStrokeWidth;
    private final float mRadius;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStrokeWidth = Math.max(1, (int) density);
        mRadius = 5 * density;
        setOrientation(HORIZONTAL);
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        updateBackground();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateBackground();
    }

    private void updateBackground() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float[] radii = cornerRadii(i, count);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, shape(radii, mTintColor));
            background.addState(new int[]{}, shape(radii, Color.TRANSPARENT));
            button.setBackground(background);
            button.setButtonDrawable(null);
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, mTintColor}));
        }
    }

    private GradientDrawable shape(float[] radii, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        drawable.setStroke(mStrokeWidth, mTintColor);
        return drawable;
    }

    /** 只有首尾两项的外侧是圆角 */
    private float[] cornerRadii(int index, int count) {
        float left = index == 0 ? mRadius : 0;
        float right = index == count - 1 ? mRadius : 0;
        return new float[]{left, left, right, right, right, right, left, left};
    }
}
