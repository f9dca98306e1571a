package com.obnonia.wealth.trade.stocktrade.common.fragment;

import com.obnonia.wealth.base.BaseFragment;

/**
 * 风险测评页面基类
 */
public abstract class FxcpBaseFragment extends BaseFragment {

}
