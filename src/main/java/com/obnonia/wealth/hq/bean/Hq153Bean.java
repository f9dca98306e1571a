/*
 * Extends SelfStockBean with a selfGroups string, empty by default, which is appended to the
 * inherited toString output.
 */
package com.obnonia.wealth.hq.bean;

public class Hq153Bean extends SelfStockBean {

    public String selfGroups = "";

    @Override
    public String toString() {
        return super.toString()+ " selfGroups:" + selfGroups;
    }
}
