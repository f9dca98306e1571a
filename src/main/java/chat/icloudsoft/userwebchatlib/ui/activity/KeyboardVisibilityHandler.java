/*
 * Reacts to BaseActivity's soft-keyboard visibility reports. Only a change to visible does
 * anything; when the keyboard hides, the emoji and attachment panels keep whatever state they had.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.view.View;

import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;

/**
 * 键盘状态变化时隐藏表情及附件界面
 */

class KeyboardVisibilityHandler implements BaseActivity.OnKeyInputListener {
    final SessionDetailsActivity activity;

    KeyboardVisibilityHandler(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyInput(boolean visible) {
        if (visible) {
            activity.mFlEmojiContent.setVisibility(View.GONE);
            activity.mFlAttachmentContent.setVisibility(View.GONE);
        }
    }
}
