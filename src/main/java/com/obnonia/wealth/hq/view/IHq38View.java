/*
 * Screen that supplies an Hq38Bean for a request and then displays the StockListData result.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.Hq38Bean;
import com.obnonia.wealth.hq.bean.StockListData;

public interface IHq38View {

    void showHq38Info(StockListData data);

    Hq38Bean getHq38Bean();
}
