/*
 * Runs a fund conversion order screen. A six-character fund code, typed or received over EventBus,
 * triggers the 1304 query; its reply fills the name and price and looks up the available shares in
 * the holdings list that the 1501 query fetched on first display. Commit validates the inputs,
 * asks for confirmation, compares the user's risk level (from 0129 or 0123) with the fund's, may
 * add warning and promise dialogs, then submits through 1303. Presenters and the EventBus
 * subscription are active only while the page is visible, and initData must run first because it
 * creates the presenters.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0123Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0129Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0123View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0129View;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.event.PagerChangeInfoEvent;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1303Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1304Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1501Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1303View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1304View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1501View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 基金-转换
 */
public class FundConvertOperateFragment extends BaseLazyFragment implements ITrade1304View, ITrade1501View, ITrade1303View, ITrade0129View, ITrade0123View {

    private static final String TAG = FundConvertOperateFragment.class.getSimpleName();

    @BindView(R.id.et_code)
    EditText mEtCode;//基金代码
    @BindView(R.id.tv_pre_price)
    TextView mTvPrePrice;//现价
    @BindView(R.id.tv_code_name)
    TextView mTvName;//基金名称

    @BindView(R.id.et_convert_code)
    EditText mEtCodeConvert;//转换代码

    @BindView(R.id.amount_view)
    TradeAmountView tradeAmountView;


    /**
     * Read from the "fund_type" argument; incoming events are handled only when their type equals
     * it, and it is passed to the risk queries and to every event this page posts.
     */
    private int tradeType;// 交易类型
    /**
     * Holds the trade type of the last list click, even one meant for another page; -1 until the
     * first click.
     */
    private int visiableType = -1;
    /**
     * Holdings from the 1501 reply; stays empty until that reply arrives, so matchAvailableAmount
     * shows "0" before then.
     */
    private List<FundBean> mFundBeanList;


    private Trade1304Presenter mTrade1304Presenter;//基金信息
    private Trade1501Presenter mTrade1501Presenter;//基金持仓
    private Trade1303Presenter mTrade1303Presenter;//基金委托
    private Trade0129Presenter mTrade0129Presenter;//评测
    private Trade0123Presenter mTrade0123Presenter;//评测

    /**
     * Replaced by each 1304 reply. showOrderDialog writes the code, target code and amount into it
     * before submit, and doRiskCheck reads its fundRiskLevel.
     */
    private FundBean mFundBean;//基金bean
    /**
     * Empty until a 0123 or 0129 reply; doRiskCheck parses its riskLevel.
     */
    private ProductRiskBean mRiskBean;

    /**
     * The watcher queries 1304 exactly when the code reaches this length, and commit rejects any
     * other length.
     */
    private static final int MAX_CODE_LENGTH = 6;//基金代码最大位数


    /**
     * The type is stored under "fund_type", which getArgumentsData reads back into tradeType; with
     * 137 a list click also fills the available amount directly.
     */
    public static FundConvertOperateFragment newInstance(int type) {
        FundConvertOperateFragment convertOperateFragment = new FundConvertOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", type);
        convertOperateFragment.setArguments(bundle);
        return convertOperateFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_convert_operate;
    }


    /**
     * initData must come before register, because register calls methods on presenters that only
     * initData creates.
     */
    @Override
    public void onFirstUserVisible() {
        initData();
        register();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Has no null checks, so it is only valid once initData has created the presenters.
     */
    private void register() {
        mTrade1304Presenter.register();
        mTrade1501Presenter.register();
        mTrade1303Presenter.register();
        mTrade0129Presenter.register();
        mTrade0123Presenter.register();
    }


    /**
     * The null checks let this run from onPause or onUserInvisible before the page was ever shown.
     */
    private void unregister() {

        if (null != mTrade1304Presenter) {
            mTrade1304Presenter.unregister();
        }
        if (null != mTrade1501Presenter) {
            mTrade1501Presenter.unregister();
        }
        if (null != mTrade1303Presenter) {
            mTrade1303Presenter.unregister();
        }
        if (null != mTrade0129Presenter) {
            mTrade0129Presenter.unregister();
        }
        if (null != mTrade0123Presenter) {
            mTrade0123Presenter.unregister();
        }
    }

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unregister();
    }

