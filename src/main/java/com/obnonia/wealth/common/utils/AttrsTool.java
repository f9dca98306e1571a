/*
 * Reads custom view attributes from an AttributeSet under one fixed namespace, wrapping the
 * platform getters with defaults. Integers, floats, booleans and resource ids come back directly,
 * while getColor turns a referenced resource id into a color value.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.util.AttributeSet;

public class AttrsTool {

    private static final String ALL_QL_NAMESPACE_STR = "http://schemas.android.com/android/qlres";

    public static String getString(AttributeSet attrs, String name) {
        return attrs.getAttributeValue(ALL_QL_NAMESPACE_STR, name);
    }

    public static int getInteger(AttributeSet attrs, String name) {
        // A missing integer attribute yields 0.
        return getInteger(attrs, name, 0);
    }

    public static int getInteger(AttributeSet attrs, String name,
                                 int defaultValue) {
        return attrs.getAttributeIntValue(ALL_QL_NAMESPACE_STR, name,
                defaultValue);
    }

    public static float getFloat(AttributeSet attrs, String name,
                                 float defaultValue) {
        return attrs.getAttributeFloatValue(ALL_QL_NAMESPACE_STR, name,
                defaultValue);
    }

    public static boolean getBoolean(AttributeSet attrs, String name) {
        // A missing boolean attribute yields true, not false.
        return getBoolean(attrs, name, true);

    }

    public static boolean getBoolean(AttributeSet attrs, String name, boolean defaultValue) {
        return attrs.getAttributeBooleanValue(ALL_QL_NAMESPACE_STR, name, defaultValue);
    }

    public static int getColor(Context mContext, AttributeSet attrs,
                               String name) {
        return getColor(mContext, attrs, name, 0);
    }

    public static int getColor(Context mContext, AttributeSet attrs,
                               String name, int defaultColorId) {
        // Stays 0 when the id is 0 or the lookup throws; 0 is the same int as a fully transparent
        // color.
        int mColor = 0;
        try {
            // defaultColorId is a resource id, used only when the attribute is absent, not a color
            // value.
            int id = attrs.getAttributeResourceValue(ALL_QL_NAMESPACE_STR,
                    name, defaultColorId);
            mColor = id != 0 ? mContext.getResources().getColor(id) : 0;
        } catch (Exception e) {
            // Any failure, such as an unknown resource id, is logged and swallowed rather than
            // thrown.
            L.e("TAG", "Exception------->getColor:" + e.toString());
        }

        return mColor;
    }

    public static int getResId(AttributeSet attrs, String name, int defaultValue) {
        return attrs.getAttributeResourceValue(ALL_QL_NAMESPACE_STR, name, defaultValue);
    }

    /**
     * A missing reference yields 0, which is never a valid resource id.
     */
    public static int getResId(AttributeSet attrs, String name) {
        return getResId(attrs, name, 0);
    }

}
