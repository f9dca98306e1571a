package chat.icloudsoft.userwebchatlib.widget.component.record;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.io.IOException;

/**
 * 语音消息播放（单例）：同一时间只播一条，播放时 animView 显示播放动画，结束后恢复静止图标。
 * 再次点击正在播放的消息则停止。
 */
public class VoicePlayer {

    private static VoicePlayer instance;
    private MediaPlayer mediaPlayer;
    private View animView;
    private boolean animRight;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                }
            }
        }
        return instance;
    }

    public void play(View animView, MessBean bean) {
        boolean same = this.animView == animView && mediaPlayer != null;
        stop();
        if (same) {
            return;
        }
        String path = bean.getImcc().getRequest().getimgPath();
        if (path == null) {
            return;
        }
        // 自己发送的（positionFlag 非空）在右侧
        animRight = bean.getImcc().getRequest().getpositionFlag() != null;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            LogUtil.showLogE("VoicePlayer", "play failed: " + e.getMessage());
            player.release();
            return;
        }
        player.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer = player;
        this.animView = animView;
        animView.setBackgroundResource(animRight ? R.drawable.chat_voice_play_right : R.drawable.chat_voice_play_left);
        Drawable background = animView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
        player.start();
    }

    /**
     * 停止播放并恢复静止图标
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animView != null) {
            animView.setBackgroundResource(animRight ? R.drawable.adj : R.drawable.adj_left);
            animView = null;
        }
    }

    static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        final VoicePlayer player;

        CompletionListener(VoicePlayer player) {
            this.player = player;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            player.stop();
        }
    }
}
