package com.obnonia.wealth.common.constant;

/**
 * 走势处理
 */

public class TrendDefine {
    /** 走势
     当前数据不为0，比昨收,比开盘[]
         比今开       比昨收        比开盘
         >0       红色       红色         红色
         =0       白色       白色         白色
         <0       绿色       绿色         绿色
     当前数据为0，取上一个数据之间的走势
     扩展：在走势基础上为该字段增加数字比较来决定是否是红色涨停或者绿色停牌等。等
     无论是比新标系色字和新啊样，深蓝跌停，横线停牌*/
    public static final int FIELD_TREND_NOW = 1;
    /**均价青色 均价线，只有开盘有数据绘制，封盘和收盘不需要绘制*/
    public static final int FIELD_TREND_AVERAGE = 2;
    /**成交量*/
    public static final int FIELD_TREND_CJL_G= 3;

    //以下是版块走势时的返回数据
    /**                   版块成交额           */
    public static final int FIELD_TREND_CJJE= 4;
    /**                   版块领涨，用于输出领涨领跌的股票*/
    public static final int FIELD_TREND_LB= 5;
    /**                  版块现价*/
    public static final int FIELD_TREND_XJC= 6;
    /**                  版块涨幅(x100)*/
    public static final int FIELD_TREND_JJC= 7;
    /**                  版块量比(x100)*/
    public static final int FIELD_TREND_LBC= 8;
    /**                   版块成交量*/
    public static final int FIELD_TREND_CJL_S= 9;
    /**                   版块成交金额*/
    public static final int FIELD_TREND_CJJE_S= 10;
    /**                   版块宽度    */
    public static final int FIELD_TREND_WBZL= 14;
    /**                   版块稳定性      */
    public static final int FIELD_TREND_WSZL= 15;
    /**                   版块龙虎资金倒挂     ：当多个龙虎推送信息上来时分别*/
    public static final int FIELD_TREND_LJZLDX= 16;
        /**                   版块保证金流速*/
    public static final int FIELD_TREND_BZJLS= 17;
        /**                   版块净买入   数值有两个存在则分别绘制**/
    public static final int FIELD_TREND_SZJLS= 18;

    //以下是大盘单品返回数据
        /**                    赛金轴     大盘双平台用黑色，单品用篮色：大盘双平台用实在，单品分时表用虚线*/
    public static final int FIELD_TREND_SJC = 20;
    /**                     大盘萍乡点指赚钱比：当大盘水平轴有1/N点指时该单品取的是1/N点指该，N点指时取该单品最近一根大盘的1/N处点指*/
    public static final int FIELD_TREND_DPHLZZC = 21;
        /**                    持仓量：单品取的是上一根K线的持仓量*/
    public static final int FIELD_TREND_CCL = 22;
    /**                      开仓：大盘双平台取该周期内的开仓指，单品取该根K线的开仓量*/
    public static final int FIELD_TREND_KC = 23;
    /**                       平仓：大盘双平台取该周期内的平仓指，单品取该根K线的平仓量*/
    public static final int FIELD_TREND_PC = 24;
    /**                       赚赔赚比：单品取的是上一根K线的赚赔赚比*/
    public static final int FIELD_TREND_ZLZJL = 25;
}
