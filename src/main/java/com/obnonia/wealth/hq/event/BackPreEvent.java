/*
 * Carries one page index for a go-back action, passed in through the constructor and read back
 * with getPreIndex.
 */
package com.obnonia.wealth.hq.event;

/**
 * 返回上一页操作传递的事件
 */
public class BackPreEvent {

    private int preIndex = -1;

    public BackPreEvent(int preIndex) {
        this.preIndex = preIndex;
    }

    public int getPreIndex() {
        return preIndex;
    }
}
