package com.obnonia.wealth.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /** Quote lists show amounts in 万 / 亿 for A shares and K / M / B for Hong Kong and US stocks. */
    @Test
    public void amountsAreShortenedByMarket() {
        assertEquals("1234", CommonUtils.limitStringWidth(1234L, 1, 1));
        assertEquals("1.23万", CommonUtils.limitStringWidth(12345L, 1, 1));
        assertEquals("1.23亿", CommonUtils.limitStringWidth(123456789L, 1, 1));
        assertEquals("12.35K", CommonUtils.limitStringWidth(12345L, 100, 3));
        assertEquals("--", CommonUtils.limitStringWidth(12345L, 0, 1));
    }

    /** Guide tips name their pictures; the app's own mipmaps are found by name, unknown names give 0. */
    @Test
    public void mipmapsAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotEquals(0, ImageUtils.getMipmapImageResource(context, "ic_launcher"));
        assertEquals(0, ImageUtils.getMipmapImageResource(context, "no_such_picture"));
        assertEquals(0, ImageUtils.getMipmapImageResource(context, ""));
    }
}
