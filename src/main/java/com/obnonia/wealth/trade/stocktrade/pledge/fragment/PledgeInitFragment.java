/*
 * Collects a pledge initial trade: security code, holder account, term, initial money and pledge
 * quantity, the quantity derived from the money. Each visible resume requests the term list
 * (0590); the first term is then applied and its product code and reason drive a 0591 request. The
 * 0591 reply fills the limits and prices for the security whose code is in the input. The code
 * arrives by typing six characters or from a row click in the child StockListFragment, delivered
 * over EventBus. A 0600 lookup, or a local guess on error, then picks the holder account for that
 * code's market. The submit button runs the operate presenter's check, and only the confirmation
 * dialog in showDialog sends the 035c order; replies and errors reset the form. mPledgedBean
 * carries the term list, the chosen term and the chosen account between these callbacks.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.AssureMoneyBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.DeadlineBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.PledgeOperatePresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade035cPresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0590Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0591Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.view.IPledgeOperateView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade035cView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0590View;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0591View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 质押初始化交易
 */
public class PledgeInitFragment extends BaseFragment implements ITrade0590View, ITrade0591View,
        ITrade0600View, IPledgeOperateView, ITrade035cView {

    /**
     * Used only to tag the log line in getPledgedAmount.
     */
    private static final String TAG = PledgeInitFragment.class.getSimpleName();

    // 证券代码
    @BindView(R.id.et_code)
    EditText mEtCode;
    // 证券名称
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    // 股东账号
    @BindView(R.id.tsv_gdzh)
    TradeSpinnerView mTsvGdzh;
    // 期限
    @BindView(R.id.tsv_deadline)
    TradeSpinnerView mTsvDeadline;
    // 初始交易金额
    @BindView(R.id.tav_money)
    TradeAmountView mTavMoney;
    // 质押数量
    @BindView(R.id.tao_amount)
    TradeOnlyAmountView mTaoAmount;
    // 可用数量
    @BindView(R.id.tv_available_amount)
    TextView mTvAvailableAmount;
    // 折算率
    @BindView(R.id.tv_convert_rate)
    TextView mTvConvertRate;
    // 协议价
    @BindView(R.id.tv_protocol_price)
    TextView mTvProtocolPrice;
    // 购回利率
    @BindView(R.id.tv_repurchase_rate)
    TextView mTvRepurchaseRate;

    // Fragment对应的listId
    private int listId;
    // Fragment对应的功能类型
    private int tradeType;

    /**
     * The same list object as the app-wide account info's gdzhList, assigned by reference in
     * initData. Its order defines the indexes used by the account dialog and
     * setGdzhSelectPosition.
     */
    private List<AccountInfo.StockHolderInfo> mGgdzhList;

    // 0590和0591的Presenter
    private Trade0590Presenter mTrade0590Presenter;
    private Trade0591Presenter mTrade0591Presenter;
    // 0600的Presenter
    private Trade0600Presenter mTrade0600Presenter;
    // 质押操作的Presenter
    private PledgeOperatePresenter mPledgePresenter;
    /**
     * Sends the final order built in doOrderCommit.
     */
    private Trade035cPresenter mTrade035cPresenter;
    // 质押业务bean
    private PledgedBean mPledgedBean;

    public static PledgeInitFragment newInstance(int type, int list_id) {
        PledgeInitFragment fragment = new PledgeInitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_peledge_init;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden instances skip registration and the term request, so only the visible trade tab
        // reacts.
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
            // The term list is requested on every visible resume; showTrade0590Info then resets
            // the term to the first entry.
            mTrade0590Presenter.request_0590();
        }
    }

    @Override
    public void onDetach() {
        // EventBus is released only on detach, so a hidden instance stays subscribed; onEvent
        // filters by trade type instead.
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Needs the presenters created in initData. The operate presenter is not registered here.
     */
    private void register() {
        mTrade0590Presenter.register();
        mTrade0591Presenter.register();
        mTrade0600Presenter.register();
        mTrade035cPresenter.register();
    }

    /**
     * The null checks let this run even before initData has created the presenters.
     */
    private void unregister() {
        if (mTrade0590Presenter != null) {
            mTrade0590Presenter.unregister();
        }
        if (mTrade0591Presenter != null) {
            mTrade0591Presenter.unregister();
        }
        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }
        if (mTrade035cPresenter != null) {
            mTrade035cPresenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child list fragment is told about the new hidden state too, so it follows this
        // fragment.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            // Hiding clears the form before detaching the presenters. Showing again does not
            // re-request the term list; only onResume does.
            doReset();
            unregister();
        }
    }

    @Override
    protected void initData() {
        // Bundle data must be read first because initFragment and the operate presenter use
        // tradeType and listId.
        initBundleData();
        updateView();
        initListener();
        initFragment();
        mPledgedBean = new PledgedBean();
        mPledgePresenter = new PledgeOperatePresenter(this, tradeType);
        mTrade0590Presenter = new Trade0590Presenter(this);
        mTrade0591Presenter = new Trade0591Presenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade035cPresenter = new Trade035cPresenter(this);

        mGgdzhList = QlMobileApp.getInstance().stockAccountInfo.gdzhList;
        // Preselects the first holder account. An empty list is skipped by the bounds check.
        setGdzhSelectPosition(0);
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    private void initListener() {
        mTsvGdzh.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showGdzhDialog();
            }
        });
        mTsvDeadline.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showDeadlineDialog();
            }
        });
        mTavMoney.setEditTextWatcher(new TradeAmountView.IEditTextWatcher() {
            @Override
            public void afterTextChanged(String s) {
                // Every money edit recomputes the quantity. The result is an empty string until a
                // code's rate and price have been filled in.
                mTaoAmount.setAmount(getPledgedAmount(s));
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly six characters trigger the 0600 market lookup. Text set
                // programmatically from onEvent triggers it as well.
                if (s.toString().length() == 6) {
                    mTrade0600Presenter.request_0600(s.toString());
                }
            }
        });
    }

    private void updateView() {
        // Sets the money field's amount unit to "100".
        mTavMoney.setAmountUnit("100");
        mTavMoney.setAmountHint("初始交易金额");
        mTavMoney.setAvailableText("最大初始金额");
    }

    private void initFragment() {
        // Replaces any previous list so that only one child list is in rl_content.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId))
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Clicks carrying another trade type come from a different instance's list and are
        // ignored.
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                // The reset runs first; clearing the code fires the watcher with length 0, which
                // sends nothing, then the new six-character code triggers 0600.
                doReset();
                TradeStockInfo info = (TradeStockInfo) bean;
                mEtCode.setText(info.stockCode);
                mEtCode.setSelection(mEtCode.getText().toString().length());
                mTvCodeName.setText(info.stockName);
                // Reapplies the first term and re-requests 0591, whose reply is matched against
                // the code just set.
                initRepurchaseRate();
            }
        }
    }

    /**
     * 显示股东账号的对话框
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // The label format matches the one written by setGdzhSelectPosition. Items are built in
        // list order, so which maps straight back to mGgdzhList.
        for (AccountInfo.StockHolderInfo info : mGgdzhList) {
            SheetItem item = new SheetItem(info.gdzhmc + ":" + info.gdzh);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("股东账号")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        setGdzhSelectPosition(which);
                    }
                });
        dialog.show();
    }

    /**
     * 显示期限类型的对话框
     */
    private void showDeadlineDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // If 0590 has not answered yet, the term list is empty and the dialog has no items.
        for (DeadlineBean bean : mPledgedBean.mDeadlineList) {
            SheetItem item = new SheetItem(bean.name);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("期限类型")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTsvDeadline.setContentText(item.name);
                        // which indexes mDeadlineList because the items were added in that list's
                        // order.
                        mPledgedBean.productCode = mPledgedBean.mDeadlineList.get(which).productCode;
                        mPledgedBean.reason = mPledgedBean.mDeadlineList.get(which).reason;
                        // Changing the term re-requests 0591, so the margin, rate and price labels
                        // reflect the new product.
                        mTrade0591Presenter.request_0591(mPledgedBean.reason, mPledgedBean.productCode);
                    }
                });
        dialog.show();
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // 初始交易
                hideSoftInput();
                // Nothing is sent from here; the order goes out only from the confirmation dialog
                // in showDialog.
                mPledgePresenter.doOrderCommitCheck();
                break;
            case R.id.tv_code_name:
                // 点击弹出键盘
                showSoftInput(mEtCode);
                break;
        }
    }

    @Override
    public void showTrade0591Info(List<AssureMoneyBean> assureMoneyList) {
        // The list is replaced, not appended, so securities from an earlier term do not linger.
        mPledgedBean.mAssureMoneyList.clear();
        mPledgedBean.mAssureMoneyList.addAll(assureMoneyList);
        matchAssureMoney();
    }

    /**
     * 匹配标的证券和初始交易标的品种
     */
    private void matchAssureMoney() {
        for (AssureMoneyBean bean : mPledgedBean.mAssureMoneyList) {
            // Only exact string matches with the entered code count. If several beans match, the
            // last one wins; if none match, the labels keep their previous text.
            if (TextUtils.equals(mEtCode.getText().toString(), bean.stockcode)) {
                // marginMoney becomes the maximum initial money shown by the amount view.
                mTavMoney.setAvailableAmount(bean.marginMoney);
                // The label and value are separated by two tabs; getPledgedAmount reads field 3 of
                // this text split on tabs to get the value back.
                mTvConvertRate.setText("折算率\t\t" + bean.assureRate);
                mTvProtocolPrice.setText("协议价\t\t" + bean.newPrice);
                mTvAvailableAmount.setText("可用数量\t\t" + bean.mortgageAmount);
            }
        }
    }

    /**
     * 初始化购回利率
     */
    private void initRepurchaseRate() {
        // With no terms nothing is chosen, and 0591 is not requested.
        if (mPledgedBean.mDeadlineList.size() > 0) {
            mTsvDeadline.setContentText(mPledgedBean.mDeadlineList.get(0).name);
            mTvRepurchaseRate.setText("购回利率\t\t" + mPledgedBean.mDeadlineList.get(0).interestRate);
            mPledgedBean.productCode = mPledgedBean.mDeadlineList.get(0).productCode;
            mPledgedBean.reason = mPledgedBean.mDeadlineList.get(0).reason;
            mTrade0591Presenter.request_0591(mPledgedBean.reason, mPledgedBean.productCode);
        }
    }

    @Override
    public void showTrade0590Info(List<DeadlineBean> deadlineList) {
        // Replaces the term list, then applies its first entry as the default.
        mPledgedBean.mDeadlineList.clear();
        mPledgedBean.mDeadlineList.addAll(deadlineList);
        initRepurchaseRate();
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // The market number from the 0600 reply chooses the holder account.
        matchSaccountWithStockMarket(bean.exchangeNum);
    }

    @Override
    public void show0600Error(String msg) {
        // When the lookup fails, the market is derived locally from the code text instead.
        matchSaccountWithStockMarket(TradeInfoUitls.getTradeMarketByCode(mEtCode.getText()
                .toString()));
    }

    /**
     * 根据交易市场，匹配股东账户的交易市场
     */
    private void matchSaccountWithStockMarket(int exchangeNum) {
        int num = mGgdzhList.size();
        for (int i = 0; i < num; i++) {
            // The first account whose market matches is chosen; if none matches, the current
            // selection stays.
            if (mGgdzhList.get(i).jysc == exchangeNum) {
                setGdzhSelectPosition(i);
                break;
            }
        }
    }

    /**
     * 设置股东账号选中状态
     */
    private void setGdzhSelectPosition(int position) {
        // Guards the index: with 0 accounts and position 0, 0 >= 1 is false, so nothing changes.
        if (mGgdzhList.size() >= position + 1) {
            mTsvGdzh.setContentText(mGgdzhList.get(position).gdzhmc + ":" +
                    mGgdzhList.get(position).gdzh);
            // Market and account are kept in the working bean because getPleageBean reads them
            // from there.
            mPledgedBean.exchangeNum = mGgdzhList.get(position).jysc;
            mPledgedBean.saccount = mGgdzhList.get(position).gdzh;
        }
    }

    /**
     * 获取质押业务的bean
     */
    @Override
    public PledgedBean getPleageBean() {
        // Builds a fresh bean from the current inputs plus the chosen account and market. Term
        // fields are added later by doOrderCommit.
        PledgedBean bean = new PledgedBean();
        bean.stockCode = mEtCode.getText().toString();
        bean.stockName = mTvCodeName.getText().toString();
        bean.entrustAmount = mTaoAmount.getAmount();
        bean.entrustMoney = mTavMoney.getAmount();
        bean.exchangeNum = mPledgedBean.exchangeNum;
        bean.saccount = mPledgedBean.saccount;
        return bean;
    }

    @Override
    public void showTipError(String s) {
        showTipDialog(s);
    }

    @Override
    public void showDialog(String title, List<String> strings) {
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, ""
                , strings, false);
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

    private void doOrderCommit() {
        PledgedBean bean = getPleageBean();
        // Fixed order fields sent with every initial trade.
        bean.antoSave = "0";
        bean.entrustMode = "32";
        bean.interestFlag = "YJFYCX";
        // The fragment's tradeType is converted through TradeInfoUitls before being sent as text.
        bean.tradeType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        bean.reason = mPledgedBean.reason;
        // Term product code and reason come from the last term applied in initRepurchaseRate or
        // the term dialog.
        bean.productCode = mPledgedBean.productCode;
        bean.isShowRnterestFlag = false;
        mTrade035cPresenter.request_035c(bean, tradeType);
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        // A failed order also clears the form, so the user re-enters it.
        doReset();
    }

    @Override
    public void showTrade035CEntrustInfo(OrderAnserBean bean) {
        String msg = "委托已发送";
        // If either the return info or the entrust number is present, they are joined, e.g. "成功"
        // and "123" give "成功123"; otherwise the default text is used.
        if (!TextUtils.isEmpty(bean.enrustNo) || !TextUtils.isEmpty(bean.retInfo)) {
            msg = bean.retInfo + bean.enrustNo;
        }
        showTipDialog(msg);
        doReset();
    }

    @Override
    public void showTrade035CQueryInfo(PledgedBean pledgedBean) {

    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    private void doReset() {
        // Resets only the inputs and per-security labels. The account, term, repurchase rate and
        // mPledgedBean stay. The restored labels have no value field, so getPledgedAmount returns
        // an empty string afterwards.
        mEtCode.setText("");
        mTvCodeName.setText("");
        mTavMoney.resetData();
        mTaoAmount.resetData();
        mTvAvailableAmount.setText("可用数量");
        mTvConvertRate.setText("折算率");
        mTvProtocolPrice.setText("协议价");
    }

    /**
     * 计算质押数量，=交易金额/（折算率*协议价）
     */
    private String getPledgedAmount(String money) {
        // Example: money 10000, rate 0.5 and price 8 give 10000 / 4 = 2500. Money 1 gives 0.25,
        // which truncates to 0 and is raised to 1. A fraction such as 2500.9 truncates to 2500.
        // Any parse failure leaves the result empty.
        String result = "";
        L.i(TAG, mTvConvertRate.getText().toString());
        String rate = STD.GetValue(mTvConvertRate.getText().toString(), 3, '\t').trim();
        String price = STD.GetValue(mTvProtocolPrice.getText().toString(), 3, '\t').trim();
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(rate) && !TextUtils.isEmpty(price)) {
            try {
                double dRate = Double.parseDouble(rate);
                double dPrice = Double.parseDouble(price);
                double dMoney = Double.parseDouble(money);
                double dResult = dMoney / (dRate * dPrice);
                int IResult = (int) dResult;
                // A positive result below one still becomes 1, so a nonzero amount of money never
                // shows a zero quantity.
                if (dResult > 0 && IResult == 0) {
                    result = String.valueOf(IResult + 1);
                } else {
                    result = String.valueOf(IResult);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
