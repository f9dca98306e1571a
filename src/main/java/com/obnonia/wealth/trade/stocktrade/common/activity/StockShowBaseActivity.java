/*
 * Shows one fragment chosen by the integer "tradeType" extra, under a title bar with a back button
 * that closes the page. EventBus is registered in initData and unregistered in onDestroy, so stock
 * disconnect events can warn the user or finish the activity while it is alive.
 */
package com.obnonia.wealth.trade.stocktrade.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.trade.stocktrade.common.fragment.ProtocalOpenCloseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockShowBaseActivity extends BaseActivity {
    private static String TAG = StockShowBaseActivity.class.getSimpleName();

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_show;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Stays 0 when the Intent has no extras, and 0 matches no case in initFragment.
     */
    private int tradeType;

    @Override
    protected void initData() {
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_back.setVisibility(View.VISIBLE);
        getIntentData();
        initFragment();
    }

    private void getIntentData() {
        // getExtras returns null when the Intent carries no extras, so the read is skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tradeType = bundle.getInt("tradeType");
        }
    }

    private void initFragment() {
        Fragment fragment = null;
        // Only 301 is mapped: it sets the title and creates ProtocalOpenCloseFragment with 167.
        // Other values leave the title and content empty.
        switch (tradeType) {
            case 301:
                tv_title.setText("电子协议签订");
                fragment = ProtocalOpenCloseFragment.newInstance(167);
                break;
        }
        if (fragment != null) {
            // replace swaps out any fragment already in rl_content instead of stacking another
            // one.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, fragment).commit();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // Only TYPE_STOCK is handled: a timeout shows a dialog, while lock or disconnect finishes
        // the page.
        switch (tradeType) {
            case DisconnectEvent.TYPE_STOCK:
                switch (errorType) {
                    case HandlerDefine.MSG_GP_TIMEOUT:
                        DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_LOCK:
                        finish();
                        break;
                    case HandlerDefine.MSG_GP_DISCONNECT:
                        finish();
                        break;
                }

                break;
        }
    }

}
