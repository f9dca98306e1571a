/*
 * Places a MineFragment into the fl_content container when initData runs, and closes the screen
 * when the back button is tapped.
 */
package com.obnonia.wealth.main;

import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;

public class QLMineActivity extends BaseActivity {
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_mine;
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, new MineFragment());
        ft.commit();
    }

    @OnClick(R.id.iv_back)
    public void backPre() {
        finish();
    }
}
