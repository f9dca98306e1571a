/*
 * Holds zcb and zsz as doubles, together with a bz string.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class ZFDYKBean {
    public double zcb;

    public String bz;

    public double zsz;
}
