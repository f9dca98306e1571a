/*
 * Carries bbd values for a money-flow chart with its minute count and start, middle and end time
 * labels; bbdList starts empty, not null.
 */
package com.obnonia.wealth.hq.event;

import java.util.ArrayList;
import java.util.List;

/*
资金流向bbd
 */

public class MoneyTrendEvent {
    public List<Float> bbdList = new ArrayList<>();
    public int minuteNum;//分钟数组数量
    public String startTime; //开始
    public String midTime; //中间
    public String endTime;//结束
}
