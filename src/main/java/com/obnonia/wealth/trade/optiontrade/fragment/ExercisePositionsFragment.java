/*
 * Lists option positions that can be exercised and lets the user pick one for the parent exercise
 * screen. On first visibility it builds both presenters, loads the column config, attaches the
 * adapter and requests positions; each later visibility re-registers and requests again. Positions
 * without a returned exercise P&L get a batch quote request, whose reply fills in the exercise
 * price and P&L before loadData shows the list. loadData, like a row click, marks one row selected
 * and passes that position to a parent ExerciseFragment. The positions presenter stays registered
 * only while visible, the quote presenter only for one batch.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq36Presenter;
import com.obnonia.wealth.hq.view.IHq36View;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option100FPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption100FView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExercisePositionsFragment extends BaseLazyFragment implements IOption100FView, IHq36View {
    private final String TAG = ExercisePositionsFragment.class.getSimpleName();

    @BindView(R.id.lv_exercise_positions) ListView mListView;

    private List<PositionInfo> mPositionInfos = new ArrayList<>();
    private Adapter<PositionInfo> mAdapter;
    private TradeQueryConfigBean mConfigBean;
    private Option100FPresenter mOption100FPresenter;
    private Hq36Presenter mHq36Presenter;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_exercise_position;
    }

    @Override
    public void onFirstUserVisible() {
        mOption100FPresenter = new Option100FPresenter(this);
        mOption100FPresenter.register();
        mHq36Presenter = new Hq36Presenter(this);
        // The config's keyList chooses which response keys fill the four columns of each row, so
        // it must be loaded before initAdapter binds any row.
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("exercise_持仓");
        // 设置ListAdapter适配器
        initAdapter();
        //请求数据
        mOption100FPresenter.request_100F(mConfigBean);
    }

    @Override
    public void onUserVisible() {
        // The presenter was unregistered when the page was hidden, so it must be registered again
        // before the refresh request.
        mOption100FPresenter.register();
        mOption100FPresenter.request_100F(mConfigBean);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption100FPresenter.unregister();
    }

    // 设置 list adapter
    private void initAdapter() {
        mAdapter = new Adapter<PositionInfo>(mContext, new int[]{R.layout.ql_item_listview_exercise}) {
            @Override
            protected void convert(AdapterHelper helper, PositionInfo item) {
                // 绑定一行4列
                List<TextView> tvFiledList = new ArrayList<>();
                tvFiledList.add((TextView) helper.getView(R.id.tv_item1));
                tvFiledList.add((TextView) helper.getView(R.id.tv_item2));
                tvFiledList.add((TextView) helper.getView(R.id.tv_item3));
                tvFiledList.add((TextView) helper.getView(R.id.tv_item4));
                int i = 0;
                for (TextView textView : tvFiledList) {
                    // Column i shows the response value whose key is keyList[i], so keyList needs
                    // at least four entries; missing or empty values are shown as blank text.
                    String value = item.reponseValues.get(mConfigBean.keyList.get(i).intValue());
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    textView.setText(value);
                    // Selected rows use the page background colour for text so it stays readable
                    // on the highlighted row background set below.
                    textView.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                    i++;
                }
                // A colour of 0 is transparent, so unselected rows show no background.
                helper.getView(R.id.ll_group).setBackgroundColor(item.isSelected ? getActivity().getResources().getColor(R.color.qlColorUp) : 0);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Index of the currently selected row, or -1 when nothing is selected.
     */
    private int lastPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicking the already selected row does nothing, so the parent is not reloaded.
            if (lastPosition != position) {
                mAdapter.getItem(position).isSelected = true;
                if (lastPosition != -1) {
                    mAdapter.getItem(lastPosition).isSelected = false;
                }
                lastPosition = position;
                mAdapter.notifyDataSetChanged();
                if (getParentFragment() instanceof ExerciseFragment) {
                    ExerciseFragment exerciseFragment = (ExerciseFragment) getParentFragment();
                    exerciseFragment.loadXqContent(mPositionInfos.get(position));
                }
            }
        }
    };

    /**
     * 持仓数据接收
     */
    @Override
    public void showOption100FData(List<PositionInfo> positionInfos, MDBFNew mdbf) {
        // The list is replaced in place because the adapter click handler and loadData read rows
        // from it by index.
        mPositionInfos.clear();
        mPositionInfos.addAll(positionInfos);

        //查询行情
        List<StockInfo> stockInfos = new ArrayList<>();
        for (PositionInfo info : positionInfos) {
            //如果接口返回行权盈亏，则无需请求行情相关信息
            if (TextUtils.isEmpty(info.xqyk)){
                StockInfo mStockInfo = new StockInfo();
                mStockInfo.zqdm = info.hydm;
                // The quote market code is picked from tradeMarket: 18 when it is 1, otherwise 19.
                mStockInfo.market = (byte) (info.tradeMarket == 1 ? 18 : 19);
                stockInfos.add(mStockInfo);
            }
        }
        // Quote field keys requested for each contract in the batch.
        List<Integer> requestKey = new ArrayList<>();
        requestKey.add(9);
        requestKey.add(10);
        requestKey.add(19);
        requestKey.add(170);
        requestKey.add(188);
        //批量请求行情
        if (stockInfos.size() > 0) {
            // Registered just before the request and unregistered in showHq36Info once the reply
            // is handled; with no quotes needed the list is shown at once.
            mHq36Presenter.register();
            mHq36Presenter.request_hq_36(stockInfos, requestKey);
        } else {
            loadData();
        }
    }

    /**
     * Computes exercise P&L as a string with two decimals, rounded half up. For hyType "C" the
     * payoff is max(underlying price - strike, 0), for "P" max(strike - underlying price, 0); type
     * 0 gives payoff minus the absolute average price, type 1 the negation, and any other type or
     * hyType gives 0. Example: call, type 0, underlying 3.5, strike 3.0, cjjj 0.25, num 2, VOLUNIT
     * 10000 gives (0.5 - 0.25) * 2 * 10000 = "5000.00"; type 1 gives "-5000.00".
     */
    protected String CalXqykValue(PositionInfo queryInfo, float xqPrice, float titleNowPrice, int VOLUNIT) {
        float value = 0, cjjPrice = 0, hynum = 0;
        L.d(TAG, "标的现价：" + titleNowPrice + "  成交均价:" + queryInfo.cjjj + " 行权价：" + xqPrice + " 张数:" + queryInfo.num + " 合约单位:" + VOLUNIT);
        // Empty price or quantity are written back as "0" on the position so the parses below do
        // not fail.
        if (TextUtils.isEmpty(queryInfo.cjjj)) {
            queryInfo.cjjj = "0";
        }
        if (TextUtils.isEmpty(queryInfo.num)) {
            queryInfo.num = "0";
        }

        cjjPrice = Float.parseFloat(queryInfo.cjjj);
        hynum = Float.parseFloat(queryInfo.num);
        if (TextUtils.equals(queryInfo.hyType, "C")) {
            if (queryInfo.type == 0) {
                value = Math.max(titleNowPrice - xqPrice, 0) - Math.abs(cjjPrice);
            } else if (queryInfo.type == 1) {
                value = -Math.max(titleNowPrice - xqPrice, 0) + Math.abs(cjjPrice);
            }
        } else if (TextUtils.equals(queryInfo.hyType, "P")) {
            if (queryInfo.type == 0) {
                value = Math.max(xqPrice - titleNowPrice, 0) - Math.abs(cjjPrice);
            } else if (queryInfo.type == 1) {
                value = -Math.max(xqPrice - titleNowPrice, 0) + Math.abs(cjjPrice);
            }
        }
        value = value * hynum * VOLUNIT;
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        // Each position is matched to its quote by contract code; positions without a matching
        // quote keep their existing values.
        for (PositionInfo item : mPositionInfos) {
            for (StockInfo info : stockInfos) {
                if (TextUtils.equals(info.zqdm, item.hydm)){
                    float xqPrice = Float.parseFloat(item.xqj);
                    // A zero strike is replaced by the quote's latest price, scaled from its
                    // integer form by priceTimes, and written back to xqj.
                    if (xqPrice==0){
                        String tmp= NumConverter.Int2Decimal(info.zxj,info.priceTimes, info.priceTimes);
                        try{
                            xqPrice=Float.parseFloat(tmp);
                            item.xqj = tmp;
                        }catch (Exception e){

                        }
                    }
                    //如果接口返回行权盈亏，则以接口为准
                    String xqyk = TextUtils.isEmpty(item.xqyk) ? CalXqykValue(item, xqPrice, (float)info.titleNow, info.VOLUNIT) : item.xqyk;
                    // Stored under key 1793 in the same map the row binding reads through the
                    // configured keys.
                    item.reponseValues.put(1793, xqyk);
                }
            }
        }
        loadData();
        mHq36Presenter.unregister();
    }

    private void loadData(){
        // With no positions the selection is reset and the list cleared, and the parent gets no
        // position to load.
        if (mPositionInfos.isEmpty()) {
            lastPosition = -1;
            mAdapter.replaceAll(mPositionInfos);
            return;
        }
        // The first row is preselected so the parent always has a position to show after a load.
        mPositionInfos.get(0).isSelected = true;
        lastPosition = 0;
        mAdapter.replaceAll(mPositionInfos);

        if (getParentFragment() instanceof ExerciseFragment) {
            ExerciseFragment exerciseFragment = (ExerciseFragment) getParentFragment();
            exerciseFragment.loadXqContent(mPositionInfos.get(0)); //默认加载第一项合约到行权
        }
    }
}
