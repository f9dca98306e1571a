/*
 * Runs a trade query for a date range and shows the result in a sticky-header table, or an empty
 * view when nothing comes back. The query id from the arguments selects a table protocol config,
 * and that config's type picks how requests go to HJTradeNewQueryPresenter: the undated query, the
 * dated history query, or both. The presenter answers through the HJITradeNewQueryView callbacks,
 * which fill currentData or historyData and decide when to render. When both requests are sent,
 * the two success flags make sure the merged list is shown only once both replies are in. Date
 * changes from NewTradeQueryActivity repeat the same decision.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.activity.NewTradeQueryActivity;
import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;
import com.obnonia.wealth.tradenew.common.jsonbean.JsonConfig;
import com.obnonia.wealth.tradenew.common.jsonbean.TableProtocolConfigBean;
import com.obnonia.wealth.tradenew.common.presenter.HJTradeNewQueryPresenter;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.HJITradeNewQueryView;
import com.obnonia.wealth.tradenew.widget.MyHVListView;
import com.obnonia.wealth.tradenew.widget.MyStickyHeadView;
import com.obnonia.wealth.tradenew.widget.TradeListNewItemSecondLineView;

import java.util.ArrayList;
import java.util.List;

public class TradeNewQueryFragment extends BaseFragment implements NewTradeQueryActivity.OnQueryMarketChangeListener,
        NewTradeQueryActivity.OnQueryDateChangeListener, HJITradeNewQueryView {

    private static final String TAG = TradeNewQueryFragment.class.getSimpleName();
    @BindView(R.id.StickyHeadView)
    MyStickyHeadView mStickyHeadView;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyHVListView mHVListView;
    @BindView(R.id.query_empty_ll)
    View queryEmptyView;
    @BindView(R.id.query_empty_iv)
    ImageView queryEmptyImageView;
    /**
     * Rows from the undated query. When both requests are in flight, the history rows are appended
     * here and the list is shown.
     */
    private List<TradeListContentModel> currentData = new ArrayList<>();
    private List<TradeListContentModel> historyData = new ArrayList<>();
    private HJTradeNewQueryPresenter mQueryPresenter;
    private TableProtocolConfigBean tableConfigBean;
    private TableProtocolConfigBean nextTableConfigBean;
    /**
     * Request mode from the protocol config: 0 sends only the undated query, 1 only the history
     * query, 2 lets the date range decide. It stays -1 until initTableConfig runs.
     */
    private int type = -1;
    /**
     * Mode actually used when type is 2; the reply callbacks check it to know which replies to
     * wait for.
     */
    private int curType = -1;
    private String beginDate, endDate, queryId;
    /**
     * Default protocol key, replaced in initTableConfig by the name derived from queryId.
     */
    private String protocolName = "entrust_detail_protocol";

    /**
     * Creates the fragment and attaches the given arguments, which initData reads.
     */
    public static TradeNewQueryFragment getInstace(Bundle args) {
        TradeNewQueryFragment fragment = new TradeNewQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mQueryPresenter is created in initData, so this relies on initData having run before the
        // fragment resumes.
        mQueryPresenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume.
        mQueryPresenter.unregister();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_new_query;
    }

    /**
     * Must run after queryId is read from the arguments. The next-page config is looked up by the
     * key stored in this config's base config, so tableConfigBean must be found in the protocol
     * map.
     */
    private void initTableConfig() {
        protocolName = NewTradeGlobalUtil.getInitConfigFileName(queryId);
        tableConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(protocolName);
        nextTableConfigBean = JsonConfig.getInstance().getTableProtocolMap().get(tableConfigBean.getBase_config().getNext_protocal());

        type = tableConfigBean.getBase_config().getType();
    }

    @Override
    protected void initData() {
        // Reads the query id, the range bounds as yyyyMMdd strings, and whether a whole month was
        // picked.
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryId = bundle.getString("fun_id");
            beginDate = bundle.getString("startdate");
            endDate = bundle.getString("enddate");
            isSelectMonth = bundle.getBoolean("select_type");
        }
        initTableConfig();
        mStickyHeadView.setListViewAndTitle(tableConfigBean, mHVListView, false, MyStickyHeadView.DEFAULT_TITLE_SIZE, protocolName);
        mQueryPresenter = new HJTradeNewQueryPresenter(getContext(), this, tableConfigBean, nextTableConfigBean);
        // Example: if begin and end are both today, curType is 0 and only the undated query goes
        // out. If the range runs from a week ago to today, endDate is replaced and both requests
        // go out. A range that ends before today sends only the history request.
        if (type == 2) {
            long currentMills = DateUtils.convertorCalendar(DateUtils.getCurDate(), "yyyyMMdd").getTimeInMillis();
            long starMillis = DateUtils.convertorCalendar(beginDate, "yyyyMMdd").getTimeInMillis();
            long endMillis = DateUtils.convertorCalendar(endDate, "yyyyMMdd").getTimeInMillis();
            if (beginDate.equals(endDate)) {//开始日维终止日相等
                if (containCurDay(starMillis, endMillis, currentMills)) {
                    curType = 0;
                    sendRequest(curType);
                } else {
                    curType = 1;
                    sendRequest(curType);
                }
            } else {//开始日维终止日不相等
                if (containCurDay(starMillis, endMillis, currentMills)) {
                    // The history request gets this replaced end date instead of the one passed
                    // in.
                    endDate = DateUtils.getLastDayOfCurrentDay("yyyyMMdd");
                    curType  = 2;
                    sendRequest(curType);
                } else {
                    curType = 1;
                    sendRequest(curType);
                }
            }
        } else {
            sendRequest(type);
        }
        // Listeners are attached only when the host is NewTradeQueryActivity. Under any other
        // host, market and date changes never reach this fragment.
        if (getActivity() instanceof NewTradeQueryActivity) {
            ((NewTradeQueryActivity) getActivity()).setOnQueryMarketChangeListener(this);
            ((NewTradeQueryActivity) getActivity()).setOnQueryDateChangeListener(this);
        }
    }

    @Override
    public void onNewTradeQueryListener(int market) {
        mStickyHeadView.changeTradeList(market);
    }

    private boolean isSelectMonth;

    @Override
    public void onDateChange(String startDate, String endsDate, boolean isSelectMonth) {
        L.d(TAG, "startDate=" + startDate + ",endDate=" + endsDate + ",isSelectMonth=" + isSelectMonth);
        this.isSelectMonth = isSelectMonth;
        if (!beginDate.equals(startDate) || !endsDate.equals(endDate)) {
            long starMillis = DateUtils.convertorCalendar(startDate, "yyyyMMdd").getTimeInMillis();
            long endMillis = DateUtils.convertorCalendar(endsDate, "yyyyMMdd").getTimeInMillis();
            // Dates are parsed at day precision, so any end date earlier than the start date gives
            // a gap of at least a day and passes this test.
            if (endMillis - starMillis < -1000) {
                Toast.makeText(getContext(), "结束日期小于开始日期", Toast.LENGTH_LONG).show();
                return;
            }
            beginDate = startDate;
            endDate = endsDate;
            // Types 0 and 1 ignore whether the range includes today.
            if (type == 1 || type == 0) {
                sendRequest(type);
            } else if (type == 2) {
                long currentMills = DateUtils.convertorCalendar(DateUtils.getCurDate(), "yyyyMMdd").getTimeInMillis();
                if (beginDate.equals(endDate)) {//开始日维终止日相等
                    if (containCurDay(starMillis, endMillis, currentMills)) {
                        curType = 0;
                        sendRequest(curType);
                    } else {
                        curType = 1;
                        sendRequest(curType);
                    }
                } else {//开始日维终止日不相等
                    if (containCurDay(starMillis, endMillis, currentMills)) {
                        endDate = DateUtils.getLastDayOfCurrentDay("yyyyMMdd");
                        curType  = 2;
                        sendRequest(curType);
                    } else {
                        curType = 1;
                        sendRequest(curType);
                    }
                }
            }
        }
    }

    /**
     * Both ends are inclusive, so a one-day range that equals today counts as containing today.
     */
    private boolean containCurDay(long starMillis, long endMillis, long currentMills) {
        return (currentMills >= starMillis && currentMills <= endMillis);
    }

    /**
     * Resets the success flags before sending, so replies are matched to this round of requests.
     * In mode 2, both replies may arrive in either order.
     */
    private void sendRequest(int type) {
        clearDatas();
        if (type == 0) {
            mQueryPresenter.sendQueryRequest();
        } else if (type == 1) {
            mQueryPresenter.sendHistoryQueryRequest(beginDate, endDate);
        } else if (type == 2) {
            mQueryPresenter.sendQueryRequest();
            mQueryPresenter.sendHistoryQueryRequest(beginDate, endDate);
        }
    }

    private boolean curDaySucc, historySucee;

    /**
     * Only the flags are reset. The two lists are cleared by the reply callbacks when new data
     * arrives.
     */
    private void clearDatas() {
        curDaySucc = false;
        historySucee = false;
    }

    /**
     * A null or empty list switches to the empty view and leaves the table's old content alone.
     */
    private void updateListData(List<TradeListContentModel> datas) {
        if (datas != null && !datas.isEmpty()) {
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, false);
            if (isSelectMonth) {
                for (TradeListContentModel model : datas) {
                    // For month selection, each row changes its shown field using the two field
                    // ids before the table loads.
                    model.changeShowField(1539, 1538, true);
                }
            }
            mStickyHeadView.loadContentListData(datas);
        } else {
            NewTradeGlobalUtil.showQueryEmptyView(mHVListView, queryEmptyView, queryEmptyImageView, true);
        }
    }

    @Override
    public void decodeQueryDataFinished(List<TradeListContentModel> infoList) {
        currentData.clear();
        currentData.addAll(infoList);
        curDaySucc = true;
        if (type == 0) {
            updateListData(currentData);
        } else if (type == 2) {
            if (curType == 0) {
                updateListData(currentData);
            } else if (curType == 2 && historySucee) {
                currentData.addAll(historyData);
                updateListData(currentData);
            }
        }
    }

    @Override
    public void showTradeNewListContentNextData(ArrayList<TradeListNewItemSecondLineView.TodayBarBean> infoList) {

    }

    @Override
    public void decodeHistoryQueryDataFinished(List<TradeListContentModel> infoList) {
        historyData.clear();
        historyData.addAll(infoList);
        historySucee = true;
        if (type == 1) {
            updateListData(infoList);
        } else if (type == 2) {
            if (curType == 1) {
                updateListData(historyData);
            } else if (curType == 2 && curDaySucc) {
                currentData.addAll(historyData);
                updateListData(currentData);
            }
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
