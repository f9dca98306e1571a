/*
 * Holds the parameters of a board ranking request: board code, sort, start, count, fixed field
 * IDs, push flag and page ID. toString prints every field except pageId, and Hq124Bean reuses it.
 */
package com.obnonia.wealth.hq.bean;

import java.util.Arrays;

public class HKRankBean {
    //沪深港榜单
    public String boardId; //板块代码
    public int sortType = 0;  //排序类型
    public int startPos = 0; //起始位置
    public int num = -1; //请求个数 -1代表请求所有
    public byte[] fix;
    public int pushFlag = 1;
    public int pageId = 19;

    @Override
    public String toString() {
        return "boardId='" + boardId + '\'' +
                ", sortType=" + sortType +
                ", startPos=" + startPos +
                ", num=" + num +
                ", fix=" + Arrays.toString(fix) +
                ", pushFlag=" + pushFlag;
    }
}
