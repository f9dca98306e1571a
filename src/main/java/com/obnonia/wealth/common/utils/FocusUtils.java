/*
 * Gives an EditText input focus by requesting focus and then making it focusable by key and by
 * touch; a null view is ignored, and any exception is caught and logged with its message.
 */
package com.obnonia.wealth.common.utils;

import android.util.Log;
import android.widget.EditText;

/**
 * EditText获取焦点
 *
 */
public class FocusUtils {
    private static final String TAG = FocusUtils.class.getSimpleName();

    public static void setEditTextGetFocus(EditText editText){
        try{
            if (editText != null){
                editText.requestFocus();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.i(TAG, "setEditTextGetFocus: " + e.getLocalizedMessage());
        }
    }
}
