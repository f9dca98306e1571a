/*
 * Shows a 640x480 floating video window over other apps and plays the URL passed in the start
 * intent into it through LiveRoom. onCreate registers a broadcast receiver and attaches the
 * window, and each later onStartCommand with a URL replaces the player. Broadcasts carrying an int
 * "msg" of 1 or -1 move a static counter. That counter hides the window and pauses playback, or
 * re-adds the window and resumes playback. The close button stops the service. onDestroy then
 * destroys the player, removes the window if it is attached and unregisters the receiver.
 * mHasShown tracks whether the view is attached, so add and remove happen only once each.
 */
package com.selmenex.garvira.widget;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selmenex.garvira.R;
import com.tencent.liteav.nwd.liveroom.LiveRoom;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 悬浮窗口Service
 */
public class FloatWindowService extends Service {

    private static final String TAG = "FloatWindowService";

    /**
     * Action the receiver listens for; senders put 1 or -1 in the int extra "msg".
     */
    private static final String UPDATE_ACTION = "com.selmenex.garvira.widget.ACTIVE_NUMBER";
    /**
     * Static, so it is shared by every instance and keeps its value when the service is destroyed
     * and recreated in the same process. The window is shown while it is above zero. Example: from
     * 1, one -1 gives 0 and hides the window; from 1, two -1 give -1, and one +1 only brings it
     * back to 0, so the window stays hidden.
     */
    private static int activeNumber = 1;

    View mFloatLayout;
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    /**
     * True while mFloatLayout is attached to the window manager; hide, show and onDestroy check it
     * before removing or adding.
     */
    private boolean mHasShown;

    private String vidoeUrl;
    private TXCloudVideoView cloudVideoView;
    /**
     * Null until the first start with a URL; afterwards it is the player that hide, show and
     * onDestroy act on.
     */
    private LiveRoom txLiveRoom;

    MyReceiver myReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"oncreate");
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        registerReceiver(myReceiver, intentFilter);
        createFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent yields a null URL, so the current player is left as it is.
        vidoeUrl = intent != null ? intent.getStringExtra("vidoeUrl") : null;
        // Playback starts only when the view exists and a URL was passed. Each such start stops the
        // previous LiveRoom's player and creates a new LiveRoom.
        if (cloudVideoView != null && !TextUtils.isEmpty(vidoeUrl)) {
            if (txLiveRoom != null) {
                txLiveRoom.popupWindowDestoryVideoPlay();
            }
            txLiveRoom = new LiveRoom();
            txLiveRoom.popupWindowPlayVideo(getApplicationContext(),cloudVideoView, vidoeUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Started only; binding returns no binder.
        return null;
    }

    /**
     * Called once, from onCreate. It fills wmParams, attaches the layout at once (before any URL
     * arrives) and assigns cloudVideoView, which onStartCommand needs before it can play.
     */
    public void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        // 获取WindowManagerImpl.CompatModeWrapper
        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // 设置window type
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // 设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, matching
        // the raw touch coordinates used when dragging.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // 设置悬浮窗口长宽数据
        wmParams.x = width - 640;
        // Initial placement: on a 1080x1920 display x = 1080 - 640 = 440 and y = 1920 / 2 = 960,
        // so the window touches the right edge with its top at mid-height.
        wmParams.y = height / 2;
        wmParams.width = 640;
        wmParams.height = 480;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        // 获取浮动窗口视图所在布局
        mFloatLayout = inflater.inflate(R.layout.popup_window_video_view, null);
        mWindowManager.addView(mFloatLayout, wmParams);
		mHasShown = true;
        // Stopping the service runs onDestroy, which releases the player and removes this view.
        mFloatLayout.findViewById(R.id.tx_cloud_video_room_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getBaseContext(), FloatWindowService.class);
                stopService(mIntent);
            }
        });
        cloudVideoView = (TXCloudVideoView) mFloatLayout.findViewById(R.id.tx_cloud_video_view);
        cloudVideoView.setLogMargin(12, 12, 80, 60);

        // 设置监听浮动窗口的触摸移动
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 设置悬浮窗的Touch监听
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            // Every touch event, not only moves, centres the window on the finger using the size
            // measured just above. Example: raw (500, 800) with a measured 640x480 gives x = 500 -
            // 320 = 180 and y = 800 - 240 - 25 = 535.
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                wmParams.x = (int) event.getRawX() - mFloatLayout.getMeasuredWidth() / 2;
                // 减25为状态栏的高度
                wmParams.y = (int) event.getRawY() - mFloatLayout.getMeasuredHeight() / 2 - 25;

                // 刷新
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                return false; // 此处必须返回false，否则OnClickListener获取不到监听
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy");
        // The mHasShown check matters after hide(), which has already removed the view.
        super.onDestroy();
        if (txLiveRoom != null) {
            txLiveRoom.popupWindowDestoryVideoPlay();
        }
        if (mFloatLayout != null && mHasShown) {
            mWindowManager.removeView(mFloatLayout);
        }
        unregisterReceiver(myReceiver);
    }

    /**
     * Pauses instead of destroying the player, so show() can resume the same stream.
     */
    public void hide() {
        if (mHasShown) {
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
        mHasShown = false;
        if (txLiveRoom != null) {
            txLiveRoom.popupWindowPauseVideoPlay();
        }
    }

    /**
     * Re-adds the same view with the last wmParams, so the position from the last drag is kept.
     */
    public void show() {
        if (!mHasShown) {
            mWindowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;
        if (txLiveRoom != null) {
            txLiveRoom.popupWindowResumeVideoPlay();
        }
    }


    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which leaves the counter unchanged but still re-applies
            // show or hide.
            int msgType = intent.getIntExtra("msg", 0);
            if (msgType == 1) {
                activeNumber++;
            } else if (msgType == -1) {
                activeNumber--;
            }
            if (activeNumber > 0) {
                show();
            } else {
                hide();
            }
        }
    }
}
