/*
 * Transfers money between bank accounts. Each time the fragment becomes visible, it requests the
 * 0800 and 0805 account lists, copies the 0805 account numbers into the 0800 list, and splits that
 * list into outgoing, incoming and currency choices offered in three spinner dialogs. The submit
 * button goes through BankOperatePresenter, which reads getBankBean and calls back doOrderCommit
 * only when every field is filled. That sends the 0806 request, whose answer or error appears in a
 * tip dialog. Presenters are registered while the fragment is resumed and visible, and
 * unregistered on pause or hide.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.BankAccountInfo;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.widget.TradeSpinnerView;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0800Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0805Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0806Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.IBankOperateView;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0800View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0805View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0806View;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行转银行
 */

public class BankToBankTransferFragment extends BaseFragment implements ITrade0800View, ITrade0805View, IBankOperateView, ITrade0806View {
    private final static String TAG = BankToBankTransferFragment.class.getSimpleName();

    private Trade0800Presenter mTrade0800Presenter;
    private Trade0805Presenter mTrade0805Presenter;

    /**
     * Accounts from the 0800 answer, in the order received. showTrade0805Info writes fAccount into
     * these entries, and upDateBankList splits the list into bankInList and mBzList.
     */
    private List<BankAccountInfo> bankList;
    /**
     * Entries of bankList whose bankId differs from the chosen outgoing account. It is rebuilt on
     * each upDateBankList call and indexed by the incoming dialog.
     */
    private List<BankAccountInfo> bankInList;
    /**
     * Copy of the latest 0805 answer, used only to look up account numbers by bankId.
     */
    private List<BankAccountInfo> accountBankList;
    /**
     * Entries of bankList that share the outgoing account's bankId, including that account itself;
     * each entry supplies one currency choice.
     */
    private List<BankAccountInfo> mBzList;
    /**
     * Starts as an empty object rather than null, so upDateBankList and doOrderCommit can read its
     * fields before any selection is made.
     */
    private BankAccountInfo mBankAccountInfo;
    private BankAccountInfo mBankAccountInInfo;

    @BindView(R.id.tsv_bank_account_out)
    TradeSpinnerView mTsvBankOut;
    @BindView(R.id.tsv_bank_account_in)
    TradeSpinnerView mTsvBankIn;
    @BindView(R.id.tsv_bank_bz)
    TradeSpinnerView mTsvBankBz;
    @BindView(R.id.tv_tansfer_money)
    EditText mEtMoney;
    @BindView(R.id.tv_bank_pwd)
    EditText mEtPwd;

    private int tradeType;

    private BankOperatePresenter mBankOperatePresenter;

