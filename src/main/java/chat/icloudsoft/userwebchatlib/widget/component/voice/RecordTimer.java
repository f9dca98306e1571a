/*
 * Background loop that runs while the button's recording flag is set. Every 100 ms it adds 0.1
 * seconds to recordTime and posts MSG_TICK. At 60 seconds it caps the time, posts MSG_MAX_LENGTH,
 * clears the flag and exits.
 */
package chat.icloudsoft.userwebchatlib.widget.component.voice;

/**
 * @description 定时器
 */
class RecordTimer implements Runnable {
    final AudioRecordButton button;

    RecordTimer(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // When another thread clears recording, the loop ends only after the current sleep, so one
        // more tick can still be sent.
        while (button.recording) {
            try {
                Thread.sleep(100);
                button.recordTime += 0.1f;
                if ((null != button.handler)) {
                    button.handler.sendEmptyMessage(AudioRecordButton.MSG_TICK);
                }

                /**
                 * 判断时长达到极限
                 */
                if (button.recordTime >= 60.f) {
                    // Repeated float additions of 0.1 drift, so the value is snapped to exactly 60
                    // once the limit is reached.
                    button.recordTime = 60;
                    if ((null != button.handler)) {
                        button.handler.sendEmptyMessage(AudioRecordButton.MSG_MAX_LENGTH);
                    }
                    button.recording = false;
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
