/*
 * Tells a listener which way to shift the K-line; true means a left move.
 */
package com.obnonia.wealth.hq.event;

/**
 * k线左右移动外部执行操作
 */
public class KLineMoveEvent {

    public boolean isLeftMove = false;//左右移动


    public KLineMoveEvent(boolean isLeftMove) {
        this.isLeftMove = isLeftMove;
    }
}
