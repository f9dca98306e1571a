package com.selmenex.garvira.bean.zhibo;

import java.util.List;

/**
 * 录播视频分页
 */
public class LiveRoomRecordsBean {

    private String hasNext;
    private List<LiveRoomRecordsListSubBean> result;

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public List<LiveRoomRecordsListSubBean> getResult() {
        return result;
    }

    public void setResult(List<LiveRoomRecordsListSubBean> result) {
        this.result = result;
    }
}
