/*
 * Shows a titled screen with a back button and places a new ChoseContractFragment into
 * fl_container, where all the contract selection happens. Nothing is passed to the fragment, and
 * the activity itself sets no result. The back button simply finishes it.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.trade.optiontrade.fragment.ChoseContractFragment;

public class ChoseContractActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private static final String TAG = ChoseContractActivity.class.getSimpleName();

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_multifunction;
    }

    @Override
    protected void initData() {
        tv_title.setText("合约选择");
        iv_back.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment mFragment = new ChoseContractFragment();
        // replace, rather than add, clears anything already in fl_container. commit schedules the
        // change rather than applying it at once.
        ft.replace(R.id.fl_container, mFragment);
        ft.commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
