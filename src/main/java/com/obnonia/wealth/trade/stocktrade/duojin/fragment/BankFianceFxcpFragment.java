/*
 * Sends a 6027 product account query and embeds FxcpSpecialFragment in rl_content only when the
 * answer lists at least one product account; otherwise it shows a tip dialog. initData reads the
 * trade type, creates and registers Trade6027Presenter and sends the first request, and the answer
 * arrives in show6027Data. Registration follows visibility: it is registered again and the request
 * repeated when the fragment is shown, and unregistered when hidden or paused.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.fragment;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.fragment.FxcpSpecialFragment;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6027Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6027View;

/**
 * BankFianceFxcpFragment
 */

public class BankFianceFxcpFragment extends BaseFragment implements ITrade6027View {
    private Trade6027Presenter mTrade6027Presenter;
    private int tradeType;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_bank_fiance_fxcp;
    }

    /**
     * Stores tradeType under "trade_type"; getBundleData reads it back in initData, so an instance
     * built without these arguments sends its request with tradeType 0.
     */
    public static BankFianceFxcpFragment newInstance(int tradeType) {
        BankFianceFxcpFragment fxcpFragment = new BankFianceFxcpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        fxcpFragment.setArguments(bundle);
        return fxcpFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses isHidden() rather than the hidden parameter, and every re-show repeats the 6027
        // request so the account check runs again.
        if (!isHidden()) {
            mTrade6027Presenter.register();
            requestAccountInfo();
        } else {
            mTrade6027Presenter.unregister();
        }
    }

    @Override
    protected void initData() {
        getBundleData();
        mTrade6027Presenter = new Trade6027Presenter(this);
        mTrade6027Presenter.register();
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        mTrade6027Presenter.request_6027("XYYH",tradeType);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade6027Presenter != null) mTrade6027Presenter.unregister();
    }

    @Override
    public void show6027Data(ProductBean productBean) {
        // A null answer is ignored; an empty mProdAccountList shows the tip and leaves rl_content
        // as it was.
        if (productBean != null) {
            if (productBean.mProdAccountList.size()>0){
                initFxcpFragment();
            }else {
                DialogShow(getContext(), "提示", "该机构首次风险测评必须临柜");
            }

        }
    }

    /**
     * replace swaps out any FxcpSpecialFragment already in rl_content, so repeated answers do not
     * stack child fragments.
     */
    private void initFxcpFragment() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, FxcpSpecialFragment.newInstance(520))
                .commit();

    }


}
