package chat.icloudsoft.userwebchatlib.widget.component.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * 按住说话按钮：长按开始录音（AMR，最长 60 秒），上滑取消，松开发送。
 * 录音不足 MIN_TIME 秒提示过短并丢弃。结果通过 RecordCallback 回调。
 */
public class AudioRecordButton extends Button {

    static final int MSG_TICK = 273;
    static final int MSG_MAX_LENGTH = 275;
    static final int MSG_ERROR = -4;
    /**
     * 最短录音时长（秒）
     */
    static final float MIN_TIME = 1f;
    /**
     * 手指上移超过该距离（像素）为取消
     */
    static final int CANCEL_DISTANCE = 100;

    VoiceRecorder voiceRecorder;
    String recordDir;
    RecordDialog recordDialog;
    /**
     * 长按已开始录音流程
     */
    boolean ready;
    /**
     * 录音器已启动，计时中
     */
    boolean recording;
    float recordTime;
    Handler handler;
    private boolean wantCancel;
    private RecordCallback recordCallback;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordDir = new File(context.getCacheDir(), "imcc_voice").getAbsolutePath();
        voiceRecorder = VoiceRecorder.getInstance(recordDir);
        recordDialog = new RecordDialog(context);
        handler = new RecordHandler(this);
        setText("按住 说话");
        setOnLongClickListener(new RecordStartListener(this));
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 录音器是单例，取当前按钮的 handler 与开始回调
        voiceRecorder.setHandler(handler);
        voiceRecorder.setRecordListener(new StartListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    boolean cancel = event.getY() < -CANCEL_DISTANCE;
                    if (cancel != wantCancel) {
                        wantCancel = cancel;
                        if (cancel) {
                            recordDialog.wantCancel();
                        } else {
                            recordDialog.recording();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ready) {
                    finishRecord(!wantCancel && event.getAction() == MotionEvent.ACTION_UP);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    void onRecordStarted() {
        recording = true;
        recordTime = 0;
        wantCancel = false;
        recordDialog.recording();
        new Thread(new RecordTimer(this)).start();
        if (recordCallback != null) {
            recordCallback.onRecordStart();
        }
    }

    /**
     * 结束录音：send 为 true 且时长足够时回调 onRecordFinish，否则删除录音
     */
    void finishRecord(boolean send) {
        boolean started = recording || recordTime > 0;
        recording = false;
        ready = false;
        if (!started) {
            voiceRecorder.cancel();
            recordDialog.dismiss();
        } else if (send && recordTime < MIN_TIME) {
            voiceRecorder.cancel();
            recordDialog.tooShort();
            handler.postDelayed(new DismissTask(recordDialog), 1000);
        } else if (send) {
            voiceRecorder.stop();
            recordDialog.dismiss();
            if (recordCallback != null) {
                recordCallback.onRecordFinish(recordTime, voiceRecorder.getFilePath());
            }
        } else {
            voiceRecorder.cancel();
            recordDialog.dismiss();
        }
        recordTime = 0;
        wantCancel = false;
    }

    /**
     * 录音回调
     */
    public interface RecordCallback {
        void onRecordStart();

        /**
         * @param time 录音时长（秒）
         * @param path 录音文件路径
         */
        void onRecordFinish(float time, String path);
    }

    static final class RecordHandler extends Handler {
        final AudioRecordButton button;

        RecordHandler(AudioRecordButton button) {
            super(Looper.getMainLooper());
            this.button = button;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    if (button.recording && !button.wantCancel) {
                        button.recordDialog.setVoiceLevel(button.voiceRecorder.getVoiceLevel(3));
                    }
                    break;
                case MSG_MAX_LENGTH:
                    // 达到最长时长，直接发送
                    if (button.ready) {
                        button.recordTime = 60;
                        button.finishRecord(true);
                    }
                    break;
                case MSG_ERROR:
                    button.recording = false;
                    button.ready = false;
                    button.recordTime = 0;
                    button.recordDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    static final class StartListener implements VoiceRecorder.RecordListener {
        final AudioRecordButton button;

        StartListener(AudioRecordButton button) {
            this.button = button;
        }

        @Override
        public void onStart() {
            button.onRecordStarted();
        }
    }

    static final class DismissTask implements Runnable {
        final RecordDialog dialog;

        DismissTask(RecordDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.dismiss();
        }
    }
}
