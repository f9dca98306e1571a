/*
 * Shows a single trading fragment, chosen by the name extra, in fl_container. initData reads name,
 * parameter and isHaveTitle, sets up the title bar, then picks the fragment by exact name match
 * and commits it. The back icon only finishes the activity.
 */
package com.obnonia.wealth.trade.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.trade.common.fragment.ModifyPWDFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.AutoExerciseFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.BankYanFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.ChoseContractFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.ExerciseFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.LockUnLockFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionOpenFragment;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionSettingFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockQueryFragment;

/**
 * Description:主要展示交易的功能fragment 如委托设置,查询等功能
 */

public class MultifunctionActivity extends BaseActivity {
    private final String TAG = MultifunctionActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * Holds the one fragment that initData creates and commits.
     */
    private Fragment mFragment;
    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_multifunction;
    }

    @Override
    protected void initData() {
        String form = getIntent().getStringExtra("name");
        String parameter = getIntent().getStringExtra("parameter");
        // The default is true, so with the extra missing the title bar is hidden. Only false shows
        // it, with name as the title and the back icon visible.
        boolean isHaveTitle = getIntent().getBooleanExtra("isHaveTitle", true);
        if (isHaveTitle){
            rl_title.setVisibility(View.GONE);
        }else {
            tv_title.setText(form);
            iv_back.setVisibility(View.VISIBLE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // TextUtils.equals accepts null. A missing or unrecognised name therefore falls to the
        // last branch and gets OptionSettingFragment, the same as 委托设置.
        if (TextUtils.equals(form, "委托设置")) {
            mFragment = new OptionSettingFragment();

        } else if (TextUtils.equals(form, "行权")) {
            mFragment = new ExerciseFragment();
            // ExerciseFragment, AutoExerciseFragment, LockUnLockFragment and BankYanFragment are
            // marked visible to the user before being added.
            mFragment.setUserVisibleHint(true);
        } else if (TextUtils.equals(form, "协议行权")) {
            mFragment = new AutoExerciseFragment();
            mFragment.setUserVisibleHint(true);
        } else if (TextUtils.equals(form, "锁定")) {
            mFragment = new LockUnLockFragment();
            mFragment.setUserVisibleHint(true);
        } else if (TextUtils.equals(form, "银衍转账")) {
            mFragment = new BankYanFragment();
            mFragment.setUserVisibleHint(true);
        } else if (TextUtils.equals(form, "查询")){
            // parameter is the first argument here but the second in the 修改密码 branch, with
            // "trade_query_option" in the other slot.
            mFragment = StockQueryFragment.newInstance(parameter,"trade_query_option");
        }else if (TextUtils.equals(form,"修改密码")){
            mFragment = ModifyPWDFragment.newInstance("trade_query_option",parameter);
        }else if (TextUtils.equals(form,"合约选择")){
            mFragment = new ChoseContractFragment();
        }else if (TextUtils.equals(form, "持仓")){
            mFragment = new OptionOpenFragment();
        }else {
            mFragment = new OptionSettingFragment();
        }
        // replace removes any fragment already in fl_container before adding this one.
        ft.replace(R.id.fl_container,mFragment);
        ft.commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
