package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Plain stand-in for the Umeng U-Share SDK (com.umeng.socialize), a share service that is not
 * rebuilt here; written from this app's calls.
 * <p>
 * No share platform is reachable through this stand-in: {@link #share()} tells the callback that
 * it started and then that it failed.
 */
public class ShareAction {

    /** The failure message handed to onError. */
    public static final String NOT_AVAILABLE = "分享服务不可用 (share service not available)";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable(NOT_AVAILABLE));
        }
    }
}
