/*
 * Screen where the user enters a phone number to get a password. The presenter is created with
 * this activity as its view and registered in initData, and it is unregistered in onDestroy. The
 * next button hands the work to the presenter, and the activity supplies the trimmed phone text
 * and shows tips and a progress dialog through its view methods.
 */
package com.obnonia.wealth.hq.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.hq.presenter.GetPwdPresenter;
import com.obnonia.wealth.hq.view.IGetPwdView;

/**
 * @Desc 密码获取
 */
public class QLGetPwdActivity extends BaseActivity implements IGetPwdView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private GetPwdPresenter mPresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_get_pwd;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("密码获取");
        // The presenter stays registered for the activity's lifetime and is released in onDestroy.
        mPresenter = new GetPwdPresenter(this, mContext);
        mPresenter.register();
    }

    @OnClick(R.id.btn_next)
    public void ClickNext() {
        mPresenter.getPwd();
    }

    @OnClick(R.id.iv_back)
    public void ClickBack() {
        finish();
    }

    @Override
    public String getPhone() {
        // Leading and trailing spaces are removed, so a phone made only of spaces comes back as an
        // empty string.
        return etPhone.getText().toString().trim();
    }

    @Override
    public void showTip(String tip) {
        showShortText(tip);
    }

    @Override
    public void showLoading() {
        showProgressDialog(mContext, "密码获取中...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.unregister();
        }
    }
}
