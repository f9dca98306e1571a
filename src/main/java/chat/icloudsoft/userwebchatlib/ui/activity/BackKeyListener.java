/*
 * Intercepts the back key while the activity's window params ask for a visible soft keyboard, and
 * restores the plain text-input layout instead of leaving the screen.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

class BackKeyListener implements View.OnKeyListener {
    final SessionDetailsActivity activity;

    BackKeyListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both conditions must hold. For any other key or soft-input mode, false is returned and
        // the event is handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.mParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            activity.mEtInput.setVisibility(View.VISIBLE);
            activity.mBtnInputVoice.setVisibility(View.GONE);
            activity.mIvEmoji.setVisibility(View.GONE);
            activity.mFlEmojiContent.setVisibility(View.GONE);
            activity.mFlAttachmentContent.setVisibility(View.GONE);
            // Returning true consumes the back press, so the activity stays open.
            return true;
        }
        return false;
    }
}
