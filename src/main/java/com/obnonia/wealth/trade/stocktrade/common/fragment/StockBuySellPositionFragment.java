/*
 * Position screen that only hosts a TradeQueryFragment, configured with fun_id 100020, in the
 * rl_content container through the child fragment manager.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.fragment.TradeQueryFragment;

public class StockBuySellPositionFragment extends BaseFragment {

    public static StockBuySellPositionFragment getInstance() {
        StockBuySellPositionFragment positionFragment = new StockBuySellPositionFragment();
        return positionFragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_buy_sell_position;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    /**
     * The child is added with replace, so running initData again swaps in a new query fragment
     * instead of stacking another one.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("fun_id", 100020);
        TradeQueryFragment fragment = TradeQueryFragment.getInstace(bundle);

        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, fragment).commit();
    }


}
