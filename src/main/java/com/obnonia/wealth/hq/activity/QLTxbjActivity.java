/*
 * Shows a TxbjFragment by replacing the contents of fl_container in ql_activity_txbj during
 * initData, so any fragment already in that container is swapped out.
 */
package com.obnonia.wealth.hq.activity;

import android.support.v4.app.FragmentTransaction;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.hq.fragment.TxbjFragment;

public class QLTxbjActivity extends BaseActivity {

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_txbj;
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TxbjFragment mFragment = new TxbjFragment();
        ft.replace(R.id.fl_container, mFragment);
        ft.commit();
    }
}
