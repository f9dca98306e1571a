package com.obnonia.wealth.tradenew.common.jsonbean;

/**
 * Gson bean for one entry of the "maximum_support_moneytypes" list (read for broker 106 only):
 * a money type code with its names and the mipmap name of its icon.
 */
public class MaximumSupportMoneytypesBean {

    private int moneytype;
    private String name;
    private String simplified;
    private String icon;

    public int getMoneytype() {
        return moneytype;
    }

    public String getName() {
        return name;
    }

    public String getSimplified() {
        return simplified;
    }

    public String getIcon() {
        return icon;
    }
}