    /**
     * Unsubscribing here means non-sticky events posted while paused are lost; sticky
     * PagerChangeInfoEvents are replayed on the next register.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unregister();
    }

    /**
     * Show and hide through a FragmentManager follow the same subscribe and unsubscribe path as
     * onUserVisible and onUserInvisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            register();
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            unregister();
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Arguments are read first so tradeType is already set when requestUserFxjb passes it to
        // the risk query.
        getArgumentsData();
        initListener();
        initView();
        mFundBean = new FundBean();
        mRiskBean = new ProductRiskBean();
        mFundBeanList = new ArrayList<>();

        mTrade1304Presenter = new Trade1304Presenter(this);
        mTrade1501Presenter = new Trade1501Presenter(this);
        mTrade1303Presenter = new Trade1303Presenter(this);
        mTrade0129Presenter = new Trade0129Presenter(this);
        mTrade0123Presenter = new Trade0123Presenter(this);

        // Holdings are requested only on first display; the reply is just stored for later
        // matching.
        mTrade1501Presenter.request_1501("0");//查询基金持仓

        requestUserFxjb();// 查询风险测评信息
    }

    /**
     * 请求客户风险测评等级
     */

    private void requestUserFxjb() {
        // Reads the int "code" from section "broker" of the app ini file, defaulting to 0. Only 50
        // selects the 0129 query; any other value, including a missing entry, selects 0123. Both
        // replies land in mRiskBean.
        int code = qlApp.getMIniFile().ReadInt("broker", "code", 0);
        if (code == 50) {
            mTrade0129Presenter.request_0129(tradeType);
        } else {
            mTrade0123Presenter.request_0123(tradeType);
        }
    }

    /**
     * 获取参数数据
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("fund_type");
        }
    }


    /**
     * 初始化view
     */

    private void initView() {
        tradeAmountView.setAvailableText("可转份额");
        tradeAmountView.setAmountHint("转换份额");
    }


    /**
     * 初始化监听器
     */

    private void initListener() {
        // Only the fund code field is watched; the target code field has none.
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }


