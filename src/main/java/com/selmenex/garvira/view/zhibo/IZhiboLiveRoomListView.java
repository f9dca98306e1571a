/*
 * Callback pair for the live room list: success gets the response bean, failure gets a message.
 */
package com.selmenex.garvira.view.zhibo;

import com.selmenex.garvira.bean.zhibo.LiveRoomLiveResponseBean;

/**
 * 获取直播房间列表回调
 */

public interface IZhiboLiveRoomListView {
    void onGetZhiboLiveRoomListSuccess(LiveRoomLiveResponseBean bean);
    void onGetZhiboLiveRoomListFailed(String msg);
}
