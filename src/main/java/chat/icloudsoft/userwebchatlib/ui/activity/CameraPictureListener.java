/*
 * Passes a photo file from the attachment fragment's camera action to the activity's SendingImage,
 * the same path PickPictureListener uses.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.ui.fragment.AttachmentOneFragment;

import java.io.File;

class CameraPictureListener implements AttachmentOneFragment.TakePictureListener {

    final SessionDetailsActivity activity;

    CameraPictureListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void PicSuccess(File file) {
        activity.SendingImage(file);
    }
}
