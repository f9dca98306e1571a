/*
 * Drives the pledge repurchase screen: the user picks a shareholder account and a related
 * protocol, the matching stock and repurchase date fill in, and an interest query and a
 * guarantee-ratio request run. Three presenters answer through the view callbacks here. List-click
 * events filtered by trade type arrive over EventBus and select the matching protocol.
 * mPledgedBean holds the current selection across callbacks, and getPleageBean copies part of it,
 * with the typed code, into a fresh bean for each request. A commit goes through the operate
 * presenter's check and a confirm dialog before the order request is sent.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.TradeContentView;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;
import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedProtocalBean;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.PledgeOperatePresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade035cPresenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0592Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0595Presenter;
import com.obnonia.wealth.trade.stocktrade.pledge.view.IPledgeOperateView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade035cView;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0592View;
import com.obnonia.wealth.trade.stocktrade.pledge.view.ITrade0595View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PledgeRepurchaseFragment extends BaseFragment implements ITrade0595View, IPledgeOperateView, ITrade035cView, ITrade0592View {

    private static final String TAG = PledgeRepurchaseFragment.class.getSimpleName();

    @BindView(R.id.tsv_gdzh)
    TradeSpinnerView mTsvSaccount; //股东账号
    @BindView(R.id.tsv_relate_protocal)
    TradeSpinnerView mTsvProtocal; //关联编号
    @BindView(R.id.et_code)
    EditText mEtCode;// 证券代码
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;// 证券名称
    @BindView(R.id.tcv_LPR_day)
    TradeContentView mTcvLPRday; //年利率计息天数
    @BindView(R.id.tcv_repurchase_date)
    TradeContentView mTcvRepurchaseDate; //预计购回日期
    @BindView(R.id.tcv_loan_money)
    TradeContentView mTcvLoanMoney; //综合融资额度
    @BindView(R.id.tcv_repayment_money)
    TradeContentView mTcvRepaymentMoney; //预计购回金额
    @BindView(R.id.tcv_interest_rate)
    TradeContentView mTcvInterestRate; //利率
    @BindView(R.id.tcv_day)
    TradeContentView mTcvDay; //标的期限
    @BindView(R.id.tcv_interest_money)
    TradeContentView mTcvInterestMoney; //预估已发生利息
    @BindView(R.id.tv_guarante_ratio)
    TradeContentView mTcvGuaranteRatio; //担保物比例
    /**
     * Read from the arguments; it filters incoming list-click events and is passed to the
     * presenters and the child list.
     */
    private int tradeType;
    private int listId;
    /**
     * Loaded from the app-wide account info in initData; its order defines the indexes used by the
     * account dialog and the selection methods.
     */
    private java.util.List<AccountInfo.StockHolderInfo> mGgdzhList;
    private com.obnonia.wealth.trade.stocktrade.pledge.presenter.PledgeOperatePresenter mPledgePresenter;
    private com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0595Presenter mTrade0595Presenter;
    private com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade035cPresenter mTrade035cPresenter;
    private com.obnonia.wealth.trade.stocktrade.pledge.presenter.Trade0592Presenter mTrade0592Presenter;
    /**
     * Holds the current selection: the account, the exchange, the chosen protocol's fields and the
     * protocol list from the 0595 reply. Request beans are built fresh from it rather than sent
     * directly.
     */
    private com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean mPledgedBean;

    /**
     * initBundleData reads these back under the same keys; listType arrives there as listId.
     */
    public static PledgeRepurchaseFragment newInstance(int tradeType, int listType) {
        PledgeRepurchaseFragment mFragment = new PledgeRepurchaseFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("trade_type", tradeType);
        mBundle.putInt("list_id", listType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_peledge_repurchase;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume, so registration waits until onHiddenChanged
        // shows it.
        if (!this.isHidden()) {
            // EventBus throws if the same subscriber registers twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        }
    }

    private void register() {
        // Unlike unregister, these calls do not null-check, so initData must have created the
        // presenters first.
        mTrade0595Presenter.register();
        mTrade035cPresenter.register();
        mTrade0592Presenter.register();
    }

    private void unregister() {
        if (mTrade0595Presenter != null) {
            mTrade0595Presenter.unregister();
        }
        if (mTrade035cPresenter != null) {
            mTrade035cPresenter.unregister();
        }
        if (mTrade0592Presenter != null) {
            mTrade0592Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        // Presenters are released on every pause, but EventBus stays registered until onDetach.
        super.onPause();

        unregister();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean h) {
        super.onHiddenChanged(h);
        // Passes the hidden flag on together with the child fragment list.
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), h);
        if (!h) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            register();
        } else {
            // On hide, the form is reset before the presenters are released. The EventBus
            // subscription is kept, so onEvent can still run while the fragment is hidden.
            doReset();
            unregister();
        }
    }

    @Override
    protected void initData() {
        // Order matters. The arguments come first so tradeType is known for the child list and the
        // presenters. The bean and presenters must exist before setGdzhSelectPosition, which
        // writes to the bean and may call the 035c presenter.
        initBundleData();
        initListener();
        initFragment();

        mPledgedBean = new PledgedBean();
        mPledgePresenter = new PledgeOperatePresenter(this, tradeType);
        mTrade0595Presenter = new Trade0595Presenter(this, tradeType);
        mTrade035cPresenter = new Trade035cPresenter(this);
        mTrade0592Presenter = new Trade0592Presenter(this);

        mGgdzhList = QlMobileApp.getInstance().stockAccountInfo.gdzhList;
        // Selects the first account; with an empty list nothing is shown and no query runs.
        setGdzhSelectPosition(0);
    }

    private void initFragment() {
        // The child list gets the same tradeType that onEvent later uses to filter events.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    private void initBundleData() {
        Bundle mArguments = getArguments();
        // Without arguments, both values stay 0.
        if (mArguments != null) {
            tradeType = mArguments.getInt("trade_type");
            listId = mArguments.getInt("list_id");
        }
    }

    private void initListener() {
        mTsvSaccount.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showGdzhDialog();
            }
        });
        mTsvProtocal.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showProtocalDialog();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // This only starts the presenter's check; the order itself is sent only when the
                // confirm button in showDialog is pressed.
                mPledgePresenter.doOrderCommitCheck();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem mListItemClickItem) {
        int type = mListItemClickItem.getTradeType();
        // Events carrying another trade type are ignored, as are items that are not
        // TradeStockInfo.
        if (tradeType == type) {
            Object mO = mListItemClickItem.getClickItemBean();
            if (mO instanceof TradeStockInfo) {
                doReset();
                TradeStockInfo mTradeStockInfo = (TradeStockInfo) mO;
                mEtCode.setText(mTradeStockInfo.stockCode);
                mEtCode.setSelection(mEtCode.getText().toString().length());
                mTvCodeName.setText(mTradeStockInfo.stockName);
                // Selecting the item's protocol re-fills the code, name and date from the protocol
                // list, which may override the values just set.
                matchRealtiveProtocolNo(mTradeStockInfo.no);
            }
        }
    }

    private void matchRealtiveProtocolNo(String no) {
        // Returns at once for an empty number or before the 0595 list has arrived. Otherwise the
        // first entry whose no equals the argument is selected; with no match, the selection stays
        // as it was.
        if (TextUtils.isEmpty(no) || mPledgedBean.mPledgedProtocolList.size() == 0) {
            return;
        }
        int i = 0;
        for (PledgedProtocalBean mPledgedProtocalBean : mPledgedBean.mPledgedProtocolList) {
            if (TextUtils.equals(no, mPledgedProtocalBean.no)) {
                setProtocolSelection(i);
                return;
            }
            i++;
        }
    }


    private void showProtocalDialog() {
        SingleChoiceIosDialog mDatePickerDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> mSheetItemList = new ArrayList<>();
        // Sheet items are added in list order, so `which` in the callback is an index into
        // mPledgedProtocolList.
        for (PledgedProtocalBean item : mPledgedBean.mPledgedProtocolList) {
            SheetItem mSheetItem = new SheetItem(item.no);
            mSheetItemList.add(mSheetItem);
        }
        mDatePickerDialog.builder().setTitle("关联编号").setSheetItems(mSheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                setProtocolSelection(which);
            }
        });
        mDatePickerDialog.show();
    }

    private void showGdzhDialog() {
        SingleChoiceIosDialog mDatePickerDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> mSheetItemList = new ArrayList<>();
        for (AccountInfo.StockHolderInfo item : mGgdzhList) {
            // The label is the holder name and account joined by a colon, the same text
            // setGdzhSelectPosition shows.
            SheetItem mSheetItem = new SheetItem(item.gdzhmc + ":" + item.gdzh);
            mSheetItemList.add(mSheetItem);
        }
        mDatePickerDialog.builder().setTitle("股东账号").setSheetItems(mSheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                setGdzhSelectPosition(which);
            }
        });
        mDatePickerDialog.show();
    }

    private void setGdzhSelectPosition(int position) {
        // Accepts only a position below the size; for example, size 2 with position 2 fails the
        // check and nothing changes.
        if (mGgdzhList.size() >= position + 1) {
            mTsvSaccount.setContentText(mGgdzhList.get(position).gdzhmc + ":" + mGgdzhList.get(position).gdzh);
            mPledgedBean.exchangeNum = mGgdzhList.get(position).jysc;
            mPledgedBean.saccount = mGgdzhList.get(position).gdzh;
            // Every account change re-runs the interest query with the current code and protocol.
            queryRepurchaseInfo();
        }
    }

    private void queryRepurchaseInfo() {
        // Starts from the current code, name and account, then adds the query markers; the fixed
        // codes and flag are sent as they stand.
        PledgedBean mBean = getPleageBean();
        mBean.entrustMode = "32";
        mBean.tradeType = "84";
        mBean.interestFlag = "YJLXCX";
        // True here and false in doOrderCommit, which uses the same request_035c call for the
        // actual order.
        mBean.isShowRnterestFlag = true;
        mBean.productCode = mPledgedBean.productCode;
        mBean.protocolNo = mPledgedBean.protocolNo;
        mBean.no = mPledgedBean.no;
        // Queries only for a code of exactly six characters; for example, a five-character partial
        // entry sends nothing.
        if (!TextUtils.isEmpty(mBean.stockCode) && mBean.stockCode.length() == 6) {
            mTrade035cPresenter.request_035c(mBean, tradeType);
        }

    }

    @Override
    public void showTrade035CEntrustInfo(OrderAnserBean mOrderAnserBean) {
        // Falls back to a fixed "order sent" message when the reply carries no retInfo.
        String mS = "委托已发送";
        if (!TextUtils.isEmpty(mOrderAnserBean.retInfo)) {
            mS = mOrderAnserBean.retInfo;
        }
        showTipDialog(mS);
        doReset();
    }

    @Override
    public void showTrade035CQueryInfo(PledgedBean mBean) {
        mTcvLoanMoney.setContentValue(mBean.margainMoney);
        mTcvRepaymentMoney.setContentValue(mBean.estimateRepayment);
        mTcvLPRday.setContentValue(mBean.yearInterestDays);
        mTcvInterestRate.setContentValue(mBean.interestRate);
        mTcvDay.setContentValue(mBean.days);
        mTcvInterestMoney.setContentValue(mBean.estimateInterest);
    }

    @Override
    public void showTrade0595Info(List<PledgedProtocalBean> mPledgedProtocalList) {
        // Replaces the stored list rather than appending, then selects the first protocol. An
        // empty reply clears the list but leaves the previous selection fields in place.
        mPledgedBean.mPledgedProtocolList.clear();
        mPledgedBean.mPledgedProtocolList.addAll(mPledgedProtocalList);
        setProtocolSelection(0);
    }

    private void setProtocolSelection(int position) {
        // Uses the same index guard as setGdzhSelectPosition: the position must be below the list
        // size.
        if (mPledgedBean.mPledgedProtocolList.size() >= position + 1) {
            mPledgedBean.no = mPledgedBean.mPledgedProtocolList.get(position).no;
            mPledgedBean.reason = mPledgedBean.mPledgedProtocolList.get(position).reason;
            mPledgedBean.protocolNo = mPledgedBean.mPledgedProtocolList.get(position).protocalNo;
            mPledgedBean.productCode = mPledgedBean.mPledgedProtocolList.get(position).productCode;
            mTsvProtocal.setContentText(mPledgedBean.no);
            // Requests the guarantee ratio of the chosen protocol; the reply lands in
            // showTrade0592Info.
            mTrade0592Presenter.request_0592(mPledgedBean.protocolNo, "1.1");//请求担保物比例
            // Fills the code, name and date, then switches the account by market, which in turn
            // re-runs the interest query.
            matchStockWithProtocalNo();
        }
    }

    private void matchStockWithProtocalNo() {
        for (PledgedProtocalBean mBean : mPledgedBean.mPledgedProtocolList) {
            // Matches on protocolNo, so if protocol numbers repeat, the first entry wins even when
            // another index was selected.
            if (TextUtils.equals(mPledgedBean.protocolNo, mBean.protocalNo)) {
                mEtCode.setText(mBean.stockCode);
                mTvCodeName.setText(mBean.stockName);
                mTcvRepurchaseDate.setContentValue(mBean.expectedDate);
                changeSaccountSelection(mBean.market);
                break;
            }
        }
    }

    private void changeSaccountSelection(int m) {
        int i = 0;
        for (AccountInfo.StockHolderInfo mShl : mGgdzhList) {
            // Chooses the first account whose exchange equals the protocol's market; with no
            // match, the account and query stay unchanged.
            if (mShl.jysc == m) {
                setGdzhSelectPosition(i);
                break;
            }
            i++;
        }
    }

    @Override
    public PledgedBean getPleageBean() {
        // Returns a new bean on every call, carrying only the typed code and name plus the
        // selected account and exchange; callers add the rest.
        PledgedBean mBean = new PledgedBean();
        mBean.stockCode = mEtCode.getText().toString();
        mBean.stockName = mTvCodeName.getText().toString();
        mBean.saccount = mPledgedBean.saccount;
        mBean.exchangeNum = mPledgedBean.exchangeNum;
        return mBean;
    }

    @Override
    public void showTipError(String mE) {
        showTipDialog(mE);
    }

    @Override
    public void showDialog(String msgTitle, List<String> msgDetailsList) {
        // Confirm sends the order via doOrderCommit; cancel only dismisses the dialog.
        final DialogUtils mDialogUtils = new DialogUtils(getContext(), msgTitle, "", msgDetailsList, false);
        mDialogUtils.show();
        mDialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                mDialogUtils.dismiss();

            }
        });
    }

    private void doOrderCommit() {
        PledgedBean mBean = getPleageBean();
        // Uses the same fields as the interest query, but the trade type comes from TradeInfoUitls
        // for this tradeType and the interest flag is off. antoSave and the mode code are sent as
        // they stand.
        mBean.antoSave = "0";
        mBean.entrustMode = "32";
        mBean.tradeType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        mBean.protocolNo = mPledgedBean.protocolNo;
        mBean.reason = mPledgedBean.reason;
        mBean.productCode = mPledgedBean.productCode;
        mBean.isShowRnterestFlag = false;
        mBean.no = mPledgedBean.no;

        mTrade035cPresenter.request_035c(mBean, tradeType);
    }

    private void doReset() {

    }

    @Override
    public void showError(String mErrMsg) {
        showTipDialog(mErrMsg);
        doReset();
    }

    @Override
    public void showTrade0592Info(String d) {
        // Shows the ratio string from the 0592 reply as received.
        mTcvGuaranteRatio.setContentValue(d);
    }

    private void showTipDialog(String mS) {
        // Every message appears under the same fixed tip title, using the base class dialog.
        DialogShow(getContext(), "提示", mS);
    }

}
