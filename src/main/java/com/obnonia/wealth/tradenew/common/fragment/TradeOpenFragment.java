/*
 * Shows the account-opening screen: it sets the title text and hides the search icon.
 */
package com.obnonia.wealth.tradenew.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;

public class TradeOpenFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_seach)
    ImageView mIvSearch;
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_open;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.openaccount);
        // INVISIBLE rather than GONE keeps the icon's space in the title layout.
        mIvSearch.setVisibility(View.INVISIBLE);
    }
}
