/*
 * Shows the fund record list requested with type "1" inside a pull-to-refresh layout, and switches
 * to a second refreshable layout holding an empty-state view when there are no rows. lazyLoad
 * makes the first request through FundRecordListPresenter. Pull-to-refresh on either layout resets
 * paging, and scrolling to the end asks for the next page only while the last response said
 * hasNext is "true". Results come back through the FundRecordListView callbacks, which feed the
 * adapter, pick the visible layout and stop the indicators. pageIndex is shared by all these
 * paths.
 */
package com.selmenex.garvira.view.fundrecord;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.presenter.fundrecord.FundRecordListPresenter;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

public class FundRecordDepositFragment extends BaseFragment implements FundRecordListView {

    private ListView fund_record_deposit_list;
    private FundRecordDepositAdapter fundRecordDepositAdapter;
    private VerticalSwipeRefreshLayout swiperefreshlayout_fund_record_deposit;
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    private NoDataDefaultView nodataview_novice;
    /**
     * Number of pages received since the last reset. Every request asks for pageIndex + 1, and
     * each success callback adds 1, even when the bean is null.
     */
    private int pageIndex = 0;

    private FundRecordListPresenter fundRecordListPresenter;
    /**
     * Last response received; its hasNext decides whether a load-more gesture sends another
     * request.
     */
    private FundrecordListBean fundrecordListBean;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        fund_record_deposit_list = (ListView) rootView.findViewById(R.id.fund_record_deposit_list);
        fundRecordDepositAdapter = new FundRecordDepositAdapter(getContext());
        // The fragment is passed as both presenter arguments. As a FundRecordListView it gets the
        // results in getFundRecoredSuccess and getFundRecoredFaild.
        fundRecordListPresenter = new FundRecordListPresenter(this, this);
        fund_record_deposit_list.setAdapter(fundRecordDepositAdapter);
        swiperefreshlayout_fund_record_deposit = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_fund_record_deposit);
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        nodataview_novice = (NoDataDefaultView) rootView.findViewById(R.id.nodataview_novice);

        swiperefreshlayout_fund_record_deposit.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes this request page 1, and the following success sets
                // pageIndex back to 1, which the adapter receives as the page number.
                pageIndex = 0;
                fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "1", 20);
                swiperefreshlayout_fund_record_deposit.setLoading(false);
            }
        });

        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "1", 20);
            }
        });

        // Fires when the list layout is scrolled to its end. Example: after the first page arrives
        // pageIndex is 1, so this asks for page 2; with a null bean or any hasNext other than
        // "true", nothing is sent.
        swiperefreshlayout_fund_record_deposit.setOnLoadListener(new VerticalSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                swiperefreshlayout_fund_record_deposit.setRefreshing(false);
                if (fundrecordListBean!= null && "true".equals(fundrecordListBean.hasNext)){
                    fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "1", 20);
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_record_deposit;
    }

    @Override
    protected void lazyLoad() {
        // On the first load pageIndex is 0, so page 1 is requested.
        fundRecordListPresenter.requestFundRecordList(pageIndex + 1, "1", 20);
    }

    @Override
    public void getFundRecoredSuccess(FundrecordListBean fundrecordListBean) {
        this.fundrecordListBean = fundrecordListBean;
        // Counted before the null check; the new value is the page number handed to the adapter.
        pageIndex++;
        if (fundrecordListBean!= null){
            fundRecordDepositAdapter.setDataSource(fundrecordListBean.result, pageIndex);
            // Visibility follows the adapter's total row count, not this page alone, so an empty
            // later page keeps the list shown.
            if (fundRecordDepositAdapter.getCount() > 0) {
                swiperefreshlayout_fund_record_deposit.setVisibility(View.VISIBLE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
            } else {
                swiperefreshlayout_fund_record_deposit.setVisibility(View.GONE);
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                if (nodataview_novice != null) {
                    nodataview_novice.setHint(getString(R.string.no_data_no_message));
                    nodataview_novice.setIcon(R.drawable.empty_default_bg_no_message);
                }
            }

            // Only the exact string "false" sets setHasNoData(true); null or any other value sets
            // it to false.
            if ("false".equals(fundrecordListBean.hasNext)) {
                swiperefreshlayout_fund_record_deposit.setHasNoData(true);
            } else {
                swiperefreshlayout_fund_record_deposit.setHasNoData(false);
            }
            // All three indicators are cleared, whichever gesture started the request.
            swiperefreshlayout_fund_record_deposit.setRefreshing(false);
            swiperefreshlayout_fund_record_deposit.setLoading(false);
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
    }

    @Override
    public void getFundRecoredFaild(String errMesage) {
        swiperefreshlayout_fund_record_deposit.setRefreshing(false);
        swiperefreshlayout_fund_record_deposit.setLoading(false);
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // On failure the rows already loaded stay visible; the empty view with the network hint
        // and icon appears only when the adapter has no rows.
        if (fundRecordDepositAdapter.getCount() > 0) {
            swiperefreshlayout_fund_record_deposit.setVisibility(View.VISIBLE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
        } else {
            swiperefreshlayout_fund_record_deposit.setVisibility(View.GONE);
            swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
            if (nodataview_novice != null) {
                nodataview_novice.setHint(getString(R.string.no_data_no_network));
                swiperefreshlayout_fund_record_deposit.setLoading(false);
                nodataview_novice.setIcon(R.drawable.empty_default_bg_networkerror);
            }
        }
    }
}
