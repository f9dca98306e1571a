/*
 * Runs one order-entry screen for subscribing to (170), redeeming (171) or initially subscribing
 * to (172) a product, with the mode fixed by the trade_type argument. Typing a six-character code
 * starts a 602f product lookup. Its reply fills in the name and then either requests cash (0502)
 * and risk data (6001), or, for redemption, shows the available shares. Submitting validates the
 * input, shows a confirmation, runs the risk check for the purchase modes, then sends a 6004 or
 * 6005 order, and every reply or error clears the form. Presenters are registered while the screen
 * is visible and unregistered on pause or hide, while the EventBus subscription lasts until
 * detach.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.stocktrade.common.activity.EectronicContractActivity;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.constant.ProductRiskLevel;
import com.obnonia.wealth.trade.stocktrade.common.event.PageJumpEvent;
import com.obnonia.wealth.trade.stocktrade.common.event.WebviewFinshedEvent;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade6001Presenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade6004Presenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade6005Presenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade602bPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade602fPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6001View;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6004View;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6005View;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602bView;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602fView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for all seven presenters it creates: each is built with this fragment and
 * reports back through the matching show or init callback below.
 */
public class DuojinTradeOperateFragment extends BaseFragment implements IStockKeyValueView, ITrade0502View, ITrade602fView,
        ITrade6001View, ITrade602bView, ITrade6004View,ITrade6005View {
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_pay_flag)
    TextView mTvPayFlag;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.trade_amount_view)
    TradeAmountView tradeAmountView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll_pay_flag)
    LinearLayout mLlPayFlag;
    /**
     * 170 is subscription, 171 is redemption and 172 is initial subscription, judging by the
     * labels the code uses. It stays 0 when no arguments were set, which skips validation and
     * leaves the default layout.
     */
    private int tradeType;
    /**
     * Only forwarded to the child StockListFragment.
     */
    private int listId;
    private List<ProductBean> mBeanList;
    /**
     * Filled by the payment-method config, which is loaded only for 170 and 172. For 171 the
     * payment row is hidden, so the empty list is never shown.
     */
    private List<TradeListBean> mPayTypeList;
    private static final String TAG = DuojinTradeOperateFragment.class.getSimpleName();
    /**
     * Exact code length required: reaching it triggers the lookup, and doOperateCommit rejects any
     * other length.
     */
    private static final int MAX_CODE_LENGTH = 6;
    private StockKeyValuePresenter keyValuePresenter;
    private Trade602fPresenter mTrade602fPresenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade6001Presenter mTrade6001Presenter;
    private Trade602bPresenter mTrade602bPresenter;
    private Trade6004Presenter mTrade6004Presenter;
    private Trade6005Presenter mTrade6005Presenter;
    /**
     * Replaced by each 602f reply or list click. showConfirmDialog then overwrites cpdm, jgdm,
     * money and bsType, so this same object carries the order to 6004 or 6005.
     */
    private ProductBean mProductBean;
    private ProductRiskBean mRiskBean;
    /**
     * listFunc of the chosen payment method. It is null until initConfigFinished supplies the
     * first entry as the default.
     */
    private String mZfType;
    /**
     * True from the moment a lookup is sent until show6001Data arrives, so doRiskCheck cannot
     * judge a new code against risk data for an old one.
     */
    private boolean mRiskPending;

    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only at exactly six characters: a seventh character gives length 7 and sends
            // nothing, while deleting back to six sends the lookup again.
            if (s.toString().length() == MAX_CODE_LENGTH) {
                // Registers the 602f presenter before every request, as onResume does.
                mTrade602fPresenter.register();
                // Set before the request goes out, so a confirmation tapped while the lookup is
                // running is held back.
                mRiskPending = true;
                // The code is upper-cased, so "abc123" is looked up as "ABC123".
                mTrade602fPresenter.request_602f(s.toString().toUpperCase());
                // Clears the name and amounts but keeps the typed code. resetData would also empty
                // mEtCode and lose the user's input.
                resetDataWithoutCode();
            }
        }
    };

    /**
     * Stores both values as arguments, which Android keeps across fragment recreation; initData
     * reads them back.
     */
    public static DuojinTradeOperateFragment newInstance(int type, int listId) {
        DuojinTradeOperateFragment f = new DuojinTradeOperateFragment();
        Bundle args = new Bundle();
        args.putInt("trade_type", type);
        args.putInt("list_id", listId);
        f.setArguments(args);
        return f;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_otc_trade_operate;
    }

    /**
     * Skipped while hidden, because onHiddenChanged registers everything once the fragment is
     * shown. The isRegistered guard matters because EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            mTrade602fPresenter.register();
            mTrade6001Presenter.register();
            mTrade0502Presenter.register();
            mTrade602bPresenter.register();
            mTrade6004Presenter.register();
            mTrade6005Presenter.register();
        }
    }

    /**
     * EventBus is unregistered only here, so trade-type events can still arrive while the fragment
     * is paused or hidden.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The null checks let this run even before initData has created the presenters.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mTrade602fPresenter != null) {
            mTrade602fPresenter.unregister();
        }
        if (mTrade0502Presenter != null) {
            mTrade0502Presenter.unregister();
        }
        if (mTrade6001Presenter != null) {
            mTrade6001Presenter.unregister();
        }
        if (mTrade602bPresenter != null) {
            mTrade602bPresenter.unregister();
        }
        if (mTrade6004Presenter != null) {
            mTrade6004Presenter.unregister();
        }
        if(mTrade6005Presenter != null){
            mTrade6005Presenter.unregister();
        }
    }

    /**
     * Each switch between hidden and shown clears the form and passes the new state to the child
     * fragments. It then registers or unregisters the presenters to match.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetData();
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);

        if (!hidden) {
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            mTrade602fPresenter.register();
            mTrade6001Presenter.register();
            mTrade0502Presenter.register();
            mTrade602bPresenter.register();
            mTrade6004Presenter.register();
            mTrade6005Presenter.register();
        } else {
            mTrade602fPresenter.unregister();
            mTrade0502Presenter.unregister();
            mTrade6001Presenter.unregister();
            mTrade602bPresenter.unregister();
            mTrade6004Presenter.unregister();
            mTrade6005Presenter.unregister();
        }
    }

    /**
     * Order matters: the arguments must be read before updateView and initFragment, which both
     * depend on tradeType. Only the 0502 presenter is registered here; the rest wait for onResume
     * or onHiddenChanged.
     */
    @Override
    public void initData() {
        initLisenter();
        mPayTypeList = new ArrayList<>();
        mProductBean = new ProductBean();
        mRiskBean = new ProductRiskBean();
        mBeanList = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade602fPresenter = new Trade602fPresenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade6001Presenter = new Trade6001Presenter(this);
        mTrade602bPresenter = new Trade602bPresenter(this);
        mTrade6004Presenter = new Trade6004Presenter(this);
        mTrade6005Presenter = new Trade6005Presenter(this);

        mTrade0502Presenter.register();
        Bundle args = getArguments();
        if (args != null) {
            tradeType = args.getInt("trade_type");
            listId = args.getInt("list_id");
        }

        updateView();
        initFragment();

        // Only the purchase modes load the payment-method config; its result arrives in
        // initConfigFinished.
        if (tradeType == 172 || tradeType == 170) {
            keyValuePresenter.decodeConfig("titles_多金支付方式");
        }
    }

    /**
     * Puts the product list for this trade type into rl_content, replacing any list that is
     * already there.
     */
    private void initFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId))
                .commit();
    }

    private void initLisenter() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }

    /**
     * A commit hides the keyboard before validating. Tapping the name area opens the keyboard for
     * the code field.
     */
    @OnClick({R.id.tv_pay_flag, R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_flag) {
            showRepurchaseFlag();
        } else if (id == R.id.btn_commit) {
            hideSoftInput();
            doOperateCommit();
        } else if (id == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        }
    }

    /**
     * Clicks posted for other trade types are ignored. Putting the code into mEtCode fires the
     * watcher, so a six-character code starts a lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object bean = event.getClickItemBean();

            if (bean instanceof ProductBean) {
                mProductBean = (ProductBean) bean;
                setListItemData();
            }
        }
    }

    /**
     * For a matching trade type, returning from the web page reopens the confirmation dialog,
     * which rebuilds the order fields from the current inputs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            showConfirmDialog();
        }
    }

    /**
     * Names longer than 8 characters use the smaller S_Font: a 9-character name is shrunk, an
     * 8-character one stays at M_Font.
     */
    @Override
    public void show602fData(ProductBean bean) {
        mProductBean = bean;
        mTvName.setText(bean.cpmc);
        if (bean.cpmc.length() > 8) {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
        } else {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
        }

        // The purchase modes need the cash balance and risk data. Redemption needs neither, so it
        // uses the shares returned with the product.
        if (tradeType != 171) {
            mTrade0502Presenter.request_0502();
            mTrade6001Presenter.request_6001(bean);
        } else {
            if (!TextUtils.isEmpty(bean.kyfe)) {
                tradeAmountView.setAvailableAmount(bean.kyfe);
            } else {
                tradeAmountView.setAvailableAmount("0");
                // With no kyfe, this falls back to the last 602b position list and shows that
                // product's available shares if it is found there.
                matchPositionData();
            }

        }
    }

    /**
     * Redemption shows shares, not cash, so cash replies are ignored. Only the first entry with
     * moneyType "1" is used; if there is none, the shown amount stays as it was.
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mNDbf) {
        if (tradeType == 171) {
            return;
        }
        for (int i = 0; i < mMoneyInfoList.size(); i++) {
            if (mMoneyInfoList.get(i).moneyType.equals("1")) {
                tradeAmountView.setAvailableAmount(mMoneyInfoList.get(i).buyAble);
                break;
            }
        }
    }

    /**
     * The first entry becomes the default label and payment type. An empty list leaves both
     * unchanged.
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String configName) {
        mPayTypeList = tradeListBean;
        if (tradeListBean.size() > 0) {
            mTvPayFlag.setText(tradeListBean.get(0).listName);
            mZfType = tradeListBean.get(0).listFunc;
        }
    }

    /**
     * Items are added in the same order as mPayTypeList, so the selected index `which` maps
     * straight back to its listFunc.
     */
    private void showRepurchaseFlag() {
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mPayTypeList.size(); i++) {
            SheetItem item = new SheetItem(mPayTypeList.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("支付方式")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem sheetItem) {
                        mTvPayFlag.setText(sheetItem.name);
                        mZfType = mPayTypeList.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    /**
     * Blank, unparsable or zero-valued input counts as empty: "", "abc" and "0.00" all give true,
     * while "12.5" gives false.
     */
    private boolean isAmountEmptyOrZero(String amount) {
        if (TextUtils.isEmpty(amount)) return true;
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * All three modes apply the same two checks, a six-character code and a non-zero amount; only
     * the wording of the prompts differs. Other trade types go straight to confirmation.
     */
    private void doOperateCommit() {
        switch (tradeType) {
            case 170:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的申购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入申购金额");
                    return;
                }
                break;
            case 171:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的赎回代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入赎回份额");
                    return;
                }
                break;
            case 172:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的认购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入认购金额");
                    return;
                }
                break;
            default:
                break;
        }
        showConfirmDialog();
    }

    /**
     * With no protocol text, it confirms directly. Otherwise it opens the contract activity with
     * tradeType, and a WebviewFinshedEvent for that type later reopens the confirmation.
     */
    private void trunToWebPager() {
        if (mProductBean == null) {
            showTipDialog("未获取到产品的机构代码");
            return;
        }

        if (TextUtils.isEmpty(mProductBean.protocalListInfo)) {
            showConfirmDialog();
        } else {
            Bundle bundle = new Bundle();
            Intent stockIntent = new Intent(mContext, EectronicContractActivity.class);
            bundle.putInt("tradeType", tradeType);
            bundle.putString("protocalListInfo", mProductBean.protocalListInfo);
            stockIntent.putExtras(bundle);
            mContext.startActivity(stockIntent);
        }
    }

    /**
     * Writes the order fields into mProductBean before showing the dialog, so what is confirmed is
     * what gets sent. jgdm is blanked when no code is entered. bsType is 022 for subscription, 024
     * for redemption and 020 for initial subscription.
     */
    private void showConfirmDialog() {
        List<String> strings = new ArrayList<>();
        String title = "";
        mProductBean.cpdm = mEtCode.getText().toString().toUpperCase();
        mProductBean.jgdm = TextUtils.isEmpty(mEtCode.getText().toString()) ? "" : mProductBean.jgdm;
        mProductBean.money = tradeAmountView.getAmount();
        switch (tradeType) {
            case 170:
                mProductBean.bsType = "022";
                title = "申购";
                strings.add("委托类别：申购");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("申购金额：" + tradeAmountView.getAmount());
                // Blank line separating the order details from the closing question.
                strings.add("");
                break;
            case 171:
                mProductBean.bsType = "024";
                title = "赎回";
                strings.add("委托类别：赎回");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("赎回份额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 172:
                mProductBean.bsType = "020";
                title = "认购";
                strings.add("委托类别：认购");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("认购金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            default:
                break;
        }
        strings.add("确认委托吗？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Redemptions skip the risk check and are sent at once.
                if(tradeType == 170 || tradeType == 172) {
                    // 申购与认购
                    doRiskCheck();
                }else{
                    doOrderCommit();
                }
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Four flags lead to a dialog offering to jump elsewhere, and NotMatch_NotC leads to the
     * risk-evaluation prompt. NotMatch warns but lets the user go on, the two not-opened flags
     * stop with warnInfo, and any other flag submits directly.
     */
    private void doRiskCheck() {
        if (mRiskPending) {
            showTipDialog("产品风险信息查询中，请稍后再试");
            return;
        }
        // mRiskBean is the empty bean made in initData until a 6001 reply replaces it; until the
        // reply for the code just typed arrives, the check waits.
        if (mRiskBean != null) {
            if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {// 跳转
                showJumpTipDialog();
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotMatch_NotC) {
                showJumpTipDialogMS();
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotMatch) {
                showRiskInfoDialog(mRiskBean.warnInfo);
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCNOTOPENACCOUNT
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCLCNOTOPENACCOUNT) { // 未开通
                showTipDialog(mRiskBean.warnInfo);
            } else {
                doOrderCommit();
            }
        } else {
            doOrderCommit();
        }
    }

    /**
     * Confirming the warning sends the order anyway; cancelling only closes the dialog.
     */
    private void showRiskInfoDialog(String warnInfo) {
        final DialogUtils dialogUtils = new DialogUtils(this.getContext(), "风险提示", warnInfo, null, false);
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
     * Always offers the risk-evaluation page. Confirming posts a PageJumpEvent with the current
     * risk bean and leaves the navigation to its subscriber.
     */
    private void showJumpTipDialogMS() {
        String msg = "您是否要转到风险评测菜单";
        List<String> msgs = new ArrayList<>();
        msgs.add(mRiskBean.warnInfo);
        msgs.add("");
        msgs.add(msg);
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", msgs, false);
        dialogUtils.show();
        dialogUtils.setBtnYesTitle("确定");
        dialogUtils.setBtnCancelTitle("取消");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                EventBus.getDefault().post(new PageJumpEvent(tradeType, mRiskBean));
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * The prompt depends on the flag: three flags offer risk evaluation and UnSignedEProtocal
     * offers contract signing. Any other flag leaves the prompt line empty.
     */
    private void showJumpTipDialog() {
        String msg = "";
        if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch
                || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate
                || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {
            msg = "您是否要转到风险评测菜单";
        } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal) {
            msg = "您是否要转到电子合同页面签署";
        }
        List<String> msgs = new ArrayList<>();
        msgs.add(mRiskBean.warnInfo);
        msgs.add("");
        msgs.add(msg);
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", msgs, false);
        dialogUtils.show();
        dialogUtils.setBtnYesTitle("确定");
        dialogUtils.setBtnCancelTitle("取消");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                EventBus.getDefault().post(new PageJumpEvent(tradeType, mRiskBean));
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * Purchases go through 6004 together with the chosen payment type, and redemptions go through
     * 6005 without it. For any other trade type nothing is sent.
     */
    private void doOrderCommit() {
        if (tradeType == 170 || tradeType == 172) {
            mTrade6004Presenter.request_6004(mProductBean,mZfType);
        } else if (tradeType == 171){
            mTrade6005Presenter.request_6005(mProductBean);
        }
    }

    /**
     * An empty product code leaves the field untouched.
     */
    private void setListItemData() {
        if(!TextUtils.isEmpty(mProductBean.cpdm)){
            mEtCode.setText(mProductBean.cpdm);
            mEtCode.setSelection(mEtCode.getText().toString().length());// 设置光标位置
        }
    }

    /**
     * Subscription (170) keeps the layout defaults. Redemption relabels the field for shares and
     * hides the payment row, which it does not use. Initial subscription only changes the hint and
     * the button text.
     */
    private void updateView() {
        switch (tradeType) {
            case 171:
                tradeAmountView.setAmountHint("赎回份额");
                mBtnCommit.setText("赎回");
                tradeAmountView.setAvailableText("赎回份额");
                mLlPayFlag.setVisibility(View.GONE);
                break;
            case 172:
                tradeAmountView.setAmountHint("认购金额");
                mBtnCommit.setText("认购");
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, hence this.mRiskBean. Clearing mRiskPending here is the
     * only thing that unblocks doRiskCheck after a lookup.
     */
    @Override
    public void show6001Data(ProductRiskBean mRiskBean) {
        this.mRiskBean = mRiskBean;
        mRiskPending = false;
    }

    @Override
    public void show602bData(List<ProductBean> mPositionBeans) {
        mBeanList = mPositionBeans;
        matchPositionData();
    }

    /**
     * Compares codes and takes kyfe from the first matching position. If nothing matches, the
     * shown amount is left as it was.
     */
    private void matchPositionData() {
        if (mBeanList == null) {
            return;
        }
        for (int i = 0; i < mBeanList.size(); i++) {
            if (mProductBean.cpdm.equals(mBeanList.get(i).cpdm)) {
                tradeAmountView.setAvailableAmount(mBeanList.get(i).kyfe);
                break;
            }
        }
    }

    /**
     * The order number is shown only when the reply has one. The form is cleared in either case,
     * ready for the next order.
     */
    @Override
    public void show6004Data(OrderAnserBean anserBean) {
        if (anserBean.enrustNo != null) {
            showTipDialog("委托已发送，委托编号" + anserBean.enrustNo);
        }
        resetData();
    }

    @Override
    public void show6005Data(OrderAnserBean bean) {
        if (bean.enrustNo != null) {
            showTipDialog("委托已发送，委托编号" + bean.enrustNo);
        }
        resetData();
    }

    /**
     * Any presenter error also clears the code, so the user must type it again, and that starts a
     * fresh lookup.
     */
    @Override
    public void showError(String errMsg) {
        showTipDialog(errMsg);
        resetData();
    }

    /**
     * Used while a new lookup is running, so that values from the previous product are not left on
     * screen.
     */
    private void resetDataWithoutCode() {
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    /**
     * Emptying mEtCode fires the watcher with length 0, which sends nothing.
     */
    private void resetData() {
        mEtCode.setText("");
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    /**
     * Every prompt and error shares the same "提示" title.
     */
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}
