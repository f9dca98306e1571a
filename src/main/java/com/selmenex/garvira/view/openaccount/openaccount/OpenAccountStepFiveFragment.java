/*
 * Shows the account-type step and submits it through OpenAccountStepFivePresenter. A tap on the
 * next button locks the button, starts the save and shows progress. The result comes back through
 * onSaveAccountInfoSuccess or onSaveAccountInfoFailed, and both unlock the button and hide
 * progress. Only success moves on, asking the hosting OpenAccountActivity to jump to its
 * OPEN_ACCOUNT_RISK_VIDEO step.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepFivePresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;

public class OpenAccountStepFiveFragment extends BaseFragment implements IOpenAccountStepFiveView {

    private TextView nextBtn;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_five;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nextBtn = (TextView)view.findViewById(R.id.open_account_btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before the request stops repeated taps from sending the
                // save again while it is pending; both callbacks re-enable it.
                nextBtn.setClickable(false);
                nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                // A new presenter is built on every tap, with this fragment passed as both
                // constructor arguments.
                OpenAccountStepFivePresenter openAccountStepFivePresenter = new OpenAccountStepFivePresenter(OpenAccountStepFiveFragment.this, OpenAccountStepFiveFragment.this);
                openAccountStepFivePresenter.saveAccountTypeInfo();
                showProgress();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().showBackBtn();
        // The right button is hidden only when the host is an OpenAccountActivity; other hosts are
        // left unchanged.
        if(getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).hideRightBtn();
        }
    }

    /**
     * 直接跳转到券商开户 第七步
     */
    private void jumpToOpenAccountSeven() {
        Activity activity = getActivity();
        // If the fragment has no activity or a different host, no jump happens and the screen
        // stays where it is.
        if(activity != null && activity instanceof OpenAccountActivity) {
            ((OpenAccountActivity)activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_RISK_VIDEO);
        }
    }

    @Override
    public void onSaveAccountInfoSuccess(String msg) {
        // nextBtn is assigned in initView, so this guard avoids a NullPointerException if a
        // callback arrives before the view is built.
        if(nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        hideProgress();
        jumpToOpenAccountSeven();
    }

    @Override
    public void onSaveAccountInfoFailed(String msg) {
        if(nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        // A null or empty message shows no toast; the application context is used, so the toast
        // does not need this fragment attached.
        if(!TextUtils.isEmpty(msg)) {
            Toast.makeText(GarviRaApplication.application, msg, Toast.LENGTH_LONG).show();
        }
        hideProgress();
    }

    // 路径为： 第三阶段开通股票账号--->选择账号类型
    // 根据选择的账号类型来调用不同的接口
    // 人民币普标    1
    // 港版人民币普通    2
    // 美元账户    3
    @Override
    public String getAccountType() {
        // Returns the fixed code "1" on every call, without reading any view state.
        return "1";
    }


}
