/*
 * Bridges scan completion from the worker thread to the pager's handler by sending MSG_LOADED, so
 * the fragments are updated on the handler's thread.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import chat.icloudsoft.userwebchatlib.data.callback.QueryCallBack;

/**
 * 文件扫描回调
 */

class PagerLoadCallback implements QueryCallBack {
    final FilePagerAdapter pager;

    PagerLoadCallback(FilePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess() {
        pager.handler.sendEmptyMessage(FilePagerAdapter.MSG_LOADED);
    }
}
