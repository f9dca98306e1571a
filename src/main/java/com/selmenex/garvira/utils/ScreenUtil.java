package com.selmenex.garvira.utils;

/**
 * 屏幕尺寸, 即框架的 ScreenUtil
 */
public class ScreenUtil extends com.basic.framework.Util.ScreenUtil {
}
