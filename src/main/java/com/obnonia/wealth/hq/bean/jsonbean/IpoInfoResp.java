/*
 * Plain holder of three integer values and a response code.
 */
package com.obnonia.wealth.hq.bean.jsonbean;

public class IpoInfoResp {

    public int chinax;
    public int chinay;
    public int chinaz;
    public int responsecode;
}
