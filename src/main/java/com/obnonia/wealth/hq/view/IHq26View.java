/*
 * Callback through which a list of TypeTmenu items is delivered for display.
 */
package com.obnonia.wealth.hq.view;

import com.obnonia.wealth.hq.bean.TypeTmenu;

import java.util.List;

public interface IHq26View {

    void showHq26Info(List<TypeTmenu> data);
}
