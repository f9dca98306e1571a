/*
 * Shows the paged withdrawal records, requested with type "2", using the same paging and
 * empty-view switching as the deposit list. Each successful page goes to FundRecordWithdrawAdapter
 * together with the whole bean, which the adapter checks before marking a cancelled row. The
 * fragment also registers with EventBus in initView and unregisters in onDestroy, and it keeps the
 * position from each FundRecordWithdrawHelpBean event in positionIndex.
 */
package com.selmenex.garvira.view.fundrecord;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.fundrecord.FundRecordWithdrawHelpBean;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.presenter.fundrecord.FundRecordListPresenter;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 资金记录提现列表页面
 */
public class FundRecordWithdrawFragment extends BaseFragment implements FundRecordListView {
    private ListView fund_record_withdraw_list;
    private FundRecordWithdrawAdapter fundRecordWithdrawAdapter;
    private VerticalSwipeRefreshLayout swiperefreshlayout_fund_record_withdraw;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;
    /**
     * Pages received since the last reset. Each request asks for pageIndex + 1 and each success
     * callback adds 1, so after a refresh the next page handed to the adapter is 1, which replaces
     * its rows.
     */
    private int pageIndex = 0;

    private FundRecordListPresenter fundRecordListPresenter;
    /**
     * Last response; load-more only sends a request when its hasNext is "true".
     */
    private FundrecordListBean fundrecordListBean;
    /**
     * Starts at 0 and changes only in onEvent, when a non-null bean arrives.
     */
    private int positionIndex = 0;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        fund_record_withdraw_list = (ListView) rootView.findViewById(R.id.fund_record_withdraw_list);
        // setNestedScrollingEnabled exists on views from API 21 on, so older versions skip the
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            fund_record_withdraw_list.setNestedScrollingEnabled(false);
        }
        swiperefreshlayout_fund_record_withdraw = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_fund_record_withdraw);
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        nodataview_novice = (NoDataDefaultView) rootView.findViewById(R.id.nodataview_novice);

        fundRecordListPresenter = new FundRecordListPresenter(this, this);

        // Passing the host activity lets the adapter build its cancel presenter when that activity
        // is a BaseActivity.
        fundRecordWithdrawAdapter = new FundRecordWithdrawAdapter(getActivity());
        fund_record_withdraw_list.setAdapter(fundRecordWithdrawAdapter);

        swiperefreshlayout_fund_record_withdraw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: after three pages pageIndex is 3. Resetting to 0 requests page 1, and
                // its success sets pageIndex to 1, so the adapter clears the old rows before
                // adding the new ones.
                pageIndex = 0;
                fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "2", 20);
                swiperefreshlayout_fund_record_withdraw.setLoading(false);
            }
        });

        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "2", 20);
            }
        });

        // Load-more clears the pull-to-refresh indicator first and asks for page pageIndex + 1
        // only while more pages are reported; with a null bean nothing is sent.
        swiperefreshlayout_fund_record_withdraw.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                swiperefreshlayout_fund_record_withdraw.setRefreshing(false);
                if (fundrecordListBean != null && "true".equals(fundrecordListBean.hasNext)) {
                    fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "2", 20);
                }
            }
        });

        // Registration here is paired with the unregister call in onDestroy; onEvent receives
        // events only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_record_withdraw;
    }

    @Override
    protected void lazyLoad() {
        // With pageIndex at 0 on the first load, this requests page 1.
        fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "2", 20);
    }

    @Override
    public void getFundRecoredSuccess(FundrecordListBean fundrecordListBean) {
        this.fundrecordListBean = fundrecordListBean;
        pageIndex++;
        if (fundrecordListBean != null) {
            fundRecordWithdrawAdapter.setDataSource(fundrecordListBean.result, pageIndex, fundrecordListBean);
            // Visibility depends on the adapter's total rows, so an empty later page keeps the
            // list on screen.
            if (fundRecordWithdrawAdapter.getCount() > 0) {
                swiperefreshlayout_fund_record_withdraw.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else {
                swiperefreshlayout_fund_record_withdraw.setVisibility(View.GONE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                if (nodataview_novice != null) {
                    nodataview_novice.setHint(getString(R.string.no_data_no_message));
                    nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
                }
            }

            // Only the exact string "false" sets setHasNoData(true); null or any other value sets
            // it to false.
            if ("false".equals(fundrecordListBean.hasNext)) {
                swiperefreshlayout_fund_record_withdraw.setHasNoData(true);
            } else {
                swiperefreshlayout_fund_record_withdraw.setHasNoData(false);
            }
            swiperefreshlayout_fund_record_withdraw.setRefreshing(false);
            swiperefreshlayout_fund_record_withdraw.setLoading(false);
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
    }

    @Override
    public void getFundRecoredFaild(String errMesage) {
        // Unlike the deposit list, failures here also show the error message as a toast.
        ToastUtil.showNomal(errMesage);
        swiperefreshlayout_fund_record_withdraw.setRefreshing(false);
        swiperefreshlayout_fund_record_withdraw.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // Rows already loaded stay visible after a failure; the network-error empty view appears
        // only when the adapter has none.
        if (fundRecordWithdrawAdapter.getCount() > 0) {
            swiperefreshlayout_fund_record_withdraw.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fund_record_withdraw.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                swiperefreshlayout_fund_record_withdraw.setLoading(false);
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }

    /**
     * 记录事件传来的列表位置(positionIndex)
     * @param fundRecordWithdrawHelpBean
     */
    @Subscribe
    public void onEvent(FundRecordWithdrawHelpBean fundRecordWithdrawHelpBean) {
        if (fundRecordWithdrawHelpBean != null) {
            positionIndex = fundRecordWithdrawHelpBean.positionIndex;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
