/*
 * Holds one settings list entry: its label, icon resource id, target class name and an extra
 * value.
 */
package com.obnonia.wealth.main;

public class SetInfo {
    public String label;
    public int resId;
    public String className;//跳转的类名
    public String value;//附加值
}
