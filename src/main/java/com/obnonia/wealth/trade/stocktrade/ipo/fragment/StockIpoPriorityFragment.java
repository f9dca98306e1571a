/*
 * Lets the user pick a row from an embedded stock list and submit a new priority for it. initData
 * builds the presenter and an empty TradeStockInfo, reads the trade type and list id, and places a
 * StockListFragment for them in rl_content. A ListItemClickItem of the same type fills the form.
 * Commit checks the account and a priority of 1 to 256, asks for confirmation, then has the
 * presenter send request_035b. A reply through showTrade035bInfo clears the form and posts a
 * RefreshListEvent. EventBus and presenter registration follow resume, pause and the hidden state.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.event.RefreshListEvent;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.ipo.presenter.Trade035bPresenter;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade035bView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockIpoPriorityFragment extends BaseFragment implements ITrade035bView {
    @BindView(R.id.tv_gddm)
    TextView mTvGddm;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.et_repay_yxj)
    TextView mEtYxj;
    private int tradeType;
    private int listId;
    /**
     * The row last picked in the list; each matching click event replaces it, and doOrderCommit
     * writes the priority and exchange into it before sending.
     */
    private TradeStockInfo mStockInfo;
    private Trade035bPresenter mTrade035bPresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_priority;
    }

    public static StockIpoPriorityFragment newInstance(int type, int list_id) {
        StockIpoPriorityFragment fragment = new StockIpoPriorityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays unsubscribed here; onHiddenChanged subscribes it once it is
        // shown.
        if (!isHidden()) {
            // EventBus throws if an object registers twice, so the check guards both onResume and
            // onHiddenChanged.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade035bPresenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Guarded so a pause that comes before initData built the presenter does not fail.
        if (null != mTrade035bPresenter) {
            mTrade035bPresenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing subscribes to EventBus if onResume ran while hidden; hiding keeps the
        // subscription until onPause.
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade035bPresenter.register();
        } else {
            mTrade035bPresenter.unregister();
        }
    }

    @Override
    protected void initData() {
        mTrade035bPresenter = new Trade035bPresenter(this);
        mStockInfo = new TradeStockInfo();
        getIntentData();
        initFragment();
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private void initFragment() {
        // The child list gets this fragment's own tradeType, which is the value onEvent later
        // compares incoming clicks against.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Clicks from lists of other trade types are ignored, and so is any bean that is not a
        // TradeStockInfo.
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                mStockInfo = (TradeStockInfo) bean;
                setListItemData();
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        showOrderCommit();
    }

    private void showOrderCommit() {
        // The account field is filled only from a list click, so an empty field means no row has
        // been picked.
        if (TextUtils.isEmpty(mTvGddm.getText().toString())) {
            showTipDialog("股东代码不能为空,请选择下面的报表,选择要委托的项!");
        } else if (TextUtils.isEmpty(mEtYxj.getText().toString())) {
            showTipDialog("请输入要调整的优先级");
        } else {
            try {
                // For example "12" passes, "0" and "300" fail the range check, and "abc" or "1.5"
                // throw and get the format tip.
                int num = Integer.parseInt(mEtYxj.getText().toString());
                if (num < 1 || num > 256) {
                    showTipDialog("优先级的范围为 1-256 。");
                    return;
                }
            } catch (NumberFormatException e) {
                showTipDialog("请输入正确的优先级");
                return;
            }
            // Reached only once the priority has parsed and lies within 1 to 256.
            showCommitDialog();
        }
    }

    private void showCommitDialog() {
        List<String> strings = new ArrayList<>();
        String title = "新股调整优先级";
        strings.add("股东账号：" + mTvGddm.getText().toString());
        strings.add("证券代码：" + mTvCode.getText().toString());
        strings.add("证券名称：" + mTvCodeName.getText().toString());
        strings.add("优先级：" + mEtYxj.getText().toString());
        // The empty entry leaves a blank line between the details and the confirmation question.
        strings.add("");
        strings.add("确认委托吗？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Confirming is the only path that sends the order.
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        // The priority is sent as the text that passed validation, not as the parsed int.
        mStockInfo.priorityNum = mEtYxj.getText().toString();
        // The exchange is worked out from the stock code at send time rather than taken from the
        // list row.
        mStockInfo.exchangeNum = TradeInfoUitls.getTradeMarketByCode(mStockInfo.stockCode);
        mTrade035bPresenter.request_035b(mStockInfo, tradeType);
    }

    private void setListItemData() {
        // Clearing first also empties the priority field, so a value typed for an earlier row is
        // not carried over.
        resetData();
        mTvGddm.setText(mStockInfo.SAccount);
        mTvCode.setText(mStockInfo.stockCode);
        mTvCodeName.setText(mStockInfo.stockName);
        mTvAmount.setText(mStockInfo.luckAmount);
    }

    private void resetData() {
        mTvGddm.setText("");
        mTvCode.setText("");
        mTvCodeName.setText("");
        mTvAmount.setText("");
        mEtYxj.setText("");
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    @Override
    public void showTrade035bInfo(OrderAnserBean anserBean) {
        showTipDialog("委托已发送");
        resetData();
        freshListData();
    }

    private void freshListData() {
        // The event carries the same tradeType that was handed to the child list.
        EventBus.getDefault().post(new RefreshListEvent(tradeType));
    }

    @Override
    public void showError(String msg) {
        // Presenter errors appear in the same tip dialog that validation uses.
        showTipDialog(msg);
    }
}
