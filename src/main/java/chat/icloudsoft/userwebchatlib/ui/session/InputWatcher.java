/*
 * Swaps the send button and the attachment icon as the input text changes: non-empty text shows
 * the send button, and empty text shows the attachment icon.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {
    final SessionActivity activity;

    InputWatcher(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so deleting the last character switches back at once. The length
        // counts spaces, so whitespace-only text still shows the send button.
        if (s.length() > 0) {
            activity.mBtnSend.setVisibility(View.VISIBLE);
            activity.mIvAttachment.setVisibility(View.GONE);
            activity.mBtnSend.setClickable(true);
            activity.mIvAttachment.setClickable(false);
            activity.mSendButtonFlag = true;
        } else {
            activity.mBtnSend.setVisibility(View.GONE);
            activity.mIvAttachment.setVisibility(View.VISIBLE);
            activity.mIvAttachment.setClickable(true);
            activity.mSendButtonFlag = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
