/*
 * When the listener reports the keyboard open, the emoji and attachment panels are hidden; a
 * report of closing leaves every view as it is.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.view.View;

import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;

class SessionKeyboardListener implements BaseActivity.OnKeyInputListener {

    final SessionActivity activity;

    SessionKeyboardListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyInput(boolean open) {

        if (open) {
            activity.mFlEmojiContent.setVisibility(View.GONE);
            activity.mFlAttachmentContent.setVisibility(View.GONE);
        }
    }
}
