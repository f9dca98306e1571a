/*
 * Keeps the user's watch list as one flat list in which the eight groups sit back to back, plus a
 * per-group count; a group's entries are found by summing the counts of the groups before it.
 * initSelfValue loads the comma-separated code list and the "group:count" string, the add and
 * delete methods edit the flat list and the matching count together, and remakeCodeList and
 * remakeSelfGroups write both back out in the same formats. Every index comes from the counts, so
 * an edit that changes the list without its count shifts every later group.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SelfStockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股列表管理类
 */
public class SelfCodeDataManager {
    private static final String TAG = SelfCodeDataManager.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SelfCodeDataManager mInstance = null;

    /**
     * Starting values in the parsers' formats; they are not parsed until a parse method runs, so
     * counts and list start empty.
     */
    private String mSelfGroups = "1:3|2:0|3:0|4:0|5:0|6:0|7:0|8:0";
    private String mCodeList = "01600000,16CLDC,0300001";
    private SparseArray<Integer> mGroupCount;  // key:分组, value:个数
    private List<SelfStockInfo> mAllSelfList;
    /**
     * Scratch map filled by getSignleGroupListExclueUS with each group's count after dropping
     * market 16 entries; removeAllUs reads it back.
     */
    private SparseArray<Integer> mDelUsArray;

    private SelfCodeDataManager() {
        mGroupCount = new SparseArray<Integer>();
        mAllSelfList = new ArrayList<SelfStockInfo>();
        mDelUsArray = new SparseArray<>();
    }


    // 单例
    public static SelfCodeDataManager getInstance() {
        if (mInstance == null) {
            synchronized (SelfCodeDataManager.class) {
                if (mInstance == null) {
                    mInstance = new SelfCodeDataManager();
                }
            }
        }
        return mInstance;
    }

    // 初始值
    public void initSelfValue(String codeList, String selfGroups) {
        // Both parses must run before any lookup, or the counts stay empty and isExist reports
        // nothing.
        mCodeList = codeList;
        mSelfGroups = selfGroups;
        // 解析自选股列表
        parseCodeList();
        // 解析分组数据
        parseSelfGroups();
    }


    public String getSelfGroups() {
        return mSelfGroups;
    }

    public String getCodeList() {
        return mCodeList;
    }

    // 解析服务器自选股列表--->(08 00001, 01 600000, 09 300001, 02 000001, 16CLDC )
    public void parseCodeList() {
        // The try wraps the whole loop, so one bad item stops parsing and keeps only the items
        // before it.
        try {
            mAllSelfList.clear();
            String[] array = mCodeList.split(",");
            SelfStockInfo model;
            int totalLen;
            for (String item : array) {
                totalLen = item.length();
                if (totalLen > 2) {
                    model = new SelfStockInfo();
                    // The first two characters are the market and the rest the code: "01600000"
                    // gives market 1 and code "600000", "16CLDC" gives market 16 and code "CLDC";
                    // items of two characters or fewer are skipped.
                    model.market = Byte.parseByte(item.substring(item.startsWith("0") ? 1 : 0, 2));
                    model.zqdm = item.substring(2, totalLen);
                    mAllSelfList.add(model);
                }
            }
        } catch (Exception e) {
            L.i(TAG, "解析服务器自选股列表失败--->" + e.toString());
        }
    }

