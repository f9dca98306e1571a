package com.tencent.liteav.nwd.liveroom;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.liteav.nwd.roomutil.commondef.SelfAccountInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 观众端直播间: 在 TXCloudVideoView 里播放直播流, 收发房间文字消息, 以及悬浮窗播放.
 * 视频用系统播放器(VideoView)播放; 房间的即时通讯服务这里没有, 所以房间里只有自己:
 * 登录直接成功, 发出的消息只在本机显示, 人数为 1.
 * 所有回调都在主线程.
 */
public class LiveRoom {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private ILiveRoomListener liveRoomListener;
    private String domain;
    private SelfAccountInfo selfAccountInfo;
    private String roomID;
    private VideoView roomPlayer;
    private VideoView popupPlayer;

    public LiveRoom() {
    }

    public LiveRoom(Context context) {
        this.context = context;
    }

    public void setLiveRoomListener(ILiveRoomListener listener) {
        this.liveRoomListener = listener;
    }

    /**
     * 登录房间服务, 成功时回调自己的 userID
     */
    public void init(String domain, SelfAccountInfo selfAccountInfo, final InitCallback callback) {
        this.domain = domain;
        this.selfAccountInfo = selfAccountInfo;
        if (selfAccountInfo == null || selfAccountInfo.userID == null) {
            postInitError(callback, -1, "no account");
            return;
        }
        final String userID = selfAccountInfo.userID;
        handler.post(new Runnable() {
            @Override
            public void run() {
                debugLog("init " + LiveRoom.this.domain + " as " + userID);
                callback.onSuccess(userID);
            }
        });
    }

    private void postInitError(final InitCallback callback, final int code, final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, info);
            }
        });
    }

    /**
     * 进入房间并在 videoView 里播放 url
     */
    public void enterRoom(String roomID, TXCloudVideoView videoView, String url, final EnterRoomCallback callback) {
        if (selfAccountInfo == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "not init");
                }
            });
            return;
        }
        this.roomID = roomID;
        releasePlayer(roomPlayer);
        roomPlayer = startPlay(context == null ? videoView.getContext() : context, videoView, url, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                if (liveRoomListener != null) {
                    liveRoomListener.onGetGroupMemberNums(1, selfAccountInfo.userName);
                }
            }
        });
    }

    /**
     * 发送房间文字消息
     */
    public void sendRoomTextMsg(String message, final SendTextMessageCallback callback) {
        if (roomID == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "not in room");
                }
            });
            return;
        }
        debugLog("send to " + roomID + ": " + message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * 退出房间, 停止播放
     */
    public void exitRoom(final ExitRoomCallback callback) {
        releasePlayer(roomPlayer);
        roomPlayer = null;
        roomID = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void unInit() {
        releasePlayer(roomPlayer);
        roomPlayer = null;
        roomID = null;
        selfAccountInfo = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 悬浮窗里播放 url
     */
    public void popupWindowPlayVideo(Context context, TXCloudVideoView videoView, String url) {
        releasePlayer(popupPlayer);
        popupPlayer = startPlay(context, videoView, url, false);
    }

    public void popupWindowDestoryVideoPlay() {
        releasePlayer(popupPlayer);
        popupPlayer = null;
    }

    public void popupWindowPauseVideoPlay() {
        if (popupPlayer != null) {
            popupPlayer.pause();
        }
    }

    public void popupWindowResumeVideoPlay() {
        if (popupPlayer != null) {
            popupPlayer.start();
        }
    }

    private VideoView startPlay(Context context, TXCloudVideoView videoView, String url, final boolean notify) {
        if (videoView == null || url == null) {
            return null;
        }
        VideoView player = new VideoView(context);
        ((ViewGroup) videoView).addView(player, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (notify && liveRoomListener != null) {
                    liveRoomListener.onVideoBegin();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (notify && liveRoomListener != null) {
                    liveRoomListener.onError(what, "play error " + what + "/" + extra);
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (notify && liveRoomListener != null) {
                    liveRoomListener.onRoomClosed(roomID);
                }
            }
        });
        player.setVideoURI(Uri.parse(url));
        player.start();
        return player;
    }

    private void releasePlayer(VideoView player) {
        if (player != null) {
            player.stopPlayback();
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
        }
    }

    private void debugLog(String line) {
        if (liveRoomListener != null) {
            liveRoomListener.onDebugLog(line);
        }
    }

    public interface InitCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String userID);
    }

    public interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface SendTextMessageCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
