/*
 * Drives the bank-to-brokerage transfer screen: four presenters each send one kind of request and
 * call back into this fragment through its view interfaces. The 0800 reply fills bankList, selects
 * its first entry as mBankAccountInfo, then triggers the 0805 request, whose reply fills
 * accountBankList. Before a balance query (0803) or a transfer (0801), the accountBankList entry
 * with the same bankId supplies account numbers that are copied onto mBankAccountInfo. initData
 * creates the presenters, so it must run before onResume or onHiddenChanged use them; they are
 * unregistered again on pause or hide.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.BankAccountInfo;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0800Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0801Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0803Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0805Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0800View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0801View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0803View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0805View;

import java.util.ArrayList;
import java.util.List;

/**
 * 银证转帐-----银行到券商
 */

public class BanktoSecuritiesTransferFragment extends BaseFragment implements ITrade0800View, ITrade0803View,
                                                                              ITrade0801View, ITrade0805View {

    /**
     * Tag passed along with the order reply text to L.i in showTrade0801Info.
     */
    private static final String TAG = BanktoSecuritiesTransferFragment.class.getSimpleName();

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bz_name)
    TextView mTvMoneyTypeName;
    @BindView(R.id.tv_tansfer_money)
    EditText mEtTransferMoney;
    @BindView(R.id.tv_bank_pwd)
    EditText mEtBankPwd;
    @BindView(R.id.rl_bank_pwd_query)
    RelativeLayout mRlBankPwdQuery;
    @BindView(R.id.et_bank_pwd_query)
    EditText mEtBankPwdQuery;
    @BindView(R.id.tv_bank_money)
    TextView mTvBankMoney;
    /**
     * Accounts from the latest 0800 reply, listed in the bank dialog; a dialog index maps directly
     * into this list.
     */
    private List<BankAccountInfo> bankList ;
    private String fundBankNoInfo;
    /**
     * Fixed at "yes" here, so the query password row is shown and a query password is required;
     * updateView and queryBankMoney both compare against this exact string.
     */
    private String isNeedBankPwd = "yes";
    private Trade0800Presenter mTrade0800Presenter;
    private Trade0803Presenter mTrade0803Presenter;
    private Trade0801Presenter mTrade0801Presenter;
    private Trade0805Presenter mTrade0805Presenter;
    /**
     * Accounts from the 0805 reply, used only to look up fAccount and bAccount by bankId; until
     * that reply arrives it is empty and nothing is copied.
     */
    private List<BankAccountInfo> accountBankList ;
    /**
     * Read from the "trade_type" argument and sent with every request; stays 0 if the fragment was
     * built without arguments.
     */
    private int tradeType;
    /**
     * Currently selected account; after a reply or a dialog pick it is the same object as an entry
     * in bankList, so account numbers copied onto it also stay on that entry.
     */
    private BankAccountInfo mBankAccountInfo ;
    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_bank_transfer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()) {
            mTrade0800Presenter.register();
            mTrade0805Presenter.register();
            // The 0800 request is sent here and in onHiddenChanged. Its reply,
            // showTrade0800Info, then sends the 0805 request, so both account lists are refreshed
            // each time the fragment resumes visible or is shown.
            mTrade0800Presenter.request_0800("1", tradeType);
            mTrade0803Presenter.register();
            mTrade0801Presenter.register();
        }
    }

    /**
     * Stores type under "trade_type" so initData can read it back, including after Android
     * recreates the fragment from its arguments.
     */
    public static BanktoSecuritiesTransferFragment newInstance(int type){
        BanktoSecuritiesTransferFragment fragment = new BanktoSecuritiesTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        // Lists start empty rather than null, so the lookup loops and the size check in
        // showAccountDialog work before any reply.
        bankList = new ArrayList<>();
        accountBankList = new ArrayList<>();
        // A blank placeholder keeps mBankAccountInfo non-null until the first 0800 reply replaces
        // it.
        mBankAccountInfo = new BankAccountInfo();
        Bundle bundle = getArguments();
        if (bundle != null){
            tradeType = bundle.getInt("trade_type");
        }
        mTrade0800Presenter = new Trade0800Presenter<ITrade0800View>(this);
        mTrade0803Presenter = new Trade0803Presenter<ITrade0803View>(this);
        mTrade0801Presenter = new Trade0801Presenter<ITrade0801View>(this);
        mTrade0805Presenter = new Trade0805Presenter<ITrade0805View>(this);
        // Bound views must already exist here, since updateView touches mRlBankPwdQuery.
        updateView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            mTrade0800Presenter.register();
            mTrade0805Presenter.register();
            mTrade0803Presenter.register();
            mTrade0801Presenter.register();
            // Same refresh as in onResume, for when the fragment is shown again without being
            // resumed.
            mTrade0800Presenter.request_0800("1", tradeType);
        }else {
            mTrade0800Presenter.unregister();
            mTrade0803Presenter.unregister();
            mTrade0801Presenter.unregister();
            mTrade0805Presenter.unregister();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a pause that happens before initData has created the presenters.
        if (mTrade0800Presenter != null) {
            mTrade0800Presenter.unregister();
        }
        if(mTrade0803Presenter != null) {
            mTrade0803Presenter.unregister();
        }
        if(mTrade0801Presenter != null) {
            mTrade0801Presenter.unregister();
        }
        if(mTrade0805Presenter != null) {
            mTrade0805Presenter.unregister();
        }
    }

    private void updateView() {
        // With isNeedBankPwd equal to "yes" the row is VISIBLE; any other value removes it with
        // GONE.
        mRlBankPwdQuery.setVisibility(isNeedBankPwd.equals("yes") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTrade0800Info(List<BankAccountInfo> list) {
        bankList = list ;
        // An empty reply leaves the previous labels and selection unchanged, but the 0805 request
        // is still sent.
        if (bankList.size() > 0) {
            mTvBankName.setText(list.get(0).bankName);
            mTvMoneyTypeName.setText(list.get(0).moneyName);
            mBankAccountInfo = list.get(0);
        }
        mTrade0805Presenter.request_0805(tradeType);
    }

    @OnClick({R.id.btn_bank_money_query, R.id.btn_bank_tans, R.id.ll_bank})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bank_money_query) {//查询
            queryBankMoney();
        } else if (id == R.id.btn_bank_tans) {//转账

            doBankTansOrder();

        } else if (id == R.id.ll_bank) {
            showAccountDialog();
        }
    }

    /**
     * @brief 显示选择银行
     */
    private void showAccountDialog() {
        // Nothing opens until an 0800 reply has listed at least one account.
        if (bankList != null && bankList.size() > 0) {
            SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
            List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
            for (int i = 0; i < bankList.size(); i++) {
                // Items are added in bankList order, so the index "which" in the callback picks
                // the same entry.
                SheetItem item = new SheetItem(bankList.get(i).bankName+"\t\t\t\t\t"+bankList.get(i).moneyName);
                sheetItemList.add(item);
            }
            dialog.builder()
                    .setTitle("银行名称")
                    .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which, SheetItem item) {
                            mTvBankName.setText(bankList.get(which).bankName);
                            mTvMoneyTypeName.setText(bankList.get(which).moneyName);
                             mBankAccountInfo = bankList.get(which);
                        }
                    });
            dialog.show();
        }
    }

    private void queryBankMoney(){
        // Example: with isNeedBankPwd "yes" and an empty query password field, only the tip is
        // shown and no 0803 request is sent.
        if (isNeedBankPwd.equals("yes") && TextUtils.isEmpty(mEtBankPwdQuery.getText().toString())) {
            showTipDialog("请输入银行资金密码");
        }else {
            for(BankAccountInfo accountInfo : accountBankList){
                // Takes bAccount from the first 0805 entry with the same bankId; with no match,
                // mBankAccountInfo keeps whatever bAccount it already had.
                if (TextUtils.equals(mBankAccountInfo.bankId,accountInfo.bankId)){
                    mBankAccountInfo.bAccount = accountInfo.bAccount;
                    break;
                }
            }
            mTrade0803Presenter.request_0803(mBankAccountInfo,mEtBankPwdQuery.getText().toString(), tradeType);
            mEtBankPwdQuery.setText("");
        }
    }

    @Override
    public void showTrade0805Info(List<BankAccountInfo> list) {
        accountBankList = list;
    }

    @Override
    public void showTrade0803Info(String msg) {
        // Example: an empty msg gives "委托已发送", while "123" is appended as the serial number.
        msg = TextUtils.isEmpty(msg)?"委托已发送":"委托已发送,流水编号："+msg;
        DialogShow(getContext(),"",msg,true);
    }

    private void doBankTansOrder(){
        // Checks run in order: an amount is present, it parses as a float and is not negative, and
        // a bank password is present; the first failure shows its tip and stops.
        if (TextUtils.isEmpty(mEtTransferMoney.getText().toString())) {
            showTipDialog("请输入转账资金");

        } else {
            try {
                // Example: "-5" shows the positive-number tip, and "abc" throws
                // NumberFormatException and shows the format tip.
                if (Float.parseFloat(mEtTransferMoney.getText().toString()) < 0) {
                    showTipDialog("转账金额必须是正数");
                    return;
                }
            } catch (NumberFormatException e) {
                showTipDialog("输入的数据格式错误，请重新输入");
                return;
            }
            if (TextUtils.isEmpty(mEtBankPwd.getText().toString())) {
                showTipDialog("请输入银行密码");
            } else {
                showOrderCongfirmDialog();
            }
        }

    }

    private void showOrderCongfirmDialog() {
        final List<String> strings = new ArrayList<String>();
        strings.add("银行转券商");
        strings.add("转账银行："+mBankAccountInfo.bankName+"\t" + mBankAccountInfo.moneyName);
        // Re-parses the text that doBankTansOrder already checked, so "100" appears here as 100.0.
        strings.add("转账金额："+ Float.parseFloat(mEtTransferMoney.getText().toString()));
        strings.add("");
        strings.add("你是否确认以上转账委托");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "银行转证券确认", "", strings,
                false);
        dialogUtils.show();
        // The listener is set after show(); OK commits without dismissing the dialog here, while
        // Cancel dismisses it.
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
        // Copies both fAccount and bAccount from the matching 0805 entry, whereas queryBankMoney
        // copies only bAccount.
        for (BankAccountInfo accountInfo : accountBankList){
            if (TextUtils.equals(mBankAccountInfo.bankId,accountInfo.bankId)){
                mBankAccountInfo.fAccount = accountInfo.fAccount;
                mBankAccountInfo.bAccount = accountInfo.bAccount;
                break;
            }
        }
        // Sends the amount as the raw entered text rather than the parsed float, together with
        // tradeType.
        mTrade0801Presenter.request_0801(mBankAccountInfo,
                mEtBankPwd.getText().toString(),
                mEtBankPwd.getText().toString(),
                mEtTransferMoney.getText().toString(),
                "1", //银行转券商
                tradeType);
    }

    @Override
    public void showTrade0801Info(OrderAnserBean answerBean) {
        L.i(TAG,"OrderAnserBean:"+answerBean.retInfo+":"+answerBean.fundBankNo);
        // fundBankNo from the reply is shown as the serial number, and then the transfer inputs
        // are cleared.
        showTipDialog("委托已提交,流水编号："+answerBean.fundBankNo);
        resetViewData();
    }

    /**
     * 清空一些已输入的数据
     */
    private void resetViewData() {
        // Only the transfer inputs are cleared; the selected bank and the query password field are
        // left as they are.
        mEtBankPwd.setText("");
        mEtTransferMoney.setText("");
    }

    @Override
    public void showError(String msg) {
        // Any presenter error also clears the transfer amount and password, so a failed order must
        // be entered again.
        DialogShow(getContext(),"提示",msg);
        resetViewData();

    }

    /**
     * 弹出对话框查看返回结果提示
     */
    private void showTipDialog(String msg) {
       DialogShow(getContext(),"提示",msg);
    }
}
