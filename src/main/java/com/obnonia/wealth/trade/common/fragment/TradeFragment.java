/*
 * Hosts the trade section as tabs. One child fragment is created for each recognised trade-type
 * entry in the stock trade main config, and the entry keys label the title bar. lastPosition and
 * currentPosition track the visible tab: title clicks swap the content in rl_content, and coming
 * back from hidden with a quick order pending returns from tab 1 to tab 0.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeCfgBean;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionTradeChildFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqTradeChildFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockTradeBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradeFragment extends BaseFragment {
    private static final String TAG = TradeFragment.class.getSimpleName();
    private QlMobileApp qlApp;
    private List<Fragment> tabFragments;
    private int lastPosition = 0;
    private int currentPosition = 0;
    private TradeCfgBean stockTradeMainCfg;
    @BindView(R.id.titleBar)
    HScrollTitleBar mTitleBar;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_trade;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again.
        if (!isHidden()) {//切换回来
            checkQuickOrder();
        }
    }

    /**
     * Applies only when a quick order is pending, tab 1 is showing and that tab exists. For
     * example, with currentPosition 1, the title bar is moved to 0 and tab 1's fragment is
     * switched out for tab 0's; lastPosition then becomes 0.
     */
    private void checkQuickOrder() {
        QlMobileApp mApp = QlMobileApp.getInstance();
        if (mApp.isQuickOrder && currentPosition == 1 && tabFragments.size() > currentPosition) {
            currentPosition = 0;
            lastPosition = 1;
            mTitleBar.setCurPosition(currentPosition);
            switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
            lastPosition = currentPosition;
        }
    }

    @Override
    protected void initData() {
        mTitleBar.setOnItemClickListener(mTitleListener);
        // On a repeated initData, this clears the fragments from the earlier pass before
        // initFragments builds a new list. On the first pass tabFragments is null and nothing is
        // removed.
        resetFrament();
        initFragments();

    }

    private void resetFrament() {
        if (tabFragments != null) {
            FragmentTransaction transactions = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : tabFragments) {
                transactions.remove(fragment);
            }
            transactions.commit();
        }
    }

    /**
     * Entries with an unrecognised key are skipped before anything is added, so strings and
     * tabFragments stay aligned index for index. The tab order follows the map's iteration order.
     */
    private void initFragments() {
        qlApp = QlMobileApp.getInstance();
        stockTradeMainCfg = qlApp.configManager.getStockTradeMainCfg();
        List<String> strings = new ArrayList<>();
        tabFragments = new ArrayList<>();
        Fragment fragment = null;
        if (stockTradeMainCfg != null) {
            for (Map.Entry<String, String> entry : stockTradeMainCfg.mMapTradeType.entrySet()) {
                Bundle bundle = new Bundle();
                if (entry.getKey().equals("期权交易")) {
                    fragment = new OptionTradeChildFragment();
                    bundle.putString("期权交易", entry.getValue());
                    fragment.setArguments(bundle);

                } else if (entry.getKey().equals("融资融券")) {
                    // The option tab gets its value through a bundle argument, while the margin
                    // and stock tabs receive the key and value through newInstance.
                    fragment = RzrqTradeChildFragment.newInstance("融资融券", entry.getValue());
                } else if (entry.getKey().equals("股票交易")) {
                    fragment = StockTradeBaseFragment.newInstance("股票交易", entry.getValue());
                } else {
                    continue;
                }
                strings.add(entry.getKey());
                tabFragments.add(fragment);
            }
        }
        mTitleBar.updateViews(strings);
        // Adds the fragment for currentPosition only when it exists; for example, with
        // currentPosition 0 and an empty config, nothing is shown.
        if (currentPosition + 1 <= tabFragments.size()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.rl_content, tabFragments.get(currentPosition));
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Switching between two stock or margin child fragments replaces the content. For any other
     * pair, the current fragment is hidden and the target is shown, or added first if needed, so
     * its state is kept. If both arguments are the same fragment, nothing happens.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (from != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            L.i(TAG, "to.isAdded():" + to.isAdded());
            if (isChildFragment(from) && isChildFragment(to)) {
                transaction.replace(R.id.rl_content, to).commitAllowingStateLoss();
            } else {
                if (!to.isAdded()) {    // 先判断是否被add过 //隐藏当前的fragment，add下一个到Activity中
                    transaction.hide(from).add(R.id.rl_content, to).commit();
                } else { // 隐藏当前的fragment，显示下一个
                    transaction.hide(from).show(to).commit();
                }
            }
        }
    }

    private boolean isChildFragment(Fragment childFragment) {
        if (childFragment instanceof StockTradeBaseFragment || childFragment instanceof RzrqTradeChildFragment)
            return true;
        else
            return false;
    }


    /**
     * Tapping the tab that is already showing does nothing. Otherwise the content switches and
     * lastPosition follows currentPosition.
     */
    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            currentPosition = position;
            if (currentPosition != lastPosition) {
                switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                lastPosition = currentPosition;
            }

        }
    };
}
