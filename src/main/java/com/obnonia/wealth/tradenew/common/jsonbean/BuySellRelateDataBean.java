/*
 * Holds the buy_sell_page_config section of the trade config, which JsonConfig parses with Gson.
 * Each field name matches a JSON key, so renaming a field silently stops it from being filled. The
 * six lists hold BuySellColumnsBean columns for plain buy, finance buy and sell, each split into a
 * left list and a right list.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class BuySellRelateDataBean {

    /**
     * Any list whose key is missing from the JSON stays null rather than empty, so callers need a
     * null check before iterating.
     */
    private List<BuySellColumnsBean> buy_left_columns;
    private List<BuySellColumnsBean> buy_right_columns;
    /**
     * The finance pair is kept apart from the plain buy pair; sell has no finance variant here.
     */
    private List<BuySellColumnsBean> buy_finance_left_columns;
    private List<BuySellColumnsBean> buy_finance_right_columns;
    private List<BuySellColumnsBean> sell_left_columns;
    private List<BuySellColumnsBean> sell_right_columns;

    public List<BuySellColumnsBean> getBuy_left_columns() {
        return buy_left_columns;
    }

    public void setBuy_left_columns(List<BuySellColumnsBean> buy_left_columns) {
        this.buy_left_columns = buy_left_columns;
    }

    public List<BuySellColumnsBean> getBuy_right_columns() {
        return buy_right_columns;
    }

    public void setBuy_right_columns(List<BuySellColumnsBean> buy_right_columns) {
        this.buy_right_columns = buy_right_columns;
    }

    public List<BuySellColumnsBean> getBuy_finance_left_columns() {
        return buy_finance_left_columns;
    }

    public void setBuy_finance_left_columns(List<BuySellColumnsBean> buy_finance_left_columns) {
        this.buy_finance_left_columns = buy_finance_left_columns;
    }

    public List<BuySellColumnsBean> getBuy_finance_right_columns() {
        return buy_finance_right_columns;
    }

    public void setBuy_finance_right_columns(List<BuySellColumnsBean> buy_finance_right_columns) {
        this.buy_finance_right_columns = buy_finance_right_columns;
    }

    public List<BuySellColumnsBean> getSell_left_columns() {
        return sell_left_columns;
    }

    public void setSell_left_columns(List<BuySellColumnsBean> sell_left_columns) {
        this.sell_left_columns = sell_left_columns;
    }

    public List<BuySellColumnsBean> getSell_right_columns() {
        return sell_right_columns;
    }

    public void setSell_right_columns(List<BuySellColumnsBean> sell_right_columns) {
        this.sell_right_columns = sell_right_columns;
    }
}
