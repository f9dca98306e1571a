/*
 * Fetches the open-account documents through OpenAccountDocumentsPresenter and shows them in a
 * list whose rows open the document URL in CommonWebViewActivity. initView wires the RecyclerView,
 * the adapter, pull-to-refresh and the placeholder view, then creates the presenter and starts the
 * first request; a pull gesture repeats that request. The two IOpenAccountDocumentsView callbacks
 * both stop the refresh spinner and then call refreshDocsListLayout. That method picks between the
 * list and the refresh layout from the adapter's item count.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.bean.openaccount.OpenAccountsStepOneDocs;
import com.selmenex.garvira.presenter.openaccount.OpenAccountDocumentsPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.NoDataDefaultView;
import com.selmenex.garvira.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开账户第一步， 证件详细信息.
 */

public class OpenAccountStepOneDocumentsDetailFragment extends BaseFragment implements IOpenAccountDocumentsView{
    /**
     * 文档列表.
     */
    private List<OpenAccountsStepOneDocs.OpenAccountFileListBean> documentItems = new ArrayList<>();
    /**
     * 文档展示RecyclerView.
     */
    private RecyclerView documentsDetailRecyclerView;
    /**
     * 适配器.
     */
    private OpenAccountStepOneDocumentsDetailAdapter openAccountStepOneDocumentsDetailAdapter;
    /**
     * 刷新控件.
     */
    private VerticalSwipeRefreshLayout swiperefreshlayout_information_main_novice_empty;
    /**
     * 空页面网络.
     */
    private NoDataDefaultView nodataview_openaccount_docs;
    /**
     * Presenter.
     */
    private OpenAccountDocumentsPresenter openAccountDocumentsPresenter;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_open_account_step_one_document_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 设置RecyclerView
        documentsDetailRecyclerView = (RecyclerView) view.findViewById(R.id.openaccount_documents_detail);
        // A fixed size lets item changes skip re-measuring the RecyclerView itself.
        documentsDetailRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        documentsDetailRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty documentItems list; fetched data later replaces the
        // adapter's list through addItems.
        openAccountStepOneDocumentsDetailAdapter = new OpenAccountStepOneDocumentsDetailAdapter(documentItems);
        openAccountStepOneDocumentsDetailAdapter.addRecyclerViewItemClickListener(new OpenAccountStepOneDocumentsDetailAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(OpenAccountsStepOneDocs.OpenAccountFileListBean item) {
                // Rows without a URL do nothing. Otherwise the web view gets the URL, the file
                // name as its title and a false flag for showing its right-hand layout.
                if (item != null) {
                    String url = item.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String title = item.getName();
                        Intent launchWebView = new Intent(getActivity(), CommonWebViewActivity.class);
                        launchWebView.putExtra("key_web_url", url);
                        launchWebView.putExtra("key_web_title", title);
                        launchWebView.putExtra("key_is_show_right_layout", false);
                        startActivity(launchWebView);
                    }
                }
            }
        });
        documentsDetailRecyclerView.setAdapter(openAccountStepOneDocumentsDetailAdapter);

        // 设置refreshLayout
        swiperefreshlayout_information_main_novice_empty = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_information_main_novice_empty);
        // Pull-to-refresh reissues the same request; the presenter it uses is created later in
        // this method, before the first load starts.
        swiperefreshlayout_information_main_novice_empty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                openAccountDocumentsPresenter.getOpenAccountDocuments();
            }
        });
        nodataview_openaccount_docs = (NoDataDefaultView) view.findViewById(R.id.nodataview_openaccount_docs);
        nodataview_openaccount_docs.setHint(getString(R.string.no_data_no_network));
        nodataview_openaccount_docs.setIcon(R.drawable.empty_default_bg_networkerror);
        // Must exist before the refresh listener can fire; the call below is the first load and
        // needs no user action.
        openAccountDocumentsPresenter = new OpenAccountDocumentsPresenter(this, this);

        // get data
        openAccountDocumentsPresenter.getOpenAccountDocuments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and buttons are reset on each resume because the host activity is shared with
        // OpenAccountStepOneFragment, which hides the back button and shows the right one.
        getHoldingActivity().setTitle(R.string.fragment_name_openaccount_document);
        getHoldingActivity().showBackBtn();
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).hideRightBtn();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onGetOpenAccountDocumentsFailed(String failureMessage) {
        // Empty messages are skipped; the toast uses the application object as its context, not
        // this fragment's activity.
        if (!TextUtils.isEmpty(failureMessage)) {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }

        // The null check covers a failure that arrives before initView has found the layout.
        if (swiperefreshlayout_information_main_novice_empty != null) {
            swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        }
        refreshDocsListLayout();
    }

    @Override
    public void onGetOpenAccountDocumentsSuccess(OpenAccountsStepOneDocs openAccountsStepOneDocs) {
        swiperefreshlayout_information_main_novice_empty.setRefreshing(false);
        // Only a non-null response with a non-null file list replaces the rows; otherwise the
        // earlier rows are kept, and the layout is still re-evaluated below.
        if (openAccountsStepOneDocs != null && openAccountsStepOneDocs.getOpenAccountFileList() != null
                && openAccountStepOneDocumentsDetailAdapter != null) {
            openAccountStepOneDocumentsDetailAdapter.addItems(openAccountsStepOneDocs.getOpenAccountFileList());
        }
        refreshDocsListLayout();
    }

    private void refreshDocsListLayout() {
        // With at least one row, the list is shown and the refresh layout hidden. With zero rows,
        // e.g. after a first load that failed, the refresh layout is shown instead, so a pull
        // gesture can retry the request.
        if (swiperefreshlayout_information_main_novice_empty != null && documentsDetailRecyclerView != null) {
            if (openAccountStepOneDocumentsDetailAdapter != null && openAccountStepOneDocumentsDetailAdapter.getItemCount() > 0) {
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.GONE);
                documentsDetailRecyclerView.setVisibility(View.VISIBLE);
            } else {
                swiperefreshlayout_information_main_novice_empty.setVisibility(View.VISIBLE);
                documentsDetailRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
