/*
 * Maps the home_page_config section that JsonConfig parses with Gson, matching JSON keys to field
 * names, including the nested object and list shapes declared as static inner classes. It carries
 * titles and a maintype/childtype pair for a money search request. It also holds a yk_baseinfn
 * block with its own title, its own maintype/childtype pair and four numeric fields, a column
 * layout in moneytypedata, and a list of money type codes with titles. All members are plain
 * getters and setters with no checks.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class HomePageConfigBean {

    private String title;
    private String windowstitle;
    private MoneySearchProtocolBean money_search_protocol;
    /**
     * Left at 0 when the key is absent, since Gson keeps a primitive field's default value for
     * missing keys.
     */
    private int support_changge_num;
    private YkBaseinfnBean yk_baseinfn;
    private MoneytypedataBean moneytypedata;
    /**
     * A missing totalmoneytypes key leaves this null, not an empty list.
     */
    private List<TotalmoneytypesBean> totalmoneytypes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWindowstitle() {
        return windowstitle;
    }

    public void setWindowstitle(String windowstitle) {
        this.windowstitle = windowstitle;
    }

    public MoneySearchProtocolBean getMoney_search_protocol() {
        return money_search_protocol;
    }

    public void setMoney_search_protocol(MoneySearchProtocolBean money_search_protocol) {
        this.money_search_protocol = money_search_protocol;
    }

    public int getSupport_changge_num() {
        return support_changge_num;
    }

    public void setSupport_changge_num(int support_changge_num) {
        this.support_changge_num = support_changge_num;
    }

    public YkBaseinfnBean getYk_baseinfn() {
        return yk_baseinfn;
    }

    public void setYk_baseinfn(YkBaseinfnBean yk_baseinfn) {
        this.yk_baseinfn = yk_baseinfn;
    }

    public MoneytypedataBean getMoneytypedata() {
        return moneytypedata;
    }

    public void setMoneytypedata(MoneytypedataBean moneytypedata) {
        this.moneytypedata = moneytypedata;
    }

    public List<TotalmoneytypesBean> getTotalmoneytypes() {
        return totalmoneytypes;
    }

    public void setTotalmoneytypes(List<TotalmoneytypesBean> totalmoneytypes) {
        this.totalmoneytypes = totalmoneytypes;
    }

    /**
     * Has the same two int fields as YkBaseinfnBean.YkProtocolBean but is a distinct class, so
     * each maps only the JSON object under its own key.
     */
    public static class MoneySearchProtocolBean {

        private int maintype;
        private int childtype;

        public int getMaintype() {
            return maintype;
        }

        public void setMaintype(int maintype) {
            this.maintype = maintype;
        }

        public int getChildtype() {
            return childtype;
        }

        public void setChildtype(int childtype) {
            this.childtype = childtype;
        }
    }

    public static class YkBaseinfnBean {

        private String title;
        private YkProtocolBean yk_protocol;
        /**
         * The four fields ending in no are plain ints read as given; nothing here checks them
         * against each other or against any column list, and each reads 0 when absent.
         */
        private int marketvalno;
        private int costpriceno;
        private int holdcountno;
        private int moneytypeno;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public YkProtocolBean getYk_protocol() {
            return yk_protocol;
        }

        public void setYk_protocol(YkProtocolBean yk_protocol) {
            this.yk_protocol = yk_protocol;
        }

        public int getMarketvalno() {
            return marketvalno;
        }

        public void setMarketvalno(int marketvalno) {
            this.marketvalno = marketvalno;
        }

        public int getCostpriceno() {
            return costpriceno;
        }

        public void setCostpriceno(int costpriceno) {
            this.costpriceno = costpriceno;
        }

        public int getHoldcountno() {
            return holdcountno;
        }

        public void setHoldcountno(int holdcountno) {
            this.holdcountno = holdcountno;
        }

        public int getMoneytypeno() {
            return moneytypeno;
        }

        public void setMoneytypeno(int moneytypeno) {
            this.moneytypeno = moneytypeno;
        }

        public static class YkProtocolBean {

            private int maintype;
            private int childtype;

            public int getMaintype() {
                return maintype;
            }

            public void setMaintype(int maintype) {
                this.maintype = maintype;
            }

            public int getChildtype() {
                return childtype;
            }

            public void setChildtype(int childtype) {
                this.childtype = childtype;
            }
        }
    }

    /**
     * columncount is read independently of columns, so nothing forces it to equal columns.size();
     * a config with columncount 3 and two column entries parses without error.
     */
    public static class MoneytypedataBean {

        private int columncount;
        private List<ColumnsBean> columns;

        public int getColumncount() {
            return columncount;
        }

        public void setColumncount(int columncount) {
            this.columncount = columncount;
        }

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnsBean> columns) {
            this.columns = columns;
        }

        /**
         * Each entry pairs a name with a fild_no number, the same name/fild_no shape that the IPO
         * page column beans use.
         */
        public static class ColumnsBean {

            private String name;
            private int fild_no;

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
        }
    }

    /**
     * One entry of the totalmoneytypes list, pairing an int moneytype with its moneytitle string;
     * Gson keeps entries in the order of the JSON array.
     */
    public static class TotalmoneytypesBean {

        private int moneytype;
        private String moneytitle;

        public int getMoneytype() {
            return moneytype;
        }

        public void setMoneytype(int moneytype) {
            this.moneytype = moneytype;
        }

        public String getMoneytitle() {
            return moneytitle;
        }

        public void setMoneytitle(String moneytitle) {
            this.moneytitle = moneytitle;
        }
    }
}
