/*
 * Process-wide singleton that records microphone audio into a new AMR-NB file, named by a random
 * UUID, inside the current path. It also maps MediaRecorder's peak amplitude to a volume level
 * that starts at 1. Callers set the path, handler and listener, call start(), poll getVoiceLevel()
 * while recording, and finish with stop() to keep the file or cancel() to delete it. The recording
 * flag becomes true only after start() gets through prepare, start and the listener. Failures post
 * MSG_ERROR to the handler, together with a toast.
 */
package chat.icloudsoft.userwebchatlib.widget.component.voice;

import android.media.MediaRecorder;
import android.os.Handler;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * @description 语音录制类
 */
public class VoiceRecorder {
    private MediaRecorder recorder;
    private String filePath;
    private Handler handler;

    /**
     * collecting if collect volume samples or not.
     * volumeSamples the array to save volume samples.
     * sampleCount the amount of samples have collected.
     */
    private int[] volumeSamples = new int[10];
    private int sampleCount = 0;
    private boolean collecting = true;
    private String path;
    /**
     * The constructor uses only the path from the first getInstance call, and later calls return
     * that instance whatever path they pass, so setPath is what changes the directory.
     */
    private static VoiceRecorder instance;
    public RecordListener listener;

    public interface RecordListener {
        void onStart();
    }

    private boolean recording;


    private VoiceRecorder(String path) {
        this.path = path;
    }

    /**
     * 获取实例
     */
    public static VoiceRecorder getInstance(String path) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(path);
                }
            }
        }
        return instance;
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public void start() {
        try {
            // Cleared first so that getVoiceLevel returns 1 if any step below throws.
            recording = false;

            File dir = new File(this.path);
            if (!dir.exists()) {
                // mkdirs also creates any missing parent directories.
                dir.mkdirs();
            }
            String fileName = createFileName();
            File file = new File(dir, fileName);

            // Stored before the recorder starts, so getFilePath and cancel() use this file even if
            // start fails afterwards.
            this.filePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Both the container and the encoder are AMR narrowband, which matches the .amr file
            // name.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // must be called after setOutputFormat and setAudioEncoder.
            recorder.prepare();
            recorder.start();

            if (this.listener != null) {
                listener.onStart();
            }

            // Set last, so level polling reads the amplitude only once the recorder is running.
            recording = true;

        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (handler != null) {
                // When a handler is set, an unconfigured MediaRecorder replaces the failed one, so
                // a later stop() finds a non-null recorder and releases it.
                recorder = null;
                recorder = new MediaRecorder();

                handler.sendEmptyMessage(AudioRecordButton.MSG_ERROR);
                Toast.makeText(ContextHelper.getContext(), "异常", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();

            if (handler != null) {
                handler.sendEmptyMessage(AudioRecordButton.MSG_ERROR);
                Toast.makeText(ContextHelper.getContext(), "异常1", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any other failure brings up a toast asking the user to check the permission
            // settings.
            e.printStackTrace();

            if (handler != null) {
                handler.sendEmptyMessage(AudioRecordButton.MSG_ERROR);
                Toast.makeText(ContextHelper.getContext(), "请检查相应权限配置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String createFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }


    /**
     * Returns maxLevel * amplitude / 32768 + 1 in integer math. For example, with maxLevel 7 and
     * amplitude 16384 it gives 7 * 16384 / 32768 + 1 = 4, and silence gives 1. It also returns 1
     * when not recording or when reading the amplitude throws.
     */
    public int getVoiceLevel(int maxLevel) {
        // Stiff codes. 32768 is wide enough for volume levels.
        if (recording) {
            int level = 1;
            try {
                int volumeSample = recorder.getMaxAmplitude();

                if (collecting) {
                    // Once ten samples are held they are compared. If all ten are equal, the
                    // buffer is replaced, and the count goes back to zero only when a handler is
                    // set. If they differ, collection stops for the rest of the instance's life.
                    if (sampleCount >= volumeSamples.length) {
                        Set<Integer> volumeSampleSet = new HashSet<>();
                        for (int i = 0; i < sampleCount; i++) {
                            volumeSampleSet.add(volumeSamples[i]);
                        }
                        if (volumeSampleSet.size() == 1) {
                            if (handler != null) {
                                sampleCount = 0;
                            }
                            volumeSamples = null;
                            volumeSamples = new int[10];
                        } else {
                            collecting = false;
                        }
                    } else {
                        // A sample read on the call that performs the check is not stored, so
                        // storing resumes on the next call.
                        volumeSamples[sampleCount] = volumeSample;
                        sampleCount += 1;
                    }
                }
                level = maxLevel * volumeSample / 32768 + 1;
            } catch (Exception e) {
                if (handler != null) {
                    handler.sendEmptyMessage(AudioRecordButton.MSG_ERROR);
                }

                Toast.makeText(ContextHelper.getContext(), "异常3", Toast.LENGTH_SHORT).show();
            }
            return level;
        } else {
            return 1;
        }
    }

    public void stop() {
        if (recorder != null) {
            // Cleared before stopping so that getVoiceLevel stops reading the recorder.
            recording = false;

            // stop and release are wrapped separately, so a stop that throws, such as one right
            // after a start with no data, still lets release run.
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With the field null, further stop() calls do nothing, and filePath stays set for the
            // caller.
            recorder = null;
        }
    }

    public void cancel() {
        this.stop();

        if (filePath != null) {
            // Deletes the file written so far and clears the path, so getFilePath returns null
            // after a cancel.
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Holds the absolute path of the last file started. It stays set after stop() and is null
     * before any start or after cancel().
     */
    public String getFilePath() {
        return filePath;
    }
}
