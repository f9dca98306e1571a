/*
 * Passes a file chosen in the other-files tab on to the pager's FileSelectListener, read at each
 * call, and ignores the choice while no listener has been set.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.ui.file.fragment.OtherFragment;

/**
 * 其他文件回调
 */

class OtherSelectionListener implements OtherFragment.OnOtherFileSelectListener {
    final FilePagerAdapter pager;

    OtherSelectionListener(FilePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onFileSelected(FileBean file) {
        if (pager.selectListener != null) {
            pager.selectListener.onFileSelected(file);
        }
    }
}