    /**
     * Currency code sent in the 0806 request. It is set from the first currency on each
     * upDateBankList call and by the currency dialog, and is null until then.
     */
    private String mMoneyType;
    private Trade0806Presenter mTrade0806Presenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_bank_to_bank;
    }

    /**
     * The homeType value is stored under trade_type and read back by initBundleData; without it,
     * tradeType stays 0.
     */
    public static BankToBankTransferFragment newInstance(int homeType) {
        BankToBankTransferFragment fragment = new BankToBankTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", homeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hiding clears amount and password and stops listening; showing again re-registers and
     * queries the bank lists again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            register();
            mTrade0800Presenter.request_0800("1", tradeType);
            mTrade0805Presenter.request_0805(tradeType);
        } else {
            doReset();
            unregister();
        }
    }

    /**
     * Registers and queries only when the fragment is visible, matching onHiddenChanged, so
     * resuming a hidden fragment leaves its presenters unregistered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            register();
            mTrade0800Presenter.request_0800("1", tradeType);
            mTrade0805Presenter.request_0805(tradeType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    /**
     * The null checks let this run even if initData has not created the presenters; register has
     * no such checks and assumes all three exist.
     */
    private void unregister() {
        if (mTrade0800Presenter != null)
            mTrade0800Presenter.unregister();
        if (mTrade0805Presenter != null)
            mTrade0805Presenter.unregister();
        if (mTrade0806Presenter != null)
            mTrade0806Presenter.unregister();
    }

    private void register() {
        mTrade0800Presenter.register();
        mTrade0805Presenter.register();
        mTrade0806Presenter.register();
    }

    /**
     * Must run before any register or request call, because it creates the lists and presenters
     * that onResume and onHiddenChanged use. tradeType is read first so that BankOperatePresenter
     * receives it.
     */
    @Override
    protected void initData() {
        initBundleData();
        initListener();
        mBankAccountInfo = new BankAccountInfo();
        mBankAccountInInfo = new BankAccountInfo();
        bankList = new ArrayList<>();
        bankInList = new ArrayList<>();
        accountBankList = new ArrayList<>();
        mBzList = new ArrayList<>();

        mBankOperatePresenter = new BankOperatePresenter(this, tradeType);
        mTrade0800Presenter = new Trade0800Presenter(this);
        mTrade0805Presenter = new Trade0805Presenter(this);
        mTrade0806Presenter = new Trade0806Presenter(this);
    }

    private void initListener() {
        mTsvBankOut.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showBankOutList();
            }
        });
        mTsvBankIn.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showBankInList();
            }
        });

        mTsvBankBz.setSpinnerClickListener(new TradeSpinnerView.ISpinnerClickListener() {
            @Override
            public void spinnerClick() {
                showBankBzList();
            }
        });
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is absent, and with no arguments at all tradeType also
            // stays 0.
            tradeType = bundle.getInt("trade_type");
        }
    }

    /**
     *  显示银行转出列表
     */
    private void showBankOutList() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Items follow bankList order, so the index passed to upDateBankList picks the same entry.
        for (BankAccountInfo info : bankList) {
            SheetItem item = new SheetItem("出:" + info.fAccount + "(" + info.bankName + ")");
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("转出账号")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        upDateBankList(which);
                    }
                });
        dialog.show();
    }

    /**
     * 显示银行转入列表
     */
    private void showBankInList() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (BankAccountInfo info : bankInList) {
            SheetItem item = new SheetItem("入:" + info.fAccount + "(" + info.bankName + ")");
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("转入账号")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTsvBankIn.setContentText(item.name);
                        // The index points straight into bankInList, which works because the sheet
                        // items were built from it in the same order.
                        mBankAccountInInfo = bankInList.get(which);
                    }
                });
        dialog.show();
    }

    /**
     * 显示转出币种列表
     */
    private void showBankBzList() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (BankAccountInfo info : mBzList) {
            SheetItem item = new SheetItem(info.moneyName);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("转出币种")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTsvBankBz.setContentText(item.name);
                        // The sheet shows moneyName, but the value kept for the request is the
                        // moneyType of the same entry.
                        mMoneyType = mBzList.get(which).moneyType;
                    }
                });
        dialog.show();
    }

    /**
     * Only starts the check; validation and sending both go through BankOperatePresenter.
     */
    @OnClick(R.id.btn_bank_tans)
    public void onClick() {
        mBankOperatePresenter.doOrderCommitcheck();
    }

    /**
     * 银行与证券公司账号列表
     */
    @Override
    public void showTrade0800Info(List<BankAccountInfo> list) {
        // Replaces the list without touching the spinners; the spinners are filled only when the
        // 0805 answer calls upDateBankList.
        bankList.clear();
        bankList.addAll(list);
    }

    /**
     * 更新银行列表
     */
    private void upDateBankList(int pos) {
        // An out-of-range pos, such as 0 on an empty list, keeps the previous outgoing account and
        // label, but the incoming and currency lists are still rebuilt from that account.
        if (bankList.size() > pos) {
            mBankAccountInfo = bankList.get(pos);
            mTsvBankOut.setContentText("出:" + mBankAccountInfo.fAccount + "(" + mBankAccountInfo.bankName + ")");
        }
        bankInList.clear();
        mBzList.clear();
        // Example: with bankList A(bankId 1), B(1), C(2) and A chosen, mBzList becomes [A, B] and
        // bankInList becomes [C].
        for (BankAccountInfo info : bankList) {
            if (TextUtils.equals(mBankAccountInfo.bankId, info.bankId)) {
                mBzList.add(info);
            } else {
                bankInList.add(info);
            }
        }
        // The first entry of each list is preselected so the form is complete right after a
        // choice. If a list is empty, its spinner keeps its old text and selection.
        if (bankInList.size() > 0) {
            mTsvBankIn.setContentText("入:" + bankInList.get(0).fAccount + "(" + bankInList.get(0).bankName + ")");
            mBankAccountInInfo = bankInList.get(0);
        }

        if (mBzList.size() > 0) {
            mTsvBankBz.setContentText(mBzList.get(0).moneyName);
            mMoneyType = mBzList.get(0).moneyType;
        }
    }

    /**
     * 查询银行账号
     */
    @Override
    public void showTrade0805Info(List<BankAccountInfo> list) {
        accountBankList.clear();
        accountBankList.addAll(list);

        // Copies fAccount from each 0805 entry onto every bankList entry with the same bankId.
        // Only entries present in bankList when this answer arrives are updated, and if several
        // 0805 entries share a bankId, the last one's number remains.
        for (BankAccountInfo info : accountBankList) {
            for (BankAccountInfo infoOut : bankList) {
                if (TextUtils.equals(info.bankId, infoOut.bankId)) {
                    infoOut.fAccount = info.fAccount;
                }
            }
        }

        // Preselects the first account, which fills all three spinners.
        upDateBankList(0);
    }

    /**
     * Reads the visible spinner texts and input fields, so BankOperatePresenter validates what is
     * displayed rather than the stored selections.
     */
    @Override
    public BankBean getBankBean() {
        BankBean bankBean = new BankBean();
        bankBean.bankOutName = mTsvBankOut.getContentText();
        bankBean.bankInName = mTsvBankIn.getContentText();
        bankBean.bankBzName = mTsvBankBz.getContentText();
        bankBean.money = mEtMoney.getText().toString();
        bankBean.fundPwd = mEtPwd.getText().toString();
        return bankBean;
    }

    @Override
    public void showTipError(String error) {
        showTipDialog(error);
    }

    @Override
    public void doOrderCommit() {
        BankBean bankBean = getBankBean();
        // The account numbers and currency come from the stored selections and are added on top of
        // the displayed texts that getBankBean reads.
        bankBean.bankOutAccount = mBankAccountInfo.fAccount;
        bankBean.bankInAccount = mBankAccountInInfo.fAccount;
        bankBean.moneyType = mMoneyType;
        bankBean.moneyMode = "1";
        mTrade0806Presenter.request_0806(bankBean, tradeType);
    }

    private void showTipDialog(String error) {
        DialogShow(getContext(), "提示", error);
    }

    @Override
    public void showTrade0806Info(OrderAnserBean answerBean) {
        String info = "委托已发送";
        // If either serial number is non-empty, the success text with both numbers is used;
        // otherwise the message only says the order was sent.
        if (!TextUtils.isEmpty(answerBean.outSerialNo) || !TextUtils.isEmpty(answerBean.inSerialNo)) {
            info = "资金账号间互转成功。\n 转出流水号为:" + answerBean.outSerialNo + "转入流水号为:" + answerBean.inSerialNo;
        }
        info += "\n 可对应到资金流水查询页面查询相关记录";
        showTipDialog(info);
        // Clears the amount and password after each answer, so a resubmission needs them typed
        // again.
        doReset();
    }

    @Override
    public void showError(String error) {
        showTipDialog(error);
    }

    /**
     * Spinner selections stay in place; only the typed amount and password are cleared.
     */
    private void doReset() {
        mEtMoney.setText("");
        mEtPwd.setText("");
    }


}
