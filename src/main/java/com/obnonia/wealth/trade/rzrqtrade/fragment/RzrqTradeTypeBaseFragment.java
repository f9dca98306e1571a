/*
 * Hosts the tabbed margin-trading screen: a title bar of trade types, each backed by a child
 * fragment shown in one content area. The function-list key and the clicked function name arrive
 * as arguments; initData decodes the list, builds one fragment per entry and opens the tab whose
 * name matches the clicked name. Tab clicks hide the previous child and show or add the next, so
 * each child keeps its state. The back button, the hardware back key and disconnect or lock events
 * all leave through popFragment, which also asks listeners to refresh funds.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.event.RefreshMoneyEvent;
import com.obnonia.wealth.trade.common.utils.FragmentSelectUtils;
import com.obnonia.wealth.trade.stocktrade.common.view.ITradeTypeBaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融资融券交易类型的父Fragment
 */
public class RzrqTradeTypeBaseFragment extends BaseFragment implements ITradeTypeBaseView, View.OnClickListener {
    private static final String TAG = RzrqTradeTypeBaseFragment.class.getSimpleName();
    /**
     * Index of the child now shown; switchContent hides tabFragments at this index, so it must
     * track the visible child.
     */
    private int lastPosition = 0;
    /**
     * Index of the requested tab; it stays 0 when no tab name matches the clicked name.
     */
    private int currentPosition = 0;
    @BindView(R.id.mTitleBar)
    HScrollTitleBar mTitleBar;
    private List<Fragment> tabFragments;//每项标签对应的Fragment，并进行切换
    private QlMobileApp qlApp;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_trade_type;
    }

    /**
     * Both strings travel in the arguments bundle, so they are still there when the fragment is
     * recreated and initData runs again.
     */
    public static RzrqTradeTypeBaseFragment newInstance(String funN, String clickFuncName) {
        RzrqTradeTypeBaseFragment fragment = new RzrqTradeTypeBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("funN", funN);
        bundle.putString("clickFuncName", clickFuncName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice; onDetach undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qlApp = QlMobileApp.getInstance();
        iv_back.setVisibility(View.VISIBLE);
        initListener();
        Bundle bundle = getArguments();
        // Without a function-list key no tabs are built, so the content area stays empty and
        // tabFragments stays null.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("funN"))) {
            initFragments(bundle.getString("funN"), bundle.getString("clickFuncName"));
        }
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

    /**
     * 初始化标题和标题所对应的Fragment，并加入到List
     */
    private void initFragments(String funName, String clickFuncName) {
        tv_title.setText(getTitleName(clickFuncName));
        tabFragments = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        List<TradeListBean> funcList = qlApp.configManager.decodeStockFuncList(funName);
        // With a single trade type the tab strip is hidden and only that page shows.
        if (funcList.size() == 1) {
            mTitleBar.setVisibility(View.GONE);
        }
        for (TradeListBean bean : funcList) {
            L.i(TAG, "listname:" + bean.listName + "  listFunc:" + bean.listFunc);
            strings.add(bean.listName);
            tabFragments.add(FragmentSelectUtils.getFragmentByPageId(bean.listFunc, bean.listFuncList));
        }
        mTitleBar.setMaxTabNum(5);
        mTitleBar.updateViews(strings);

        // The search uses the first entry whose listName equals clickFuncName; for three tabs
        // where index 2 matches, tab 2 is selected and its fragment is added.
        if (funcList.size() == tabFragments.size()) {
            // 跳转至指定位置
            for (int i = 0; i < funcList.size(); i++) {
                if (funcList.get(i).listName.equals(clickFuncName)) {
                    currentPosition = i;
                    break;
                }
            }
            // This is the same as currentPosition < size; with an empty list, 0 + 1 <= 0 fails and
            // nothing is added.
            if (currentPosition + 1 <= tabFragments.size()) {
                mTitleBar.setCurPosition(currentPosition);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.rl_content, tabFragments.get(currentPosition));
                ft.commitAllowingStateLoss();
                lastPosition = currentPosition;
            }
        }
    }

    /**
     * 设置标题
     */
    private String getTitleName(String funName) {
        // Any name that matches none of the groups below is used as the title unchanged.
        String title = funName;
        if (TextUtils.isEmpty(funName)) {
            return "融资融券";
        }
        //担保品买入和担保品卖出
        if (funName.contains("担保品买入") || funName.contains("担保品卖出")) {
            title = "担保品委托";
        }
        //融资直接还款和融资卖券还款
        if (funName.contains("直接还款") || funName.contains("卖券还款")) {
            // The checks run in order and a later match overrides an earlier one, so a name
            // containing both a repayment and a buy phrase gets the later title.
            title = "融资负债偿还";
        }
        //融券直接还券和融券买券还券
        if (funName.contains("直接还券") || funName.contains("买券还券")) {
            title = "融券负债偿还";
        }
        return title;
    }

    /**
     * 跳转至另一个页面，隐藏当前页，显示另一个页面，保持原页面UI不变
     */
    private void switchContent(Fragment from, Fragment to) {
        // Clicking the tab that is already shown does nothing.
        if (from != to) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) {
                // Hiding rather than replacing keeps the old child alive with its entered data; a
                // first-time target is added, later ones only shown.
                ft.hide(from).add(R.id.rl_content, to).commit(); // 隐藏当前的fragment，add下一个，并提交
            } else {
                ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个，并提交
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            popFragment();
        }
    }

    /**
     * 添加返回键监听
     */
    private void addBackKeyLisenter() {
        // The root view must be focusable and focused to receive key events, which is why this
        // runs on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-up is handled, so one back press pops once; returning true consumes the
                // press.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    popFragment();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread because it may show a dialog or pop the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        switch (tradeType) {
            // Events from other trade types are ignored.
            case DisconnectEvent.TYPE_RZRQ:
                switch (errorType) {
                    case HandlerDefine.MSG_RZRQ_TIMEOUT:
                        //交易模块网络超时提示
                        DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_LOCK:
                    case HandlerDefine.MSG_RZRQ_DISCONNECT:
                        popFragment();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void popFragment() {
        // Posted before popping so that listeners refresh the fund data.
        EventBus.getDefault().post(new RefreshMoneyEvent(2));
        getFragmentManager().popBackStack();
        // Marks the margin-trading main view as showing again once this screen leaves.
        if (!qlApp.isShowRzrqMainView) {
            qlApp.isShowRzrqMainView = true;
        }
    }

    /**
     * 点击标题栏，切换要显示的交易类型页面
     */
    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            currentPosition = position;
            if (currentPosition != lastPosition) {
                // Positions beyond the built fragments are ignored, but currentPosition keeps the
                // clicked value while lastPosition still points at the visible child.
                if ((currentPosition + 1) <= tabFragments.size()) {
                    switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                    lastPosition = currentPosition;
                }
            }
        }
    };
}
