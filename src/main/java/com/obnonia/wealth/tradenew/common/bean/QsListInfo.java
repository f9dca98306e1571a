/*
 * Serializable list of securities firms with a count and a self_support flag.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QsListInfo implements Serializable{
    public int number;
    public boolean self_support;
    public List<QsBean> list;

    /**
     * One firm entry naming its config and trade files, display name, icon and trade code;
     * supportmarkets starts as an empty list.
     */
    public static class QsBean implements Serializable{
        public String cfgfilename;
        public String tradefilename;
        public String name;
        public String icon;
        public String tradecode;
        public List<String> supportmarkets = new ArrayList<>();
    }
}
