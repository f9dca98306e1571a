/*
 * Holds a serializable classification entry: a label, a type and a group indicator.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;

public class SelfClassifyItem implements Serializable {
    public String label;//名称
    public int type;//类型
    public int group;//是否分组
}
