package com.tencent.liteav.nwd.play.wkvideoplayer.util;

/**
 * 播放器模块的提示, 即宿主的 ToastUtils
 */
public class ToastUtils extends com.selmenex.garvira.utils.ToastUtils {
}
