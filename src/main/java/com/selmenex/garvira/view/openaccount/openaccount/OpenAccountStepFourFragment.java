package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.presenter.openaccount.OpenAccountStepFourPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;

/**
 * 开户第四步  --重要声明: 每项声明不填补充内容为"已阅读"(1), 填了为"补充并确认"(3);
 * 保存成功后进入选择账户类型(第五步)
 */
public class OpenAccountStepFourFragment extends BaseFragment implements IOpenAccountStepFourView {

    private static final int[] SUPPLEMENT_IDS = {
            R.id.open_account_statement_supplement_1, R.id.open_account_statement_supplement_2,
            R.id.open_account_statement_supplement_3, R.id.open_account_statement_supplement_4,
            R.id.open_account_statement_supplement_5, R.id.open_account_statement_supplement_6,
            R.id.open_account_statement_supplement_7, R.id.open_account_statement_supplement_8};

    private final EditText[] supplementEdits = new EditText[SUPPLEMENT_IDS.length];
    private TextView nextBtn;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_four;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        for (int i = 0; i < SUPPLEMENT_IDS.length; i++) {
            supplementEdits[i] = (EditText) view.findViewById(SUPPLEMENT_IDS[i]);
        }
        nextBtn = (TextView) view.findViewById(R.id.open_account_btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextBtn.setClickable(false);
                nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                new OpenAccountStepFourPresenter(OpenAccountStepFourFragment.this, OpenAccountStepFourFragment.this).saveStatement();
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
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).hideRightBtn();
        }
    }

    /**
     * 第 index 项(从 0 开始)的补充内容, 没有时为空串
     */
    private String supplement(int index) {
        EditText edit = supplementEdits[index];
        return edit == null ? "" : edit.getText().toString().trim();
    }

    /**
     * 有补充内容为 "3"(补充并确认), 否则为 "1"(已阅读)
     */
    private String statementStatus(int index) {
        return TextUtils.isEmpty(supplement(index)) ? "1" : "3";
    }

    @Override
    public String getStatementStatus1() {
        return statementStatus(0);
    }

    @Override
    public String getStatementStatus2() {
        return statementStatus(1);
    }

    @Override
    public String getStatementStatus3() {
        return statementStatus(2);
    }

    @Override
    public String getStatementStatus4() {
        return statementStatus(3);
    }

    @Override
    public String getStatementStatus5() {
        return statementStatus(4);
    }

    @Override
    public String getStatementStatus6() {
        return statementStatus(5);
    }

    @Override
    public String getStatementStatus7() {
        return statementStatus(6);
    }

    @Override
    public String getStatementStatus8() {
        return statementStatus(7);
    }

    @Override
    public String getSupplement1() {
        return supplement(0);
    }

    @Override
    public String getSupplement2() {
        return supplement(1);
    }

    @Override
    public String getSupplement3() {
        return supplement(2);
    }

    @Override
    public String getSupplement4() {
        return supplement(3);
    }

    @Override
    public String getSupplement5() {
        return supplement(4);
    }

    @Override
    public String getSupplement6() {
        return supplement(5);
    }

    @Override
    public String getSupplement7() {
        return supplement(6);
    }

    @Override
    public String getSupplement8() {
        return supplement(7);
    }

    private void enableNext() {
        if (nextBtn != null) {
            nextBtn.setClickable(true);
            nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        hideProgress();
    }

    @Override
    public void onOpenAccountStepFourSuccess(String msg) {
        enableNext();
        Activity activity = getActivity();
        if (activity instanceof OpenAccountActivity) {
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_STEP_5);
        }
    }

    @Override
    public void onOpenAccountStepFourFailed(String msg) {
        enableNext();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(GarviRaApplication.application, msg, Toast.LENGTH_LONG).show();
        }
    }
}
