package com.obnonia.wealth.trade;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.widget.BuySellMainView;

import butterknife.BindView;

/**
 * 买卖界面：整页是一个 BuySellMainView（分时、五档、持仓列表和下单区），
 * 交易类型取参数 "tradeType"，默认 301
 */
public class TestBuySellFragment extends BaseFragment {

    @BindView(R.id.buySellView)
    BuySellMainView buySellView;

    public static TestBuySellFragment newInstance(int tradeType) {
        TestBuySellFragment fragment = new TestBuySellFragment();
        Bundle args = new Bundle();
        args.putInt("tradeType", tradeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_buysell_main;
    }

    @Override
    protected void initData() {
        int tradeType = 301;
        if (getArguments() != null) {
            tradeType = getArguments().getInt("tradeType", 301);
        }
        buySellView.inflateOperLayout(tradeType);
        buySellView.register();
    }

    @Override
    public void onDestroyView() {
        buySellView.unregister();
        super.onDestroyView();
    }
}
