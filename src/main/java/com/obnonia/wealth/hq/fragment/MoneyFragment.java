/*
 * Builds the money tab for one security: a grid of labelled quote values, plus panels for money
 * flows, related plates, money-change trend and pledge status, each shown or hidden by the stock
 * type passed to newInstance and by qlApp.qsdm. On first visibility the fragment reads its grid
 * layout from the quote ini file, creates the Hq37 presenter and registers for sticky EventBus
 * events. Hq10Event fills the grid and the flow and pledge panels, MoneyTrendEvent fills the trend
 * chart and its time labels, and StockChangeEvent asks the presenter for plate data, which comes
 * back through showHq37Info. Events and the presenter are unregistered while the tab is hidden and
 * registered again when it reappears.
 */
package com.obnonia.wealth.hq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.widget.ExpandGridView;
import com.obnonia.wealth.hq.bean.DishGridInfo;
import com.obnonia.wealth.hq.bean.Hq37Bean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.Hq10Event;
import com.obnonia.wealth.hq.event.MoneyTrendEvent;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq37Presenter;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.HqPlateUtils;
import com.obnonia.wealth.hq.view.IHq37View;
import com.obnonia.wealth.hq.widget.BelongPlateView;
import com.obnonia.wealth.hq.widget.HqPledgedView;
import com.obnonia.wealth.hq.widget.MoneyChangeTrendView;
import com.obnonia.wealth.hq.widget.MoneyFlowsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:个股资金看盘界面
 */
public class MoneyFragment extends BaseLazyFragment implements IHq37View {

    private static final String TAG = MoneyFragment.class.getSimpleName();
    /**
     * Grid adapter, created in initDish; Hq10Event handlers refresh it through replaceAll.
     */
    private Adapter<DishGridInfo> mAdapter = null;
    /**
     * Created in onFirstUserVisible; onUserVisible calls register on it without a null check, so
     * it relies on that first call having run.
     */
    private Hq37Presenter mHq37Presenter;    //板块查询

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    ScrollView mScroller;
    @BindView(R.id.belongPlateView)
    BelongPlateView mBelongPlateView;                  //所属板块
    @BindView(R.id.moneyFlowsView)
    MoneyFlowsView moneyFlowsView;                     //资金流向

    @BindView(R.id.tv_money_change_label)
    TextView tvMoneyChangetLabel;                      //资金异动标签
    @BindView(R.id.mcTrendView)
    MoneyChangeTrendView mcTrendView;                  //资金异动柱状图
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;                             //资金异动时间轴

    @BindView(R.id.tv_time1)
    TextView tvTime1;                                  //资金异动时间轴
    @BindView(R.id.tv_time2)
    TextView tvTime2;                                  //资金异动时间轴
    @BindView(R.id.tv_time3)
    TextView tvTime3;                                  //资金异动时间轴

    @BindView(R.id.gridView)
    ExpandGridView mGridView;
    @BindView(R.id.hpv_pledged_view)
    HqPledgedView mPledgedView;

    /**
     * Filled in step with itemList in initDish, so index i here is the quote id for the grid cell
     * at index i in itemList.
     */
    private List<Integer> mHqIdList = new ArrayList<>();                 //hqId
    private List<DishGridInfo> itemList = new ArrayList<>();
    /**
     * Holds 4 only until onFirstUserVisible overwrites it with the "stock_type" argument.
     */
    private int stockType = 4;
    /**
     * Keeps the last code sent to request_hq_37, so repeated StockChangeEvents for the same zqdm
     * are dropped.
     */
    private Hq37Bean mHq37Bean = new Hq37Bean();  //请求的股票信息
    private boolean isFirst = true;               //是否第一次定位到指定位置


    /**
     * The type is stored under "stock_type" and read back in onFirstUserVisible, so fragments made
     * without this factory have no such argument.
     */
    public static MoneyFragment newInstance(int type) {
        MoneyFragment moneyFragment = new MoneyFragment();
        Bundle value = new Bundle();
        value.putInt("stock_type", type);
        moneyFragment.setArguments(value);
        return moneyFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_money;
    }

    @Override
    public void onFirstUserVisible() {
        // Visibility example with qsdm not 212: type 1 hides the plate view and shows money flows
        // and the trend group; type 11 shows only the pledge view; types 4 and 5 show plates and
        // flows.
        stockType = getArguments().getInt("stock_type");
        if (qlApp.qsdm == 212)
            mBelongPlateView.setVisibility(View.GONE);
        else
            mBelongPlateView.setVisibility(stockType == 4 || stockType == 5 ? View.VISIBLE : View.GONE);                 //所属板块
        if (qlApp.qsdm == 212)
            moneyFlowsView.setVisibility(View.GONE);
        else
            moneyFlowsView.setVisibility(stockType == 4 || stockType == 1
                    || stockType == 5 ? View.VISIBLE : View.GONE);  //资金流向
        // The unit is set for every type, even when the flows view is hidden.
        moneyFlowsView.updateUnit(stockType);
        mPledgedView.setVisibility(stockType == 11 ? View.VISIBLE : View.GONE);//质押状况
        // The label, chart and time axis of the money-change group share one visibility value, so
        // they always appear or hide together.
        int visibilty = (qlApp.qsdm == 212) ? View.GONE : (stockType == 1 ? View.VISIBLE : View.GONE);
        mcTrendView.setVisibility(visibilty);
        tvMoneyChangetLabel.setVisibility(visibilty);
        rlTime.setVisibility(visibilty);
        mHq37Presenter = new Hq37Presenter(this);
        mHq37Presenter.register();

        // Must come after stockType is read, because the ini section for the grid is chosen from
        // it.
        initDish();

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHq37Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // While hidden no events arrive; on register the sticky handlers receive the latest event
        // of each type, so the view catches up.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHq37Presenter != null)
            mHq37Presenter.unregister();
    }

