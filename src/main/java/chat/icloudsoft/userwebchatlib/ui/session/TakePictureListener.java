/*
 * Passes a photo taken in the attachment fragment to the presenter's sendImage, the same path as
 * picked pictures; a null file is ignored there.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.ui.fragment.AttachmentOneFragment;

import java.io.File;

class TakePictureListener implements AttachmentOneFragment.TakePictureListener {
    final SessionActivity activity;

    TakePictureListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void PicSuccess(File file) {
        activity.mPresenter.sendImage(file);
    }
}
