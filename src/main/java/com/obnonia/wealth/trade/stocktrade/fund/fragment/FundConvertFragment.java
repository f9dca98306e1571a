/*
 * Hosts fund conversion as two pager pages: the conversion entry page and the message page. Both
 * are built with the same tradeType, so events between them match. newInstance stores fund_type
 * and list_id.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;

/**
 * describe  基金转换界面
 */
public class FundConvertFragment extends FundTradeBaseFragment {


    public static FundConvertFragment newInstance(int tradeType, int listId) {
        FundConvertFragment fragment = new FundConvertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", tradeType);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initViewPagerFragment() {
        fragmentList.add(FundConvertOperateFragment.newInstance(tradeType));
        fragmentList.add(FundTradeMessageFragment.newInstance(tradeType));
    }

}
