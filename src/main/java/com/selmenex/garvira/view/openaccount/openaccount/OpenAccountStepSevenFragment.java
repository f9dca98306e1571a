/*
 * Runs the seventh account-opening step: two agreement documents loaded by the presenter, a
 * consent toggle mirrored into OpenAccountDataManager's shared data, and a next button that opens
 * SignatureActivity. Each document's title, date, name and URL come from the response entries
 * ordered "o1" and "o2", and tapping a document row opens its URL in CommonWebViewActivity. A null
 * response or a failed request shows a non-cancelable reload dialog whose retry repeats the same
 * request.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.openaccount.OpenAccountMainInfoBean;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepSevenPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.view.openaccount.SignatureActivity;
import com.selmenex.garvira.view.webview.CommonWebViewActivity;
import com.selmenex.garvira.widget.dialog.RequestReloadDialog;

import java.util.List;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;

public class OpenAccountStepSevenFragment extends BaseFragment implements IOpenAccountStepSevenView{
    private OpenAccountStepSevenPresenter openAccountStepSevenPresenter;
    private RequestReloadDialog requestReloadDialog;
    /**
     * Mirrors the shared agreement flag and gates the next button; it is a boxed Boolean that is
     * unboxed in each check.
     */
    private Boolean canDoNext = false;
    private LinearLayout layout_open_account_confirm;
    private ImageView agreeDocCheck;
    private TextView btnNext;
    private LinearLayout openaccount_seven_doc_a;
    private TextView openaccount_seven_doc_a_title;
    private TextView openaccount_seven_doc_a_date;
    private LinearLayout openaccount_seven_doc_b;
    private TextView openaccount_seven_doc_b_title;
    private TextView openaccount_seven_doc_b_date;
    private TextView openaccount_seven_doc_name_a;
    private TextView openaccount_seven_doc_name_b;
    /**
     * Stay empty until the response arrives; jumpToWebPage ignores empty URLs, so taps on a
     * document before loading do nothing.
     */
    private String docUrlA = "",docUrlB = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_seven;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        openAccountStepSevenPresenter = new OpenAccountStepSevenPresenter(this,this);
        layout_open_account_confirm = (LinearLayout)view.findViewById(R.id.layout_open_account_confirm);
        agreeDocCheck = (ImageView)view.findViewById(R.id.open_account_agree_document_check);
        openaccount_seven_doc_a = (LinearLayout)view.findViewById(R.id.openaccount_seven_doc_a);
        openaccount_seven_doc_a_title = (TextView)view.findViewById(R.id.openaccount_seven_doc_a_title);
        openaccount_seven_doc_a_date = (TextView)view.findViewById(R.id.openaccount_seven_doc_a_date);
        openaccount_seven_doc_b = (LinearLayout)view.findViewById(R.id.openaccount_seven_doc_b);
        openaccount_seven_doc_b_title = (TextView)view.findViewById(R.id.openaccount_seven_doc_b_title);
        openaccount_seven_doc_b_date = (TextView)view.findViewById(R.id.openaccount_seven_doc_b_date);
        openaccount_seven_doc_name_a = (TextView)view.findViewById(R.id.openaccount_seven_doc_name_a);
        openaccount_seven_doc_name_b = (TextView)view.findViewById(R.id.openaccount_seven_doc_name_b);
        openaccount_seven_doc_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title is read from the name view, so if the response gave no name the
                // layout's own text is used.
                jumpToWebPage(docUrlA,openaccount_seven_doc_name_a.getText().toString());
            }
        });
        openaccount_seven_doc_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWebPage(docUrlB,openaccount_seven_doc_name_b.getText().toString());
            }
        });

        btnNext = (TextView)view.findViewById(R.id.open_account_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canDoNext){
                    Intent gotoSignaturePadIntent=new Intent(getActivity(), SignatureActivity.class);
                    // Started through the activity rather than the fragment, so the result with
                    // REQUEST_CODE_TAKE_SIGNATURE is delivered to the holding activity.
                    getActivity().startActivityForResult(gotoSignaturePadIntent, OpenAccountActivity.REQUEST_CODE_TAKE_SIGNATURE);
                }
            }
        });
        view.findViewById(R.id.open_account_agree_document_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips consent. The shared data is written along with the local flag, so
                // the choice survives the view being rebuilt.
                if(canDoNext){
                    OpenAccountDataManager.openAccountData.setAgreeOpenAccountProtocols(false);
                    canDoNext = false;
                    btnNext.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                    agreeDocCheck.setBackgroundResource(R.drawable.document_unselected);
                }else{
                    OpenAccountDataManager.openAccountData.setAgreeOpenAccountProtocols(true);
                    canDoNext = true;
                    btnNext.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                    agreeDocCheck.setBackgroundResource(R.drawable.document_selected);
                }
            }
        });
        // Restores the toggle from the shared data each time the view is built.
        if(OpenAccountDataManager.openAccountData.isAgreeOpenAccountProtocols()){
            canDoNext = true;
            btnNext.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            agreeDocCheck.setBackgroundResource(R.drawable.document_selected);
        }else{
            canDoNext = false;
            btnNext.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            agreeDocCheck.setBackgroundResource(R.drawable.document_unselected);
        }
        // Requests the document info on every view creation, and the answer arrives in
        // onGetMainInfoSuccess or onGetMainInfoFailed.
        openAccountStepSevenPresenter.getOpenAccountMainInfo();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 生命周期回调
     */
    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        if(getHoldingActivity() instanceof OpenAccountActivity){
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }
    }

    @Override
    public void onUploadOpenAccountConfirmInfoSuccess(String baseRet) {
    }

    @Override
    public void onUploadOpenAccountConfirmInfoFailed(String msg) {
    }

    @Override
    public void onGetMainInfoSuccess(OpenAccountMainInfoBean responseEntity) {
        // The confirm area is made visible on any success callback, even one whose entity is null.
        if(layout_open_account_confirm != null){
            layout_open_account_confirm.setVisibility(View.VISIBLE);
        }
        if(responseEntity != null){
            dismissReloadDialog();
            List<OpenAccountMainInfoBean.PdfDataArr> pdfList = responseEntity.pdfDataArr;
            if(pdfList != null){
                // Entries whose order is neither value are ignored. If two entries share an order,
                // the later one sets the URL and overwrites any non-empty fields.
                for(OpenAccountMainInfoBean.PdfDataArr pdfItem: pdfList){
                    if(pdfItem != null){
                        //协议一
                        if(pdfItem.order.equals("o1")){
                            docUrlA = pdfItem.url;
                            // Empty fields leave the existing text in place rather than blanking
                            // it.
                            if(openaccount_seven_doc_a_date != null && !TextUtils.isEmpty(pdfItem.date)){
                                openaccount_seven_doc_a_date.setText(pdfItem.date);
                            }
                            if(openaccount_seven_doc_a_title != null && !TextUtils.isEmpty(pdfItem.realName)){
                                openaccount_seven_doc_a_title.setText(pdfItem.realName);
                            }
                            if(openaccount_seven_doc_name_a != null && !TextUtils.isEmpty(pdfItem.name)){
                                openaccount_seven_doc_name_a.setText(pdfItem.name);
                            }
                        }
                        //协议二
                        if(pdfItem.order.equals("o2")){
                            docUrlB = pdfItem.url;
                            if(openaccount_seven_doc_b_date != null && !TextUtils.isEmpty(pdfItem.date)){
                                openaccount_seven_doc_b_date.setText(pdfItem.date);
                            }
                            if(openaccount_seven_doc_b_title != null && !TextUtils.isEmpty(pdfItem.realName)){
                                openaccount_seven_doc_b_title.setText(pdfItem.realName);
                            }
                            if(openaccount_seven_doc_name_b != null && !TextUtils.isEmpty(pdfItem.name)){
                                openaccount_seven_doc_name_b.setText(pdfItem.name);
                            }
                        }
                    }
                }
            }
        }else{
            showReloadDialog();
        }
    }

    @Override
    public void onGetMainInfoFailed(String msg) {
        if(layout_open_account_confirm != null){
            // Hides the confirm area so the user cannot agree to documents that failed to load.
            layout_open_account_confirm.setVisibility(View.GONE);
        }
        showReloadDialog();
    }

    private void jumpToWebPage(String url,String title){
        // An empty URL makes the tap a no-op.
        if(!TextUtils.isEmpty(url)){
            Intent openURL = new Intent(getActivity(), CommonWebViewActivity.class);
            openURL.putExtra("key_web_url", url);
            openURL.putExtra("key_web_title",title);
            // These extra keys are the ones passed to CommonWebViewActivity for URL, title and
            // right-layout visibility.
            openURL.putExtra("key_is_show_right_layout",false);
            startActivity(openURL);
        }
    }

    /**************************************************************************
     * 重试Dialog 显示、隐藏
     *************************************************************************/
    private void showReloadDialog() {
        // Built once and reused, and its retry callback re-runs the same main-info request.
        if (requestReloadDialog == null) {
            requestReloadDialog = new RequestReloadDialog(getContext(), -1, "", new RequestReloadDialog.RequestReloadCallback() {
                @Override
                public void requestAgain() {
                    if (openAccountStepSevenPresenter != null) {
                        openAccountStepSevenPresenter.getOpenAccountMainInfo();
                    }
                }
            });
            // Both outside touches and back presses are blocked, so the dialog closes only through
            // dismissReloadDialog after a non-null response.
            requestReloadDialog.setCanceledOnTouchOutside(false);
            requestReloadDialog.setCancelable(false);
        }
        // Prevents showing the same dialog twice when several failures arrive.
        if (!requestReloadDialog.isShowing()) {
            requestReloadDialog.show();
        }
    }

    private void dismissReloadDialog(){
        // Safe to call before any failure, since no dialog exists yet.
        if(requestReloadDialog != null){
            requestReloadDialog.dismiss();
        }
    }
}
