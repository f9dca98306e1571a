/*
 * Drives the screen for adding shares to a stock pledge. Picking a row from the child stock list,
 * or typing a six-character code, fills the code, triggers the 0600 lookup that selects a
 * shareholder account by market, and looks up the pledgeable amount in the cached 0591 list. The
 * 0595 result replaces the protocol list and selects its first entry, which fires a 0592 request
 * for the ratio shown on screen, and then starts the 0591 request. Confirming the dialog shown
 * through showDialog sends a 035c order built from the form plus the selected protocol.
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

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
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
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.AssureMoneyBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedProtocalBean;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.PledgeOperatePresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade035cPresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0591Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0592Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0595Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.view.IPledgeOperateView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade035cView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0591View;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0592View;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0595View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 质押添加
 */

public class PledgeAddFragment extends BaseFragment
        implements ITrade0591View, ITrade0600View, IPledgeOperateView, ITrade035cView, ITrade0595View, ITrade0592View {
    private static final String TAG = PledgeAddFragment.class.getSimpleName();
    @BindView(R.id.tsv_gdzh)
    TradeSpinnerView mTsvGdzh;
    @BindView(R.id.tsv_relate_protocal)
    TradeSpinnerView mTsvRelateProtocal;
    @BindView(R.id.trade_amount_view)
    TradeAmountView mTavAmount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.tv_guarante_ratio)
    TextView mTvGuaranteRatio;
    /**
     * Only the five request presenters go through register and unregister; mPledgePresenter is
     * just created in initData.
     */
    private Trade0591Presenter mTrade0591Presenter;
    private Trade0600Presenter mTrade0600Presenter;
    private Trade0592Presenter mTrade0592Presenter;
    private Trade0595Presenter mTrade0595Presenter;
    private Trade035cPresenter mTrade035cPresenter;
    private PledgeOperatePresenter mPledgePresenter;
    /**
     * Working state shared by the callbacks: the selected account and market, the selected
     * protocol, and the cached 0591 and 0595 lists. Orders are built in a fresh bean instead.
     */
    private PledgedBean mPledgedBean;
    /**
     * The same list reference as the app-wide stockAccountInfo.gdzhList; dialog positions index
     * straight into it.
     */
    private List<AccountInfo.StockHolderInfo> mGgdzhList;
    /**
     * The trade type from the arguments; it filters incoming list events and is passed to the
     * child list and to several presenters.
     */
    private int tradeType;
    private int listId;

    /**
     * initBundleData reads these arguments back; a fragment created without them keeps tradeType
     * and listId at 0.
     */
    public static PledgeAddFragment newInstance(int type, int list_id) {
        PledgeAddFragment fragment = new PledgeAddFragment();
        Bundle data = new Bundle();
        data.putInt("trade_type", type);
        data.putInt("list_id", list_id);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_peledge_add;
    }

    /**
     * EventBus stays registered from the first visible resume or show until detach, while presenters are
     * registered on each visible resume and dropped on each pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // register dereferences each presenter without a null check, so it relies on initData
            // having created them.
            register();
        }
    }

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
        // Presenters are detached on every pause, hidden or not; the null checks in unregister let
        // this run even if the presenters were never created.
        unregister();
    }

    private void register() {
        mTrade0595Presenter.register();
        mTrade0592Presenter.register();
        mTrade0591Presenter.register();
        mTrade0600Presenter.register();
        mTrade035cPresenter.register();
    }

    private void unregister() {
        if (mTrade0595Presenter != null) {
            mTrade0595Presenter.unregister();
        }
        if (mTrade0592Presenter != null) {
            mTrade0592Presenter.unregister();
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
        // Passes the new hidden state to the child fragments before this fragment reacts to it.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            // Hiding clears the code, name and amount before detaching the presenters, so the form
            // is empty when the screen is shown again.
            doReset();
            unregister();
        }
    }

    @Override
    protected void initData() {
        // Order matters: the arguments are read first so tradeType exists for the child list and
        // the presenters, and mPledgedBean is created before setGdzhSelectPosition, which writes
        // into it.
        initBundleData();
        updateView();
        initListener();
        initFragment();
        mPledgedBean = new PledgedBean();
        mPledgePresenter = new PledgeOperatePresenter(this, tradeType);
        mTrade0591Presenter = new Trade0591Presenter(this);
        mTrade0592Presenter = new Trade0592Presenter(this);
        mTrade0595Presenter = new Trade0595Presenter(this, tradeType);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade035cPresenter = new Trade035cPresenter(this);
        mGgdzhList = QlMobileApp.getInstance().stockAccountInfo.gdzhList;
        // Preselects the first account if there is one; with an empty list nothing is shown.
        setGdzhSelectPosition(0);
    }

    /**
     * 初始化头部Bundle 数据
     */
    private void initBundleData() {
        Bundle data = getArguments();
        if (data != null) {
            tradeType = data.getInt("trade_type");
            listId = data.getInt("list_id");
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mTsvGdzh.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showGdzhDialog();
            }
        });
        mTsvRelateProtocal.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showProtocalDialog();
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a code of exactly six characters starts the 0600 lookup and the amount
                // match; shorter, longer or cleared text does nothing, so the empty text set by
                // doReset sends no request.
                if (editable.toString().length() == 6) {
                    mTrade0600Presenter.request_0600(editable.toString());
                    matchAssureMoney();
                }
            }
        });
    }

    /**
     * 控件赋值初始化操作
     */
    private void updateView() {
        mTavAmount.setAmountUnit("100");
        mTavAmount.setAmountHint("质押数量");
        mTavAmount.setAvailableText("可质押数量");
    }

    /**
     * 填充股票列表
     */
    private void initFragment() {
        // The stock list gets the same tradeType and listId, and onEvent only accepts list clicks
        // that carry this tradeType.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        // The bus is app-wide, so events for other trade types, or items that are not
        // TradeStockInfo, are ignored.
        int type = event.getTradeType();
        if (tradeType != type) {
            return;
        }
        Object object = event.getClickItemBean();
        if (object instanceof TradeStockInfo == false) {
            return;
        }
        // 重置查询状态
        doReset();
        TradeStockInfo itemBean = (TradeStockInfo) object;
        // doReset has just emptied the field, so this is a fresh change: a six-character code
        // fires request_0600 and matchAssureMoney through the text watcher, and then the row's
        // protocol number is matched.
        mEtCode.setText(itemBean.stockCode);
        mEtCode.setSelection(mEtCode.getText().toString().length());
        mTvCodeName.setText(itemBean.stockName);
        matchRealtiveProtocolNo(itemBean.protocalNo);
    }

    /**
     * 股东账号选择框展示
     */
    private void showGdzhDialog() {
        SingleChoiceIosDialog stockDialog = new SingleChoiceIosDialog(getContext());
        ArrayList<SheetItem> stockList = new ArrayList<>();
        // Items follow mGgdzhList order, so the clicked index maps directly to a list position.
        for (AccountInfo.StockHolderInfo item : mGgdzhList) {
            SheetItem sheetItem = new SheetItem(item.gdzhmc + ":" + item.gdzh);
            stockList.add(sheetItem);
        }
        // 设置股东账号候选项
        stockDialog.builder().setTitle("股东账号").setSheetItems(stockList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                setGdzhSelectPosition(which);
            }
        });
        stockDialog.show();
    }

    /**
     * 关联协议
     */
    private void showProtocalDialog() {
        SingleChoiceIosDialog protocalDialog = new SingleChoiceIosDialog(getContext());
        ArrayList<SheetItem> stockList = new ArrayList<>();
        SheetItem sheetItem;
        // Items follow mPledgedProtocolList order, so the clicked index is passed straight to
        // setProtocolSelection.
        for (PledgedProtocalBean protocalInfo : mPledgedBean.mPledgedProtocolList) {
            sheetItem = new SheetItem(protocalInfo.protocalNo);
            stockList.add(sheetItem);
        }
        // 设置协议候选项
        protocalDialog.builder().setTitle("关联协议编号").setSheetItems(stockList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                setProtocolSelection(which);
            }
        });
        protocalDialog.show();
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_commit) {
            hideSoftInput();
            mPledgePresenter.doOrderCommitCheck();
        } else if (id == R.id.tv_code_name) {
            showSoftInput(mEtCode);
        }
    }

    @Override
    public void showTrade0591Info(List<AssureMoneyBean> assureMoneyList) {
        // Replaces the cached list in place, then re-matches, so a code typed earlier picks up its
        // amount.
        mPledgedBean.mAssureMoneyList.clear();
        mPledgedBean.mAssureMoneyList.addAll(assureMoneyList);
        matchAssureMoney();
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // Selects the shareholder account whose market matches the looked-up stock.
        matchSaccountWithStockMarket(bean.exchangeNum);
    }

    @Override
    public void show0600Error(String errorInfo) {
        // When the lookup fails, the market is derived from the typed code itself, so an account
        // is still chosen.
        matchSaccountWithStockMarket(TradeInfoUitls.getTradeMarketByCode(mEtCode.getText().toString()));
    }

    /**
     * 关联协议号匹配
     *
     * @param protocalNo 关联协议号
     */
    private void matchRealtiveProtocolNo(String protocalNo) {
        // Nothing happens for an empty number or before the 0595 list has arrived.
        if (TextUtils.isEmpty(protocalNo) || mPledgedBean.mPledgedProtocolList.size() == 0) {
            return;
        }
        int i = 0;
        // The loop does not stop at a match, so each matching entry is selected in turn and sends
        // its own 0592 request; with duplicate numbers the last one stays selected.
        for (PledgedProtocalBean protocalBean : mPledgedBean.mPledgedProtocolList) {
            if (TextUtils.equals(protocalNo, protocalBean.protocalNo)) {
                setProtocolSelection(i);
            }
            i++;
        }
    }

    /**
     * 股票对应的保证金匹配展示
     */
    private void matchAssureMoney() {
        // Example: code 123456 with a cached entry for 123456 whose mortgageAmount is 5000 shows
        // 5000, and with no such entry it shows 0. An empty code skips this reset, so the amount
        // view keeps its current value when nothing matches.
        if (!TextUtils.isEmpty(mEtCode.getText().toString())) {
            mTavAmount.setAvailableAmount("0");
        }
        for (AssureMoneyBean item : mPledgedBean.mAssureMoneyList) {
            if (TextUtils.equals(mEtCode.getText().toString(), item.stockcode)) {
                mTavAmount.setAvailableAmount(item.mortgageAmount);
                // The first matching entry wins.
                break;
            }
        }
    }

    /**
     * 查找股票对应股东编号的匹配
     *
     * @param exchangeNum 交易市场代码
     */
    private void matchSaccountWithStockMarket(int exchangeNum) {
        int num = mGgdzhList.size();
        for (int i = 0; i < num; i++) {
            // The first account whose jysc equals the market wins; with no match the current
            // selection is left unchanged.
            if (mGgdzhList.get(i).jysc == exchangeNum) {
                setGdzhSelectPosition(i);
                return;
            }
        }
    }

    /**
     * 设置股东账号
     *
     * @param position 列表位置
     */
    private void setGdzhSelectPosition(int position) {
        // Positions at or past the end of the list are ignored, leaving the text and the bean
        // untouched.
        if (mGgdzhList.size() >= position + 1) {
            mTsvGdzh.setContentText(mGgdzhList.get(position).gdzhmc + ":" + mGgdzhList.get(position).gdzh);
            // The market and account are stored here for getPleageBean, which copies them into
            // each order.
            mPledgedBean.exchangeNum = mGgdzhList.get(position).jysc;
            mPledgedBean.saccount = mGgdzhList.get(position).gdzh;
        }
    }

    @Override
    public PledgedBean getPleageBean() {
        // Builds a new bean on each call from the visible inputs plus the selected account, so an
        // order does not share mPledgedBean's lists; doOrderCommit adds the protocol fields.
        PledgedBean pledgedBean = new PledgedBean();
        pledgedBean.stockCode = mEtCode.getText().toString();
        pledgedBean.stockName = mTvCodeName.getText().toString();
        pledgedBean.exchangeNum = mPledgedBean.exchangeNum;
        pledgedBean.saccount = mPledgedBean.saccount;
        pledgedBean.entrustAmount = mTavAmount.getAmount();
        return pledgedBean;
    }

    @Override
    public void showTipError(String s) {
        showTipDialog(s);
    }

    @Override
    public void showDialog(String title, List<String> strings) {
        // The dialog has an empty message and the strings as content; OK sends the order through
        // doOrderCommit, and Cancel only dismisses.
        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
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
        // Adds the fixed flags, the converted trade type, and the selected protocol number and
        // reason to the form copy before the 035c request.
        PledgedBean pledgedBean = getPleageBean();
        pledgedBean.antoSave = "0";// 自动保存标志
        pledgedBean.entrustMode = "32";//委托方式
        pledgedBean.tradeType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));//交易类别
        pledgedBean.protocolNo = mPledgedBean.protocolNo;//取关联协议号
        pledgedBean.reason = mPledgedBean.reason;//保证金操作标志
        pledgedBean.productCode = mPledgedBean.productCode;//产品代码
        pledgedBean.isShowRnterestFlag = false;
        mTrade035cPresenter.request_035c(pledgedBean, tradeType);
    }

    @Override
    public void showError(String errorInfo) {
        showTipDialog(errorInfo);
        // Any error also clears the code, name and amount.
        doReset();
    }

    @Override
    public void showTrade0592Info(String marginRatio) {
        // Shows the label, two tabs, then the ratio exactly as received.
        mTvGuaranteRatio.setText("最新履约保证比" + "\t\t" + marginRatio);
    }

    @Override
    public void showTrade0595Info(List<PledgedProtocalBean> pledgedProtocalList) {
        mPledgedBean.mPledgedProtocolList.clear();
        mPledgedBean.mPledgedProtocolList.addAll(pledgedProtocalList);
        // Selecting the first entry fires a 0592 request when the list is not empty; an empty list
        // leaves the previous protocol fields in place.
        setProtocolSelection(0);
        // The 0591 amounts are requested only after the protocol list has arrived.
        mTrade0591Presenter.request_0591("", "");
    }

    /**
     * 设置关联的协议号
     *
     * @param position 关联协议号列表的position
     */
    private void setProtocolSelection(int position) {
        // Positions at or past the end of the list are ignored.
        if (mPledgedBean.mPledgedProtocolList.size() >= position + 1) {
            mPledgedBean.protocolNo = mPledgedBean.mPledgedProtocolList.get(position).protocalNo;
            mPledgedBean.reason = mPledgedBean.mPledgedProtocolList.get(position).reason;
            mTsvRelateProtocal.setContentText(mPledgedBean.protocolNo);
            // Each selection refreshes the ratio that showTrade0592Info displays.
            mTrade0592Presenter.request_0592(mPledgedBean.protocolNo, "1.1");
        }
    }

    @Override
    public void showTrade035CEntrustInfo(OrderAnserBean bean) {
        String info = "委托已发送";
        // Uses the default text unless the return info or the order number is present; in that
        // case both are joined, retInfo first.
        if (!TextUtils.isEmpty(bean.enrustNo) || !TextUtils.isEmpty(bean.retInfo)) {
            info = bean.retInfo + bean.enrustNo;
        }
        showTipDialog(info);
        // The form is cleared after every order result.
        doReset();
    }

    @Override
    public void showTrade035CQueryInfo(PledgedBean pledgedBean) {

    }

    private void showTipDialog(String message) {
        DialogShow(getContext(), "提示", message);
    }

    /**
     * 重置数据
     */
    private void doReset() {
        // Clearing the code triggers the text watcher, but an empty code sends no 0600 request;
        // the account, protocol and ratio selections are kept.
        mEtCode.setText("");
        mTvCodeName.setText("");
        mTavAmount.resetData();
    }
}
