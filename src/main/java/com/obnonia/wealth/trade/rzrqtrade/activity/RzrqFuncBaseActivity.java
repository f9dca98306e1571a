/*
 * Hosts a tabbed screen of margin-trade functions. initData reads the "config_func" and
 * "func_name" extras, sets the title and passes the config string to StockListFuncPresenter, which
 * calls back decodeConfigFinished with the decoded tab list. initFragments then builds one
 * fragment per entry, fills the HScrollTitleBar with the entry names, and adds the tab whose name
 * equals func_name. Tab clicks swap fragments by hiding the shown one and adding or showing the
 * new one, tracked by currentPosition and lastPosition. A margin-trade disconnect event either
 * closes the screen or shows a timeout dialog.
 */
package com.obnonia.wealth.trade.rzrqtrade.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.utils.FragmentSelectUtils;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockListFuncPresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockListFuncView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RzrqFuncBaseActivity extends BaseActivity implements IStockListFuncView {
    private static final String TAG = RzrqFuncBaseActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.mTitleBar)
    HScrollTitleBar mTitleBar;
    private String config_func;
    private String funcName;
    private List<TradeListBean> stockFuncList;
    private StockListFuncPresenter funcPresenter =null;
    /**
     * Built in initFragments at the same indices as stockFuncList and the title bar items, so one
     * tab position indexes all three.
     */
    protected List<Fragment> tabFragments;
    /**
     * currentPosition is the selected tab; lastPosition is the tab now on screen, which
     * switchContent hides on the next change.
     */
    private int currentPosition =0;
    private int lastPosition = 0;


    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_fund;
    }

    @Override
    protected void initData() {

        iv_back.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        config_func = intent.getStringExtra("config_func");
        funcName = intent.getStringExtra("func_name");
        tv_title.setText(getTitleName(funcName));
        funcPresenter = new StockListFuncPresenter(this);
        funcPresenter.decodeCongif(config_func);
        mTitleBar.setOnItemClickListener(mTitleListener);
    }


    @Override
    public void decodeConfigFinished(List<TradeListBean> tradeListBeen) {
            // An empty list leaves stockFuncList and tabFragments unset, so no tab content is
            // added.
            if (tradeListBeen.size()>0) {
                stockFuncList = tradeListBeen;
                initFragments();
            }
    }

    private void initFragments() {
        List<String> strings = new ArrayList<>();
        tabFragments = new ArrayList<>();
        for (TradeListBean item:stockFuncList){
            strings.add(item.listName);
            tabFragments.add(FragmentSelectUtils.getFragmentByPageId(item.listFunc, item.listFuncList));
        }
        mTitleBar.updateViews(strings);

        // Picks the tab whose name equals the launch func_name; with tabs A, B, C and func_name B,
        // currentPosition becomes 1. If nothing matches, it stays at its starting value of 0.
        for (int i=0;i<stockFuncList.size();i++){
            if (TextUtils.equals(stockFuncList.get(i).listName,funcName)){
                currentPosition = i;
                break;
            }
        }
        // Only the first shown fragment is added here; the others are added the first time
        // switchContent shows them.
        if (currentPosition+1 <=tabFragments.size()){
            mTitleBar.setCurPosition(currentPosition);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.add(R.id.rl_content, tabFragments.get(currentPosition));
            // commitAllowingStateLoss keeps the commit from throwing if the activity's state was
            // already saved when the decode callback arrives.
            ft.commitAllowingStateLoss();
            // With a single tab there is nothing to switch between, so the bar is hidden.
            if (tabFragments.size()==1){
                mTitleBar.setVisibility(View.GONE);
            }
            lastPosition = currentPosition;
        }
    }

    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions past the last fragment are ignored, and clicking the tab already shown
            // does nothing.
            if (position<=tabFragments.size()-1){
                currentPosition = position;
                if (currentPosition != lastPosition){
                    switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                    lastPosition = currentPosition;
                }
            }
        }
    };

    private void switchContent(Fragment from, Fragment to) {
        hideSystemKeyboard(mContext);
        // Hiding rather than removing keeps each visited fragment and its state in the manager; to
        // is added only the first time it appears.
        if (from != to) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.rl_content, to).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
    }



    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 连接断开处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int type = event.getType();
        int errorType = event.getErrorType();
        switch (type) {
            case DisconnectEvent.TYPE_RZRQ:
                switch (errorType) {
                    // A lock or a disconnect closes the screen, while a timeout only shows a
                    // dialog and leaves the screen open.
                    case HandlerDefine.MSG_LOCK:
                        finish();
                        break;
                    case HandlerDefine.MSG_RZRQ_TIMEOUT: //超时
                        DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_RZRQ_DISCONNECT:
                        finish();
                        break;
                }
                break;
        }
    }


    /**
     * An empty name gives "融资融券". Names with collateral buy or sell give "担保品委托", and the
     * repayment names give the financing or securities debt repayment titles. The checks run in
     * order, so a later match overrides an earlier one; any other name is returned unchanged.
     */
    private String getTitleName(String funName) {
        String title = funName;
        if(TextUtils.isEmpty(funName)){
            title = "融资融券";
            return title;
        }
        if (funName.contains("担保品买入") || funName.contains("担保品卖出")) {
            title = "担保品委托";
        }
        if (funName.contains("直接还款") || funName.contains("卖券还款")) {
            title = "融资负债偿还";
        }
        if (funName.contains("直接还券") || funName.contains("买券还券")) {
            title = "融券负债偿还";
        }
        return title;
    }

}
