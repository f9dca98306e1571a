/*
 * Builds the column layout of a scrollable quote table from an ini section and turns stock lists
 * into rows of cells for the view. getFiledFromCfgFile must run first: it creates filedInfo, which
 * processStockInfo and getFixFileds both read. Field ids come in two groups. The first head
 * entries go only into requestFiledList, while entries head to dn also get a header cell in
 * mMoveHead, so requestFiledList index head + k matches mMoveHead index k. A sort field given to
 * the constructor is swapped into the second movable column.
 */
package com.obnonia.wealth.hq.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.HVScrollFiledInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.view.IHysxDataView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HysxPresenter {

    private static final String TAG = HysxPresenter.class.getSimpleName();
    /**
     * Field id to move into the second movable column; a value of 0 or below leaves the ini order
     * unchanged.
     */
    private int defaultSortFiled = 0;
    /**
     * Set while scanning the movable entries and read only when defaultSortFiled is above 0.
     */
    private int replaceIndex;

    private Context mContext;
    private IHysxDataView view;
    private HVScrollFiledInfo filedInfo;

    public HysxPresenter(Context mContext, IHysxDataView view) {
        this.mContext = mContext;
        this.view = view;
    }

    public HysxPresenter(Context mContext, IHysxDataView view, int sortFiled) {
        this.mContext = mContext;
        this.view = view;
        this.defaultSortFiled = sortFiled;
    }

    /*从配置文件获取值*/
    public void getFiledFromCfgFile(String fileName) {
        filedInfo = new HVScrollFiledInfo();
        MIniFile mIniFile = QlMobileApp.getInstance().getHqIniFile();
        filedInfo.mMoveHead.clear();
        // dn is the total number of entries d1..dn and head is the count of leading fixed ones;
        // both default to 0, which leaves both lists empty.
        int dn = mIniFile.ReadInt(fileName, "dn", 0);
        int head = mIniFile.ReadInt(fileName, "head", 0);
        filedInfo.requestFiledList.clear();
        // Keys are 1-based: entry i is read from key d(i+1).
        for (int i = 0; i < head; i++) {
            String key = "d" + (i + 1);
            String value = mIniFile.ReadString(fileName, key, "");
            int filed = STD.GetValueInt(value, 2, ',');
            filedInfo.requestFiledList.add(filed);
        }

        for (int i = head; i < dn; i++) {
            StockItemData name = new StockItemData();
            String key = "d" + (i + 1);
            String value = mIniFile.ReadString(fileName, key, "");
            name.stockItem = STD.GetValue(value, 1, ',');
            int filed = STD.GetValueInt(value, 2, ',');
            name.requestFiled = filed;
            filedInfo.requestFiledList.add(filed);
            L.i(TAG, "name:" + name.stockItem + "  filed:" + filed);
            filedInfo.mMoveHead.add(name);
            // If several entries carry the sort field, the last one scanned wins.
            if (defaultSortFiled > 0 && defaultSortFiled == filed) {
                replaceIndex = i;
            }
        }

        /*默认排序*/
        if (defaultSortFiled > 0) {
            // Worked example: with head = 1, dn = 5 and the sort field found at d4, replaceIndex
            // is 3. requestFiledList indexes 3 and 2 are swapped, and mMoveHead indexes 2 and 1,
            // which keeps both lists aligned.
            int filedValue = filedInfo.requestFiledList.get(replaceIndex);
            filedInfo.requestFiledList.set(replaceIndex, filedInfo.requestFiledList.get(head + 1));
            filedInfo.requestFiledList.set(head + 1, filedValue);
            StockItemData itemData = filedInfo.mMoveHead.get(replaceIndex - head);
            filedInfo.mMoveHead.set(replaceIndex - head, filedInfo.mMoveHead.get(1));
            filedInfo.mMoveHead.set(1, itemData);
        }
        /*推送*/
        String field_push = mIniFile.ReadString(fileName, "field_push", "");
        // field_push is a comma-separated list of numbers: an empty value gives a zero-length fix
        // array, and "3,7" gives {3, 7}. Each entry is narrowed to byte, and a non-numeric entry
        // makes parseInt throw.
        String[] fixFileds = field_push.isEmpty() ? new String[0] : field_push.split(",");
        filedInfo.fix = new byte[fixFileds.length];
        int i = 0;
        for (String index:fixFileds){
            filedInfo.fix[i++] = (byte) Integer.parseInt(index);
        }
        // The view gets the finished layout, including the push fields, in one call.
        view.showHqFiledInfo(filedInfo);
    }

    public void processStockInfo(StockListData mListDatas) {
        // Because of observeOn, the row building in accept runs on the Android main thread;
        // subscribeOn(io) only moves the emission of the single just value.
        Observable.just(mListDatas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockListData>() {
                    @Override
                    public void accept(StockListData listData) throws Exception {
                        List<List<StockItemData>> listAllDatas = new ArrayList<>();
                        List<Integer> requestFields = new ArrayList<>();
                        // A copy is taken so that removing the first field leaves filedInfo
                        // unchanged; remove(0) uses the int-index overload and drops the field at
                        // index 0, and the name cell added first takes its place in each row.
                        requestFields.addAll(filedInfo.requestFiledList);
                        requestFields.remove(0);
                        for (StockInfo mStockInfo : listData.mStockInfos) {
                            List<StockItemData> mItemDatas = new ArrayList<>();
                            SparseArray<StockItemData> array = StockUtils.getValueByStockInfo(mContext, mStockInfo, requestFields);
                            // Each row starts with the stock name colored with qlColorUp, followed
                            // by one cell per remaining field in requestFields order, so a row has
                            // as many cells as requestFiledList has entries; a field missing from
                            // the array adds a null cell.
                            StockItemData itemData = new StockItemData(mStockInfo.zqmc, mContext.getResources().getColor(R.color.qlColorUp));
                            mItemDatas.add(itemData);
                            for (int filed : requestFields) {
                                StockItemData itemData1 = array.get(filed);
                                mItemDatas.add(itemData1);
                            }
                            listAllDatas.add(mItemDatas);
                        }
                        view.loadListData(listAllDatas); /*更新UI*/
                    }
                });

    }

    /**
     * Returns the push-field bytes from the last getFiledFromCfgFile call, as the same array
     * rather than a copy.
     */
    public byte[] getFixFileds() {
        return filedInfo.fix;
    }

}
