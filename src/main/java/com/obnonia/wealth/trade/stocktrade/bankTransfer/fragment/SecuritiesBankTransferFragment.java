/*
 * Screen that moves money from the securities account to a bank. On resume, or when shown again,
 * it registers three presenters and asks for the bank list. showTrade0800Info selects the first
 * bank and requests the account-linked bank list, whose reply in showTrade0805Info fills the
 * available balance. Tapping the bank row picks another bank, and the transfer button checks the
 * amount and password, shows a confirmation and, on OK, submits through the third presenter.
 * Presenters are unregistered on pause and when hidden, and both a submit reply and an error clear
 * the amount and password inputs.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter.Trade0805Presenter;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0800View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0801View;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0805View;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券转银行
 */

public class SecuritiesBankTransferFragment extends BaseFragment implements ITrade0800View,ITrade0801View,ITrade0805View{
    private static final String TAG = SecuritiesBankTransferFragment.class.getSimpleName();
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bz_name)
    TextView mTvMoneyTypeName;
    @BindView(R.id.tv_tansfer_money)
    EditText mEtTransferMoney;
    @BindView(R.id.tv_bank_pwd)
    EditText mEtBankPwd;
    @BindView(R.id.tv_query_bank_money)
    TextView mTvMoneyAvailable;

    private Trade0800Presenter mTrade0800Presenter;
    private Trade0805Presenter mTrade0805Presenter;
    private Trade0801Presenter mTrade0801Presenter;

    /**
     * Read from the "trade_type" argument and passed unchanged with every presenter request.
     */
    private int tradeType;//交易类型;
    /**
     * Replaced by the presenter reply in showTrade0800Info; dialog row positions index straight
     * into it.
     */
    private List<BankAccountInfo> bankList;//银行列表
    private List<BankAccountInfo> accountBankList;//有账号对应的银行，证券转银行需要账号，与查询银行列表信息合并，得到新的订单。
    /**
     * Starts as an empty object so request_0805 and the confirmation text have a non-null target
     * before any bank is chosen; afterwards it refers to an element of bankList, so field writes
     * on it change that element too.
     */
    private BankAccountInfo mBankAccountInfo;//选中的银行信息

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_securities_transfer;
    }

    /**
     * The type is stored under "trade_type" and read back by getIntentData during initData;
     * without arguments tradeType stays 0.
     */
    public static SecuritiesBankTransferFragment newInstance(int tradeType){
        SecuritiesBankTransferFragment securitiesBankTransferFragment = new SecuritiesBankTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type",tradeType);
        securitiesBankTransferFragment.setArguments(bundle);
        return securitiesBankTransferFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, presenters stay unregistered and the bank list is not queried.
        // onHiddenChanged re-registers and queries the bank list again on show.
        if (!isHidden()) {
            mTrade0800Presenter.register();
            mTrade0805Presenter.register();
            mTrade0800Presenter.request_0800("1",tradeType);//查询与券商存管的银行信息列表。
            mTrade0801Presenter.register();
        }
    }

    @Override
    public void initData() {
        // Lists and the selected bank are created before any reply can arrive, and the presenters
        // must exist before onResume, which calls them without the null checks onPause uses.
        getIntentData();
        bankList = new ArrayList<>();
        accountBankList = new ArrayList<>();
        mBankAccountInfo = new BankAccountInfo();

        mTrade0800Presenter = new Trade0800Presenter(this);
        mTrade0805Presenter = new Trade0805Presenter(this);
        mTrade0801Presenter = new Trade0801Presenter(this);
    }

    private void getIntentData(){
        Bundle bundle = getArguments();
        if (null != bundle){
            tradeType = bundle.getInt("trade_type");
        }
    }

    @Override
    public void onHiddenChanged(boolean show) {
        super.onHiddenChanged(show);
        if (!show){
            mTrade0800Presenter.register();
            mTrade0805Presenter.register();
            mTrade0801Presenter.register();
            mTrade0800Presenter.request_0800("1",tradeType);//查询与券商存管的银行信息列表。
        }else {
            mTrade0800Presenter.unregister();
            mTrade0805Presenter.unregister();
            mTrade0801Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each presenter is checked for null, so pausing never fails on one that initData did not
        // create.
        if (null !=mTrade0800Presenter){
            mTrade0800Presenter.unregister();
        }
        if(null !=mTrade0805Presenter){
            mTrade0805Presenter.unregister();
        }
        if (null !=mTrade0801Presenter){
            mTrade0801Presenter.unregister();
        }
    }

    //显示查询获得的银行列表，设置默认显示值为第一个。
    @Override
    public void showTrade0800Info(List<BankAccountInfo> roboList) {
        this.bankList = roboList;
        // With an empty reply the previous selection (at first the empty object) is kept, yet
        // request_0805 is still sent.
        if (roboList.size() > 0){
            mTvBankName.setText(roboList.get(0).bankName);
            mTvMoneyTypeName.setText(roboList.get(0).moneyName);
            mBankAccountInfo = roboList.get(0);
        }

        // The reply lands in showTrade0805Info, which sets the balance for the bank chosen here.
        mTrade0805Presenter.request_0805(mBankAccountInfo,tradeType);
    }

    @OnClick({R.id.btn_bank_tans,R.id.ll_bank})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.btn_bank_tans){
            doBankTansOrder();
        }else if (id == R.id.ll_bank){
            showAccountDialog();
        }
    }

    private void showAccountDialog(){
        // No dialog is shown before the bank list reply arrives or when the list is empty.
        if (null == bankList || bankList.size() <= 0)
            return;
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++){
            // Each row shows bank name and currency separated by tabs; row position equals the
            // index in bankList, which the click callback relies on.
            SheetItem sheetItem = new SheetItem(bankList.get(i).bankName+ "\t\t\t\t\t"+bankList.get(i).moneyName);
            sheetItemList.add(sheetItem);
        }
        singleChoiceIosDialog.builder().setTitle("银行名称")
        .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position, SheetItem sheetItem) {
                mTvBankName.setText(bankList.get(position).bankName);
                mTvMoneyTypeName.setText(bankList.get(position).moneyName);
                mBankAccountInfo = bankList.get(position);
                // The balance comes from the last request_0805 reply already held; choosing a bank
                // sends no new request.
                matchBankMoney();
            }
        });
        singleChoiceIosDialog.show();
    }

    private void matchBankMoney(){
        //在0805中获取的有银证对照的列表中，匹配选择的银行信息，并根据此更新银行余额。
        for (BankAccountInfo accountInfo : accountBankList) {
            // Matching is by bankId and the first hit wins; if nothing matches, the balance label
            // keeps its previous text.
            if (TextUtils.equals(accountInfo.bankId,mBankAccountInfo.bankId)){
                mTvMoneyAvailable.setText(accountInfo.buyAble);
                break;
            }
        }
    }

    private void doBankTansOrder(){
        //输入金额为空或者非数字
        if (TextUtils.isEmpty(mEtTransferMoney.getText().toString())){
            showTipDialog("请输入转账资金");
        }else {
            try {
                // For example "abc" throws and shows the format tip, "0" or "-5" shows the
                // positive-amount tip, and "12.5" goes on to the password check; the parsed value
                // is only checked, not kept.
                float money = Float.parseFloat(mEtTransferMoney.getText().toString());
                if (money <= 0){
                    showTipDialog("转账金额必须是正数");
                    return;
                }
            }catch (NumberFormatException e){
                showTipDialog("输入的数据格式错误，请重新输入");
                return;
            }

            if (TextUtils.isEmpty(mEtBankPwd.getText().toString())){
                showTipDialog("请输入银行密码");
            }else {
                showOrderCongfirmDialog();
            }
        }
    }

    private void showOrderCongfirmDialog(){
        List<String> list = new ArrayList<>();
        list.add("券商转银行");
        list.add("转账银行：" + mBankAccountInfo.bankName + "\t" + mBankAccountInfo.moneyName);
        // Shows the parsed float, so an input of "100" appears as "100.0".
        list.add("转账金额：" +Float.parseFloat(mEtTransferMoney.getText().toString()));
        list.add("");
        list.add("你是否确认以上转账委托");
        DialogUtils dialogUtils = new DialogUtils(getContext(),"证券转银行确认","",list,false);
        dialogUtils.show();

        // Cancel dismisses the dialog here; OK only calls doOrderCommit.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();//将与券商对应的银行账号信息，配置到选择的银行信息中，提交转账信息。
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit(){
        // Copies fAccount and bAccount from the first account-linked entry with the same bankId;
        // since mBankAccountInfo refers into bankList, that list element gains these accounts as
        // well. Without a match the request carries whatever accounts the selected bank already
        // had.
        for (BankAccountInfo accountInfo : accountBankList) {
            if (TextUtils.equals(accountInfo.bankId,mBankAccountInfo.bankId)){
                mBankAccountInfo.fAccount = accountInfo.fAccount;
                mBankAccountInfo.bAccount = accountInfo.bAccount;
                break;
            }
        }
        // The amount goes out as the raw input text, not the float parsed during validation.
        mTrade0801Presenter.request_0801(mBankAccountInfo,
                mEtBankPwd.getText().toString(),
                mEtBankPwd.getText().toString(),
                mEtTransferMoney.getText().toString(),
                "0",tradeType);
    }

    @Override
    public void showTrade0801Info(OrderAnserBean orderAnserBean) {
        L.i(TAG,"OrderAnserBean:"+orderAnserBean.retInfo+":"+orderAnserBean.fundBankNo);
        showTipDialog("委托已提交,流水编号："+orderAnserBean.fundBankNo);
        resetViewData();
    }

    /**
     * Bank selection and balance stay as they are; only the two inputs are cleared, so another
     * transfer needs the amount and password entered again.
     */
    private void resetViewData(){
        mEtBankPwd.setText("");
        mEtTransferMoney.setText("");
    }
    @Override
    public void showError(String msg) {
        // An error reaching this method also clears amount and password, just like a successful
        // reply.
        DialogShow(getContext(),"提示",msg);
        resetViewData();
    }

    private void showTipDialog(String msg){
        DialogShow(getContext(),"提示",msg);
    }

    @Override
    public void showTrade0805Info(List<BankAccountInfo> bankAccountInfoList) {
        // The reply replaces the list as a whole, then the balance is refreshed for the bank
        // currently selected.
        this.accountBankList = bankAccountInfoList;
        matchBankMoney();
    }
}
