/*
 * Drives a fund account-opening form: it fills the personal fields from the user's account info,
 * offers the fund companies from the 1521 reply whose code matches no account in the 1520 reply,
 * and sends the assembled FundAccount through the 1307 presenter. initData must run first, because
 * it creates every presenter and requests the two pick-list configs; their replies land in
 * initConfigFinished and set the defaults. The three trade presenters are registered and queried
 * whenever the fragment becomes visible, and unregistered on pause or hide. mFundAccount is the
 * shared record that the pickers, the config callback and the submit step all write into.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundAccount;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundCompanyBean;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.FundOpenAccountPresenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1307Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1520Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1521Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.IFundOpenAccountView;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1307View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1520View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1521View;

import java.util.ArrayList;
import java.util.List;

public class FundOpenAccountFragment extends BaseFragment implements ITrade1521View, ITrade1520View, IFundOpenAccountView, ITrade1307View, IStockKeyValueView {
    @BindView(R.id.tv_fund_company)
    TextView mTvCompany;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_documents)
    TextView mTvDocumments;
    @BindView(R.id.tv_document_number)
    TextView mTvDocumentNumber;
    @BindView(R.id.tv_fund_account)
    TextView mTvFundAccount;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_email)
    EditText mEtEamil;
    @BindView(R.id.tv_postal_code)
    TextView mTvPostalCode;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.ll_risk_text)
    RelativeLayout mLlRiskText;
    @BindView(R.id.sl_content)
    ScrollView mSvContent;

    /**
     * Filled by show1521Data with companies whose code matches no entry in mAccountList. It is
     * rebuilt on each 1521 reply and again when the 1520 reply arrives.
     */
    private List<FundCompanyBean> mCompanList = new ArrayList<>();
    /**
     * Company list from the latest 1521 reply, kept so show1520Data can rerun the filter when the
     * account list arrives later; it is null until the first 1521 reply.
     */
    private List<FundCompanyBean> mLastCompanyList = null;
    /**
     * Existing accounts from the latest 1520 reply. It is empty before that reply arrives, so a
     * 1521 reply handled first filters nothing out.
     */
    private List<FundAccount> mAccountList = new ArrayList<>();
    /**
     * Pick-list entries for the opening flag and the sex field. Each listName is shown in a dialog
     * row, and the listFunc at the same index is written into mFundAccount.
     */
    private List<TradeListBean> mOpenFlagListBean,mSexListBean;
    /**
     * Request record sent by doOpenAccountCommit; the flag and sex pickers and initConfigFinished
     * write into it ahead of the submit.
     */
    private FundAccount mFundAccount;
    private StockKeyValuePresenter keyValuePresenter = null;
    private FundOpenAccountPresenter mPresenter = null;
    private Trade1521Presenter mTrade1521Presener = null;
    private Trade1520Presenter mTrade1520Presener = null;
    private Trade1307Presenter mTrade1307Presener = null;
    /**
     * Index into mCompanList of the chosen company. It is reset to 0 whenever the list is rebuilt,
     * matching the first entry that show1521Data puts in mTvCompany.
     */
    private int fundCompanySelection=0;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_open_account;
    }

    /**
     * The type is only stored in the arguments bundle under "fund_type".
     */
    public static FundOpenAccountFragment newInstance(int type) {
        FundOpenAccountFragment fragment = new FundOpenAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume from its host, so this check keeps it from
        // registering and querying while off screen. Unlike onHiddenChanged, this path also
        // reloads the user data.
        if (!isHidden()) {
            mTrade1521Presener.register();
            mTrade1520Presener.register();
            mTrade1307Presener.register();
            mPresenter.getUserData();
            mTrade1520Presener.request_1520();
            mTrade1521Presener.request_1521();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the listeners are re-registered and both lists are
        // requested afresh. The view goes back to the risk text panel, so the form appears only
        // after bt_reject is tapped again.
        if (!isHidden()) {
            mTrade1520Presener.register();
            mTrade1521Presener.register();
            mTrade1307Presener.register();
            mTrade1520Presener.request_1520();
            mTrade1521Presener.request_1521();
            mLlRiskText.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
        } else {
            mTrade1521Presener.unregister();
            mTrade1520Presener.unregister();
            mTrade1307Presener.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters with no hidden check, so no replies are handled while the fragment is
        // paused, whichever way it was shown.
        mTrade1521Presener.unregister();
        mTrade1520Presener.unregister();
        mTrade1307Presener.unregister();
    }

    @Override
    protected void initData() {
        mFundAccount = new FundAccount();
        mOpenFlagListBean=new ArrayList<>();
        mSexListBean=new ArrayList<>();
        // Each presenter gets this fragment as its view and reports back through the matching
        // callback (getUserData, show1520Data, show1521Data, showTrade1307Info, showError,
        // initConfigFinished).
        keyValuePresenter = new StockKeyValuePresenter(this);
        mPresenter = new FundOpenAccountPresenter(this);
        mTrade1520Presener = new Trade1520Presenter(this);
        mTrade1521Presener = new Trade1521Presenter(this);
        mTrade1307Presener = new Trade1307Presenter(this);
        // Each config reply comes back through initConfigFinished with the same key as its title,
        // which is how the two lists are told apart.
        keyValuePresenter.decodeConfig("titles_开户标志");
        keyValuePresenter.decodeConfig("titles_性别");
    }

    @OnClick({R.id.tv_fund_company, R.id.tv_flag, R.id.tv_sex, R.id.btn_commit, R.id.bt_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fund_company:
                    showCompanyDialog();
                break;
            case R.id.tv_flag:
                    showFlagDialog();
                break;
            case R.id.tv_sex:
                    showSexDialog();
                break;
            case R.id.btn_commit:
                doOpenAccountCommit();
                break;
            case R.id.bt_reject:
                // The reject button swaps the risk text panel for the form; onHiddenChanged swaps
                // them back.
                mLlRiskText.setVisibility(View.GONE);
                mSvContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getUserData(AccountInfo.OFAccountInfo ofAccountInfo) {
        mTvAccount.setText(ofAccountInfo.OFAccount);
        mTvAccountName.setText(ofAccountInfo.name);
        // The document type label is fixed text, not taken from ofAccountInfo; doOpenAccountCommit
        // likewise sends a fixed certType.
        mTvDocumments.setText("身份证");
        mTvDocumentNumber.setText(ofAccountInfo.certCode);
        mTvAddress.setText(ofAccountInfo.address);
        mTvPostalCode.setText(ofAccountInfo.postCode);
        // Email is the only editable field (an EditText), so doOpenAccountCommit sends whatever
        // the user typed rather than the loaded value.
        mEtEamil.setText(ofAccountInfo.email);
        mTvMobile.setText(ofAccountInfo.phone);
        mTvPhoneNumber.setText(ofAccountInfo.headphone);
    }

    /**
     * Keeps only companies with no existing account. With accounts {01} and companies {01, 02},
     * only 02 is added. The filter uses whatever mAccountList holds now; show1520Data runs it
     * again on the last company list.
     */
    @Override
    public void show1521Data(List<FundCompanyBean> companyList) {
        mLastCompanyList = companyList;
        mCompanList.clear();
        // The old index could point past the end of the rebuilt list, so it goes back to the first
        // entry.
        fundCompanySelection = 0;
        boolean isContainCode=false;
        // The inner loop sets the flag if any account code equals this company's code. The flag is
        // cleared after each company, so the next company starts from false.
        for (int i=0;i<companyList.size();i++){
            for (int j=0;j<mAccountList.size();j++) {
                if (mAccountList.get(j).code.equals(companyList.get(i).code)){
                    isContainCode=true;
                }
            }
            if (isContainCode){
                 isContainCode=false;
            }else {
                mCompanList.add(companyList.get(i));
            }
        }
        // With an empty result, mTvCompany keeps whatever text it showed before.
        if (mCompanList.size()>0){
            mTvCompany.setText(mCompanList.get(0).code+"\t"+mCompanList.get(0).name);
        }
    }

    @Override
    public void show1520Data(List<FundAccount> accountList) {
        // Rerunning the filter on the last company list makes the result independent of reply
        // order. For example, a 1521 reply with {01, 02} arriving first leaves both companies; a
        // later 1520 reply holding account 01 then reruns the filter and leaves only 02.
        mAccountList = accountList;
        if (mLastCompanyList != null) {
            show1521Data(mLastCompanyList);
        }
    }

    private void doOpenAccountCommit() {
        // The bounds check covers an empty company list; in that case code is left as it was.
        if (mCompanList.size() > fundCompanySelection) {
            mFundAccount.code = mCompanList.get(fundCompanySelection).code;
        }
        // When the opening flag equals "2", ofAccount is sent empty; for other flags it is left
        // untouched. ofOpenFlag comes from initConfigFinished or the flag dialog.
        if (mFundAccount.ofOpenFlag.equals(String.valueOf("2"))) {
            mFundAccount.ofAccount = "";
        }
        // These fields are read from the views at submit time, so what is sent is what is on
        // screen.
        mFundAccount.clientName = mTvAccountName.getText().toString();
        mFundAccount.certType="0";//默认身份证
        mFundAccount.certNo=mTvDocumentNumber.getText().toString();
        mFundAccount.address=mTvAddress.getText().toString();
        mFundAccount.zip=mTvPostalCode.getText().toString();
        mFundAccount.email=mEtEamil.getText().toString();
        mFundAccount.phone=mTvMobile.getText().toString();
        mFundAccount.mobile=mTvPhoneNumber.getText().toString();
        // These four values are fixed and sent on every request, whatever the views hold.
        mFundAccount.bonusType = "1";
        mFundAccount.openInternet = "1";
        mFundAccount.openATM = "1";
        mFundAccount.openCallcenter = "1";
        // The outcome comes back in showTrade1307Info or showError.
        mTrade1307Presener.request_1307(mFundAccount);
    }

    private void showCompanyDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Rows are built in mCompanList order, so the which index the listener receives is a valid
        // mCompanList index. It is kept in fundCompanySelection for the submit.
        for (int i = 0; i < mCompanList.size(); i++) {
            SheetItem item = new SheetItem(mCompanList.get(i).code + "\t" + mCompanList.get(i).name);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("基金公司")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvCompany.setText(item.name);
                        fundCompanySelection = which;
                    }
                });
        dialog.show();
    }

    private void showFlagDialog() {
        // Before the config reply arrives, or when it has no entries, tapping the field does
        // nothing.
        if (mOpenFlagListBean == null || mOpenFlagListBean.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mOpenFlagListBean.size(); i++) {
            SheetItem item = new SheetItem(mOpenFlagListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder()
                .setTitle("开户标志")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvFlag.setText(item.name);
                        // The rows were built in list order, so which also indexes
                        // mOpenFlagListBean.
                        mFundAccount.ofOpenFlag = mOpenFlagListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    private void showSexDialog() {
        if (mSexListBean == null || mSexListBean.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mSexListBean.size(); i++) {
            SheetItem item = new SheetItem(mSexListBean.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder()
                .setTitle("性别")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvSex.setText(item.name);
                        // The index lines up with mSexListBean the same way as in the flag dialog.
                        mFundAccount.sex = mSexListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    @Override
    public void showTrade1307Info(OrderAnserBean anserBean) {
        // A fixed tip is shown; the contents of anserBean are not read.
        showTipDialog("开户请求已发送。");
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // Titles other than the two keys requested in initData are ignored. The first entry
        // becomes the default text and value, so a submit made without opening the dialog still
        // carries a flag and a sex.
        if (title.equals("titles_开户标志")) {
            mOpenFlagListBean = tradeListBean;
            if (mOpenFlagListBean.size() > 0) {
                mTvFlag.setText(mOpenFlagListBean.get(0).listName);
                mFundAccount.ofOpenFlag=mOpenFlagListBean.get(0).listFunc;
            }
        } else if (title.equals("titles_性别")) {
            mSexListBean = tradeListBean;
            if (mSexListBean.size() > 0) {
                mTvSex.setText(mSexListBean.get(0).listName);
                mFundAccount.sex=mSexListBean.get(0).listFunc;
            }
        }
    }
}
