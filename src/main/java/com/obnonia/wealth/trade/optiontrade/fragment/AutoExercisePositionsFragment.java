/*
 * Lists PositionInfo rows from the 1008 request and reports the selected row to the parent
 * AutoExerciseFragment. The request result arrives in showOption1008Data, which stores the rows.
 * Rows without xqyk trigger a quote request whose answer, showHq36Info, fills xqj and xqyk before
 * loadData shows the list. loadData selects row 0 and passes it to the parent, and taps later move
 * that single selection. The request is repeated each time the page becomes visible, and the
 * presenter is unregistered when it is hidden.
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
import com.obnonia.wealth.trade.optiontrade.presenter.Option1008Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1008View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动行权 持仓列表
 */
public class AutoExercisePositionsFragment extends BaseLazyFragment implements IOption1008View, IHq36View {

    private final String TAG = AutoExercisePositionsFragment.class.getSimpleName();

    @BindView(R.id.mListView)
    ListView mListView;
    private Adapter<PositionInfo> mAdapter;
    /**
     * Loaded once in onFirstUserVisible. Its keyList supplies the reponseValues keys for the four
     * row columns, so it needs at least four entries.
     */
    private TradeQueryConfigBean mConfigBean;
    private List<PositionInfo> mPositionInfos = new ArrayList<>();

