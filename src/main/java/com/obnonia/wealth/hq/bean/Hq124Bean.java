/*
 * Adds main and secondary numbers to HKRankBean's request fields and prints them ahead of the
 * inherited toString text.
 */
package com.obnonia.wealth.hq.bean;

public class Hq124Bean extends HKRankBean {
    public byte mainNo;
    public byte secondNo;


    @Override
    public String toString() {
        return "mainNo:"+mainNo+" secondNo:"+secondNo+super.toString();
    }
}
