/*
 * Starts a recording on long press: it points the button's VoiceRecorder at the button's
 * recordDir, shows the dialog, marks the button ready, then starts capture.
 */
package chat.icloudsoft.userwebchatlib.widget.component.voice;

import android.view.View;

/**
 * @description 开始录音监听器
 */
class RecordStartListener implements View.OnLongClickListener {
    final AudioRecordButton button;

    RecordStartListener(AudioRecordButton button) {
        this.button = button;
    }


    @Override
    public boolean onLongClick(View v) {
        button.voiceRecorder.setPath(button.recordDir);
        button.recordDialog.show();
        button.ready = true;
        button.voiceRecorder.start();
        return false;
    }
}
