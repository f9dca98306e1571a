/*
 * Reads the integer "trade_type" argument into tradeType during initData; without arguments the
 * field keeps its default value of 0.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;

import com.obnonia.wealth.base.BaseFragment;

public abstract class TradeListBaseFragment extends BaseFragment {

    protected int tradeType;

    @Override
    protected void initData() {
        initBundleData();
    }

    private void initBundleData() {
        Bundle args = getArguments();
        if (args != null) {
            tradeType = args.getInt("trade_type");
        }
    }
}
