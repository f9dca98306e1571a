/*
 * Screen that loads TxbjBean data, selects a middle entry, shows field values keyed in a
 * SparseArray together with selected indexes, and can convert and hide loading; it does not extend
 * IBaseView.
 */
package com.obnonia.wealth.hq.view;

import android.util.SparseArray;

import com.obnonia.wealth.hq.bean.TxbjBean;

import java.util.List;

public interface ITxbjDataView {

    void loadListData(TxbjBean stockItemDatas);

    void selectMiddle(int num);

    void showHqFiledData(SparseArray<String> dataSet, List<Integer> select);

    void convert();

    void hideLoading();


}
