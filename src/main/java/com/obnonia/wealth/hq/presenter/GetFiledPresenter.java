/*
 * Builds the column layout of a scrolling quote table from the quote ini file and turns stock
 * lists into rows that follow that layout. A getFiledFromCfgFile overload must run first: it fills
 * filedInfo with the request field ids, the movable header items and the push bytes, and hands it
 * to the view. processHvStockList and getFixFileds then read that same filedInfo. The StockCfgInfo
 * overload picks "hqfiled" or "hqfiled_noflow" depending on whether the market and stock type
 * appear in the flow section.
 */
package com.obnonia.wealth.hq.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.HvListData;
import com.obnonia.wealth.hq.bean.ScrollFiledItem;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.view.IHqFiledInfoView;

import java.util.ArrayList;
import java.util.List;

public class GetFiledPresenter {
    private static final String TAG = GetFiledPresenter.class.getSimpleName();

    private HVScrollFiledInfo filedInfo;//请求字段
    private int defaultSortFiled = 0;//默认排序字段
    /**
     * Index in requestFiledList of the last movable column whose field equals defaultSortFiled, or
     * -1 when none matches.
     */
    private int replaceIndex;

    private Context mContext;
    private IHqFiledInfoView view;

    public GetFiledPresenter(Context mContext, IHqFiledInfoView view) {
        this.mContext = mContext;
        this.view = view;
    }

    public GetFiledPresenter(Context mContext, IHqFiledInfoView view, int defaultSortFiled) {
        this.mContext = mContext;
        this.view = view;
        this.defaultSortFiled = defaultSortFiled;
    }

    public void getFiledFromCfgFile() {
        getFiledFromCfgFile("hqfiled");
    }

    public void getFiledFromCfgFile(StockCfgInfo cfgInfo) {
        boolean isContain = isContainFlow(cfgInfo);
        getFiledFromCfgFile(isContain ? "hqfiled" : "hqfiled_noflow");
    }

    public void getFiledFromCfgFile(String assignName) {
        filedInfo = new HVScrollFiledInfo();
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        filedInfo.mMoveHead.clear();

        // dn is the total column count and head the number of fixed leading columns; each line
        // d1..dn holds the label at position 1 and the field id at position 2, separated by
        // commas.
        int dn = iniFile.ReadInt(assignName, "dn", 0);
        int head = iniFile.ReadInt(assignName, "head", 0);
        replaceIndex = -1;
        filedInfo.requestFiledList.clear();
        // Fixed columns only add field ids and get no header item, so the mMoveHead index is the
        // request index minus head.
        for (int i = 0; i < head; i++) {
            String key = "d" + (i + 1);
            String line = iniFile.ReadString(assignName, key, "");
            int filed = STD.GetValueInt(line, 2, ',');
            filedInfo.requestFiledList.add(filed);
        }
        for (int i = head; i < dn; i++) {
            StockItemData item = new StockItemData();
            String key = "d" + (i + 1);
            String line = iniFile.ReadString(assignName, key, "");
            item.stockItem = STD.GetValue(line, 1, ',');
            int filed = STD.GetValueInt(line, 2, ',');
            item.requestFiled = filed;
            filedInfo.requestFiledList.add(filed);
            filedInfo.mMoveHead.add(item);

            if (defaultSortFiled > 0 && defaultSortFiled == filed) {
                replaceIndex = i;
            }
        }

        //默认排序字段前移
        if (defaultSortFiled > 0 && replaceIndex >= head) {
            int replaceFiled = filedInfo.requestFiledList.get(replaceIndex);
            StockItemData replaceItem = filedInfo.mMoveHead.get(replaceIndex - head);
            filedInfo.requestFiledList.remove(replaceIndex);
            filedInfo.mMoveHead.remove(replaceIndex - head);

            filedInfo.requestFiledList.add(head + 1, replaceFiled);
            filedInfo.mMoveHead.add(1, replaceItem);
        }

        String pushStr = iniFile.ReadString(assignName, "field_push", "");
        // field_push is a comma list of byte values; a missing entry gives an empty fix array, and
        // a non-numeric or out-of-range value makes Byte.parseByte throw NumberFormatException.
        String[] pushIds = TextUtils.isEmpty(pushStr) ? new String[0] : pushStr.split(",");
        int pn = pushIds.length;
        filedInfo.fix = new byte[pn];
        int i = 0;
        for (String id : pushIds) {
            filedInfo.fix[i++] = Byte.parseByte(id);
        }
        view.showHqFiledInfo(filedInfo);
    }

    /**
     * 大屏表头包含主力流向或则资金流向...
     */
    private boolean isContainFlow(StockCfgInfo cfgInfo) {
        // A null cfgInfo counts as having no flow column, which selects hqfiled_noflow.
        boolean isContain = false;
        if (cfgInfo != null) {
            MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
            String type = "分类有主力";
            int num = iniFile.ReadInt(type, "num", 0);
            List<StockCfgInfo> mItemList = new ArrayList<>();
            // Reads lines c1..cnum of label,market,stockType and stops at the first empty line.
            for (int i = 0; i < num; i++) {
                String key = "c" + (i + 1);
                String line = iniFile.ReadString(type, key, "");
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                StockCfgInfo cfgInfo1 = new StockCfgInfo();
                cfgInfo1.label = STD.GetValue(line, 1, ',');
                cfgInfo1.market = STD.GetValueInt(line, 2, ',');
                cfgInfo1.stockType = STD.GetValueInt(line, 3, ',');
                mItemList.add(cfgInfo1);
            }

            for (StockCfgInfo info1 : mItemList) {
                // Only market and stock type are compared; the label is ignored.
                if (info1.market == cfgInfo.market && info1.stockType == cfgInfo.stockType) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }


    /**
     * 处理大屏表头请求到的数据
     */
    public void processHvStockList(StockListData listData) {
        RxJavaUtils<HvListData> rxJavaUtils = new RxJavaUtils<>();
        // The rows are built in doInThread, and the result reaches view.loadListData through
        // doInUI.
        rxJavaUtils.handleDataByThread(new RxScheduler<HvListData>() {
            @Override
            public HvListData doInThread() {
                return processHvStockInfo(listData);
            }

            @Override
            public void doInUI(HvListData hvListData) {
                view.loadListData(hvListData);
            }
        });
    }

    /**
     * 生成大屏列表数据
     */
    private HvListData processHvStockInfo(StockListData listData) {
        L.i(TAG, "StockNum:" + listData.mStockInfos.size());
        L.i(TAG, "filedNum:" + filedInfo.requestFiledList.size());
        HvListData hvListData = new HvListData();
        hvListData.listData.clear();
        for (StockInfo stock : listData.mStockInfos) {
            ScrollFiledItem item = new ScrollFiledItem();
            item.market = stock.market;

            // Each row holds one value per request field in requestFiledList order, so its columns
            // line up with the reordered header.
            for (Integer filedId : filedInfo.requestFiledList) {
                item.filedList.add(HqDataUtils.processHqbyIndex(mContext, stock, filedId));
            }
            hvListData.listData.add(item);
        }
        // The total count, push flag and start position are copied through unchanged.
        hvListData.totalNum = listData.totalNum;
        hvListData.isPush = listData.isPush;
        hvListData.startPos = listData.startPos;

        return hvListData;
    }

    /**
     * Returns the push bytes from the latest config load; before any load filedInfo is null.
     */
    public byte[] getFixFileds() {
        return filedInfo.fix;
    }


}
