/*
 * Builds the T-shaped quote table. getFiledFromCfgFile reads from the hq ini file which quote
 * columns to show and hands them to the view. processDatas takes its own column list and splits
 * each list response into left rows of type 0 with middle price cells and right rows of type 1,
 * tracking the highlighted row on each side. The filled TxbjBean, cleared and reused on every
 * call, goes to the view. For non-push loads, delayed main-thread tasks relayout once and move the
 * middle column to the highlighted row.
 */
package com.obnonia.wealth.hq.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TxbjBean;
import com.obnonia.wealth.hq.view.ITxbjDataView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description：Txbj逻辑层
 */

public class TxbjPresenter {

    public String TAG = TxbjPresenter.class.getSimpleName();

    private ITxbjDataView mTxbjDataView;
    private TxbjBean mTxbjBean;
    private Context mContext;
    /**
     * Column id to display name, filled from the ini entries.
     */
    private SparseArray<String> mFiledArray;
    /**
     * Column ids in ini order, appended by getFiledFromCfgFile and not cleared anywhere in this
     * class.
     */
    private List<Integer> requestKey;
    /**
     * Row to select in the middle column: the left highlight index plus 1, so a left index of 3
     * selects 4.
     */
    private int highlightIndex;
    /**
     * Makes the relayout run only after the first non-push load.
     */
    private boolean isFirstLoad = true;


    public TxbjPresenter(Context context, ITxbjDataView view) {
        mContext = context;
        mTxbjDataView = view;

        mTxbjBean = new TxbjBean();
        mFiledArray = new SparseArray<>();
        requestKey = new ArrayList<>();
    }

    /**
     * 读取本地的配置文件 得到请求域
     */
    public void getFiledFromCfgFile() {

//        得到设置列表
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        String filedHead = "TxbjFiled";
//        读取行情列
        int num = iniFile.ReadInt(filedHead, "num", 0);
        for (int i = 0; i < num; i++) {
            String key = "c" + (i + 1);
            String value = iniFile.ReadString(filedHead, key, "");

            String name = STD.GetValue(value, 1, ',');
            int filed = STD.GetValueInt(value, 2, ',');
            requestKey.add(filed);
            // A repeated id keeps the later name in the array but appears twice in requestKey.
            mFiledArray.put(filed, name);
        }

//          通知界面显示
        mTxbjDataView.showHqFiledData(mFiledArray, requestKey);
    }

    public void processDatas(boolean isPush, StockListData mListData, List<Integer> requestKey) {
//        处理数据

        try {
            //                        清空实例对象
            mTxbjBean.mindDatas.clear();
            mTxbjBean.leftDatas.clear();
            mTxbjBean.mLeftStockList.clear();
            mTxbjBean.rightDatas.clear();
            mTxbjBean.mRightStockList.clear();

//            T型列表数据
            L.i("T型列表NUM:" + mListData.mStockInfos.size());

            // titleNum and viewNum count left and right rows separately, so each highlight index
            // is a position within its own side.
            int titleNum = 0;
            int viewNum = 0;
            for (StockInfo info : mListData.mStockInfos) {
                // Type 0 rows get a middle price cell and a left row, type 1 rows only a right
                // row, and other types are skipped.
                if (info.stockType == 0) {
//                    T型左边数据
                    mTxbjBean.mLeftStockList.add(info);

//                    中间数据
                    mTxbjBean.mindDatas.add(StockUtils.getStockItemByZxj_QQ(mContext, info.zxj, info.priceDiff, info.isHighlightShow, info.priceTimes));

//                    左边数据
                    mTxbjBean.leftDatas.add(StockUtils.getValueByStockInfo(mContext, info, requestKey));

//                    返回需要高亮的标题索引值
                    if (info.isHighlightShow == 'H') {
                        // If no row is marked 'H', the index from an earlier response stays in the
                        // bean.
                        mTxbjBean.leftHighIndex = titleNum;
                    }

                    titleNum++;
                } else if (info.stockType == 1) {
//                    T型右边数据
                    mTxbjBean.mRightStockList.add(info);

//                  右边数据
                    mTxbjBean.rightDatas.add(StockUtils.getValueByStockInfo(mContext, info, requestKey));

                    if (info.isHighlightShow == 'H') {
                        mTxbjBean.rightHighIndex = viewNum;
                    }
                    viewNum++;
                }
            }

//            中间T型高亮的索引号
            highlightIndex = mTxbjBean.leftHighIndex + 1;
            mTxbjDataView.loadListData(mTxbjBean);

            // Pushes only refresh the rows; a full load also resets the middle column, and the
            // first full load also relayouts.
            if (!isPush) {
                if (isFirstLoad) {
//                    延时，重新布局
                    delayChangOrientation();
                    isFirstLoad = false;
                }
//                    延时，重新设置中间的布局
                delaySelectMiddle();
            }
        } catch (Exception e) {
            // Any exception, such as one from a null list, is only logged, and the remaining steps
            // are skipped.
            L.e(TAG, "loadTdata--->" + e.toString());
        }
    }

    /**
     * 延时 重新布局
     */
    private void delayChangOrientation() {
        // After 5 ms on the main thread, convert relayouts the view, and after another 500 ms
        // loading is hidden; flatMap chains the second timer so the two steps run in order.
        Observable.timer(5L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Long, ObservableSource<?>>() {
            @Override
            public ObservableSource<Long> apply(Long aLong) throws Exception {
                mTxbjDataView.convert();
                return Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mTxbjDataView.hideLoading();
            }
        });
    }

    /**
     * 延时 重新设置中间的偏移量
     */
    private void delaySelectMiddle() {
        // Selects highlightIndex 10 ms later on the main thread, reading the field when the timer
        // fires, so a response handled in between changes which row is chosen.
        Observable.timer(10L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mTxbjDataView.selectMiddle(highlightIndex);
            }
        });
    }
}