    // 解析分组数据(1:3|2:2|3:0|4:3|5:0|6:0|7:0|8:0)
    public void parseSelfGroups() {
        // A string without "|" leaves every count at 0. A non-numeric part throws NumberFormatException.
        mGroupCount.clear();
        if (!TextUtils.isEmpty(mSelfGroups) && mSelfGroups.contains("|")) {
            // Example: "1:3|2:0" maps group 1 to 3 and group 2 to 0.
            String[] array = mSelfGroups.split("\\|");
            String[] tmp;
            for (String groupStr : array) {
                tmp = groupStr.split(":");
                mGroupCount.append(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
            }
        }
    }

    // 股票是否存在
    public boolean isExist(int group, int marketID, String zqdm) {
        // Returns false when counts or list are empty; otherwise scans only this group's slice,
        // from its start index for its count.
        if (mGroupCount.size() != 0 && mAllSelfList.size() != 0) {
            boolean isExist = false;
            int startIndex = getStartIndex(group);
            int singleGroupCount = getSingleGroupCount(group);
            SelfStockInfo model;
            for (int i = startIndex; i < startIndex + singleGroupCount; i++) {
                model = mAllSelfList.get(i);
                if (marketID == model.market && TextUtils.equals(zqdm, model.zqdm)) {
                    isExist = true;
                    break;
                }
            }
            return isExist;
        }
        return false;
    }


    // 获取起始的索引
    public int getStartIndex(int index) {
        // Sums the counts of groups 1 to index-1: with 1:3|2:2|3:0, group 2 starts at 3 and group
        // 3 at 5.
        int startIndex = 0;
        for (int i = 1; i < index; i++) {
            startIndex += getSingleGroupCount(i);
        }
        return startIndex;
    }


    /**
     * 添加单只到多个组中
     */
    public void addSelfToGroupList(List<Integer> groupList, int marketID, String zqdm) {
        for (Integer index : groupList) {
            addSelfToGroup(index, marketID, zqdm);
        }
    }

    public void addSelfToGroup(int group, int marketID, String zqdm) {
        if (!isExist(group, marketID, zqdm)) {
            SelfStockInfo selfStockInfo = new SelfStockInfo();
            selfStockInfo.market = (byte) marketID;
            selfStockInfo.zqdm = zqdm;
            addSelfToGroup(group, selfStockInfo);
        }
    }
    // 添加到指定的组中(添加到组的起始位置)
    public void addSelfToGroup(int group, SelfStockInfo requestModel) {
        // A new stock goes to the front of the group's slice and the count rises by one, so later
        // groups' start indexes shift with the list; a stock already in the group is ignored.
        if (!isExist(group, requestModel.market, requestModel.zqdm)) {
            int singleCount = getSingleGroupCount(group);
            addSelf(getStartIndex(group), requestModel);
            singleCount++;
            mGroupCount.put(group, singleCount);
        }
    }
    // 添加到指定的组中(固定位置添加)
    public void addSelfToGroup(int group, SelfStockInfo requestModel, int position) {
        int singleCount = getSingleGroupCount(group);
        // position is relative to the group start and no duplicate check is made; it must lie
        // between 0 and the group's count for the stock to land inside the group.
        addSelf(getStartIndex(group) + position, requestModel);
        singleCount++;
        mGroupCount.put(group, singleCount);
    }

    // 在position处插入
    private void addSelf(int position, SelfStockInfo requestModel) {
        mAllSelfList.add(position, requestModel);
    }



    // 删除单只股票(某个分组)
    public void delForSingleGroup(int group, int marketID, String zqdm) {
        int singleCount = getSingleGroupCount(group);
        if (singleCount == 0 || mAllSelfList.size() == 0) {
            return;
        }
        int startIndex = getStartIndex(group);
        SelfStockInfo model;
        for (int i = startIndex; i < startIndex + singleCount; i++) {
            model = mAllSelfList.get(i);
            if (marketID == model.market && TextUtils.equals(zqdm, model.zqdm)) {
                // Only the first matching entry in the group is removed, and the count drops by
                // one to keep later start indexes right.
                mAllSelfList.remove(model);
                mGroupCount.put(group, singleCount - 1);
                break;
            }
        }
    }
    // 多个分组删除单只股票
    public void delForMutiGroup(List<Integer> groupList, int marketID, String zqdm) {
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (Integer group : groupList) {
            delForSingleGroup(group, marketID, zqdm);
        }
    }


    // 删除多只股票(某个分组)
    public void delMutiForSingleGroup(int group, List<SelfStockInfo> requestList) {
        if (requestList == null || requestList.size() == 0 || mAllSelfList.size() == 0) {
            return;
        }
        int singleCount = getSingleGroupCount(group);
        int startIndex = getStartIndex(group);
        SelfStockInfo temp;
        // 删除一只后，数量要减一
        for (SelfStockInfo requestModel : requestList) {
            // The bound uses the count already lowered by earlier removals, matching the shortened
            // slice; each requested stock removes at most one entry.
            for (int i = startIndex; i < startIndex + singleCount; i++) {
                temp = mAllSelfList.get(i);
                if (requestModel.market == temp.market && TextUtils.equals(requestModel.zqdm, temp.zqdm)) {
                    mAllSelfList.remove(temp);
                    singleCount--;
                    break;
                }
            }
        }
        // The group's count is written once, after all removals.
        mGroupCount.put(group, singleCount);
    }

    // 删除单只股票(8个分组)
    public void delForAllGroups(int marketID, String zqdm) {
        // Groups 1 to 8 are fixed here, as in the other all-group loops and in remakeSelfGroups.
        for (int i = 1; i <= 8; i++) {
            delForSingleGroup(i, marketID, zqdm);
        }
    }

    // 删除多只股票(8个分组)
    public void delMutiForAllGroups(List<SelfStockInfo> requestList) {
        for (int i = 1; i <= 8; i++) {
            delMutiForSingleGroup(i, requestList);
        }
    }


    /*--------------------------添加和删除US区分开----------------------------*/

    // 获取某个组排除US的列表
    private List<SelfStockInfo> getSignleGroupListExclueUS(int group) {
        List<SelfStockInfo> signleList = new ArrayList<SelfStockInfo>();
        int count = getSingleGroupCount(group);
        if (count > 0 && mAllSelfList.size() > 0) {
            int startIndex = getStartIndex(group);
            SelfStockInfo model;
            for (int i = startIndex; i < startIndex + count; i++) {
                model = mAllSelfList.get(i);
                // Market 16 entries are left out, and the kept count is recorded in mDelUsArray
                // for removeAllUs.
                if (16 != model.market) {
                    signleList.add(model);
                }
            }
        }

        mDelUsArray.put(group, signleList.size());
        return signleList;
    }

    public void removeAllUs() {
        List<SelfStockInfo> noUsList = new ArrayList<SelfStockInfo>();
        noUsList.clear();
        // Collecting groups in order 1 to 8 keeps the back-to-back layout; for example a group
        // counted 3 holding one market 16 stock ends with count 2. The list is replaced only after
        // all counts are updated.
        for (int group = 1; group <= 8; group++) {
            noUsList.addAll(getSignleGroupListExclueUS(group));
        }
        // 更新各分组计数
        for (int group = 1; group <= 8; group++) {
            mGroupCount.put(group, mDelUsArray.get(group));
        }

        mAllSelfList.clear();
        mAllSelfList.addAll(noUsList);
    }

    /*------------------------------------输出服务器值----------------------------------------*/

    // 获取自选股列表(08 00001, 01 600000, 09 300001, 02 000001, 16CLDC)
    public String remakeCodeList() {
        String remakeCode = "";
        if (mAllSelfList == null || mAllSelfList.size() == 0) {
            return remakeCode;
        }
        StringBuilder builder = new StringBuilder();
        int size = mAllSelfList.size();
        int count = 0;
        for (SelfStockInfo item : mAllSelfList) {
            // Markets below 10 get a leading zero so the output parses back: market 1 with code
            // 600000 becomes "01600000", market 16 with CLDC stays "16CLDC". An empty list gives
            // "".
            builder.append(item.market < 10 ? "0" + item.market : item.market);
            builder.append(item.zqdm);
            count++;
            if (count < size) {
                builder.append(",");
            }
        }
        L.i(TAG, "codeList--->" + builder.toString());
        return builder.toString();
    }

    // 获取分组列表(如 1:3|2:2|3:0|4:3|5:0|6:0|7:0|8:0)，8个分组
    public String remakeSelfGroups() {
        StringBuilder builder = new StringBuilder();
        // All eight groups are written; a group with no stored count shows as 0.
        for (int i = 1; i <= 8; i++) {
            builder.append(i);
            builder.append(":");
            builder.append(getSingleGroupCount(i));
            if (i != 8) {
                builder.append("|");
            }
        }
        L.i(TAG, "selfgroups--->" + builder.toString());
        return builder.toString();
    }


    // 根据groupID,获取每个分组的个数
    public int getSingleGroupCount(int groupID) {
        // A group missing from the map counts as 0 instead of failing on a null unbox.
        return mGroupCount.indexOfKey(groupID) < 0 ? 0 : mGroupCount.get(groupID);
    }


    // 判断某个分组中是否存在特定的股票类型
    public int existTypeInGroup(int group) {
        // Returns 1, 2 or 3 from SelfCodeUtils.getStokType: groups 9, 10 and 11 map straight to 1,
        // 2 and 3, group 12 searches the whole list, and other groups search their own slice; the
        // first type found in the order 1, 2, 3 wins.
        int value = 1;
        switch (group) {
            case 11:
                value = 3;
                break;
            case 10:
                value = 2;
                break;
            case 9:
                value = 1;
                break;
            // An empty list leaves the default 1.
            case 12:
                // 在全部自选股中按类型1、2、3的顺序查找
                if (mAllSelfList.size() != 0) {
                    for (SelfStockInfo selfStockInfo : mAllSelfList) {
                        if (SelfCodeUtils.getStokType(selfStockInfo.market) == 1) {
                            value = 1;
                            return value;
                        }
                    }
                    for (SelfStockInfo selfStockInfo : mAllSelfList) {
                        if (SelfCodeUtils.getStokType(selfStockInfo.market) == 2) {
                            value = 2;
                            return value;
                        }
                    }
                    // 既无类型1也无类型2
                    value = 3;
                }
                return value;
            // An empty group, or one holding none of types 1 to 3, returns the default 1.
            default:
                // 在该分组中按类型1、2、3的顺序查找
                if (mAllSelfList.size() == 0) {
                    return value;
                }
                int index = getStartIndex(group);
                int count = getSingleGroupCount(group);
                SelfStockInfo model;
                for (int i = index; i < index + count; i++) {
                    model = mAllSelfList.get(i);
                    if (SelfCodeUtils.getStokType(model.market) == 1) {
                        value = 1;
                        return value;
                    }
                }
                for (int i = index; i < index + count; i++) {
                    model = mAllSelfList.get(i);
                    if (SelfCodeUtils.getStokType(model.market) == 2) {
                        value = 2;
                        return value;
                    }
                }
                for (int i = index; i < index + count; i++) {
                    model = mAllSelfList.get(i);
                    if (SelfCodeUtils.getStokType(model.market) == 3) {
                        value = 3;
                        return value;
                    }
                }
        }
        return value;
    }
}
