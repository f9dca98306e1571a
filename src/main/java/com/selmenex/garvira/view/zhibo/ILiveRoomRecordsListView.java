/*
 * Callback pair for loading a room's recordings list: success receives the parsed bean, failure
 * receives a message.
 */
package com.selmenex.garvira.view.zhibo;

import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsBean;

/**
 * 获取房间录播列表接口
 */

public interface ILiveRoomRecordsListView {
    void onGetLiveRoomRecordsListSuccess(LiveRoomRecordsBean bean);

    void onGetLiveRoomRecordsListFailed(String msg);
}
