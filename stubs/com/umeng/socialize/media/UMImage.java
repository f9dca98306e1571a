package com.umeng.socialize.media;

import android.content.Context;

/**
 * Plain stand-in for the Umeng U-Share SDK (com.umeng.socialize), a share service that is not
 * rebuilt here; written from this app's calls. A picture given by its URL; nothing is fetched.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
