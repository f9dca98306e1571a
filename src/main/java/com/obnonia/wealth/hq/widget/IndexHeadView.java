/*
 * Shows three index quotes in a horizontal banner and opens the stock detail page on a tap.
 * setData reads one section of the quote ini file into a request list and a display list and sets
 * each item view's label. requestData or requestDataNoReg then asks an Hq12Presenter for keys 5,
 * 17 and 23 of those stocks. showHq12Info receives the result and matches each quote to its item
 * view by code and market. unregister detaches the presenter again.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.hq.bean.SelfStockInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.presenter.Hq12Presenter;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.view.IHq12View;

import java.util.ArrayList;
import java.util.List;

/**
 * @des:指数banner
 */

public class IndexHeadView extends LinearLayout implements IHq12View {
    private static final String TAG = IndexHeadView.class.getSimpleName();

    @BindView(R.id.stockItemView)
    StockItemView stockItemView;
    @BindView(R.id.stockItemView2)
    StockItemView stockItemView2;
    @BindView(R.id.stockItemView3)
    StockItemView stockItemView3;

    private Context mContext;
    private List<StockItemView> mStockItemViewList = new ArrayList<>();
    private int currIndex = 0;
    private List<SelfStockInfo> mRequestList = new ArrayList<>();//请求股票列表
    private List<Integer> requestKey = new ArrayList<>();//请求字段key值列表
    private List<StockInfo> mStockList = new ArrayList<>();
    private Hq12Presenter mHq12Presenter;

    private OnClickListener mStockHeaderListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.stockItemView:
                    currIndex = 0;
                    break;
                case R.id.stockItemView2:
                    currIndex = 1;
                    break;
                case R.id.stockItemView3:
                    currIndex = 2;
                    break;
            }

            // The whole list is passed with the tapped position, so the detail page gets the full
            // index list and knows which one was tapped.
            PageSwitchUtils.jumpToStockDetail(mContext, mStockList, currIndex);
        }
    };

    public IndexHeadView(Context context) {
        super(context);
        initViews(context);
        initData();
    }

    public IndexHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initData();
    }

    //初始化控件
    private void initViews(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ql_view_header_index, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The same three keys are sent with every request.
        requestKey.add(5);
        requestKey.add(17);
        requestKey.add(23);
        // This order defines positions 0 to 2, which match the click indices and the order of
        // mRequestList.
        mStockItemViewList.add(stockItemView);
        mStockItemViewList.add(stockItemView2);
        mStockItemViewList.add(stockItemView3);
        for (StockItemView view : mStockItemViewList) {
            view.setOnClickListener(mStockHeaderListener);
        }
    }

    /**
     * 设置指数标签
     *
     * @param type
     */
    public void setData(String type) {
        // Both lists are cleared first, so a second call replaces the stocks instead of appending.
        mStockList.clear();
        mRequestList.clear();
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        // count must not exceed the three item views, or get(i) below throws.
        int count = iniFile.ReadInt(type, "num", 0);
        for (int i = 0; i < count; i++) {
            String key = "c" + (i + 1);
            String line = iniFile.ReadString(type, key, "");
            SelfStockInfo stock = new SelfStockInfo();
            stock.name = STD.GetValue(line, 1, ',');
            // Line fields are read by position: 1 name, 2 market narrowed to a byte, 3 code, and 4
            // for zqlb.
            stock.market = (byte) STD.GetValueInt(line, 2, ',');
            stock.zqdm = STD.GetValue(line, 3, ',');
            mRequestList.add(stock);
            StockInfo info = new StockInfo();
            info.zqmc = stock.name;
            info.zqdm = stock.zqdm;
            info.market = stock.market;
            info.zqlb = (byte) STD.GetValueInt(line, 4, ',');
            mStockList.add(info);
            mStockItemViewList.get(i).updateLabel(info);
        }
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Without a network nothing is sent and the views keep their last data.
        if (!NetUtils.isNetWorkConnected(mContext)) return;
        if (mHq12Presenter == null) {
            mHq12Presenter = new Hq12Presenter(this);
        }
        // Registers on every call, unlike requestDataNoReg, which registers only when it first
        // creates the presenter.
        mHq12Presenter.register();
        mHq12Presenter.request_hq_12(mRequestList, requestKey);
    }

    /**
     * 请求数据
     */
    public void requestDataNoReg() {
        if (!NetUtils.isNetWorkConnected(mContext)) return;
        if (mHq12Presenter == null) {
            mHq12Presenter = new Hq12Presenter(this);
            mHq12Presenter.register();
        }
        mHq12Presenter.request_hq_12(mRequestList, requestKey);
    }

    public void unregister() {
        if (mHq12Presenter != null) mHq12Presenter.unregister();
    }

    @Override
    public void showHq12Info(StockListData listData) {
        // A null or empty result leaves every item view unchanged.
        if (listData == null || listData.mStockInfos == null || listData.mStockInfos.size() == 0) {
            return;
        }
        for (StockInfo stock : listData.mStockInfos) {
            // i tracks the position in mRequestList, which equals the item view's position because
            // setData fills both in one order: a quote for line c2 updates stockItemView2.
            int i = 0;
            for (SelfStockInfo self : mRequestList) {
                // Both code and market must match, so the same code in another market does not
                // match.
                if (TextUtils.equals(self.zqdm, stock.zqdm) && self.market == stock.market) {
                    mStockItemViewList.get(i).updateData(stock);
                }
                i++;
            }
        }
    }
}
