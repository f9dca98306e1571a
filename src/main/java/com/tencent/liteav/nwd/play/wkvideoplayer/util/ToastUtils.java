package com.tencent.liteav.nwd.play.wkvideoplayer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 播放器模块的提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
