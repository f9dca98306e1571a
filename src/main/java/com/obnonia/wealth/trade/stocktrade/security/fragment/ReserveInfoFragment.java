/*
 * Shows the account's current reserved information and lets the user submit a replacement.
 * Trade013DPresenter fetches the current text into mTvOldInfo, and Trade013CPresenter sends the
 * new text from mEtNewInfo. Both presenters are created in initData, registered while the fragment
 * is visible, and unregistered in onPause. After a successful change the fragment asks for the
 * current text again, so the display follows the update.
 */
package com.obnonia.wealth.trade.stocktrade.security.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.stocktrade.security.presenter.Trade013CPresenter;
import com.obnonia.wealth.trade.stocktrade.security.presenter.Trade013DPresenter;
import com.obnonia.wealth.trade.stocktrade.security.view.ITrade013CView;
import com.obnonia.wealth.trade.stocktrade.security.view.ITrade013DView;

public class ReserveInfoFragment extends BaseFragment implements ITrade013DView,ITrade013CView{
    @BindView(R.id.tv_old_info)
    TextView mTvOldInfo;
    @BindView(R.id.et_new_info)
    EditText mEtNewInfo;
    private Trade013DPresenter mTrade013DPresenter = null;
    private Trade013CPresenter mTrade013CPresenter = null;

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips registering and fetching here, and onHiddenChanged does it once
        // the fragment is shown; the presenters must already exist from initData.
        if (!isHidden()){
            mTrade013DPresenter.register();
            mTrade013DPresenter.request_013D();
            mTrade013CPresenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after a resume that found it hidden does the resume's work here.
        if (!hidden){
            mTrade013DPresenter.register();
            mTrade013DPresenter.request_013D();
            mTrade013CPresenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks let onPause run even when the presenters were never created.
        if (mTrade013DPresenter != null)
            mTrade013DPresenter.unregister();
        if (mTrade013CPresenter != null)
            mTrade013CPresenter.unregister();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_reserve_info;
    }

    public static ReserveInfoFragment newInstance(int type) {
        ReserveInfoFragment fragment = new ReserveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mTrade013DPresenter = new Trade013DPresenter(this);
        mTrade013CPresenter = new Trade013CPresenter(this);
    }

    @Override
    public void showTrade013DInfo(String info) {
        mTvOldInfo.setText(info);
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        doCommitCheck();
    }

    private void doCommitCheck() {
        // Blank input only shows a prompt for new reserved information and sends no request;
        // whitespace-only text is not empty to TextUtils.isEmpty, so it is sent.
        if (TextUtils.isEmpty(mEtNewInfo.getText().toString()))
            DialogShow(mContext,"提示","请输入新的预留信息！");
        else
            doOrderCommit();
    }

    private void doOrderCommit() {
        mTrade013CPresenter.request_013C(mEtNewInfo.getText().toString());
    }

    @Override
    public void showTrade013CInfo() {
        // After success, re-requesting 013D refreshes mTvOldInfo with the stored text, and the
        // input box is cleared for the next entry.
        DialogShow(mContext,"提示","修改预留信息成功！");
        mTrade013DPresenter.request_013D();
        mEtNewInfo.setText("");
    }

    @Override
    public void showError(String msg) {
        DialogShow(mContext,"提示",msg);
    }
}
