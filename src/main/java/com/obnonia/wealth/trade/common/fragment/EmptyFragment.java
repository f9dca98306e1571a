/*
 * Inflates ql_fragment_empty and leaves initData empty, so it loads no data and registers no
 * presenters or listeners.
 */
package com.obnonia.wealth.trade.common.fragment;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

/**
 * Des:用来占位的fragment使用,不实现任何功能
 */

public class EmptyFragment extends BaseFragment {
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_empty;
    }

    @Override
    protected void initData() {

    }
}
