/*
 * Phone-number registration screen that serves as the view for a PhoneRegisterPresenter. initData
 * shows the back arrow, sets the title, creates the presenter with this activity and calls
 * register on it; the next button calls phoneRegister. The presenter receives the typed number
 * through getPhone and shows feedback through showTip, showLoading and hideLoading. onDestroy
 * calls unregister when a presenter exists.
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
import com.obnonia.wealth.hq.presenter.PhoneRegisterPresenter;
import com.obnonia.wealth.hq.view.IPhoneRegisterView;

public class QLRegisterPhoneActivity extends BaseActivity implements IPhoneRegisterView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private PhoneRegisterPresenter mPresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_register_phone;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("用户注册");
        // PhoneRegister dereferences mPresenter, so it relies on initData having run first.
        mPresenter = new PhoneRegisterPresenter(this, mContext);
        mPresenter.register();
    }

    @OnClick(R.id.bt_next)
    public void PhoneRegister() {
        mPresenter.phoneRegister();
    }

    @OnClick(R.id.iv_back)
    public void ClickBack() {
        finish();
    }

    /**
     * 获取手机号
     */
    @Override
    public String getPhone() {
        // Leading and trailing whitespace is removed, so "  123 " is returned as "123".
        return etPhone.getText().toString().trim();
    }

    @Override
    public void showTip(String tip) {
        showShortText(tip);
    }

    @Override
    public void showLoading() {
        showProgressDialog(mContext, "正在注册中...");
    }

    @Override
    public void hideLoading() {
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers an activity destroyed before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.unregister();
        }
    }
}
