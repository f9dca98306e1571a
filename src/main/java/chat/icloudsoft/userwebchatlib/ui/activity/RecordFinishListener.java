/*
 * Turns a finished voice recording into a voice message. Only a path that exists on disk is passed
 * to SendingVoice; record-start events and the recorded length are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.widget.component.voice.AudioRecordButton;

import java.io.File;

class RecordFinishListener implements AudioRecordButton.RecordCallback {
    final SessionDetailsActivity activity;

    RecordFinishListener(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(float audioTimeLength, String filePath) {
        File file = new File(filePath);
        if(file.exists()) {
			activity.SendingVoice(file);
		}
    }
}
