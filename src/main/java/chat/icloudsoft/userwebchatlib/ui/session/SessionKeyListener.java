/*
 * Intercepts the back key on the session screen while the soft input mode is
 * SOFT_INPUT_STATE_VISIBLE, switching back to the text input and hiding the voice button, the
 * emoji icon and the emoji and attachment panels.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

class SessionKeyListener implements View.OnKeyListener {

    final SessionActivity activity;

    SessionKeyListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.mParams.softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            activity.mEtInput.setVisibility(View.VISIBLE);
            activity.mBtnInputVoice.setVisibility(View.GONE);
            activity.mIvEmoji.setVisibility(View.GONE);
            activity.mFlEmojiContent.setVisibility(View.GONE);
            activity.mFlAttachmentContent.setVisibility(View.GONE);
            // Returning true consumes both the down and the up back event, since the action is not
            // checked; in every other case the event passes on.
            return true;
        }
        return false;
    }
}
