/*
 * Drives a trade screen where the user enters a six-character product code and an amount, then
 * sends a subscription (170), initial subscription (172) or redemption (516) order. A complete
 * code triggers the 602f product lookup. Its callback shows the name, then either requests funds
 * (0502) and risk info (6001) for purchases, or fills the redeemable shares from the product or
 * the 602b positions for redemption. Commit validates the input, shows a confirm dialog, runs the
 * risk check for purchases and then sends 6004 or 6005. Presenters follow resume/pause and
 * show/hide, while EventBus delivers list clicks and web-page results filtered by trade type.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.privatefund;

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
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinTradeOperateFragment;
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
 * function:私募操作（申赎）Fragment
 */
public class PrivateFundOperateFragment extends BaseFragment implements IStockKeyValueView, ITrade602fView, ITrade0502View, ITrade6001View, ITrade602bView, ITrade6004View, ITrade6005View {

    private static final String TAG = DuojinTradeOperateFragment.class.getSimpleName();
    /**
     * Exact code length: the watcher only starts a lookup at this length, and commit rejects any
     * code of a different length.
     */
    private static final int MAX_CODE_LENGTH = 6;//代码位数
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_pay_flag)
    TextView mTvPayFlag;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.trade_amount_view)
    TradeAmountView tradeAmountView;
    @BindView(R.id.tv_pay_text)
    TextView mTvPayText;
    private StockKeyValuePresenter keyValuePresenter;
    /**
     * Read from the arguments in initData; 170, 172 and 516 select labels, config key, validation,
     * order code and request, and other values fall through every switch.
     */
    private int tradeType;
    /**
     * Passed unchanged to the child StockListFragment.
     */
    private int listId;
    /**
     * Options from the decoded config, kept in the same order as the dialog items so a picked
     * index maps back to its listFunc.
     */
    private List<TradeListBean> mPayTypeList;
    /**
     * listFunc of the chosen option, preset to the first config entry and sent with both 6004 and
     * 6005; it stays null if the config returns no entries.
     */
    private String mZfType;
    /**
     * Set when a new code lookup starts and cleared only by show6001Data, so doRiskCheck refuses
     * to decide on the previous product's risk result.
     */
    private boolean mRiskPending;
    private Trade602fPresenter mTrade602fPresenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade6001Presenter mTrade6001Presenter;
    private Trade602bPresenter mTrade602bPresenter;
    private Trade6004Presenter mTrade6004Presenter;
    private Trade6005Presenter mTrade6005Presenter;
    /**
     * Replaced by each 602f result or list click; showConfirmDialog writes code, amount and order
     * type into it before it is sent.
     */
    private ProductBean mProductBean;
    private ProductRiskBean mRiskBean;
    /**
     * Position list from 602b, searched by product code to find the redeemable shares.
     */
    private List<ProductBean> mBeanList;


    /**
     * The two ints are stored under the keys that initData reads back.
     */
    public static PrivateFundOperateFragment newInstance(int type, int list_id) {
        PrivateFundOperateFragment fragment = new PrivateFundOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_private_fund_operate;
    }

    /**
     * Presenters and the bus are only hooked up while the fragment is visible; the isRegistered
     * check avoids registering the same subscriber twice, which EventBus rejects with an
     * exception.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    /**
     * No null checks here, so this must only run after initData has created every presenter.
     */
    private void register() {
        mTrade602fPresenter.register();
        mTrade6001Presenter.register();
        mTrade0502Presenter.register();
        mTrade602bPresenter.register();
        mTrade6004Presenter.register();
        mTrade6005Presenter.register();
    }

    /**
     * Null checks let this run on pause or hide even if initData never created the presenters.
     */
    private void unregister() {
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

    /**
     * The bus is released only on detach, not on pause, so list-click and web-page events still
     * arrive while paused.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }


    /**
     * Inputs are cleared on both hide and show so a new visit never starts with a stale code or
     * amount; child fragments are told of the change too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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

    /**
     * Arguments must be read before updateView, initFragment and the config decode, since all
     * three branch on tradeType; the decoded options come back through initConfigFinished.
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
        updateView();
        initFragment();
        if (tradeType == 172 || tradeType == 170) {
            keyValuePresenter.decodeConfig("titles_多金支付方式");
        } else if (tradeType == 516) {
            keyValuePresenter.decodeConfig("titles_巨额赎回标志");
        }
    }

    /**
     * replace rather than add, so running this again swaps the list instead of stacking a second
     * one.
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


    @OnClick({R.id.tv_pay_flag, R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View view) {
        // Commit hides the keyboard before validating; tapping the name area reopens the keyboard
        // on the code field.
        int viewId = view.getId();
        if (viewId == R.id.tv_pay_flag) {
            showRepurchaseFlag();
        } else if (viewId == R.id.btn_commit) {
            hideSoftInput();
            doOperateCommit();
        } else if (viewId == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        }
    }

    /*代码变化监听，输满位数后查询产品信息*/
    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only a text of exactly six characters starts a lookup, e.g. typing "abc123" requests
        // "ABC123". The presenter is registered again first because it may have been unregistered
        // on pause. The pending flag is set before the request, and the old name and amount are
        // cleared while the typed code is kept.
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() == MAX_CODE_LENGTH) {
                mTrade602fPresenter.register();
                mRiskPending = true;
                mTrade602fPresenter.request_602f(editable.toString().toUpperCase());
                resetDataWithoutCode();
            }
        }
    };

    /**
     * 列表项点击后回填产品代码
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem network) {
        int type = network.getTradeType();
        if (tradeType == type) {
            Object bean = network.getClickItemBean();
            if (bean instanceof ProductBean) {
                mProductBean = (ProductBean) bean;
                setListItemData();
            }
        }
    }

    /**
     * When the page opened by a page-jump event reports back for this trade type, the confirm
     * dialog is shown again so the user can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent network) {
        int type = network.getTradeType();
        if (tradeType == type) {
            showConfirmDialog();
        }
    }


    /**
     * Names longer than 8 characters get the smaller font. Purchases then request funds and risk
     * info. Redemption uses the product's kyfe, or shows "0" and searches the positions list when
     * kyfe is empty.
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
        if (tradeType != 516) {
            mTrade0502Presenter.request_0502();
            mTrade6001Presenter.request_6001(bean);
        } else {
            if (!TextUtils.isEmpty(bean.kyfe)) {
                tradeAmountView.setAvailableAmount(bean.kyfe);
            } else {
                tradeAmountView.setAvailableAmount("0");
                matchPositionData();
            }
        }

    }


    /**
     * Takes buyAble from the first entry whose moneyType is "1" as the available amount;
     * redemption ignores funds, and if no entry matches the amount view is left unchanged.
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        if (tradeType != 516) {
            for (int i = 0; i < mMoneyInfoList.size(); i++) {
                if (mMoneyInfoList.get(i).moneyType.equals("1")) {
                    tradeAmountView.setAvailableAmount(mMoneyInfoList.get(i).buyAble);
                    return;
                }
            }
        }
    }

    /**
     * The first option is preselected, both as label and as mZfType, so an order can be sent
     * without opening the picker.
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        mPayTypeList = tradeListBean;
        if (tradeListBean.size() > 0) {
            mTvPayFlag.setText(tradeListBean.get(0).listName);
            mZfType = tradeListBean.get(0).listFunc;
        }
    }

    /**
     * show支付标识对话框
     */
    private void showRepurchaseFlag() {

        // For redemption the picker lists the large-redemption flags, otherwise the pay types;
        // both come from mPayTypeList, so which indexes it directly.
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        String title;
        if (tradeType == 516) {
            title = "赎回标志";
        } else {
            title = "多金支付方式";
        }

        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mPayTypeList.size(); i++) {
            SheetItem item = new SheetItem(mPayTypeList.get(i).listName);
            sheetItemList.add(item);
        }

        //底部弹窗dialog
        dialog.builder()
                .setTitle(title)
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvPayFlag.setText(item.name);
                        mZfType = mPayTypeList.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    /**
     * Blank, unparseable and zero amounts all count as empty: "" → true, "0.00" → true, "abc" →
     * true, "5" → false.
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
     * 申购、认购、赎回输入非空判断
     * 返回对应【申购、认购、赎回】的确认订单弹窗
     */
    private void doOperateCommit() {
        // The three cases run the same code and amount checks with their own messages; any other
        // tradeType skips validation and goes straight to the confirm dialog.
        switch (tradeType) {
            case 170://多金申购
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的申购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入申购金额");
                    return;
                }
                break;
            case 172://多金认购
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
                    showTipDialog("请输入正确的认购代码");
                    return;
                }
                if (isAmountEmptyOrZero(tradeAmountView.getAmount())) {
                    showTipDialog("请输入认购金额");
                    return;
                }
                break;
            case 516://多金赎回
                if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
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
        String title = "";
        List<String> strings = new ArrayList<>();
        // The bean is filled before the dialog opens, so any later path that sends the order uses
        // these values; an empty code also clears jgdm.
        mProductBean.cpdm = mEtCode.getText().toString().toUpperCase();
        mProductBean.jgdm = TextUtils.isEmpty(mEtCode.getText().toString()) ? "" : mProductBean.jgdm;
        mProductBean.money = tradeAmountView.getAmount();
        // Each trade type sets its own order code and summary lines; the blank entry spaces the
        // summary from the closing question.
        switch (tradeType) {
            case 170:
                title = "申购";
                mProductBean.bsType = "022";
                strings.add("委托类别：申购");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("申购金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 172:
                title = "认购";
                mProductBean.bsType = "020";
                strings.add("委托类别：认购");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("认购金额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            case 516:
                title = "赎回";
                mProductBean.bsType = "024";
                strings.add("委托类别：赎回");
                strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
                strings.add("产品名称：" + mTvName.getText().toString());
                strings.add("赎回份额：" + tradeAmountView.getAmount());
                strings.add("");
                break;
            default:
                break;
        }
        strings.add("确认委托吗？");
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Purchases must pass the risk check first; redemption is sent directly.
                if (tradeType == 170 || tradeType == 172) {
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

    /**
     * mRiskBean starts as an empty ProductRiskBean and is replaced by each 6001 response, which
     * the check waits for after a new code. Four flags lead to the page-jump prompt. NotMatch
     * shows a warning the user may accept and continue. The two account flags show a tip and
     * never send the order. Any other flag submits the order.
     */
    private void doRiskCheck() {
        if (mRiskPending) {
            showTipDialog("产品风险信息查询中，请稍后再试");
            return;
        }
        if (mRiskBean != null) {
            if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {
                //弹框【跳转到【协议签署】，风险等级不匹配，风险提示，该产品要求你没有进行风险评测或评测过期】
                showJumpTipDialog();
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotMatch) {
                //弹框【按确认键继续委托，风险警示，投资者与该产品的风险承受能力不匹配】
                showRiskInfoDialog(mRiskBean.warnInfo);
            } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCNOTOPENACCOUNT
                    || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OTCLCNOTOPENACCOUNT) {
                //提示信息，不能做申购
                showTipDialog(mRiskBean.warnInfo);

            } else {
                doOrderCommit();
            }
        } else {
            doOrderCommit();
        }
    }

    /**
     * OK sends the order straight away, accepting the shown warning; only cancel dismisses here.
     */
    private void showRiskInfoDialog(String warnInfo) {
        DialogUtils dialogUtils = new DialogUtils(getContext(), "风险提示", warnInfo, null, false);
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

    private void showJumpTipDialog() {
        String msg = "";
        // The three evaluation-related flags point to the risk evaluation menu and the
        // unsigned-protocol flag points to contract signing; any other flag leaves the message
        // empty.
        if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch
                || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotEvaluate
                || mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_OverTime) {

            msg = "您是否要转到风险评测菜单";
        } else if (mRiskBean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal) {
            msg = "您是否要转到电子合同页面签署";
        }
        List<String> strings = new ArrayList<>();
        strings.add(mRiskBean.warnInfo);
        strings.add("");
        strings.add(msg);
        DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", strings, false);
        dialogUtils.show();
        dialogUtils.setBtnYesTitle("确定");
        dialogUtils.setBtnCancelTitle("取消");
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Another subscriber handles the jump; a later WebviewFinshedEvent for this trade
                // type brings the confirm dialog back.
                EventBus.getDefault().post(new PageJumpEvent(tradeType, mRiskBean));
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        // Purchases go through 6004 and redemption through 6005, both with the bean and mZfType.
        // For redemption mZfType carries the chosen large-redemption flag. Other trade types send
        // nothing.
        switch (tradeType) {
            case 172:
            case 170:
                mTrade6004Presenter.request_6004(mProductBean, mZfType);
                break;
            case 516:
                mTrade6005Presenter.request_6005(mProductBean, mZfType);
                break;
        }
    }


    private void setListItemData() {
        // An empty code leaves the field untouched; the cursor is moved to the end after filling.
        if (!TextUtils.isEmpty(mProductBean.cpdm)) {
            mEtCode.setText(mProductBean.cpdm);
            mEtCode.setSelection(mEtCode.getText().toString().length());
        }

    }

    private void updateView() {
        // 170 has no case, so subscription keeps the layout's default texts.
        switch (tradeType) {
            case 172:
                tradeAmountView.setAmountHint("认购金额");
                mBtnCommit.setText("认购");
                break;
            case 516:
                tradeAmountView.setAmountHint("赎回份额");
                mBtnCommit.setText("赎回");
                tradeAmountView.setAvailableText("赎回份额");
                mTvPayText.setText("巨额赎回标识");
                break;

        }
    }

    @Override
    public void show6001Data(ProductRiskBean bean) {
        // Clearing the pending flag here is what lets doRiskCheck proceed for the newly typed
        // code.
        mRiskBean = bean;
        mRiskPending = false;
    }

    @Override
    public void show602bData(List<ProductBean> beanList) {

        // Matching runs here and again from show602fData, so the available shares are set
        // whichever of the two replies arrives last.
        mBeanList = beanList;
        matchPositionData();
    }

    private void matchPositionData() {
        if (mBeanList != null) {
            for (int i = 0; i < mBeanList.size(); i++) {
                // The first position with the same code sets the available shares; no match leaves
                // the value as it was.
                if (mProductBean.cpdm.equals(mBeanList.get(i).cpdm)) {
                    tradeAmountView.setAvailableAmount(mBeanList.get(i).kyfe);
                    return;
                }
            }
        }
    }

    @Override
    public void show6004Data(OrderAnserBean bean) {
        // The order number is shown only when the reply carries one; the form is cleared either
        // way, ready for the next order.
        if (bean.enrustNo != null) {
            showTipDialog("委托已发送，委托编号" + bean.enrustNo);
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

    @Override
    public void showError(String msg) {
        // Any presenter failure also clears the form, so a half-filled order is not reused.
        showTipDialog(msg);
        resetData();
    }

    /**
     * The code is kept so the user's typed text stays in the field while the new lookup runs.
     */
    private void resetDataWithoutCode() {
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void resetData() {
        // Clearing the code fires the watcher, but with length 0 it starts no lookup.
        mEtCode.setText("");
        mTvName.setText("");
        tradeAmountView.resetData();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}
