package com.selmenex.garvira.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框, 即框架的 ClearEditText (setiClearTextChanged 等都在框架中)
 */
public class ClearEditText extends com.basic.framework.widget.edit.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
