/*
 * Defines two integer scales of order price types, the DP_ codes and the OPTPRICE_ codes, and
 * converts from the first to the second. getPriceType maps a DP_ code onto the OPTPRICE_ scale. It
 * uses fok_flag only for the four limit-style codes and returns -1 for DP_NULL or any code it does
 * not list. isSJ tests a DP_ code for membership in a fixed set of three codes.
 */
package com.obnonia.wealth.trade.common.bean;

public class PriceType {
    public static final int DP_NULL = 0; //
    public static final int DP_OPPOSITE = 1;  //对手价
    public static final int DP_HANG = 2; //挂牌价
    public static final int DP_LIMITUP = 3; //涨停价
    public static final int DP_LIMITDOWN = 4; //跌停价
    public static final int DP_FIXEDFOK = 5; //定价FOK
    public static final int DP_MKTGFD = 6; //市价GFD
    public static final int DP_MKTFAK = 7; //市价FAK
    public static final int DP_MKTFOK = 8; // 市价FOK
    public static final int DP_UNLIMITED = 9; // 无限价
    public static final int DP_THREE = 10; //三档
    public static final int DP_FIVE = 11; //五档
    public static final int DP_TEN = 12; //十档
    public static final int DP_FIFTEEN = 13; //十五档
    public static final int DP_MKTBESTOPPO = 20; //C盘最优(对手价)
    public static final int DP_MKTBESTOWN = 21; //C盘最优(本方最优价)
    public static final int DP_MKTIMDBARGDOWN = 22; //C盘立即成交余下转立即撤消
    public static final int DP_MKTIMDBARGDOWN5 = 23; //C盘五档即刻成交剩余转限价
    public static final int DP_MKTALLBARGDOWN = 24;//C盘市价全额成交或撤销
    /**
     * The OPTPRICE_ values reuse 0 to 10, which overlap the DP_ values, so a bare int does not say
     * which scale it is on; for example, 1 is DP_OPPOSITE as input but OPTPRICE_FIXFOK as output.
     */
    public static final int OPTPRICE_FIXGFD = 0; //港股定价GFD
    public static final int OPTPRICE_FIXFOK = 1; //港股定价FOK
    public static final int OPTPRICE_MKTGFD = 2;//港股市价GFD
    public static final int OPTPRICE_MKTFOK = 3; //港股市价FOK
    public static final int OPTPRICE_MKTFAK = 4; //港股市价FAK
    public static final int OPTPRICE_MKTIOC = 5; //港股市价立即成交剩余转限价
    public static final int OPTPRICE_MKTBESTOPPO = 6; //港股市价对手方最优价格
    public static final int OPTPRICE_MKTBESTOWN = 7; //港股市价本方最优价格
    public static final int OPTPRICE_MKTIMDBARGDOWN = 8; //港股市价立即成交剩余转限价
    public static final int OPTPRICE_MKTIMDBARGDOWN5 = 9; //港股市价五档在买方(卖方)报价范围内的限价指令
    public static final int OPTPRICE_MKTALLBARGDOWN = 10; //港股市价全部成交或撤销指令

    /**
     * 包含港股，步转换成期权通用标志，转换后的pricetype的值等于期权OPTPRICE_XXX的值:
     * 0:OPTPRICE_FIXGFD--港股定价gfd
     * 1:OPTPRICE_FIXFOK--港股定价fok
     * 2:OPTPRICE_MKTGFD--港股市价gfd
     * 3:OPTPRICE_MKTFOK--港股市价fok
     * 4:OPTPRICE_MKTFAK--港股市价fak
     * 5:OPTPRICE_MKTIOC--港股市价立即成交剩余转限价
     * 6:OPTPRICE_MKTBESTOPPO-港股市价对手方最优价格或期权市价转自定义价格
     * 7:OPTPRICE_MKTBESTOWN--港股市价本方最优价格
     * 8:OPTPRICE_MKTIMDBARGDOWN--港股市价立即成交剩余转限价
     * 9:OPTPRICE_MKTIMDBARGDOWN5--港股市价五档在买方(卖方)报价范围内的限价指令
     * 10:OPTPRICE_MKTALLBARGDOWN--港股市价全部成交或撤销指令
     *
     * @param fok_flag:mobi_cgi_trade_order_confirm_response:56:成交类型是fok和fak的标志如果fok_flag==1，则成交类型是FOK；如果是0，则是FAK
     */
    public static int getPriceType(int pricetype, boolean fok_flag) {
        // Each case returns directly, so grouped labels fall through only to share one return.
        switch (pricetype) {

            // -1 lies outside both scales and marks a code with no mapping; the default branch
            // returns the same value.
            case DP_NULL://C盘数据

                return -1;

            // Only these four codes consult fok_flag: getPriceType(DP_HANG, true) gives 1 and
            // getPriceType(DP_HANG, false) gives 0.
            case DP_OPPOSITE:
            case DP_HANG:
            case DP_LIMITUP:
            case DP_LIMITDOWN://港股定价fok/gfd
            {
                return fok_flag ? OPTPRICE_FIXFOK : OPTPRICE_FIXGFD;
            }

            // These become OPTPRICE_FIXFOK (1) whatever fok_flag says; for example, DP_FIVE (11)
            // gives 1.
            case DP_FIXEDFOK:
            case DP_THREE:
            case DP_FIVE:
            case DP_TEN:
            case DP_FIFTEEN://港股定价fok
            {
                return OPTPRICE_FIXFOK;
            }

            case DP_MKTGFD: //市价gfd
            {
                return OPTPRICE_MKTGFD;
            }
            case DP_MKTFAK://港股市价fak
            {
                return OPTPRICE_MKTFAK;
            }
            case DP_MKTBESTOPPO://港股市价对手方最优价格
            {
                return OPTPRICE_MKTBESTOPPO;
            }
            case DP_MKTFOK://港股市价fok
            {
                return OPTPRICE_MKTFOK;
            }
            // DP_UNLIMITED (9) shares the target of DP_MKTFOK (8), so both give 3 and the input
            // code cannot be recovered from the result.
            case DP_UNLIMITED://无限价按市价fok
            {
                return OPTPRICE_MKTFOK;
            }
            case DP_MKTIMDBARGDOWN://港股市价立即成交剩余转限价
            {
                return OPTPRICE_MKTIMDBARGDOWN;
            }
            case DP_MKTIMDBARGDOWN5://港股市价五档在买方(卖方)报价范围内的限价指令
            {
                return OPTPRICE_MKTIMDBARGDOWN5;
            }
            case DP_MKTALLBARGDOWN://港股市价全部成交或撤销指令
            {
                return OPTPRICE_MKTALLBARGDOWN;
            }
            case DP_MKTBESTOWN://港股市价本方最优价格
            {
                return OPTPRICE_MKTBESTOWN;
            }

            // Unlisted codes such as 14 to 19, or anything above 24, also yield -1.
            default:
                return -1;
        }

    }

    /*
     * 根据C盘限价类型，判断是否市价类型。
     */
    public static boolean isSJ(int pricetype) {
        // Returns true only for 2, 3 and 4 (DP_HANG, DP_LIMITUP, DP_LIMITDOWN); every other code,
        // DP_OPPOSITE and each DP_MKT code included, gives false.
        switch (pricetype) {
            case DP_HANG:
            case DP_LIMITDOWN:
            case DP_LIMITUP:
                return true;
            default:
                return false;

        }

    }

}
