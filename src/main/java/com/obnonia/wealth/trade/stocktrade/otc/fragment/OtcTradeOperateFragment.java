/*
 * Drives a product order screen for three trade types, 186, 187 and 188, each with its own labels,
 * validation tips and bsType code (020, 022, 024). Typing a six-character code, or picking a row
 * in the child StockListFragment, starts a 602f product lookup. Its answer fills the name and, for
 * 186/187, requests funds (0502) and risk data (6001), while 188 takes redeemable shares from kyfe
 * or the held-position list. Committing validates code and amount, shows a confirmation dialog,
 * runs the risk check for 186/187, then sends 6004 or 6005 and clears the form on reply or error.
 * Presenters are attached only while the fragment is resumed and not hidden.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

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
 * Implements one view interface per presenter, so each presenter reports back through its matching
 * show… method; the product, risk and position callbacks write into the shared mProductBean,
 * mRiskBean and mBeanList fields.
 */
public class OtcTradeOperateFragment extends BaseFragment implements IStockKeyValueView, ITrade0502View, ITrade602fView, ITrade6001View, ITrade602bView, ITrade6004View, ITrade6005View {
    private static final String TAG = OtcTradeOperateFragment.class.getSimpleName();
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.amount_view)
    TradeAmountView tradeAmountView;
    @BindView(R.id.ll_pay_flag)
    LinearLayout mLlPayFlag;
    @BindView(R.id.tv_pay_flag)
    TextView mTvPayFlag;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private StockKeyValuePresenter keyValuePresenter;

    /**
     * Read from the arguments in initData. 186, 187 and 188 are the handled values; any other
     * value, including 0 when no arguments exist, skips validation, and doOrderCommit then sends
     * nothing.
     */
    private int tradeType;//交易类别
    private int listId;
    /**
     * Order being built. It is replaced by the list-click bean and then by the 602f reply, and
     * showConfirmDialog fills in code, amount and bsType just before sending.
     */
    private ProductBean mProductBean;
    /**
     * Risk result from 6001. It starts as a new bean rather than null, so doRiskCheck can read
     * enableFlag before any reply has come in.
     */
    private ProductRiskBean mRiskBean;
    /**
     * Held positions from the 602b reply, searched by matchPositionData for redemptions.
     */
    private List<ProductBean> mBeanList;
    /**
     * Pay-type options from the config; the pay dialog's item indexes map directly into this list.
     */
    private List<TradeListBean> mPayTypeList;
    private Trade602fPresenter mTrade602fPresenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade6001Presenter mTrade6001Presenter;
    private Trade602bPresenter mTrade602bPresenter;
    private Trade6004Presenter mTrade6004Presenter;
    private Trade6005Presenter mTrade6005Presenter;

    private static final int MAX_CODE_LENGTH = 6;
    /**
     * listFunc of the chosen pay type. It is sent with 6004 only and stays null until the config
     * or the dialog sets it.
     */
    private String mZfType;
    /**
     * True from the moment a six-character code starts a lookup until show6001Data arrives.
     * doRiskCheck refuses to go on while it is set, so an order is never judged against the
     * previous product's risk result.
     */
    private boolean mRiskPending;

    /**
     * Stores the trade type and list id as fragment arguments so they survive re-creation;
     * initData reads them back under the same keys.
     */
    public static OtcTradeOperateFragment newInstance(int type, int list_id) {
        OtcTradeOperateFragment fragment = new OtcTradeOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_otc_trade_operate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters and the EventBus subscription are attached only when the fragment is actually
        // shown, because a hidden fragment still receives onResume.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The EventBus subscription lasts from the first time the fragment is visible until detach. onPause only
        // releases the presenters.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register() in onResume and onHiddenChanged, so presenters are detached
        // whenever the fragment pauses.
        unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the form on every show or hide means the user never comes back to a half-filled
        // order. Clearing the code does not start a lookup, because the watcher needs exactly six
        // characters.
        resetData();
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            unregister();
        }
    }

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
        // Only the 0502 presenter is registered here; the others are first registered by
        // register() from onResume or onHiddenChanged.
        mTrade0502Presenter.register();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
        updateView();
        initFragment();
        //初始化请求支付方式
        if (tradeType == 186 || tradeType == 187) {
            // The config answer comes back through initConfigFinished. Redemptions (188) load no
            // pay types, matching the pay row that updateView hides for them.
            keyValuePresenter.decodeConfig("titles_多金支付方式");//读取配置文件
        }
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {
        // replace swaps out whatever is already in rl_content. ListItemClickItem events that carry
        // this trade type are the ones onEvent reacts to.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    /**
     * 绑定监听器
     */
    private void initLisenter() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }

    @OnClick({R.id.tv_pay_flag, R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pay_flag) {
            // 支付方式
            showRepurchaseFlag();
        } else if (id == R.id.btn_commit) {
            hideSoftInput();
            doOperateCommit();
        } else if (id == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        // 列表点击显示
        int type = event.getTradeType();
        // 判断可以的类型
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            // Only ProductBean items are used. Setting the code text in setListItemData goes
            // through the text watcher, which starts a 602f lookup when the code is six characters
            // long; the reply then replaces this bean.
            if (bean instanceof ProductBean) {
                mProductBean = (ProductBean) bean;
                setListItemData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent event) {
        int type = event.getTradeType();
        // 判断可以的类型
        if (tradeType == type) {
            // The confirmation dialog is rebuilt from the current form contents, so the user can
            // confirm again and, for 186/187, pass through doRiskCheck once more.
            showConfirmDialog();
        }
    }

    @Override
    public void show602fData(ProductBean bean) {
        mProductBean = bean;
        mTvName.setText(bean.cpmc);
        // Names longer than 8 characters use the smaller S_Font size: a 10-character name gets
        // S_Font, a 6-character one M_Font.
        if (bean.cpmc.length() > 8) {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
        } else {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
        }
        // For 186/187, 0502 feeds the available amount and 6001 fills mRiskBean. Redemption needs
        // redeemable shares instead.
        if (tradeType != 188) {
            mTrade0502Presenter.request_0502();
            mTrade6001Presenter.request_6001(bean);
        } else {
            if (!TextUtils.isEmpty(bean.kyfe)) {
                tradeAmountView.setAvailableAmount(bean.kyfe);
            } else {
                // When the lookup returns no kyfe, the amount first shows 0 and is then
                // overwritten if mBeanList holds a position with the same code; with no match it
                // stays 0.
                tradeAmountView.setAvailableAmount("0");
                matchPositionData();
            }
        }
    }

    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        if (tradeType != 188) {
            // Takes buyAble from the first entry whose moneyType is "1"; if none matches, the
            // available amount is left unchanged. Redemptions skip this because their available
            // amount is shares.
            for (MoneyInfoBean bean : mMoneyInfoList) {
                if (TextUtils.equals(bean.moneyType, "1")) {
                    tradeAmountView.setAvailableAmount(bean.buyAble);
                    break;
                }
            }
        }
    }

    /**
     * 初始化支付方式
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // The list is replaced even when it is empty. The first entry becomes the default choice,
        // and with no entries mZfType keeps its previous value.
        mPayTypeList = tradeListBean;
        if (tradeListBean.size() > 0) {
            mTvPayFlag.setText(tradeListBean.get(0).listName);
            mZfType = tradeListBean.get(0).listFunc;
        }
    }

    // 支付方式
    private void showRepurchaseFlag() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Sheet items are built in list order, so the clicked index "which" selects the matching
        // TradeListBean in the click handler.
        for (TradeListBean bean : mPayTypeList) {
            SheetItem item = new SheetItem(bean.listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("支付方式").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvPayFlag.setText(item.name);
                mZfType = mPayTypeList.get(which).listFunc;
            }
        });
        dialog.show();
    }

    private boolean isAmountEmptyOrZero(String amount) {
        // Blank, unparseable and zero text all count as empty: "" gives true, "abc" gives true,
        // "0.00" gives true, and "12.5" gives false.
        if (TextUtils.isEmpty(amount)) return true;
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // 确认
    private void doOperateCommit() {
        // Each case checks that the code is exactly six characters (the same length the watcher
        // waits for) and that the amount is non-zero. It shows a type-specific tip and stops at
        // the first failure; an unhandled trade type skips validation.
        switch (tradeType) {
            case 186:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != 6) {
                    showTipDialog("请输入正确的认购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入认购金额");
                    return;
                }
                break;
            case 187:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != 6) {
                    showTipDialog("请输入正确的申购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入申购金额");
                    return;
                }
                break;
            case 188:
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != 6) {
                    showTipDialog("请输入正确的赎回代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入赎回份额");
                    return;
                }
                break;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        List<String> strings = new ArrayList<>();
        String title = "";
        // The form is copied into mProductBean here, so the bean sent on confirm reflects the
        // current text even if a list click or lookup replaced it earlier. jgdm is cleared when
        // the code field is empty.
        mProductBean.cpdm = mEtCode.getText().toString().toUpperCase();
        mProductBean.jgdm = TextUtils.isEmpty(mEtCode.getText().toString()) ? "" : mProductBean.jgdm;
        mProductBean.money = tradeAmountView.getAmount();
        switch (tradeType) {
            case 186:
                // bsType is the per-type field set on the bean: 020, 022 and 024 for 186, 187 and
                // 188.
                mProductBean.bsType = "020";
                title = "认购";
                strings.add("委托类别：" + title);
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add(title + "金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 187:
                mProductBean.bsType = "022";
                title = "申购";
                strings.add("委托类别：" + title);
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add(title + "金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 188:
                mProductBean.bsType = "024";
                title = "赎回";
                strings.add("委托类别：" + title);
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add(title + "份额：" + tradeAmountView.getAmount());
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
                // Only 186 and 187 go through doRiskCheck; redemption sends 6005 directly.
                if (tradeType == 187 || tradeType == 186) {
                    doRiskCheck();
                } else {
                    doOrderCommit();
                }
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doRiskCheck() {
        // Blocks confirmation while the 6001 answer for the latest code is still outstanding.
        if (mRiskPending) {
            showTipDialog("产品风险信息查询中，请稍后再试");
            return;
        }
        if (mRiskBean != null) {
            // Flags are handled in four groups. Those needing a risk test or contract page offer a
            // jump. NotMatch shows the warning and lets the user continue. The two no-account
            // flags only show the warning. Anything else commits.
            if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch ||
                    mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal ||
                    mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate ||
                    mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {
                showJumpTipDialog();
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotMatch) {
                showRiskInfoDialog(mRiskBean.warnInfo);
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCNOTOPENACCOUNT || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCLCNOTOPENACCOUNT) {
                showTipDialog(mRiskBean.warnInfo);
            } else {
                doOrderCommit();
            }
        } else {
            doOrderCommit();
        }
    }

    private void showRiskInfoDialog(String warnInfo) {
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "风险提示", warnInfo, null, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Accepting the risk warning commits the order despite the mismatch.
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void showJumpTipDialog() {
        String msg = "";
        // Chooses the follow-up question. BankRiskNotMatch, NotEvaluate and OverTime ask about the
        // risk test menu, while UnSignedEProtocal asks about the contract page. Only the four
        // flags routed here from doRiskCheck arrive, so msg is always set.
        if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {
            msg = "您是否要转到风险评测菜单";
        } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal) {
            msg = "您是否要转到电子合同页面签署";
        }
        List<String> strings = new ArrayList<>();
        strings.add(mRiskBean.warnInfo);
        strings.add("");
        strings.add(msg);
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", strings, false);
        dialogUtils.show();
        dialogUtils.setBtnYesTitle("确定");
        dialogUtils.setBtnCancelTitle("取消");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // This fragment does not perform the jump. The event carries tradeType, the same
                // value onEvent(WebviewFinshedEvent) matches on, together with the risk bean.
                EventBus.getDefault().post(new PageJumpEvent(tradeType, mRiskBean));
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        // 186 and 187 both send 6004 with the pay type, 188 sends 6005 without it, and any other
        // type sends nothing.
        if (tradeType == 187 || tradeType == 186) {
            mTrade6004Presenter.request_6004(mProductBean, mZfType);
        } else if (tradeType == 188) {
            mTrade6005Presenter.request_6005(mProductBean);
        }
    }

    private void setListItemData() {
        // An empty code from the list is ignored, so the current input is kept. The cursor is
        // moved to the end of the inserted code.
        if (!TextUtils.isEmpty(mProductBean.cpdm)) {
            mEtCode.setText(mProductBean.cpdm);
            mEtCode.setSelection(mEtCode.getText().toString().length());
        }
    }

    private void updateView() {
        // 187 falls to default and keeps the layout's own labels; only 188 hides the pay-type row
        // and relabels the available amount.
        switch (tradeType) {
            case 186:
                tradeAmountView.setAmountHint("认购金额");
                mBtnCommit.setText("认购");
                break;
            case 188:
                tradeAmountView.setAmountHint("赎回份额");
                mBtnCommit.setText("赎回");
                tradeAmountView.setAvailableText("赎回份额");
                mLlPayFlag.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void show6001Data(ProductRiskBean bean) {
        mRiskBean = bean;
        mRiskPending = false;
    }

    @Override
    public void show602bData(List<ProductBean> beanList) {
        mBeanList = beanList;
        // Matching runs again on every new position list, so shares still show up if the list
        // arrives after the 602f product answer.
        matchPositionData();
    }

    // 匹配持仓
    private void matchPositionData() {
        if (mBeanList != null) {
            for (ProductBean bean : mBeanList) {
                // Matches on product code: the first holding with the same cpdm supplies kyfe, and
                // with no match the available amount is left as it is.
                if (TextUtils.equals(mProductBean.cpdm, bean.cpdm)) {
                    tradeAmountView.setAvailableAmount(bean.kyfe);
                    return;
                }
            }
        }
    }

    @Override
    public void show6004Data(OrderAnserBean bean) {
        showCommitDialog(bean);
    }

    @Override
    public void show6005Data(OrderAnserBean bean) {
        showCommitDialog(bean);
    }

    private void showCommitDialog(OrderAnserBean bean) {
        String msg = "委托已发送";
        // The order number is appended only when the reply has a non-empty enrustNo. The form is
        // then cleared for the next order.
        if (bean != null && !TextUtils.isEmpty(bean.enrustNo)) {
            msg = "委托已发送，委托编号" + bean.enrustNo;
        }
        showTipDialog(msg);
        resetData();
    }

    @Override
    public void showError(String msg) {
        // Any presenter error also clears the form, so the user has to re-enter the code to try
        // again.
        showTipDialog(msg);
        resetData();
    }

    //监听代码输入，满6位时查询产品
    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only at exactly six characters, so a shorter or longer code does not query.
            // Text set from list clicks and resets also passes through here.
            if (s.toString().length() == MAX_CODE_LENGTH) {
                mRiskPending = true;
                mTrade602fPresenter.request_602f(s.toString().toUpperCase());
                // Clears the previous product's name and amount while keeping the typed code.
                resetDataWithoutCode();
            }
        }
    };

    private void resetDataWithoutCode() {
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void resetData() {
        // Setting empty text goes through the watcher, which ignores it because the length is 0.
        mEtCode.setText("");
        resetDataWithoutCode();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    private void register() {
        // Registers all six presenters. Unlike unregister(), this has no null checks, so it relies
        // on initData having created them.
        mTrade602fPresenter.register();
        mTrade6001Presenter.register();
        mTrade0502Presenter.register();
        mTrade602bPresenter.register();
        mTrade6004Presenter.register();
        mTrade6005Presenter.register();
    }

    private void unregister() {
        // Each presenter is null-checked, so a pause or hide that comes before initData does not
        // throw.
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
        if (mTrade6005Presenter != null) {
            mTrade6005Presenter.unregister();
        }
    }
}
