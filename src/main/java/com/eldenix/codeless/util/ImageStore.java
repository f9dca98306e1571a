package com.eldenix.codeless.util;

import android.graphics.Bitmap;

/**
 * 截图等图片的内存缓存（按 KB 计，最多取可用内存的 1/8）。
 */
public class ImageStore {
    private final BitmapLruCache cache;

    public ImageStore() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new BitmapLruCache(this, maxKb);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
