/*
 * Plain mutable holder of one account's string and int fields, plus a display subtitle and a
 * selection flag.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class GroupAccountInfo {
    public String ZJZH;
    public String ZJZHMM;
    public String YHJYXX;
    public String ZHMC;
    public String ZZHXX;
    public int VERIFYTYPE;

    public int SFSYMM;

    public int DZHBZ;
    public String subTitle;
    public boolean isSelect;
}
