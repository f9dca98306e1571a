package chat.icloudsoft.userwebchatlib.utils;

import android.media.MediaMetadataRetriever;

/**
 * 语音文件信息
 */
public class VoiceUtils {

    /**
     * 语音时长（秒），不足一秒记为 1；读取失败返回 "0"
     */
    public static String getVoiceTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long seconds = duration == null ? 0 : Long.parseLong(duration) / 1000;
            return String.valueOf(seconds == 0 && duration != null ? 1 : seconds);
        } catch (RuntimeException e) {
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