    private void initDish() {

        // Each cell shows "----" when the value text is empty and takes its text colour from the
        // value's colorId.
        mAdapter = new Adapter<DishGridInfo>(getContext(),new int[]{R.layout.ql_item_gridview_dish}){

            @Override
            protected void convert(AdapterHelper helper, DishGridInfo item) {
                helper.setText(R.id.tv_label,item.label);
                TextView textView = helper.getView(R.id.tv_value);
                textView.setText(TextUtils.isEmpty(item.value.stockItem) ? "----" : item.value.stockItem);
                textView.setTextColor(item.value.colorId);
            }
        };

        mGridView.setAdapter(mAdapter);
        MIniFile mIniFile = QlMobileApp.getInstance().getHqIniFile();
        itemList.clear();
        String section = HqPlateUtils.getHqPlateConfigTitle(stockType);

        // The section lists num entries under keys c1..cN. With num 2, c1 and c2 are read; field 1
        // of each comma-separated entry becomes the label and field 2 the quote id used later to
        // pick the value.
        int num = mIniFile.ReadInt(section, "num", 0);
        for (int i = 0; i < num; i++) {
            DishGridInfo dishGridInfo = new DishGridInfo();
            String key = "c" + (i + 1);
            String value = mIniFile.ReadString(section, key, "");
            String MsgContent = STD.GetValue(value, 1, ',');
            int HqId = STD.GetValueInt(value, 2, ',');
            dishGridInfo.label = MsgContent;
            itemList.add(dishGridInfo);
            mHqIdList.add(HqId);

        }
        // At this point only labels are set; values come with the first Hq10Event.
        mAdapter.replaceAll(itemList);
    }

    /**
     * Sticky, so the latest trend event is delivered as soon as the fragment registers, even if it
     * was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyTrendEvent moneyTrendEvent) {
        mcTrendView.updateMoneyTrendData(moneyTrendEvent);
        tvTime1.setText(moneyTrendEvent.startTime);
        tvTime2.setText(moneyTrendEvent.midTime);
        tvTime3.setText(moneyTrendEvent.endTime);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        if (event != null && event.stock != null) {
            L.i(TAG, "stock dish----------------hq10----ispush:" + event.isPush);
            // The flows panel is updated for types 4, 11, 1 and 5, whether or not it is visible.
            if (stockType == 4 || stockType == 11
                    || stockType == 1
                    || stockType == 5) {
                moneyFlowsView.updateMoneyFlows(event.stock);
            }
            // The visibility check ties this to stockType 11, the only type for which
            // onFirstUserVisible shows the pledge view.
            if (mPledgedView.getVisibility() == View.VISIBLE) {
                mPledgedView.initStockInfo(event.stock.zqdm);
                mPledgedView.updateDatas(event.stock);
            }

            // Walks itemList with a running index so each cell takes the value picked by the quote
            // id at the same index in mHqIdList.
            int i = 0;
            for (DishGridInfo dishGridInfo : itemList){
                dishGridInfo.value = HqDataUtils.processHqbyIndex(getContext(), event.stock, mHqIdList.get(i));
                i++;
            }

            mAdapter.replaceAll(itemList);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // TextUtils.equals accepts nulls. Example: the bean starts with no code, so the first
        // event for a given code passes; a second event for that code is skipped.
        if (event != null && !TextUtils.equals(mHq37Bean.zqdm, event.zqdm)) {
            L.i(TAG, "StockChangeEvent");
            // The code is stored only inside this branch, so while the plate view is hidden every
            // event passes the check above and then does nothing.
            if (mBelongPlateView.getVisibility() == View.VISIBLE) {
                mHq37Bean.zqdm = event.zqdm;
                mHq37Bean.market = event.market;
                if (mHq37Presenter == null)
                    mHq37Presenter = new Hq37Presenter(this);
                mHq37Presenter.request_hq_37(mHq37Bean);
            }
        }
    }

    /**********************hq37 interface*******************/
    @Override
    public void showHq37Info(List<StockInfo> stockInfos) {
        // Presenter callback with the plates for the requested code; only types 4, 11 and 5 draw
        // them.
        L.i(TAG, "showHq37Info--->size:" + stockInfos.size());
        if (stockType == 4 || stockType == 11
                || stockType == 5) {
            mBelongPlateView.updateBelongPlate(stockInfos);
            if (isFirst) {
                // The scroll is posted so it runs after the plate update above has been handled,
                // and isFirst limits it to the first result for this fragment.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mScroller.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                isFirst = false;
            }
        }
    }
}
