package com.selmenex.garvira.view.zhibo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;

/**
 * 录播视频播放页: extras "title" 为标题, "vidoeUrl" 为视频地址
 */
public class StockPlayerRoomActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_player_room);
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        videoView = (VideoView) findViewById(R.id.video_view_player);
        String videoUrl = getIntent().getStringExtra("vidoeUrl");
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
