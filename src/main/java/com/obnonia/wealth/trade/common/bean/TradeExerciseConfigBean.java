/*
 * Holds a list of title strings and a list of TradeQueryConfigBean entries, both empty at first.
 */
package com.obnonia.wealth.trade.common.bean;

import java.util.ArrayList;
import java.util.List;

public class TradeExerciseConfigBean {

    public List<String> titles = new ArrayList<>();
    public List<TradeQueryConfigBean> itemDataList = new ArrayList<>();

}
