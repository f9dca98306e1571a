/*
 * Builds display text for derived field numbers 9984 to 9999, which are computed from other fields
 * of an MDBFNew record rather than read directly, and groups order-state codes for filtering,
 * counting and icons. Callers use chargeNewField to tell whether a field number is derived, then
 * getNewFieldValue to build its text. getEntrustStateSet and getEntrustStateCount share the same
 * three code groups under the titles 已成交, 待成交 and 已撤单, so a filtered list matches the count shown
 * beside its title. getEntrustImg maps a single state code to a small icon resource.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.text.TextUtils;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.bean.TradeStatusBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FieldTransformUtil {
    private static QlMobileApp qlApp = QlMobileApp.getInstance();

    /**
     * Returns true for exactly the sixteen numbers 9984 through 9999. Of these, 9984, 9985, 9989
     * and 9992 have no branch in getNewFieldValue, so they yield an empty string there.
     */
    public static boolean chargeNewField(final int fieldNo) {
        boolean isnewFiled = false;
        switch (fieldNo) {
            case 9999:
            case 9998:
            case 9997:
            case 9996:
            case 9995:
            case 9994:
            case 9993:
            case 9992:
            case 9991:
            case 9990:
            case 9989:
            case 9988:
            case 9987:
            case 9986:
            case 9985:
            case 9984:
                isnewFiled = true;
                break;
            default:
                isnewFiled = false;
                break;
        }
        return isnewFiled;
    }

    /**
     * Each branch reads the source fields it needs from the record and formats them. A field
     * number with no branch returns the empty string set here.
     */
    public static String getNewFieldValue(final int fieldNo, final MDBFNew mdbf) {
        String fieldValue = "";
        if (fieldNo == 9995) {
            String code = mdbf.GetFieldValueString(183);
            String name = mdbf.GetFieldValueString(200);// 币种
            String bi_zhong = mdbf.GetFieldValueString(22);// 交易所
            // Joins the three fields with '|' in the order they are read: fields 183, 200 and 22
            // holding A, B and C give "A|B|C".
            fieldValue = code + "|" + name + "|" + bi_zhong;
        } else if (fieldNo == 9999) {
            String beforeprice = mdbf.GetFieldValueString(1893);
            String holdcount = mdbf.GetFieldValueString(213);
            // Field 213 may already carry thousands separators, which Integer.parseInt would
            // reject, so commas are stripped first. An empty count or price becomes "0" so parsing
            // does not throw.
            holdcount = holdcount.replace(",", "");
            if (holdcount.equals("")) {
                holdcount = "0";
            }
            if (beforeprice.equals("")) {
                beforeprice = "0";
            }
            // Opening value is field 1893 times field 213, e.g. 10.5 × 200 = 2100.0.
            double beforeMarketValue = Double.parseDouble(beforeprice) * Integer.parseInt(holdcount);
            String currentMarketValue = mdbf.GetFieldValueString(264);// 实时市值
            if (currentMarketValue.equals("")) {
                currentMarketValue = "0";
            }
            // Floating difference is field 264 minus the opening value, e.g. 2300 − 2100 = 200. It
            // is rounded to two decimals and then grouped by DigitFormatUtil.
            double difValue = Double.parseDouble(currentMarketValue) - beforeMarketValue;
            String difval = DigitFormatUtil.DoubleDecimal(difValue, 2);
            fieldValue = DigitFormatUtil.getQianfeiwei(difval, true);
        } else if (fieldNo == 9998) {
            String beforeprice = mdbf.GetFieldValueString(1893);
            String holdcount = mdbf.GetFieldValueString(213);
            holdcount = holdcount.replace(",", "");
            if (holdcount.equals("")) {
                holdcount = "0";
            }

            if (beforeprice.equals("")) {
                beforeprice = "0";
            }
            // Computes the same opening value as branch 9999, but here it feeds a percentage
            // instead of an amount.
            double beforeMarketValue = Double.parseDouble(beforeprice) * Integer.parseInt(holdcount);
            String currentMarketValue = mdbf.GetFieldValueString(264);// 实时市值
            if (currentMarketValue.equals("")) {
                currentMarketValue = "0";
            }
            double difvalue = Double.parseDouble(currentMarketValue) - beforeMarketValue;
            double toly = 0.0;
            // A zero opening value, from a missing price or an empty holding, leaves the ratio at
            // 0 instead of dividing by zero. With the numbers above, 200 / 2100 × 100 gives about
            // 9.52, shown as "9.52%".
            if (beforeMarketValue != 0) {
                toly = (difvalue / beforeMarketValue) * 100;
            }
            String value = DigitFormatUtil.DoubleDecimal(toly, 2);
            fieldValue = value + "%";
        } else if (fieldNo == 9996) {
            fieldValue = mdbf.GetFieldValueString(242);// 交易类型
        } else if (fieldNo == 9997) {
            String flag = mdbf.GetFieldValueString(219);
            // Only the exact text "1" gives 买入. Anything else, including an empty field, gives 卖出.
            if (flag.equals("1")) {
                fieldValue = "买入";
            } else {
                fieldValue = "卖出";
            }
        } else if (fieldNo == 9986) {
            String currentMarketValue = mdbf.GetFieldValueString(264);// 实时市值
            if (currentMarketValue.equals("")) {
                currentMarketValue = "0";
            }
            // An empty value was replaced by "0" above, so grouping always gets a number string.
            fieldValue = DigitFormatUtil.getQianfeiwei(currentMarketValue, true);
        } else if (fieldNo == 9994) {
            String avePrice = mdbf.GetFieldValueString(192);
            fieldValue = avePrice;
        } else if (fieldNo == 9988) {
            String pass_profit = mdbf.GetFieldValueString(286);// 参考盈亏
            // Commas are removed before rounding down to two decimals, because the field may
            // arrive already grouped.
            pass_profit = pass_profit.replace(",", "");
            fieldValue = DigitFormatUtil.getDecimalValue_ROUND_DOWN(pass_profit, 2);
        } else if (fieldNo == 9987) {
            String balanceRatio = mdbf.GetFieldValueString(562);// 参考盈亏比
            fieldValue = DigitFormatUtil.getDecimalValue_ROUND_DOWN(balanceRatio, 2) + "%";
        } else if (fieldNo == 9993) {// 成交进度
            // Divides field 221 by field 360 and scales by 100. The float cast prevents integer
            // division, so 30 / 120 gives "25.0" rather than 0. A zero field 360 with a nonzero
            // field 221 produces the text "Infinity", which becomes an empty value below.
            String rate = mdbf.GetFieldValueINT(221) / (float) mdbf.GetFieldValueINT(360) * 100 + "";
            if (!rate.equals("Infinity")) {
                fieldValue = DigitFormatUtil.getDecimalValue_ROUND_DOWN(rate, 2) + "%";
                // Only a ratio of exactly 100.00% after rounding down shows 全部成交 (with trailing
                // spaces). Any other ratio is prefixed, e.g. 部分成交25.00%.
                if (fieldValue.equals("100.00%")) {
                    fieldValue = "全部成交    ";
                } else {
                    fieldValue = "部分成交" + fieldValue;
                }
            } else {
                fieldValue = "";
            }
        } else if (fieldNo == 9990) {
            String bussinessCount = mdbf.GetFieldValueString(221);
            String bussinessBalan = mdbf.GetFieldValueString(223);
            double busiCount = 0.0;
            double busiBalance = 0.0;
            if (!TextUtils.isEmpty(bussinessCount)) {
                busiCount = Double.parseDouble(bussinessCount);
            }
            if (!TextUtils.isEmpty(bussinessBalan)) {
                busiBalance = Double.parseDouble(bussinessBalan);
            }
            // Average price is field 223 divided by field 221, e.g. 1050 / 100 gives "10.5". An
            // empty or zero field 221 gives "0" instead of dividing.
            if (busiCount != 0) {
                fieldValue = busiBalance / busiCount + "";
            } else {
                fieldValue = "0";
            }

        } else if (fieldNo == 9991) {
            String fieldString = mdbf.GetFieldValueString(200);
            fieldValue = NewTradeGlobalUtil.getSubNameByMoneyType(fieldString);
        }
        return fieldValue;
    }

    /**
     * Returns the state codes grouped under one of the three titles; any other title gives an
     * empty set. Codes 4, 7 and E appear under both 已成交 and 待成交, and 5 under both 已成交 and 已撤单, so
     * filtering by either title includes them.
     */
    public static Set getEntrustStateSet(String title) {
        Set set = new HashSet();
        String entrustState = title;
        switch (entrustState) {
            case "已成交":
                set.add("5");
                set.add("7");
                set.add("8");
                set.add("4");
                set.add("E");
                set.add("X");
                break;
            case "待成交":
                set.add("0");
                set.add("1");
                set.add("2");
                set.add("3");
                set.add("4");
                set.add("7");
                set.add("A");
                set.add("B");
                set.add("C");
                set.add("E");
                set.add("H");
                set.add("M");
                set.add("W");
                break;
            case "已撤单":
                set.add("G");
                set.add("5");
                set.add("6");
                break;
            default:
                break;
        }
        return set;
    }

    /**
     * Reads field 1921 from each record's map and counts it against the same code groups as
     * getEntrustStateSet. Returns four beans in a fixed order: 全部 with the list size, then the
     * three titles. Because the groups overlap, the three counts need not sum to the total: a
     * record in state 5 counts under both 已成交 and 已撤单.
     */
    public static ArrayList<TradeStatusBean> getEntrustStateCount(List<TradeListContentModel> data) {
        int size = data.size();
        int successnum = 0;
        int waitTransactionNum = 0;
        int cancleOrderNum = 0;
        for (TradeListContentModel j : data) {
            String entrustState = j.getFieldAllDataMap().get(1921);
            if (TextUtils.equals(entrustState, "4") || TextUtils.equals(entrustState, "5") ||
                    TextUtils.equals(entrustState, "8") || TextUtils.equals(entrustState, "7")
                    || TextUtils.equals(entrustState, "E") || TextUtils.equals(entrustState, "X")) {
                successnum++;
            }
            if (TextUtils.equals(entrustState, "0") || TextUtils.equals(entrustState, "1") || TextUtils.equals(entrustState, "4")
                    || TextUtils.equals(entrustState, "3") || TextUtils.equals(entrustState, "2") || TextUtils.equals(entrustState, "7")
                    || TextUtils.equals(entrustState, "A") || TextUtils.equals(entrustState, "B")
                    || TextUtils.equals(entrustState, "C") || TextUtils.equals(entrustState, "E") || TextUtils.equals(entrustState, "H")
                    || TextUtils.equals(entrustState, "M") || TextUtils.equals(entrustState, "W")) {
                waitTransactionNum++;
            }
            if (TextUtils.equals(entrustState, "G") || TextUtils.equals(entrustState, "5") || TextUtils.equals(entrustState, "6")) {
                cancleOrderNum++;
            }
        }
        ArrayList<TradeStatusBean> list = new ArrayList<>();
        list.add(new TradeStatusBean("全部", size));
        list.add(new TradeStatusBean("已成交", successnum));
        list.add(new TradeStatusBean("待成交", waitTransactionNum));
        list.add(new TradeStatusBean("已撤单", cancleOrderNum));
        return list;
    }

    /**
     * statu must not be null, because a String switch calls hashCode on it. Codes with no case,
     * such as M or an empty string, return -1.
     */
    public static int getEntrustImg(String statu) {
        int imageResourceId = -1;
        switch (statu) {
            case "5":
            case "6":
            case "G":
                imageResourceId = R.mipmap.entrust_gray_icon_small;
                break;
            case "8":
            case "X":
                imageResourceId = R.mipmap.entrust_blue_icon_small;
                break;
            case "A":
            case "B":
            case "C":
            case "0":
            case "3":
            case "H":
            case "E":
            case "2":
            case "1":
            case "W":
            case "4":
            case "7":
                imageResourceId = R.mipmap.entrust_yellow_icon_small;
                break;
            case "9":
            case "D":
            case "F":
            case "J":
                imageResourceId = R.mipmap.entrust_red_icon_small;
                break;

        }
        return imageResourceId;
    }

}
