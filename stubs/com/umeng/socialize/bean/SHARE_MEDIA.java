package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng U-Share SDK (com.umeng.socialize), a share service that is not
 * rebuilt here; written from this app's calls. The share targets the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
