/*
 * Finds the index of an indicator code in a list.
 */
package com.obnonia.wealth.hq.chart;

import java.util.List;

/**
 * K线指标逻辑类
 */

public class IndicUtils {


    public static int getPosByIndicType(List<Integer> list,int indic){
        int pos=0;
        for(Integer mIndic:list){
            if(mIndic==indic){
                break;
            }
            else{
                pos++;
            }
        }
        // If the code is absent, the result equals the list size, not -1.
        return pos;
    }
}
