/*
 * Holds one market's settings as a tree of plain objects: the top-level bean keeps scalar values
 * and refers to nested quotation, min-step, min-trade, source and next-trade sections, each a
 * static nested class with only the default constructor and getter/setter pairs. No accessor
 * validates or copies anything. A setter stores the reference it is given and the getter hands
 * back that same reference. A caller that mutates a returned list or nested bean is therefore
 * editing this object. Unset ints read as 0 and unset references as null, so callers must
 * null-check a section before reading through it.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class MarketsConfigBean {
    private String name;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String icon;
    /**
     * Null until setQuotation_info is called, so a chain like
     * getQuotation_info().getQuotation_types() throws NullPointerException on a bean whose
     * quotation section was never filled.
     */
    private QuotationInfoBean quotation_info;
    /**
     * Plain int code with no range check; unset it reads as 0.
     */
    private int moneytype;
    private MinStepBean min_step;
    private MinTradeBean min_trade;
    private HqSourceBean hq_source;
    /**
     * Stored as given, not copied: adding or removing entries through getNext_trades() edits this
     * bean's list directly, and the getter returns null until a list is set.
     */
    private List<NextTradesBean> next_trades;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public QuotationInfoBean getQuotation_info() {
        return quotation_info;
    }

    public void setQuotation_info(QuotationInfoBean quotation_info) {
        this.quotation_info = quotation_info;
    }

    public int getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(int moneytype) {
        this.moneytype = moneytype;
    }

    public MinStepBean getMin_step() {
        return min_step;
    }

    public void setMin_step(MinStepBean min_step) {
        this.min_step = min_step;
    }

    public MinTradeBean getMin_trade() {
        return min_trade;
    }

    public void setMin_trade(MinTradeBean min_trade) {
        this.min_trade = min_trade;
    }

    public HqSourceBean getHq_source() {
        return hq_source;
    }

    public void setHq_source(HqSourceBean hq_source) {
        this.hq_source = hq_source;
    }

    public List<NextTradesBean> getNext_trades() {
        return next_trades;
    }

    public void setNext_trades(List<NextTradesBean> next_trades) {
        this.next_trades = next_trades;
    }

    /**
     * next_trades
     */
    public static class NextTradesBean {
        /**
         * The three icon strings are held independently, so setting one leaves the other two null
         * until they are set themselves.
         */
        private String normalIcon;
        private String clickedIcon;
        private String disableIcon;
        private String name;
        /**
         * Unlike the outer bean's int id, this id is a String, so comparing the two needs an
         * explicit conversion rather than ==.
         */
        private String id;

        public String getNormalIcon() {
            return normalIcon;
        }

        public void setNormalIcon(String normalIcon) {
            this.normalIcon = normalIcon;
        }

        public String getClickedIcon() {
            return clickedIcon;
        }

        public void setClickedIcon(String clickedIcon) {
            this.clickedIcon = clickedIcon;
        }

        public String getDisableIcon() {
            return disableIcon;
        }

        public void setDisableIcon(String disableIcon) {
            this.disableIcon = disableIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * hq_source
     */
    public static class HqSourceBean {
        /**
         * MinStepBean and MinTradeBean also declare a first_source int, but each class keeps its
         * own field; setting it here changes neither of the others.
         */
        private int first_source;
        /**
         * Three separate tip strings with no defaults; each reads as null until set, so code that
         * shows one must handle null.
         */
        private String delay_tip;
        private String t1_tip;
        private String nohq_tip;

        public int getFirst_source() {
            return first_source;
        }

        public void setFirst_source(int first_source) {
            this.first_source = first_source;
        }

        public String getDelay_tip() {
            return delay_tip;
        }

        public void setDelay_tip(String delay_tip) {
            this.delay_tip = delay_tip;
        }

        public String getT1_tip() {
            return t1_tip;
        }

        public void setT1_tip(String t1_tip) {
            this.t1_tip = t1_tip;
        }

        public String getNohq_tip() {
            return nohq_tip;
        }

        public void setNohq_tip(String nohq_tip) {
            this.nohq_tip = nohq_tip;
        }

    }

    public static class MinStepBean {
        private int first_source;
        private String unit;
        /**
         * Kept as plain text; nothing in this class opens, checks or resolves the path.
         */
        private String priceTablePath;

        public int getFirst_source() {
            return first_source;
        }

        public void setFirst_source(int first_source) {
            this.first_source = first_source;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPriceTablePath() {
            return priceTablePath;
        }

        public void setPriceTablePath(String priceTablePath) {
            this.priceTablePath = priceTablePath;
        }
    }

    public static class MinTradeBean {
        private int first_source;
        /**
         * No range check: zero or negative values are stored as given, and an unset value reads as
         * 0.
         */
        private int cfgvalue;

        public int getFirst_source() {
            return first_source;
        }

        public void setFirst_source(int first_source) {
            this.first_source = first_source;
        }

        public int getCfgvalue() {
            return cfgvalue;
        }

        public void setCfgvalue(int cfgvalue) {
            this.cfgvalue = cfgvalue;
        }
    }

    public static class QuotationInfoBean {
        /**
         * Stored separately from quotation_types, so nothing keeps this number equal to that
         * list's size; code that relies on both must compare them itself.
         */
        private int quotation_num;
        private String quotation_title;
        private String quotation_des;
        /**
         * Same reference handling as next_trades: the list is neither copied nor created here and
         * reads as null until set.
         */
        private List<QuotationTypesBean> quotation_types;

        public int getQuotation_num() {
            return quotation_num;
        }

        public void setQuotation_num(int quotation_num) {
            this.quotation_num = quotation_num;
        }

        public String getQuotation_title() {
            return quotation_title;
        }

        public void setQuotation_title(String quotation_title) {
            this.quotation_title = quotation_title;
        }

        public String getQuotation_des() {
            return quotation_des;
        }

        public void setQuotation_des(String quotation_des) {
            this.quotation_des = quotation_des;
        }

        public List<QuotationTypesBean> getQuotation_types() {
            return quotation_types;
        }

        public void setQuotation_types(List<QuotationTypesBean> quotation_types) {
            this.quotation_types = quotation_types;
        }

        public static class QuotationTypesBean {
            /**
             * Pairs an int id with a name; an unset id reads as 0.
             */
            private int id;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
