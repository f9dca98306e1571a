package com.tencent.liteav.nwd.liveroom;

/**
 * 直播间的事件
 */
public interface ILiveRoomListener {

    /**
     * 视频开始播放
     */
    void onVideoBegin();

    /**
     * 直播间关闭
     */
    void onRoomClosed(String roomID);

    /**
     * 成员进入房间
     */
    void onMemberEnterRoom(String userName);

    /**
     * 收到房间里的文本消息
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg);

    void onDebugLog(String line);

    void onError(int errorCode, String errorMessage);

    /**
     * 房间人数变化, nickName 为进入或退出的人
     */
    void onGetGroupMemberNums(long memNums, String nickName);
}
