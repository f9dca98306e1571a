/*
 * Hosts two IPO pages, the subscribable stock list and the subscription records, in a MyViewPager
 * linked to a TradeSubIndicator. initData registers the activity on EventBus, sends indicator taps
 * to the pager and pager scrolls back to the indicator, and sets the title. The activity closes
 * itself on a new-trade disconnect, lock or other-login event, and on any OutOffLoginEvent. It
 * unregisters from EventBus in onDestroy.
 */
package com.obnonia.wealth.tradenew.ipo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.hq.adapter.TabFragmentAdapter;
import com.obnonia.wealth.tradenew.common.event.OutOffLoginEvent;
import com.obnonia.wealth.tradenew.widget.MyViewPager;
import com.obnonia.wealth.tradenew.widget.TradeSubIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新股认购：港股-新股申购
 */
public class IPOQueryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.indicator)
    TradeSubIndicator mIndicator;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_ipoquery;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title order must match the fragment order below, because the indicator position is
        // passed straight to setCurrentItem.
        String[] strings = new String[]{"可申购新股", "申购记录"};
        mIndicator.setTitles(strings);
        //点击指示器切换页面
        mIndicator.setOnItemClickListener(new TradeSubIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mViewPager.setCurrentItem(pos);
            }
        });
        //加载viewpager的数据
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IPOExtensiveFragment());
        fragments.add(new IPOReCordFragment());
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With two fragments the limit is 1, so the page that is not on screen stays created and
        // keeps its state.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the scroll offset so the indicator follows a swipe, and onPageSelected
                // then marks the final tab.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setScroll(false);
        tvTitle.setText("港股新股查询");
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // Only TYPE_NEW_TRADE events with one of the three listed error types close the screen;
        // every other combination is ignored.
        switch (tradeType) {
            case DisconnectEvent.TYPE_NEW_TRADE:
                switch (errorType) {
                    case HandlerDefine.MSG_NEW_TRADE_DISCONNECT:
                    case HandlerDefine.MSG_NEW_TRADE_LOCK:
                    case DisconnectEvent.MSG_OTHER_LOGIN:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Sticky, so an OutOffLoginEvent posted before this activity registered is delivered on
     * registration and closes the activity at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OutOffLoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, so onDestroy still works if initData never registered the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
