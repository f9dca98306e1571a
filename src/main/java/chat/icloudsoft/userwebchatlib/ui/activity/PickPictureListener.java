/*
 * Passes an image picked in the attachment fragment's gallery chooser straight to the activity's
 * SendingImage.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.ui.fragment.AttachmentOneFragment;

import java.io.File;

class PickPictureListener implements AttachmentOneFragment.ChoosePictureListener {

    final SessionDetailsActivity activity;

    PickPictureListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void PicSuccess(File file) {
        activity.SendingImage(file);
    }
}
