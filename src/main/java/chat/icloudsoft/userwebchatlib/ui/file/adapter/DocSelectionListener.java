/*
 * Forwards a document chosen in the document tab to the pager's FileSelectListener, looked up at
 * call time; if none is set the selection is dropped.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.ui.file.fragment.DocFragment;

/**
 * 文档文件回调
 */

class DocSelectionListener implements DocFragment.OnDocFileSelectListener {
    final FilePagerAdapter pager;

    DocSelectionListener(FilePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onFileSelected(FileBean file) {
        if (pager.selectListener != null) {
            pager.selectListener.onFileSelected(file);
        }
    }
}
