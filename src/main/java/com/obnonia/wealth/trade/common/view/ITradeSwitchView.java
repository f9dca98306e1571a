/*
 * Single-method contract for an implementer that switches its displayed fragment on request.
 */
package com.obnonia.wealth.trade.common.view;

public interface ITradeSwitchView {

    void switchFragment();

}
