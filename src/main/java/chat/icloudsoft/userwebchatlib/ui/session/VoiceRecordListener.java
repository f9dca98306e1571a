/*
 * Passes a finished voice recording to the presenter's sendVoice, but only when a file exists at
 * the reported path; the recorded length is not forwarded.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.widget.component.voice.AudioRecordButton;

import java.io.File;

class VoiceRecordListener implements AudioRecordButton.RecordCallback {

    final SessionActivity activity;

    VoiceRecordListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(float audioTimeLength, String filePath) {

        // A null path throws NullPointerException in the File constructor.
        File file = new File(filePath);
        if (file.exists()) {
            activity.mPresenter.sendVoice(file);
        }
    }
}
