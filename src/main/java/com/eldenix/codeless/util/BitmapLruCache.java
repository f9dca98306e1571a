/*
 * LRU bitmap cache whose entries are weighed in kilobytes, so maxSize is a KB budget.
 */
package com.eldenix.codeless.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/*****************
 * 图片的内存缓存，继承LruCache
 */


class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageStore imageStore;

    BitmapLruCache(ImageStore imageStore, int maxSize) {
        super(maxSize);
        this.imageStore = imageStore;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Example: 4000-byte rows × 100 rows = 400,000 bytes, which counts as 390; a bitmap under
        // 1 KB counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
