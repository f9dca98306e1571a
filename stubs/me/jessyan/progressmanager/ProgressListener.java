package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * Part of a stand-in for ProgressManager (me.jessyan.progressmanager), written from this app's
 * calls: told on the main thread how far a download has come, or that it failed.
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
