package com.tencent.liteav.nwd.widget;

import android.content.Context;

/**
 * 直播模块的圆形头像, 与宿主的 GlideCircleTransform 相同
 */
public class GlideCircleTransform extends com.selmenex.garvira.widget.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
