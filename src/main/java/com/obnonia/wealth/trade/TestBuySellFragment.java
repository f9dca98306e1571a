package com.obnonia.wealth.trade;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.widget.BuySellMainView;

import butterknife.BindView;

/**
 * 买入界面（交易类型 301）：整页是一个 BuySellMainView（分时、五档、持仓列表和下单区）
 */
public class TestBuySellFragment extends BaseFragment {

    @BindView(R.id.buySellView)
    BuySellMainView buySellView;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_buysell_main;
    }

    @Override
    protected void initData() {
        buySellView.inflateOperLayout(301);
        buySellView.register();
    }

    @Override
    public void onDestroyView() {
        buySellView.unregister();
        super.onDestroyView();
    }
}