    /**
     * 监听基金代码的变化,长度为六时请求1304
     */

    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only at exactly six characters. Typing "11001" does nothing; the sixth digit
            // sends the query and clears everything but the code. Text set by events or by doReset
            // also passes through here.
            if (s.toString().length() == MAX_CODE_LENGTH) {
                mTrade1304Presenter.request_1304(s.toString());
                doResetWithoutCode();
            }
        }
    };


    /**
     * Commit hides the keyboard before validating; the two name labels reopen the keyboard for
     * their own input field.
     */
    @OnClick({R.id.btn_commit, R.id.tv_code_name, R.id.tv_convert_code_name})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {//交易
            hideKeyBoard();
            doConvertFirm();
        } else if (id == R.id.tv_code_name) {//键盘显示
            showKeyBoard(mEtCode);
        } else if (id == R.id.tv_convert_code_name) {
            showKeyBoard(mEtCodeConvert);
        }
    }


    /**
     * 基金列表条目点击请求1304接口获取信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        visiableType = event.getTradeType();
        // The instanceof test also rules out a null bean.
        if (tradeType == visiableType && event.getClickItemBean() instanceof FundBean) {
            FundBean fundBean = (FundBean) event.getClickItemBean();
            if (null != fundBean) {
                L.i(TAG, "fundBean.code:" + fundBean.code + "" + " :name:" + fundBean.name);
                // setText fires the watcher synchronously, so a six-character code queries 1304
                // and resets the other fields; setSelection then puts the cursor at the end.
                mEtCode.setText(fundBean.code);                //显示点击bean基金代码
                mEtCode.setSelection(mEtCode.getText().toString().length());
                // Set after setText so the watcher's reset does not wipe it; the later 1304 reply
                // runs matchAvailableAmount, which sets the amount again from the holdings list.
                if (tradeType == 137) {
                    tradeAmountView.setAvailableAmount(fundBean.available);
                }
            }
        }
    }


    /**
     * Being sticky, the last posted event is delivered on each registration, so a code picked
     * elsewhere while this page was hidden still arrives. Only direction 2 is handled; the events
     * this page posts use 1 and 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PagerChangeInfoEvent changeInfoEvent) {

        if (tradeType == changeInfoEvent.getVisibleType() && changeInfoEvent.getDirection() == 2) {
            if (changeInfoEvent.getObject() instanceof FundBean) {
                FundBean fundBean = (FundBean) changeInfoEvent.getObject();
                if (null != fundBean) {
                    mEtCode.setText(fundBean.code);                //显示点击bean基金代码
                    mEtCode.setSelection(mEtCode.getText().toString().length());
                }
            }
            // Removes the sticky event for the whole class once it matches this page, even when
            // its object is not a FundBean, so it is not replayed on the next register.
            EventBus.getDefault().removeStickyEvent(PagerChangeInfoEvent.class);
        }
    }


    /**
     * 显示1304bean信息(名称,现价)
     *
     * @param fundBean
     */

    @Override
    public void show1304Data(FundBean fundBean) {
        // The available amount is matched against the field's current text, not fundBean.code.
        mFundBean = fundBean;
        mTvName.setText(fundBean.name);
        mTvPrePrice.setText(fundBean.prePrice);
        matchAvailableAmount();
        // Posted with direction 1, which this page's own subscriber ignores because it handles
        // only 2.
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent(fundBean, tradeType, 1));
    }

    /**
     * 匹配可转份额
     */

    private void matchAvailableAmount() {
        // Reset to "0" first so that a code not in the holdings shows zero; the first matching
        // entry wins.
        tradeAmountView.setAvailableAmount("0");
        for (FundBean info : mFundBeanList) {
            if (TextUtils.equals(info.code, mEtCode.getText().toString())) {
                tradeAmountView.setAvailableAmount(info.available);
                break;
            }
        }
    }


    /**
     * 显示基金持仓列表
     *
     * @param fundBeanList
     */
    @Override
    public void showTrade1501Info(List<FundBean> fundBeanList) {
        // Replaces the list instead of merging. A 1304 reply that arrives before this one leaves
        // the available amount at "0".
        mFundBeanList = fundBeanList;
    }


    /**
     * 发起交易
     */

    private void doConvertFirm() {
        // Checks run in order and stop at the first failure with one tip; only the two code fields
        // get focus back.
        if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
            showTipDialog("请输入正确的基金代码");
            mEtCode.requestFocus();
        } else if (TextUtils.isEmpty(mEtCodeConvert.getText().toString())) {
            showTipDialog("请输入转换代码");
            mEtCodeConvert.requestFocus();
        } else if (TextUtils.isEmpty(tradeAmountView.getAmount())) {
            showTipDialog("请输入转换份额");
        } else {
            showOrderDialog();
        }
    }

    /**
     * 展示确认订单dialog
     */

    private void showOrderDialog() {
        List<String> list = new ArrayList<>();
        String title = "基金转换";
        // Copying the inputs here makes the 1303 request carry what the dialog shows, while
        // fundRiskLevel stays from the last 1304 reply.
        mFundBean.code = mEtCode.getText().toString();
        mFundBean.transCode = mEtCodeConvert.getText().toString();
        mFundBean.wtAmount = tradeAmountView.getAmount();
        list.add("转换代码：" + mEtCode.getText().toString());
        list.add("目标代码：" + mEtCodeConvert.getText().toString());
        list.add("转换数量：" + tradeAmountView.getAmount());
        // The empty entry adds a blank line before the question.
        list.add("");
        list.add("确认委托吗？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", list, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // OK moves on to the risk check; cancel dismisses and nothing is sent.
                doRiskCheck();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }


    /**
     * 风险评测检查
     */

    private void doRiskCheck() {
        // A missing or non-numeric level leaves riskLevel at 0. Example: user "3" and fund 4 lead
        // to the warning; user "3" and fund 3 submit at once.
        int riskLevel = 0;
        try {
            riskLevel = Integer.parseInt(mRiskBean.riskLevel);
        } catch (NumberFormatException e) {
        }
        if (riskLevel < mFundBean.fundRiskLevel) {
            showRiskTipDialog();
        } else {
            doOrderCommit();
        }
    }


    /**
     * 风险提示dialog
     */

    private void showRiskTipDialog() {
        // OK leads to the promise letter; cancel ends the flow without submitting.
        String content = "你的风险评测等级和购买基金风险等级不符,你确定继续操作吗？";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", content, null, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                showPromiseDialog();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 承诺函
     */

    private void showPromiseDialog() {
        // Title and body come from string resources; OK submits the order.
        String title = mContext.getString(R.string.fund_promise_text_title);
        List<String> messages = new ArrayList<>();
        messages.add(mContext.getString(R.string.fund_promise_text));
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", messages, false);
        dialogUtils.show();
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


    /**
     * 委托
     */

    private void doOrderCommit() {
        // The reply arrives in showTrade1303Info, or in showError on failure.
        mTrade1303Presenter.request_1303(mFundBean);
    }

    /**
     * 委托返回实体
     *
     * @param anserBean
     */

    @Override
    public void showTrade1303Info(OrderAnserBean anserBean) {
        // The order number is shown only when it is non-null, but the form is cleared in every
        // case.
        if (null != anserBean.enrustNo) {
            L.i(TAG, "anserBean.fundBankNo:" + anserBean.enrustNo);
            showTipDialog("委托已发送，委托编号" + anserBean.enrustNo);
        }
        resetMessageData();
        doReset();
    }

    /**
     * 交易失败重置信息
     *
     * @param msg
     */

    @Override
    public void showError(String msg) {
        // A failure ends like a success: the form is cleared and a reset event is posted.
        showTipDialog(msg);
        doReset();
        resetMessageData();
    }

    private void resetMessageData() {
        // Direction 3 with an empty object; this page's own subscriber ignores it because it
        // handles only direction 2.
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent("", tradeType, 3));
    }


    /**
     * 评测回复数据
     *
     * @param riskBean
     */
    @Override
    public void showTrade0123Info(ProductRiskBean riskBean) {
        // Both risk replies write the same field, so whichever arrives last is used.
        mRiskBean = riskBean;
    }

    /**
     * 评测回复数据
     *
     * @param riskBean
     */

    @Override
    public void showTrade0129Info(ProductRiskBean riskBean) {
        mRiskBean = riskBean;
    }


    /**
     * 重置信息
     */

    private void doReset() {
        // Clearing the code fires the watcher with length 0, so no query is sent.
        mEtCode.setText("");
        doResetWithoutCode();
    }

    /**
     * 保留基金代码重置信息
     */

    private void doResetWithoutCode() {
        // Leaves the fund code in place; the watcher calls this after a new code starts a query.
        mEtCodeConvert.setText("");
        mTvName.setText("");
        mTvPrePrice.setText("");
        tradeAmountView.resetData();
    }

    /**
     * 提示信息
     *
     * @param msg
     */

    private void showTipDialog(String msg) {
        // Uses the inherited DialogShow with a fixed title.
        DialogShow(getContext(), "提示", msg);
    }


}
