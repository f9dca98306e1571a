/*
 * Listener for MediaPlayer preparation that does nothing, leaving the prepared player untouched.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.media.MediaPlayer;

/**
 * 功能描述:音频准备播放回调
 **/
final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mp) {

    }
}
