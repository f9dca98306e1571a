/*
 * Receives the two amount strings Trade0318Presenter decodes from a 0318 reply.
 */
package com.obnonia.wealth.trade.stocktrade.lof.view;

public interface ITrade0318View {
    void showTrade0318Info(String split, String merge);
}
