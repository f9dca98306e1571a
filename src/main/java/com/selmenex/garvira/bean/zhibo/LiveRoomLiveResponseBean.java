/*
 * Wraps a list of live-room items, and that list stays null until setLive assigns one.
 */
package com.selmenex.garvira.bean.zhibo;

import java.util.List;

public class LiveRoomLiveResponseBean {

    private List<LiveRoomLiveBean> live;

    public List<LiveRoomLiveBean> getLive() {
        return live;
    }

    public void setLive(List<LiveRoomLiveBean> live) {
        this.live = live;
    }
}
