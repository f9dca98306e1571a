/*
 * Carries one watchlist row position for the intraday trend view.
 */
package com.obnonia.wealth.hq.event;

/**
 * Description: 自选股分时的条目位置
 */

public class ShowSelfTrendEvent {

    public int position = -1;

    public ShowSelfTrendEvent(int position) {
        this.position = position;
    }
}
