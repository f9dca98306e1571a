package com.basic.framework.Util;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneNumberUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber != null && MOBILE.matcher(phoneNumber).matches();
    }
}
