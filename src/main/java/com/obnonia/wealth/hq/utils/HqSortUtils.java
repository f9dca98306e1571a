/*
 * Translates a column id from the quote list into a numeric sort code. The int overload turns a 0
 * / 1 / other direction flag into no sort, ascending or descending, and delegates to the boolean
 * overload. That overload maps the id through a switch and sets bit 0x80 for ascending. The AH/HA
 * variant does the same for a two-entry table and returns a byte. Unmapped ids give 0 in all three
 * methods.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.wealth.common.utils.L;

/**
 * 排序工具类
 */

public class HqSortUtils {

    private static final String TAG = HqSortUtils.class.getSimpleName();
    /**
     * @param reqid SortId
     * @param upOrDown =0 不排序，=1 升序，其他 降序
     * @return
     */
    public static int byFiledIdGetSortType(int reqid, int upOrDown){
        int sortType = 0;
        // Direction 0 returns 0 immediately, so no lookup and no log happen.
        if(upOrDown == 0)
            return 0;
        // Only 1 means ascending; -1, 2 or any other nonzero value gives descending.
        if(upOrDown == 1)
            sortType = byFiledIdGetSortType(reqid, true);
        else
            sortType = byFiledIdGetSortType(reqid, false);
        return sortType;
    }


    /**
     * @param reqid SortId
     * @param isUP
     * @return
     */
    public static int byFiledIdGetSortType(int reqid, boolean isUP) {
        // Ids with no case, such as 9 or 11, stay 0.
        int sortType = 0;
        switch (reqid) {
            case 1://股票名称
                sortType = 0x0F;
                break;
            case 2://换手
                sortType = 0x18;
                break;
            case 3://买入
                sortType = 0x10;
                break;
            case 4://卖出
                sortType = 0x11;
                break;
            case 5://涨幅
                sortType = 0x03;
                break;
            case 6://振幅
                sortType = 0x06;
                break;
            case 7://总量
                sortType = 0x07;
                break;
            case 8://均价
                sortType = 0x2D;
                break;
            case 10://增仓
                sortType = 0x23;
                break;
            case 14: //流通市值
                sortType = 0x13;
                break;
            case 15: //涨速
                sortType = 0x04;
                break;
            case 16: //涨5分
                sortType = 0x05;
                break;
            case 17: //涨跌
                sortType = 0x02;
                break;
            case 18: //昨收
                sortType = 0x1c;
                break;
            case 23: //代码
                sortType = 0x01;
                break;
            case 24: //现手
                sortType = 0x12;
                break;
            case 25: //内盘
                sortType = 0x15;
                break;
            case 26: //外盘
                sortType = 0x16;
                break;
                // Cases 40, 60 and 75 use decimal literals: 20, 30 and 34 are 0x14, 0x1E and 0x22.
                case 40:
                    sortType = 20;
                    break;

                case 60://沽空
                    sortType = 30;
                    break;
                case 61: //盈利
                    sortType = 0x20;
                    break;
                case 62://持平
                    sortType = 0x21;
                    break;
                case 72: //买平
                    sortType = 0x1D;
                    break;
                case 73: //卖出
                    sortType = 0x1F;
                    break;
                case 75: //每空
                    sortType = 34;
                    break;
                case 160: //委比
                    sortType = 0x26;
                    break;
            case 111: //涨5连
                sortType = 0x3c;
                break;
            case 171://均价(盘中)
            sortType = 0x34;
            break;
            case 172://加权涨幅
                sortType = 0x36;
                break;
            case 173://加权涨幅(5日)
                sortType = 0x37;
                break;
            case 174://加速涨幅(10日)
                sortType = 0x38;
                break;
            case 175://加权涨幅(20日)
                sortType = 0x39;
                break;
            case 176://加权涨幅(60日)
                sortType = 0x3a;
                break;
            case 177: //起涨点
                sortType = 0x31;
                break;
            case 178: //最高(盘中)
                sortType = 0x2f;
                break;
            case 179: //最低(盘中)
                sortType = 0x30;
                break;
            case 180: //最高收盘价
                sortType = 0x32;
                break;
                case 181:
                    sortType = 0x33;
                    break;
                case 182://实际涨幅
                    sortType = 0x2E;
                    break;
                case 183://实际涨幅（5日）
                    sortType = 0x35;
                    break;
                case 188://加速涨幅
                    sortType = 0x3b;
                    break;
            default:
                break;
        }
        // Ascending sets the high bit: id 5 gives 0x03 descending and 0x83 (131) ascending. The
        // zero guard keeps an unmapped id at 0 rather than 0x80.
        if ( isUP && sortType != 0){
            sortType |= 0x80;
        }
        L.i(TAG,reqid + "--->sortType:" + sortType);
        return sortType;
    }

    /**
     * 沪港板块 AH/HA 排序方式
     * @param reqid
     * @param isUP
     * @return
     */
    public static byte byFiledIdGetAHSortType(int reqid, boolean isUP){
        // Only ids 1 and 2 are mapped; every other id returns 0.
        byte sortType = 0;
        switch (reqid) {
            case 1://代码
                sortType = 1;
                break;
            case 2://涨跌
                sortType = 2;
                break;
            default:
                break;
        }

        // On a byte the 0x80 bit makes the value negative: id 1 ascending becomes (byte) 0x81 =
        // -127, which is what the caller and the log receive.
        if ( isUP && sortType != 0){
            sortType |= 0x80;
        }
        L.i(TAG,reqid + "--->sortType:" + sortType);
        return sortType;
    }
}
