package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * TextView 四周图标
 */
public class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * 设置左上右下图标，资源id为0表示不显示
     */
    public static void setAroundDrawable(Context context, TextView textView, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(get(context, left), get(context, top),
                get(context, right), get(context, bottom));
    }

    public static void setRigthDrawable(Context context, TextView textView, int right) {
        setAroundDrawable(context, textView, 0, 0, right, 0);
    }

    /**
     * 列表表头排序箭头：0 不排序，1 升序，2 降序
     */
    public static void setListSortDrawable(Context context, TextView textView, int sortType) {
        int res = 0;
        if (sortType == 1) {
            res = R.mipmap.order_asc_night;
        } else if (sortType == 2) {
            res = R.mipmap.order_desc_night;
        }
        setRigthDrawable(context, textView, res);
    }

    private static Drawable get(Context context, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
