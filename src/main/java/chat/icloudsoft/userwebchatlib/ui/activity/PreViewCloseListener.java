/*
 * Closes the preview screen when an image is tapped. The activity is popped from ActivityManager's
 * stack before finish is called.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.ui.adapter.ImagePreviewAdapter;
import chat.icloudsoft.userwebchatlib.utils.ActivityManager;

class PreViewCloseListener implements ImagePreviewAdapter.PreviewClickListener {

    final PreViewActivitiy activity;

    PreViewCloseListener(PreViewActivitiy activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewClick() {
        ActivityManager.popStackActivity(activity);
        activity.finish();
    }
}
