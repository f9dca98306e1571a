/*
 * Holds the single video view of the watcher screen along with the user id and label that claim
 * it; setUsed keeps its visibility matching the claimed flag.
 */
package com.selmenex.garvira.view.zhibo;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class RoomVideoView {
    TXCloudVideoView view;
    boolean isUsed;
    String userID;
    String name = "";

    public RoomVideoView(TXCloudVideoView videoView, String uid){
        view = videoView;
        view.setVisibility(View.GONE);

        isUsed = false;
        userID = uid;
    }

    public void setUsed(boolean set){
        view.setVisibility(set ? View.VISIBLE : View.GONE);
        isUsed = set;
    }
}
