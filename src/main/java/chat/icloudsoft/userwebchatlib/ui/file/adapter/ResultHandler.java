/*
 * Applies finished scan results on the pager's Looper thread: it fires the refresh listener on
 * every message, then on MSG_LOADED gives each fragment its static list.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 文件扫描回调线程Handler
 */

class ResultHandler extends Handler {
    final FilePagerAdapter pager;

    ResultHandler(FilePagerAdapter pager) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so
        // FilePagerAdapter has to be created on a thread that has one.
        super();
        this.pager = pager;
    }
    @Override
    public void handleMessage(Message msg) {
        if (pager.refreshListener != null) {
            pager.refreshListener.onRefresh();
        }

        if (msg.what == FilePagerAdapter.MSG_LOADED) {
            if (pager.apkFragment != null) {
                pager.apkFragment.updateFiles(FilePagerAdapter.apkFiles);
            }

            if (pager.otherFragment != null) {
                pager.otherFragment.updateFiles(FilePagerAdapter.zipFiles);
            }

            if (pager.docFragment != null) {
                pager.docFragment.updateFiles(FilePagerAdapter.docFiles);
            }
        }
        super.handleMessage(msg);
    }
}
