/*
 * Hosts OptionCancleFragment in fl_container under a title bar. The bar's right-hand text button,
 * with an icon beside it, calls the fragment's cancelAllEntrust. The activity keeps the fragment
 * instance it committed so the button can reach it directly.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionCancleFragment;

public class OptionCancleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private final String TAG = OptionCancleActivity.class.getSimpleName();
    private OptionCancleFragment mFragment;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_option_cancle;
    }

    @Override
    protected void initData() {
        tv_title.setText("撤单");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("全撤");
        DrawableUtils.setAroundDrawable(mContext,tv_right,R.mipmap.optiontrade_cancle,0,0,0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // mFragment is assigned before the click listener is set, because the listener uses it. It
        // is the same object placed in the container.
        mFragment = new OptionCancleFragment();
        ft.replace(R.id.fl_container, mFragment);
        ft.commit();
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mFragment.cancelAllEntrust();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