    private Option1008Presenter mOption1008Presenter;
    private Hq36Presenter mHq36Presenter;
    /**
     * Index of the one selected row, or -1 when the list is empty. Only loadData and the click
     * listener change it.
     */
    private int lastPosition = -1;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_exercise_position;
    }


    @Override
    public void onFirstUserVisible() {
        // Both presenters and the config are created only here. onUserVisible reuses them, so it
        // relies on this method having run first.
        mOption1008Presenter = new Option1008Presenter(this);
        mHq36Presenter = new Hq36Presenter(this);
        mConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("AutoExercise_持仓");

        initAdapter();
        mOption1008Presenter.register();
        mOption1008Presenter.request_1008(mConfigBean, 2);
    }

    @Override
    public void onUserVisible() {
        mOption1008Presenter.register();
        mOption1008Presenter.request_1008(mConfigBean, 2);
    }

    @Override
    public void onUserInvisible(){
        super.onUserInvisible();
        mOption1008Presenter.unregister();
    }

    private void initAdapter() {
        mAdapter = new Adapter<PositionInfo>(mContext, new int[]{R.layout.ql_item_listview_exercise}) {
            @Override
            protected void convert(AdapterHelper helper, PositionInfo item) {
                List<TextView> tvFiledList = new ArrayList<>();
                tvFiledList.add(helper.getView(R.id.tv_item1));
                tvFiledList.add(helper.getView(R.id.tv_item2));
                tvFiledList.add(helper.getView(R.id.tv_item3));
                tvFiledList.add(helper.getView(R.id.tv_item4));
                int index = 0;
                for (TextView filed : tvFiledList) {
                    String content = item.reponseValues.get(mConfigBean.keyList.get(index++));
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    filed.setText(content);
                    filed.setTextColor(getResources().getColor(item.isSelected ? R.color.qlColorPageBg : R.color.qlColorTextmain));
                }

                helper.getView(R.id.ll_group).setBackgroundColor(item.isSelected ?
                        getActivity().getResources().getColor(R.color.qlColorUp) : 0);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Assigned by a field initializer, so it already exists when initAdapter attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the selected row does nothing. Example: with lastPosition 0, tapping row 2
            // flags row 2, unflags row 0, stores 2, redraws the list and sends
            // mPositionInfos.get(2) to the parent.
            if (lastPosition != position) {
                mAdapter.getItem(position).isSelected = true;
                if (lastPosition != -1) {
                    mAdapter.getItem(lastPosition).isSelected = false;
                }
                lastPosition = position;
                mAdapter.notifyDataSetChanged();

                if (getParentFragment() instanceof AutoExerciseFragment) {
                    AutoExerciseFragment fragment = (AutoExerciseFragment) getParentFragment();
                    // The same rows were handed to the adapter in the same order, so position
                    // selects the matching entry here.
                    fragment.loadAutoExercisePosition(mPositionInfos.get(position));
                }
            }
        }
    };

    @Override
    public void showOption1008Data(List<PositionInfo> positionInfos, MDBFNew mdbf) {
        mPositionInfos.clear();
        mPositionInfos.addAll(positionInfos);

        List<StockInfo> stockInfos = new ArrayList<>();
        for (PositionInfo info : positionInfos) {
            if (TextUtils.isEmpty(info.xqyk)) {     //没有盈亏
                StockInfo mStockInfo = new StockInfo();
                mStockInfo.zqdm = info.hydm;
                mStockInfo.market = (byte) (info.tradeMarket == 1 ? 18 : 19);
                stockInfos.add(mStockInfo);
            }
        }

        // Fixed field id list, sent unchanged with every quote request.
        List<Integer> requestKey = new ArrayList<>();
        requestKey.add(9);
        requestKey.add(10);
        requestKey.add(19);
        requestKey.add(170);
        requestKey.add(188);

        // If every position already has xqyk, the list is shown at once. Otherwise display waits
        // for showHq36Info, which ends by calling loadData.
        if (stockInfos.size() > 0) {
            //请求36接口更新行权盈亏
            mHq36Presenter.register();
            mHq36Presenter.request_hq_36(stockInfos, requestKey);
        } else {
            loadData();
        }
    }

    @Override
    public void showHq36Info(List<StockInfo> stockInfos) {
        for (PositionInfo item : mPositionInfos) {
            for (StockInfo info : stockInfos) {
                if (TextUtils.equals(info.zqdm, item.hydm)) {
                    float xqPrice = 0;
                    // xqPrice starts from xqj. If xqj is empty or parses to 0, the quote's zxj,
                    // scaled by priceTimes, is used and written back into xqj. Text that will not
                    // parse is ignored, leaving xqPrice at 0.
                    if (!TextUtils.isEmpty(item.xqj)) {
                        xqPrice = Float.parseFloat(item.xqj);
                    }
                    if (xqPrice == 0) {
                        String tmp = NumConverter.Int2Decimal(info.zxj, info.priceTimes, info.priceTimes);
                        try {
                            xqPrice = Float.parseFloat(tmp);
                            item.xqj = tmp;
                        } catch (Exception e) {
                        }
                    }

                    // A position that already has xqyk keeps it. Otherwise the value is computed
                    // from the quote's titleNow and VOLUNIT.
                    String xqyk = TextUtils.isEmpty(item.xqyk) ? CalXqykValue(item, xqPrice, (float) info.titleNow, info.VOLUNIT) : item.xqyk;
                    item.reponseValues.put(1793, xqyk);
                }
            }
        }
        // Runs after all matches, so the list and the parent receive the updated values. The quote
        // presenter is then unregistered until the next request registers it again.
        loadData();
        mHq36Presenter.unregister();
    }

    private void loadData() {
        // With no rows, the adapter and selection are cleared and the parent is not notified.
        if (mPositionInfos.isEmpty()) {
            lastPosition = -1;
            mAdapter.replaceAll(mPositionInfos);
            return;
        }
        //默认选中第一行
        mPositionInfos.get(0).isSelected = true;
        lastPosition = 0;

        mAdapter.replaceAll(mPositionInfos);
        if (getParentFragment() instanceof AutoExerciseFragment) {
            AutoExerciseFragment fragment = (AutoExerciseFragment) getParentFragment();
            fragment.loadAutoExercisePosition(mPositionInfos.get(0));
        }
    }

    /**
     * 计算行权盈亏
     */
    protected String CalXqykValue(PositionInfo queryInfo, float xqPrice, float titleNowPrice, int vol) {
        float value;
        float cjjPrice;
        float hynum;

        L.d(TAG, "标的现价：" + titleNowPrice + "  成交均价:" + queryInfo.cjjj + " 行权价：" + xqPrice + " 张数:" + queryInfo.num + " 合约单位:" + vol);
        // An empty cjjj or num is written back into queryInfo as "0". Other non-numeric text still
        // makes parseFloat throw.
        if (TextUtils.isEmpty(queryInfo.cjjj)) {
            queryInfo.cjjj = "0";
        }
        if (TextUtils.isEmpty(queryInfo.num)) {
            queryInfo.num = "0";
        }
        cjjPrice = Float.parseFloat(queryInfo.cjjj);
        hynum = Float.parseFloat(queryInfo.num);
        // For hyType C the per-unit value is max(titleNow - xqPrice, 0) minus |cjjPrice| for type
        // 0, and the negation of that for type 1. For P the subtraction is reversed. Any other
        // hyType or type gives 0.
        if (TextUtils.equals(queryInfo.hyType, "C")) { //认购
            if (queryInfo.type == 0) { //买入
                value = Math.max(titleNowPrice - xqPrice, 0) - Math.abs(cjjPrice);
            } else if (queryInfo.type == 1) { //卖出
                value = -Math.max(titleNowPrice - xqPrice, 0) + (Math.abs(cjjPrice));
            } else {
                value = 0;
            }
        } else if (TextUtils.equals(queryInfo.hyType, "P")) { //认沽
            if (queryInfo.type == 0) {
                value = Math.max(xqPrice - titleNowPrice, 0) - Math.abs(cjjPrice);
            } else if (queryInfo.type == 1) {
                value = -Math.max(xqPrice - titleNowPrice, 0) + Math.abs(cjjPrice);
            } else {
                value = 0;
            }
        } else {
            value = 0;
        }
        // Example: C, type 0, titleNow 3.2, xqPrice 3.0, cjjj 0.15, num 2, vol 10000 gives (0.2 -
        // 0.15) * 2 * 10000 = 1000, returned as "1000.00". With type 1 the same inputs give
        // "-1000.00".
        value = value * hynum * vol;
        // The BigDecimal holds the float's exact binary value. setScale rounds it half-up to two
        // places, and toString keeps both decimals.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.toString();
    }
}
