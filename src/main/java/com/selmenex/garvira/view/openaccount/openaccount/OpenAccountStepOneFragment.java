/*
 * Hosts the first open-account screen. It builds a fixed list of seven document rows from string
 * resources and shows them through OpenAccountStepOneDocumentAdapter, whose footer carries the
 * agreement toggle and Next. The adapter's callbacks route navigation through the hosting
 * OpenAccountActivity: Next goes to the ID-card step, and the documents link goes to the document
 * detail step. onResume resets the shared activity's title and buttons for this step.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.openaccount.OpenAccountStepOneDocumentItem;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;

import java.util.ArrayList;

public class OpenAccountStepOneFragment extends BaseFragment {
    // RecyclerView & Adapter & items
    private RecyclerView documentsRecyclerView;
    private OpenAccountStepOneDocumentAdapter openAccountStepOneDocumentAdapter;
    /**
     * Filled by initData before the adapter is created, so the adapter sees all seven rows on its
     * first layout.
     */
    private ArrayList<OpenAccountStepOneDocumentItem> documentItems = new ArrayList<>();

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_one_document;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // show documents
        documentsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_openaccount_stepone_documents);
        // Must run before the adapter is built, since the adapter keeps this same list object as
        // its rows.
        initData();
        openAccountStepOneDocumentAdapter = new OpenAccountStepOneDocumentAdapter(documentItems);
        documentsRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        documentsRecyclerView.setLayoutManager(layoutManager);
        documentsRecyclerView.setAdapter(openAccountStepOneDocumentAdapter);
        // Registering after setAdapter works because the adapter reads the listener only when a
        // click happens.
        openAccountStepOneDocumentAdapter.addRecyclerViewItemClickListener(new OpenAccountStepOneDocumentAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(OpenAccountStepOneDocumentItem item) {

            }

            @Override
            public void onSubmitButtonClick() {
                // 跳转到拍摄身份证页面
                jumpToTakeIDCardFragment();
            }

            @Override
            public void onGoToSeeDocumentsClick() {
                // 进入证件详情页
                jumpToDocumentDetailFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.status_openaccount);
        // This step hides the back button and shows the activity's right button; the document
        // detail fragment reverses both on its own resume.
        getHoldingActivity().hideBackBtn();
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 添加显示的证件Item数据.
     */
    private void initData() {
        // Only the first document carries a description; the others pass empty strings for the
        // hint and for the third argument.
        OpenAccountStepOneDocumentItem itemA = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_a), getString(R.string.openaccount_step_one_document_a_desc), "");
        documentItems.add(itemA);
        OpenAccountStepOneDocumentItem itemB = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_b), "", "");
        documentItems.add(itemB);
        OpenAccountStepOneDocumentItem itemC = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_c), "", "");
        documentItems.add(itemC);
        OpenAccountStepOneDocumentItem itemD = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_d), "", "");
        documentItems.add(itemD);
        OpenAccountStepOneDocumentItem itemE = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_e), "", "");
        documentItems.add(itemE);
        OpenAccountStepOneDocumentItem itemF = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_f), "", "");
        documentItems.add(itemF);
        OpenAccountStepOneDocumentItem itemG = new OpenAccountStepOneDocumentItem(getString(R.string.openaccount_step_one_document_g), "", "");
        documentItems.add(itemG);
    }

    /**
     * 跳转到证件详细信息页面.
     */
    private void jumpToDocumentDetailFragment() {
        Activity activity = getActivity();
        // Navigation happens only inside OpenAccountActivity; when the fragment is detached or has
        // another host, the click has no effect.
        if (activity != null && activity instanceof OpenAccountActivity) {
            // step 0: 证件详细信息
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_DOCUMENT_DETAIL);
        }
    }

    /**
     * 跳转到身份证档案页面.
     */
    private void jumpToTakeIDCardFragment() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof OpenAccountActivity) {
            // step 1: 拍摄身份证
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_TAKE_ID_CARD);
        }
    }
}
