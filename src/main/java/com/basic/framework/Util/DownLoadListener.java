package com.basic.framework.Util;

import java.io.File;

/**
 * DownLoadManager 的下载回调，在主线程中回调
 */
public interface DownLoadListener {

    /**
     * 下载进度，百分比
     */
    void progress(int progress);

    void onDownloadFinsh(String path, File file);

    void onError(String message);
}
