/*
 * Gathers the configured stock trading functions under one scrolling title bar and shows one child
 * fragment per tab in rl_content. initFragments builds the tabs from the grid list in
 * TradeConfigManager and opens the tab stored in the app-wide tradeTypeViewPosition. Title clicks
 * swap tabs by hiding the old fragment and adding or showing the new one. The back icon, the
 * hardware back key, and the lock and disconnect events all leave through popFragment.
 * Registration on EventBus runs from initData to onDetach.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.event.RefreshMoneyEvent;
import com.obnonia.wealth.trade.common.utils.FragmentSelectUtils;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.stocktrade.common.view.ITradeTypeBaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 股票交易相关的功能界面集中在当前这个页面
 */
public class StockTradeTypeBaseFragment extends BaseFragment implements ITradeTypeBaseView, View.OnClickListener{
    
    private static final String TAG = StockTradeTypeBaseFragment.class.getSimpleName();
    @BindView(R.id.scroll_title_bar)
    HScrollTitleBar mTitleBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private QlMobileApp qlApp;
    /**
     * Holds one fragment per configured grid, in the same order as the title labels, so a tab
     * index selects its fragment directly.
     */
    private List<Fragment> tabFragments;
    /**
     * The tab shown at present; switchContent hides the fragment at this index.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_type;
    }

    @Override
    protected void initData() {
        // Registration is removed only in onDetach, so disconnect events still arrive while the
        // fragment is paused or covered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qlApp = QlMobileApp.getInstance();
        iv_back.setVisibility(View.VISIBLE);
        initListener();
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        addBackKeyLisenter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        mTitleBar.setOnItemClickListener(mTitleListener);
    }

    private void initFragments() {
        tv_title.setText(getResources().getString(R.string.ql_zq_name));
        String scrollTitle;
        tabFragments = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        if (TradeConfigManager.getTradeGrildBean() != null) {
            for (TradeTypeBean.TradeTypeUIGridBean item : TradeConfigManager.getTradeGrildBean()) {
                scrollTitle = item.gridName;
                strings.add(scrollTitle);
                tabFragments.add(FragmentSelectUtils.getFragmentByGridPageId(item.gridFunc, item.gridListId));
            }
            mTitleBar.setMaxTabNum(5);
            mTitleBar.updateViews(strings);
            // The starting tab comes from app-wide state and must be a valid index into
            // tabFragments, or get throws.
            currentPosition = qlApp.tradeTypeViewPosition;
            mTitleBar.setCurPosition(currentPosition);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rl_content, tabFragments.get(currentPosition));
            // commitAllowingStateLoss lets the first tab be added even after state has been saved,
            // but the transaction may then be lost when state is restored.
            ft.commitAllowingStateLoss();
            lastPosition = currentPosition;
        }
    }

    /**
     * item条目的点击事件
     */
    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Example: with tab 0 shown, clicking 2 hides tab 0, adds or shows tab 2, and sets
            // lastPosition to 2. Clicking 2 again does nothing.
            currentPosition = position;
            if (currentPosition != lastPosition) {
                switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                lastPosition = currentPosition;
            }
        }
    };

    /**
     * 界面切换
     *
     * @Param fromFragment 上次的fragment
     * @Param toFragment 切换的fragment
     */
    private void switchContent(Fragment fromFragment, Fragment toFragment) {
        if (fromFragment != toFragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A tab's fragment is added on its first visit and afterwards only shown or hidden.
            // Every visited tab therefore stays added and keeps its state, because none is removed
            // here.
            if (!toFragment.isAdded()) {
                ft.hide(fromFragment).add(R.id.rl_content, toFragment).commit();
            } else {
                ft.hide(fromFragment).show(toFragment).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
        }
    }

    /**
     * 处理返回事件
     */
    private void addBackKeyLisenter() {
        // The root view must be focusable and focused to receive the hardware back key. This runs
        // on each resume, so focus is taken back after returning from another screen.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            boolean isPop = false;
            // Reacting only to ACTION_UP gives one pop per press. Returning true consumes the back
            // key, while other keys pass through unhandled.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                popFragment();
                isPop = true;
            }
            return isPop;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // Only stock-type events are handled. A timeout only shows a dialog, while a lock or a
        // disconnect leaves the screen; other error codes do nothing.
        switch (tradeType) {
            case DisconnectEvent.TYPE_STOCK:
                switch (errorType) {
                    case HandlerDefine.MSG_GP_TIMEOUT:
                        DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_LOCK:
                        popFragment();
                        break;
                    case HandlerDefine.MSG_GP_DISCONNECT:
                        popFragment();
                        break;
                }
                break;
        }
    }

    /**
     * 出栈
     */
    private void popFragment() {
        // A RefreshMoneyEvent with 1 is posted on every exit, whether it comes from the back icon,
        // the back key, a lock or a disconnect.
        EventBus.getDefault().post(new RefreshMoneyEvent(1));
        // Pops every back stack entry above the one named with this class's simple name, and that
        // entry too. If no entry has that name, nothing is popped.
        getFragmentManager().popBackStack(StockTradeTypeBaseFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The app-wide flag ends up true whatever its earlier value.
        if (!qlApp.isShowTradeMainView)
            qlApp.isShowTradeMainView = true;
    }
}
