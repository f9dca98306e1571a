/*
 * Maps the ipo_apply_page_config section that JsonConfig parses with Gson, each field named after
 * its JSON key. It holds a title, an ipo_tip text, two lists of column objects for search results,
 * and six string lists split by cash and finance for the apply and order views.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class IpoApplyPageConfigBean {

    /**
     * title and ipo_tip stay null when their keys are absent, as do all eight lists.
     */
    private String title;
    private String ipo_tip;
    /**
     * The folding and more columns share the name, fild_no and source_protocol shape but are
     * distinct classes, so each list maps only its own key.
     */
    private List<SearchFoldingColumnsBean> search_folding_columns;
    private List<SearchMoreColumnsBean> search_more_columns;
    /**
     * Unlike the search lists, these hold bare strings, so Gson expects JSON arrays of strings
     * here and fails on arrays of objects.
     */
    private List<String> apply_cash_left_columns;
    private List<String> apply_cash_right_columns;
    private List<String> apply_finance_left_columns;
    private List<String> apply_finance_right_columns;
    /**
     * The order views have a single more list for each of cash and finance, not a left and right
     * pair.
     */
    private List<String> order_cash_more_columns;
    private List<String> order_finance_more_columns;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIpo_tip() {
        return ipo_tip;
    }

    public void setIpo_tip(String ipo_tip) {
        this.ipo_tip = ipo_tip;
    }

    public List<SearchFoldingColumnsBean> getSearch_folding_columns() {
        return search_folding_columns;
    }

    public void setSearch_folding_columns(List<SearchFoldingColumnsBean> search_folding_columns) {
        this.search_folding_columns = search_folding_columns;
    }

    public List<SearchMoreColumnsBean> getSearch_more_columns() {
        return search_more_columns;
    }

    public void setSearch_more_columns(List<SearchMoreColumnsBean> search_more_columns) {
        this.search_more_columns = search_more_columns;
    }

    public List<String> getApply_cash_left_columns() {
        return apply_cash_left_columns;
    }

    public void setApply_cash_left_columns(List<String> apply_cash_left_columns) {
        this.apply_cash_left_columns = apply_cash_left_columns;
    }

    public List<String> getApply_cash_right_columns() {
        return apply_cash_right_columns;
    }

    public void setApply_cash_right_columns(List<String> apply_cash_right_columns) {
        this.apply_cash_right_columns = apply_cash_right_columns;
    }

    public List<String> getApply_finance_left_columns() {
        return apply_finance_left_columns;
    }

    public void setApply_finance_left_columns(List<String> apply_finance_left_columns) {
        this.apply_finance_left_columns = apply_finance_left_columns;
    }

    public List<String> getApply_finance_right_columns() {
        return apply_finance_right_columns;
    }

    public void setApply_finance_right_columns(List<String> apply_finance_right_columns) {
        this.apply_finance_right_columns = apply_finance_right_columns;
    }

    public List<String> getOrder_cash_more_columns() {
        return order_cash_more_columns;
    }

    public void setOrder_cash_more_columns(List<String> order_cash_more_columns) {
        this.order_cash_more_columns = order_cash_more_columns;
    }

    public List<String> getOrder_finance_more_columns() {
        return order_finance_more_columns;
    }

    public void setOrder_finance_more_columns(List<String> order_finance_more_columns) {
        this.order_finance_more_columns = order_finance_more_columns;
    }

    public static class SearchFoldingColumnsBean {

        private String name;
        private int fild_no;
        /**
         * source_protocol is an int read as given; nothing in this class checks it or fild_no, and
         * both read 0 when their keys are absent.
         */
        private int source_protocol;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFild_no() {
            return fild_no;
        }

        public void setFild_no(int fild_no) {
            this.fild_no = fild_no;
        }

        public int getSource_protocol() {
            return source_protocol;
        }

        public void setSource_protocol(int source_protocol) {
            this.source_protocol = source_protocol;
        }
    }

    public static class SearchMoreColumnsBean {

        private String name;
        private int fild_no;
        private int source_protocol;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFild_no() {
            return fild_no;
        }

        public void setFild_no(int fild_no) {
            this.fild_no = fild_no;
        }

        public int getSource_protocol() {
            return source_protocol;
        }

        public void setSource_protocol(int source_protocol) {
            this.source_protocol = source_protocol;
        }
    }
}
