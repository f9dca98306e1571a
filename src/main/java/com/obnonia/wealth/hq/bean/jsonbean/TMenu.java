/*
 * Wraps a single list of TypeTmenu entries, initialised to an empty list.
 */
package com.obnonia.wealth.hq.bean.jsonbean;

import com.obnonia.wealth.hq.bean.TypeTmenu;

import java.util.ArrayList;
import java.util.List;

public class TMenu {
    /**
     * 功能码列表
     */
    public List<TypeTmenu> menuList = new ArrayList<>();
}
