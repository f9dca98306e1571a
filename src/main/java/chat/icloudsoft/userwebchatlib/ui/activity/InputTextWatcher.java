/*
 * Switches the input bar between send mode and attachment mode as the text changes.
 * SendButttonFlag is kept in step with which button is showing.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * EditText监听器
 */

class InputTextWatcher implements TextWatcher {
    final SessionDetailsActivity activity;

    InputTextWatcher(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even a single space, shows the send button and hides the attachment
        // icon. Clearing the text reverses this.
        if (s.length() > 0) {
            activity.mBtnSend.setVisibility(View.VISIBLE);
            activity.mIvAttachment.setVisibility(View.GONE);
            activity.mBtnSend.setClickable(true);
            activity.mIvAttachment.setClickable(false);
            activity.SendButttonFlag = true;
        } else {
            // On this branch the send button is only hidden; its clickable flag keeps the value
            // last set.
            activity.mBtnSend.setVisibility(View.GONE);
            activity.mIvAttachment.setVisibility(View.VISIBLE);
            activity.mIvAttachment.setClickable(true);
            activity.SendButttonFlag = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
