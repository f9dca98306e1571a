package com.basic.framework.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Login and registration accept only mainland mobile numbers, the e-mail screens only well-formed
 * addresses, and amount fields show thousands separators while typing.
 */
public class InputRulesTest {

    @Test
    public void mobileNumbers() {
        assertTrue(PhoneNumberUtil.checkPhoneNumber("13800138000"));
        assertFalse(PhoneNumberUtil.checkPhoneNumber("23800138000"));
        assertFalse(PhoneNumberUtil.checkPhoneNumber("1380013800a"));
        assertFalse(PhoneNumberUtil.checkPhoneNumber(null));
    }

    @Test
    public void emailAddresses() {
        assertTrue(StringUtil.isEmail("li.lei@mail.example.com"));
        assertFalse(StringUtil.isEmail("li.lei@localhost"));
        assertFalse(StringUtil.isEmail("li lei@mail.example.com"));
        assertFalse(StringUtil.isEmail(""));
    }

    @Test
    public void amountsGetThousandsSeparators() {
        assertEquals("1,234,567.89", NumberUtil.commonFormatNumStr("1234567.89"));
        assertEquals("-12,345", NumberUtil.commonFormatNumStr("-12345"));
        assertEquals("999", NumberUtil.commonFormatNumStr("999"));
        assertEquals("12.", NumberUtil.commonFormatNumStr("12."));
        assertEquals("", NumberUtil.commonFormatNumStr(""));
        assertEquals("abc", NumberUtil.commonFormatNumStr("abc"));
    }
}
