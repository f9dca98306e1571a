/*
 * Single callback delivering a 013D result as text, with no error callback.
 */
package com.obnonia.wealth.trade.stocktrade.security.view;

public interface ITrade013DView {

    void showTrade013DInfo(String info);


}
