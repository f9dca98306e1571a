/*
 * Serializable settings row with an id, name, default index, button and tip text, a support flag
 * and a list of choices that starts empty.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportRowsBean implements Serializable {
    public String id;
    public String name;
    public int default_index;
    public String btn_titile;
    public String tip_firsttext;
    public boolean support_flag;
    public List<ListBean> list = new ArrayList<ListBean>();

    /**
     * One choice within a row, with an id, a name and subname, a minute value and its own
     * selection flag.
     */
    public static class ListBean implements Serializable{
        public String id;
        public String name;
        public int minute;
        public String subname;
        public boolean isSelect;
    }

}
