/*
 * Drives an order screen for on-exchange funds whose mode (purchase, redemption or subscription)
 * comes from the "trade_type" argument. A six-character code, typed in or set by clicking a row in
 * the child StockListFragment through an EventBus ListItemClickItem, triggers the 0600 lookup. Its
 * reply fills the name and both price labels, then sets the available amount from the 0502 money
 * reply matched on moneyType or, for redemption, from the 0501 list matched on stock code. Commit
 * checks code and amount, asks for confirmation, and on OK sends the order through the 0300
 * presenter; its reply or an error clears the form. Presenters and the EventBus subscription are
 * registered while visible and unregistered when paused or hidden.
 */
package com.obnonia.wealth.trade.stocktrade.lof.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场内基金 申购赎回认购
 */
public class LofTradeOperateFragment extends BaseFragment implements ITrade0502View, ITrade0600View, ITrade0501View, ITrade0300View {
    private final static String TAG = LofTradeOperateFragment.class.getSimpleName();
    /**
     * Exact code length that both starts a lookup in the text watcher and passes the commit check.
     */
    private final static int MAX_CODE_LENGTH = 6;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_pre_value)
    TextView mTvPreValue;
    @BindView(R.id.tv_dynamic_value)
    TextView mTvDynamicValue;
    @BindView(R.id.trade_amount_view)
    TradeAmountView tradeAmountView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Read from the arguments; per the switch comments 149, 150 and 151 select purchase,
     * redemption and subscription, and the value also filters list click events. Any other value
     * matches no case, so labels keep their defaults and commit skips every check.
     */
    private int tradeType;
    /**
     * Only handed on to StockListFragment.
     */
    private int listId;
    private Trade0600Presenter mTrade0600Presenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade0501Presenter mTrade0501Presenter;
    private Trade0300Presenter mTrade0300Presenter;
    /**
     * Latest 0501 list, searched by stock code; it starts empty, so matching finds nothing until a
     * reply arrives.
     */
    private List<TradeStockInfo> mBeanList;
    /**
     * Current product; replaced by each 0600 reply or list click, and its code and amount are
     * overwritten from the inputs just before confirmation.
     */
    private TradeStockInfo mStockInfo;

    public static LofTradeOperateFragment newInstance(int type, int list_id) {
        // Both values go under keys that initData reads back, so the key strings must match there.
        LofTradeOperateFragment lofTradeOperateFragment = new LofTradeOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        lofTradeOperateFragment.setArguments(bundle);
        return lofTradeOperateFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_lof_trade_operate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration only happens when not hidden, and the EventBus check avoids registering the
        // same subscriber twice, which EventBus rejects with an exception.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade0600Presenter.register();
            mTrade0502Presenter.register();
            mTrade0501Presenter.register();
            mTrade0300Presenter.register();
        }
    }

    @Override
    public void onPause() {
        // Unregistering here, hidden or not, stops replies and list events from reaching the
        // fragment until the next resume.
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }
        if (mTrade0502Presenter != null) {
            mTrade0502Presenter.unregister();
        }

        if (mTrade0501Presenter != null) {
            mTrade0501Presenter.unregister();
        }

        if (mTrade0300Presenter != null) {
            mTrade0300Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every visibility change clears code, name and amount, then passes the child fragments
        // and the flag to childFragmentHiddenChanged.
        resetData();
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mTrade0600Presenter.register();
            mTrade0502Presenter.register();
            mTrade0501Presenter.register();
            mTrade0300Presenter.register();
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            mTrade0600Presenter.unregister();
            mTrade0502Presenter.unregister();
            mTrade0501Presenter.unregister();
            mTrade0300Presenter.unregister();
        }
    }

    @Override
    public void initData() {
        // updateView must run after tradeType is read because it switches on it; with no arguments
        // tradeType stays 0 and no case matches.
        initLisenter();
        mStockInfo = new TradeStockInfo();
        mBeanList = new ArrayList<>();
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade0501Presenter = new Trade0501Presenter(this);
        mTrade0300Presenter = new Trade0300Presenter(this);
        mTrade0502Presenter.register();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
        updateView();
        initFragment();
    }

    private void initFragment() {
        // replace rather than add, so the container holds one list built for this trade type.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    private void initLisenter() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }

    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for typed text and for text set in code; only exactly six characters starts
            // the 0600 request, so clearing the field in resetData requests nothing.
            // resetDataWithoutCode then drops the name and amount of the previous product while
            // keeping the code.
            if (s.toString().length() == MAX_CODE_LENGTH) {
                mTrade0600Presenter.register();
                mTrade0600Presenter.request_0600(s.toString());
                resetDataWithoutCode();
            }
        }
    };

    @OnClick({R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            // The keyboard is hidden before any tip or confirmation dialog appears.
            hideSoftInput();
            doOperateCommit();
        } else if (id == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem itemClickItem) {
        int type = itemClickItem.getTradeType();
        if (tradeType == type) {
            Object data = itemClickItem.getClickItemBean();
            if (data instanceof TradeStockInfo) {
                mStockInfo = (TradeStockInfo) data;
                setListItemData();
            }
        }
    }

    @Override
    public void show0600Data(TradeStockInfo tradeStockInfo) {
        mStockInfo = tradeStockInfo;
        mTvName.setText(tradeStockInfo.stockName);
        // Codes longer than 8 characters get the small font, otherwise the medium one; a
        // six-character code gets M_Font.
        if (tradeStockInfo.stockCode.length() > 8) {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
        } else {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
        }
        mTvPreValue.setText(tradeStockInfo.prePrice);
        mTvDynamicValue.setText(tradeStockInfo.dynamicPrice);
        if (tradeType != 150) { //赎回可赎份额不从资金查寻情取
            mTrade0502Presenter.request_0502();
        } else {
            // For redemption the amount is first set to "0", so it stays 0 when no entry in the
            // 0501 list matches the code.
            tradeAmountView.setAvailableAmount("0");
            matchPositionData();
        }
    }

    @Override
    public void show0600Error(String message) {

    }

    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbfNew) {
        if (tradeType != 150) { //赎回可赎份额不从资金查寻情取
            // The first entry with the same moneyType supplies buyAble; with no match the amount
            // keeps the value cleared by resetDataWithoutCode.
            for (int i = 0; i < mMoneyInfoList.size(); i++) {
                if (TextUtils.equals(mStockInfo.moneyType, mMoneyInfoList.get(i).moneyType)) {
                    tradeAmountView.setAvailableAmount(mMoneyInfoList.get(i).buyAble);
                    return;
                }
            }
        }
    }

    private boolean isAmountEmptyOrZero(String amount) {
        // Empty, unparsable and numeric zero all count as missing: "0.00" parses to 0 and gives
        // true, "abc" throws and gives true, "100" gives false.
        if (TextUtils.isEmpty(amount)) return true;
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void doOperateCommit() {
        // Each of the three modes requires exactly six code characters and a nonzero amount, with
        // its own message; a failed check returns before the confirmation dialog.
        switch (tradeType) {
            case 149: //申购
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的申购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入申购金额");
                    return;
                }
                break;
            case 150://赎回
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的赎回代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入赎回份额");
                    return;
                }
                break;
            case 151://认购
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的认购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入认购金额");
                    return;
                }
                break;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        String title = "";
        List<String> strings = new ArrayList<>();
        // Inputs are copied into mStockInfo here, so the order carries the code and amount shown
        // in the dialog.
        mStockInfo.stockCode = mEtCode.getText().toString();
        mStockInfo.entrustAmount = tradeAmountView.getAmount();
        switch (tradeType) {
            case 149: //申购
                title = "LOF申购";
                strings.add("委托类别：申购");
                strings.add("产品代码：" + mEtCode.getText().toString());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("申购金额：" + tradeAmountView.getAmount());
                // The empty entry separates the order details from the closing question.
                strings.add("");
                break;
            case 150: //赎回
                title = "LOF赎回";
                strings.add("委托类别：赎回");
                strings.add("产品代码：" + mEtCode.getText().toString());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("赎回份额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 151: //认购
                title = "LOF认购";
                strings.add("委托类别：认购");
                strings.add("产品代码：" + mEtCode.getText().toString());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("认购金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
        }
        strings.add("确认委托吗？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        // OK sends the order; Cancel dismisses the dialog and nothing is sent.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        // Sends the prepared mStockInfo with the mode; the result comes back through
        // showTrade0300Info or showError.
        mTrade0300Presenter.request_0300Lof(mStockInfo, tradeType);
    }

    /**
     * 选中列表项后 设置数据
     */
    private void setListItemData() {
        // An empty code leaves the field untouched; otherwise the cursor moves to the end of the
        // new text.
        if (!TextUtils.isEmpty(mStockInfo.stockCode)) {
            mEtCode.setText(mStockInfo.stockCode);
            mEtCode.setSelection(mEtCode.getText().toString().length());
        }
    }

    //根据类型修改UI
    private void updateView() {
        // Sets the hint, button text and availability label for the mode; the amount unit of "100"
        // is set for every mode.
        switch (tradeType) {
            case 149:
                tradeAmountView.setAvailableText("可申金额");
                break;
            case 150:
                tradeAmountView.setAmountHint("赎回份额");
                mBtnCommit.setText("赎回");
                tradeAmountView.setAvailableText("可赎份额");
                break;
            case 151:
                tradeAmountView.setAmountHint("认购金额");
                tradeAmountView.setAvailableText("可认金额");
                mBtnCommit.setText("认购");
                break;
        }
        tradeAmountView.setAmountUnit("100");
    }

    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        // The list is stored and at once matched against the current product.
        mBeanList = tradeInfoList;
        matchPositionData();
    }

    private void matchPositionData() {
        // Compares the current code with each entry and takes the available amount of the first
        // match; an empty list changes nothing.
        if (mBeanList != null) {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (mStockInfo.stockCode.equals(mBeanList.get(i).stockCode)) {
                    tradeAmountView.setAvailableAmount(mBeanList.get(i).availableAmount);
                    return;
                }
            }
        }
    }

    @Override
    public void showTrade0300Info(OrderAnserBean orderAnserBean) {
        // The order number is shown only when present, and the form is cleared in both cases.
        if (orderAnserBean.enrustNo != null)
            showTipDialog("委托已发送，委托编号" + orderAnserBean.enrustNo);
        resetData();
    }

    @Override
    public void showError(String errMsg) {
        // Any error arriving here is shown and then clears the whole form, code included.
        showTipDialog(errMsg);
        resetData();
    }

    private void resetDataWithoutCode() {
        // Keeps the code so the lookup it just started is not undone.
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void resetData() {
        // Setting the code to "" passes through the watcher, but at length 0 no lookup starts.
        mEtCode.setText("");
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void showTipDialog(String message) {
        // Every tip uses DialogShow from the base fragment with the fixed title "提示".
        DialogShow(getContext(), "提示", message);
    }
}
