/*
 * Hosts the bonus-setting flow as two pager pages: the bonus entry page and the message page. Both
 * are created with this fragment's tradeType, so the PagerChangeInfoEvents they exchange match.
 * newInstance stores fund_type and list_id.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;

/**
 * describe  基金分红设置
 */
public class FundBonusSettingFragment extends FundTradeBaseFragment {

    public static FundBonusSettingFragment newInstance(int tradeType, int listId) {
        FundBonusSettingFragment fragment = new FundBonusSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", tradeType);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewPagerFragment() {
        fragmentList.add(FundBonusOperateFragment.newInstance(tradeType));
        fragmentList.add(FundTradeMessageFragment.newInstance(tradeType));
    }
}
