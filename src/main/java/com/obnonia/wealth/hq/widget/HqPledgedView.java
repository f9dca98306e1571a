/*
 * Shows a list of rows whose names and order come from the pledged ini file and whose values are
 * computed from quotes. Construction inflates the layout, binds the list, creates the adapter and
 * loads the row config and holiday list, in that order. initStockInfo loads the per-stock
 * parameters and dates once for each new security code; updateDatas then recomputes the rows from
 * a StockInfo and refreshes the list.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.HqPledgedBean;
import com.obnonia.wealth.hq.bean.HqPledgedItemBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.HqPledgedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 行情相关ViewPage/HqPledgedView
 */

public class HqPledgedView extends LinearLayout {

    private static final String TAG = HqPledgedView.class.getSimpleName();

    private Context mContext;

    @BindView(R.id.list_view)
    ListView mListView;

    private List<HqPledgedItemBean> mHqPledgedList;
    private List<String> mHolidayList;
    private HqPledgedBean mPledgedBean;
    private String mStockCode;

    private Adapter<HqPledgedItemBean> mAdapter;
    private QlMobileApp mobileApp;
    private MIniFile iniFile;

    public HqPledgedView(Context context) {
        this(context, null);
    }

    public HqPledgedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mobileApp = QlMobileApp.getInstance();
        // The order matters: binding needs the inflated list_view, initAdapter needs mListView and
        // initData needs mAdapter.
        initView();
        ButterKnife.bind(this);
        initAdapter();
        initData();
    }

    private void initAdapter() {
        mAdapter = new Adapter<HqPledgedItemBean>(mContext, R.layout.ql_item_hq_pledged) {
            @Override
            protected void convert(AdapterHelper helper, HqPledgedItemBean bean) {
                helper.setText(R.id.tv_text, bean.name);
                helper.setText(R.id.tv_value, bean.value);
                // The divider is shown only under rows whose type is 6; other rows keep its space
                // but hide it.
                helper.getView(R.id.divider_line).setVisibility(bean.type == 6 ? VISIBLE : INVISIBLE);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        mHqPledgedList = new ArrayList<>();
        mHolidayList = new ArrayList<>();
        mPledgedBean = new HqPledgedBean();
        iniFile = mobileApp.getPledgedIniFile();
        mHqPledgedList = HqPledgedUtils.getPledgedDishConfig(iniFile);
        mAdapter.replaceAll(mHqPledgedList);
        mHolidayList = HqPledgedUtils.getHolidayConfig(iniFile);
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_hq_pledged, this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 初始化股票信息
     *
     * @param zqdm
     */
    public void initStockInfo(String zqdm) {
        // Returns without work for a missing ini file, an empty code or the code already loaded,
        // so repeated calls with one code load it once.
        if (iniFile == null || TextUtils.isEmpty(zqdm) || TextUtils.equals(zqdm, mStockCode)) return;

        L.i(TAG, "initStockInfo------zqdm：" + zqdm);
        mPledgedBean = HqPledgedUtils.getPledgedBean(iniFile, zqdm);
        // The dates are worked out with the holiday list read in initData.
        HqPledgedUtils.initPledgedDate(mPledgedBean, mHolidayList);
        mStockCode = zqdm;
    }

    /**
     * 更新数据通知
     *
     * @param info
     */
    public void updateDatas(StockInfo info) {
        L.i(TAG, "updateDatas-->info.zqdm:" + (info == null ? "null" : info.zqdm));
        // Until initStockInfo has run, this uses the empty bean made in initData; a null info is
        // passed on as is.
        HqPledgedUtils.calculatePledgedData(mHqPledgedList, info, mPledgedBean);
        // Gives mHqPledgedList to the adapter again so the list shows what the calculation wrote
        // into it.
        mAdapter.replaceAll(mHqPledgedList);
    }
}
