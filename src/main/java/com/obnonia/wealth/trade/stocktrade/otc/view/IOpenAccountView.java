/*
 * Callbacks for opening a page by URL, showing an error, or showing a titled list dialog.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import java.util.List;

public interface IOpenAccountView {
    void turnFxcpPage(String url);

    void showError(String errInfo);

    void showDialog(String s, List<String> content);
}
