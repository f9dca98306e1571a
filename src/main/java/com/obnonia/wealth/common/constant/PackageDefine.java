package com.obnonia.wealth.common.constant;

/**
 * 请求响应包解析key定义
 */

public class PackageDefine {
    /**
     * 用来表示 网路包头部的信息
     */
    public static final int MC_FrameHead_LEN = 16;
}
