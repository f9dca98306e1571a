/*
 * Passes a picture chosen in the attachment fragment to the presenter's sendImage, which stores
 * it, shows it as sending and uploads it.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.ui.fragment.AttachmentOneFragment;

import java.io.File;

class PickPictureListener implements AttachmentOneFragment.ChoosePictureListener {
    final SessionActivity activity;

    PickPictureListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void PicSuccess(File file) {
        activity.mPresenter.sendImage(file);
    }
}
