/*
 * Holds one securities firm's display config: name, icon, risk grade and risk text, two service
 * phone strings, a trade code and two boolean feature flags.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class QsInfo {
    public String name;
    public String icon;
    public String riskgrade;
    public String service_tel;
    public String showservice_tel;
    public String risktext;
    public int tradecode;
    public boolean siteselect_support;
    public boolean tradepasswordEnable;
}
