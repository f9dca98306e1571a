/*
 * One follow-on trade entry: its id, name and the icons for the normal, clicked and disabled
 * states.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class NextTradeEntryBean {

    public String nextTradeId;
    public String name;
    public String normalIcon;
    public String clickedIcon;
    public String disableIcon;
}
