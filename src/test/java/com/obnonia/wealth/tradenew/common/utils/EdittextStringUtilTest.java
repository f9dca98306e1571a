package com.obnonia.wealth.tradenew.common.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdittextStringUtilTest {

    /** The order amount is shown grouped in threes; decimals are left as typed. */
    @Test
    public void amountsAreGroupedInThrees() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        assertEquals("1,234,567", EdittextStringUtil.addComma("1234567", et));
        // The amount watcher stops re-writing the field once its text, commas removed, equals this.
        assertEquals("1234567", EdittextStringUtil.value);
        assertEquals("999", EdittextStringUtil.addComma("999", et));
        assertEquals("12,345.678", EdittextStringUtil.addComma("12345.678", et));
        assertEquals("", EdittextStringUtil.addComma("", et));
    }
}
