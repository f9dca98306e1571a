/*
 * Holds one warning-setting row: its label, its unit text and the unit's color, with isOn starting
 * false.
 */
package com.obnonia.wealth.hq.bean;

public class AddWarningItem {
    public String label;
    public String unit;
    public int unitColor;
    public boolean isOn = false;  //是否打开

    public AddWarningItem(String label, String unit, int unitColor) {
        this.label = label;
        this.unit = unit;
        this.unitColor = unitColor;
    }
}
