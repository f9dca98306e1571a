package com.basic.framework.config;

import android.graphics.drawable.Drawable;

/**
 * 标题栏样式：返回按钮图标（Drawable 优先于资源 id）、背景资源或颜色 id、标题字号（px）。
 * 0 表示不设置
 */
public class TitleBarConfig {

    private final Drawable backBtnDrawable;
    private final int backBtnDrawableId;
    private final int backgoundColorId;
    private final float titleTextSize;

    public TitleBarConfig(Drawable backBtnDrawable, int backBtnDrawableId, int backgoundColorId, float titleTextSize) {
        this.backBtnDrawable = backBtnDrawable;
        this.backBtnDrawableId = backBtnDrawableId;
        this.backgoundColorId = backgoundColorId;
        this.titleTextSize = titleTextSize;
    }

    public Drawable getBackBtnDrawable() {
        return backBtnDrawable;
    }

    public int getBackBtnDrawableId() {
        return backBtnDrawableId;
    }

    public int getBackgoundColorId() {
        return backgoundColorId;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }
}
