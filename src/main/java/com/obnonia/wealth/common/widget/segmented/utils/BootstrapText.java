package com.obnonia.wealth.common.widget.segmented.utils;

import android.text.SpannableString;

/**
 * Text shown by a BootstrapTextView: a spannable string whose icon codes are already resolved.
 */
public class BootstrapText extends SpannableString {

    public BootstrapText(CharSequence source) {
        super(source);
    }
}
