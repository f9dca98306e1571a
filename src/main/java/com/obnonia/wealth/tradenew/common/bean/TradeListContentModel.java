/*
 * Models one row of a trade list table as a list of ContentItemModel columns, plus two maps from
 * field number to value. setOneContent fills allContent and fieldDataMap together, while
 * fieldAllDataMap is filled separately and is read first when sorting. SortUp and SortDown order
 * rows by the field numbers set through setCurSortField, comparing them one after another:
 * numerically for a fixed set of fields and as strings otherwise. isTrendEnable and isMarketUS
 * find the row's market from field 22 of fieldAllDataMap.
 */
package com.obnonia.wealth.tradenew.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.jsonbean.TradeHqMarketConfigBean;
import com.obnonia.wealth.tradenew.common.utils.TradeHqMarketUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TradeListContentModel {

    /**
     * Number of leading columns kept fixed; it is taken from the table config's base config at
     * construction and can be changed later.
     */
    private int frozenCount;
    private ArrayList<ContentItemModel> allContent = new ArrayList<ContentItemModel>();
    private boolean isSelected;
    private TableProtocolConfigBean configBean;
    private Context mContext;
    /**
     * Set by changeShowField. When true, setCurSortField swaps sort field 1539 for 1538; when
     * false, it swaps 1538 for 1539.
     */
    boolean ismonth = false;// 月份排序排除

    /**
     * configBean2 must carry a base config, whose frozen count seeds frozenCount. The context is
     * kept for the market lookups.
     */
    public TradeListContentModel(TableProtocolConfigBean configBean2, Context context) {
        this.configBean = configBean2;
        mContext = context;
        frozenCount = configBean.getBase_config().getFrozen_count();
    }

    /**
     * Returns false only in two cases. The first is market hq_mid 16 when the quote user is not
     * logged in or isHasUsPerm fails. The second is hq_mid 3 when neither HK permission check
     * passes. An unknown market or any other hq_mid returns true.
     */
    public boolean isTrendEnable() {
        // Field 22 must be present in fieldAllDataMap and hold an integer string, otherwise
        // parseInt throws.
        int mktNo = Integer.parseInt(getFieldAllDataMap().get(22));
        TradeHqMarketConfigBean MaketModel = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, mktNo);
        if (MaketModel != null) {
            if (MaketModel.getHq_mid() == 16) {
                if (!QlMobileApp.getInstance().isHqUserLogin || !PermissionsUtils.isHasUsPerm()) {
                    return false;
                }
            } else if (MaketModel.getHq_mid() == 3) {
                if (!PermissionsUtils.isRealTimeHKPerm() && !PermissionsUtils.isDelayTimeHKPerm()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when field 22's market maps to hq_mid 16, the same id isTrendEnable gates;
     * an unknown market returns false.
     */
    public boolean isMarketUS() {
        int mktNo = Integer.parseInt(getFieldAllDataMap().get(22));
        TradeHqMarketConfigBean MaketModel = TradeHqMarketUtil.getTradeHqMarketByTradeNo(mContext, mktNo);
        if (MaketModel != null && MaketModel.getHq_mid() == 16) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces only the first occurrence of olefield, scanning columns in order, then returns. For
     * example, [9997, 1538] with 1538 -> 1539 becomes [9997, 1539], and the shown string becomes
     * fieldAllDataMap.get(1539), which is null if that key is absent. The month flag is stored
     * even when olefield is not found.
     */
    public void changeShowField(int olefield, int newfield, boolean month) {
        ismonth = month;

        for (ContentItemModel contentItemModel : allContent) {
            for (int i = 0; i < contentItemModel.getFieldnumbers().size(); i++) {
                if (contentItemModel.getFieldnumbers().get(i) == olefield) {
                    contentItemModel.getFieldnumbers().set(i, newfield);
                    contentItemModel.getStockItems().set(i, fieldAllDataMap.get(newfield));
                    return;
                }
            }
        }

    }

    private ArrayList<Integer> curSortField;

    /**
     * Values for every field of the row, keyed by field number; field 22 holds the trade market
     * number used by the market lookups.
     */
    private Map<Integer, String> fieldAllDataMap = new HashMap<Integer, String>();
    /**
     * Values of only the fields shown in columns, built by setOneContent; sorting falls back to
     * this map when fieldAllDataMap has no entry.
     */
    private Map<Integer, String> fieldDataMap = new HashMap<Integer, String>();

    public Map<Integer, String> getFieldAllDataMap() {
        return fieldAllDataMap;
    }

    public void setFieldAllDataMap(Map<Integer, String> fieldAllDataMap) {
        this.fieldAllDataMap = fieldAllDataMap;
    }

    public void addFieldAllDataMap(int num, String value) {
        this.fieldAllDataMap.put(num, value);
    }

    public Map<Integer, String> getFieldDataMap() {
        return fieldDataMap;
    }

    public ArrayList<Integer> getCurSortField() {
        return curSortField;
    }

    /**
     * Rewrites 1538 or 1539 in the given list in place, so the caller's list changes too. It then
     * stores the list and clears the selection. For example, with ismonth false, [1538, 221]
     * becomes [1539, 221]. A null list throws.
     */
    public void setCurSortField(ArrayList<Integer> curSortField) {
        if (ismonth) {
            for (int i = 0; i < curSortField.size(); i++) {
                if (curSortField.get(i) == 1539) {
                    curSortField.set(i, 1538);
                }
            }
        } else {
            for (int i = 0; i < curSortField.size(); i++) {
                if (curSortField.get(i) == 1538) {
                    curSortField.set(i, 1539);
                }
            }
        }

        this.curSortField = curSortField;
        setSelected(false);
    }

    /**
     * Appends a column and maps each of its field numbers to the string at the same index, so
     * stockItems must be at least as long as fieldnumbers. A repeated field number in a later
     * column overwrites the earlier value.
     */
    public void setOneContent(ContentItemModel oneContent) {
        allContent.add(oneContent);
        for (int i = 0; i < oneContent.getFieldnumbers().size(); i++) {
            fieldDataMap.put(oneContent.getFieldnumbers().get(i), oneContent.getStockItems().get(i));
        }
    }

    public int getFrozenCount() {
        return frozenCount;
    }

    public void setFrozenCount(int frozenCount) {
        this.frozenCount = frozenCount;
    }

    public ArrayList<ContentItemModel> getAllContent() {
        return allContent;
    }


    /**
     * Ascending order through compareByModel. This is a raw Comparator, so any element that is not
     * a TradeListContentModel throws ClassCastException.
     */
    public static class SortUp implements Comparator {

        public int compare(Object arg0, Object arg1) {
            return compareByModel((TradeListContentModel) arg0, (TradeListContentModel) arg1);
        }
    }

    /**
     * Descending order: calls compareByModel with the two arguments swapped.
     */
    public static class SortDown implements Comparator {

        public int compare(Object arg0, Object arg1) {
            return compareByModel((TradeListContentModel) arg1, (TradeListContentModel) arg0);
        }
    }

    /**
     * Walks model1's sort fields in order and returns the first non-zero comparison, or 0 when
     * every field ties or the list is empty. model2's sort list is never read, and model1 must
     * have its sort fields set or the loop throws.
     */
    private static int compareByModel(TradeListContentModel model1, TradeListContentModel model2) {
        int result = 0;
        for (Integer filed : model1.getCurSortField()) {
            String field1;
            String field2;
            // Each side separately falls back to fieldDataMap when fieldAllDataMap has no value
            // for the field.
            if (model1.fieldAllDataMap.get(filed) == null) {
                field1 = model1.fieldDataMap.get(filed);
            } else {
                field1 = model1.fieldAllDataMap.get(filed);
            }
            if (model2.fieldAllDataMap.get(filed) == null) {
                field2 = model2.fieldDataMap.get(filed);
            } else {
                field2 = model2.fieldAllDataMap.get(filed);
            }

            // These fields compare as floats after replaceString. For example, "1,234.5" against
            // "98%" compares 1234.5 with 98. Text that is still not numeric after stripping makes
            // Float.valueOf throw NumberFormatException.
            if (filed == 9986
                    || filed == 221
                    || filed == 9988
                    || filed == 9987
                    || filed == 360
                    || filed == 255
                    || filed == 315
                    || filed == 1545
                    || filed == 638) {
                Float data1 = Float.valueOf(replaceString(field1));
                Float data2 = Float.valueOf(replaceString(field2));
                result = data1.compareTo(data2);
            } else {
                // Other fields compare as strings, so "10" sorts before "9"; a null value on
                // either side throws NullPointerException.
                result = field1.compareTo(field2);
            }
            if (result != 0) {
                return result;
            }
        }
        return result;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    //去除字符串中逗号 百分号
    private static String replaceString(String data) {
        if (!TextUtils.isEmpty(data)) {
            // "--" becomes "0", so "--" sorts as 0, while a single "-" sign is kept, so "-3.2"
            // sorts as -3.2. Null or empty gives "0".
            return data.replace(",", "").replace("%", "").replace("--", "0");
        }
        return "0";
    }

    /**
     * One displayed column: the field numbers it shows, their strings at matching indexes, an
     * alignment, and a stored type that getType does not read.
     */
    public static class ContentItemModel {
        public String align;

        public ArrayList<String> stockItems;
        public ArrayList<Integer> fieldnumbers;

        public int type;

        /**
         * Checks these cases in order and returns at the first match. 9995 with more than one
         * field gives 1; 9997 with 9996 gives 0; 9997 right-aligned gives 11; 9997 not in first
         * place gives 8; 9997 alone gives 3; any other 9997 list gives 4. Otherwise, a single
         * right-aligned field gives 5 and a single left-aligned field gives 10; 184 with 183 gives
         * 7; left alignment gives 6, else 2. For example, [9997, 9996] gives 0 before alignment is
         * checked, and a branch that calls align.equals throws if align is null.
         */
        public int getType() {
            if (fieldnumbers.contains(9995) && fieldnumbers.size() > 1) {
                return 1;  // 首行区分卖出买入
            } else if (fieldnumbers.contains(9997) && fieldnumbers.contains(9996)) {
                return 0;
            } else if (fieldnumbers.contains(9997) && align.equals("right")) {
                return 11;
            } else if (fieldnumbers.contains(9997) && fieldnumbers.get(0) != 9997) {
                return 8;
            } else if (fieldnumbers.contains(9997) && fieldnumbers.size() == 1) {
                return 3;  // 1个ITEM 显示名称 和 代码
            } else if (fieldnumbers.contains(9997)) {
                return 4;  // 2个ITEM 名称,代码
            } else if (fieldnumbers.size() == 1 && align.equals("right")) {
                return 5;  // 1行 右对齐
            } else if (fieldnumbers.size() == 1 && align.equals("left")) {
                return 10;  // 1行 左对齐
            } else if (fieldnumbers.contains(184) && fieldnumbers.contains(183)) {
                return 7;  // 2个ITEM 上下分布 委托方向区分买卖
            } else {
                if (align.equals("left")) {
                    return 6;  // 2行靠左   代码和下面一行
                } else {
                    return 2;  // 2行默认居中
                }

            }

        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<String> getStockItems() {
            return stockItems;
        }

        public void setStockItems(ArrayList<String> stockItems) {
            this.stockItems = stockItems;
        }

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public ArrayList<Integer> getFieldnumbers() {
            return fieldnumbers;
        }

        public void setFieldnumbers(ArrayList<Integer> fieldnumbers) {
            this.fieldnumbers = fieldnumbers;
        }

        /**
         * Starts both lists empty and leaves align null.
         */
        public ContentItemModel() {
            stockItems = new ArrayList<String>();
            fieldnumbers = new ArrayList<Integer>();
        }

        /**
         * Leaves fieldnumbers null, so getType or setOneContent on such an item throws until
         * setFieldnumbers is called.
         */
        public ContentItemModel(int type, ArrayList<String> stockItems, String align) {
            super();
            this.type = type;
            this.stockItems = stockItems;
            this.align = align;

        }
    }

}
