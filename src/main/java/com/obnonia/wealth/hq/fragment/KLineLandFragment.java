/*
 * Shows the ql_fragment_trend_land layout and does no data setup, because initData is empty.
 */
package com.obnonia.wealth.hq.fragment;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

public class KLineLandFragment extends BaseFragment {
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trend_land;
    }

    @Override
    protected void initData() {

    }
}
