/*
 * Labelled item with an optional address and a color resource; the four constructors set the name
 * with or without addr and color.
 */
package com.obnonia.wealth.hq.bean;

import com.obnonia.wealth.R;

public class SheetItem {
    public String name;
    public String addr;
    public String addrName;
    /**
     * Stays the blue text color resource unless a constructor taking color replaces it; no
     * constructor sets addrName.
     */
    public int color_2 = R.color.qlColorTextBlue;
    public SheetItem(String name){
        this.name = name;
    }
    public SheetItem(String name, int color){
        this.name = name;
        this.color_2 = color;
    }
    public SheetItem(String name, String addr){
        this.name = name;
        this.addr = addr;
    }
    public SheetItem(String name, String addr, int color){
        this.name = name;
        this.addr = addr;
        this.color_2 = color;
    }
}
