package com.obnonia.wealth.tradenew.common.jsonbean;

/**
 * Gson bean for one column of "buy_sell_page_config": the code letter ("A" to "H") that picks
 * the value shown, and its title.
 */
public class BuySellColumnsBean {

    private String no;
    private String name;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }
}
