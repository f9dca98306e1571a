/*
 * Screen that supplies a SelfStockBean for a request and then displays the Self53Response.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.Self53Response;
import com.obnonia.wealth.hq.bean.SelfStockBean;

public interface IHq53View {

    void showHq53Info(Self53Response data);

    SelfStockBean getSelfStockBean();
}
