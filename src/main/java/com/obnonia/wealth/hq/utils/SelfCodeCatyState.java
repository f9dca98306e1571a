/*
 * Holds one group's selection state, remembering whether it started selected so isChanged can tell
 * a real change from the starting state.
 */
package com.obnonia.wealth.hq.utils;

public class SelfCodeCatyState {
    public int group;   //分组
    public boolean isSelect = false;  // 是否选中
    public boolean isDefAdded = false; // 默认是否添加
    public boolean isChanged = false;  // 是否被修改
    public String label;  // 提示label

    public SelfCodeCatyState(int group, boolean isAdded, String label) {
        this.group = group;
        this.isSelect = isAdded;
        isDefAdded = isAdded;
        this.label = label;
    }

    public void setDefaultSelected() {
        this.isSelect = true;
        isChanged = (isSelect != isDefAdded);
    }
}
