/*
 * Runs a screen for moving money between a bank and an option trading account, plus a balance
 * check and a list of past transfers. initData creates the presenters, loads the bank list and the
 * transfer list, and sets up the grid from the "menu_银衍转账" config. Button taps open
 * BankInputDialog through OptionBankYanPresenter, and confirming it calls back into sendRequest.
 * sendRequest builds a BankInfo and hands it to the 0803 presenter (balance) or the 0801 presenter
 * (transfer). Results come back through the show* callbacks, and error events arrive through
 * EventBus. The four request presenters are registered while the fragment is visible and
 * unregistered when it is hidden.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.SigleLineHVScrollView;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.activity.BankSelcetActivity;
import com.obnonia.wealth.trade.optiontrade.activity.MoneyDetailActivity;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option0800Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option0801Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option0803Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option0804Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.OptionBankYanPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption0800View;
import com.obnonia.wealth.trade.optiontrade.view.IOption0801View;
import com.obnonia.wealth.trade.optiontrade.view.IOption0803View;
import com.obnonia.wealth.trade.optiontrade.view.IOption0804View;
import com.obnonia.wealth.trade.optiontrade.view.IOptionBankYanView;
import com.obnonia.wealth.trade.optiontrade.widget.BankInputDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankYanFragment extends BaseLazyFragment implements IOption0800View, IOptionBankYanView, IOption0803View, IOption0801View, IOption0804View {
    private final String TAG = BankYanFragment.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.tv_query_hyzj)
    TextView tv_query_hyzj;
    @BindView(R.id.tv_zjye)
    TextView tv_zjye;
    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.hscrollList_view)
    SigleLineHVScrollView mScrollListView;

    /**
     * Opens the password dialog on tap and is created only in initData, so it is null until the
     * fragment is first shown.
     */
    private OptionBankYanPresenter mOptionBankYanPresenter;
    /**
     * Bank used for every request, set from the first entry of the 0800 result or from the picker;
     * it stays null until one of those happens.
     */
    private BankInfo mCurInfo;
    private Option0800Presenter mOption0800Presenter;
    /**
     * Bank list from the 0800 presenter; its indices match mBankName, and the picker's "SelcetId"
     * result indexes into it.
     */
    private List<BankInfo> mBankInfos = new ArrayList<>();
    public static final int TYPE_HYZJ = 0;     //获取银行资金
    public static final int TYPE_FROMBANK = 1; //银行转入
    public static final int TYPE_TOBANK = 2;   //银行转出
    private Option0801Presenter mOption0801Presenter;
    private Option0803Presenter mOption0803Presenter;
    private Option0804Presenter mOption0804Presenter;
    private TradeQueryConfigBean mTradeQueryConfigBean;
    /**
     * Display names handed to BankSelcetActivity, appended in the same order as mBankInfos.
     */
    private ArrayList<String> mBankName = new ArrayList<>();

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_bankyan;
    }

    @Override
    public void onFirstUserVisible() {
        initData();
    }

    @Override
    public void onUserVisible() {
        // Re-registers on later visits; the presenters must already exist, since initData is the
        // only place that creates them.
        mOption0800Presenter.register();
        mOption0801Presenter.register();
        mOption0803Presenter.register();
        mOption0804Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption0800Presenter.unregister();
        mOption0801Presenter.unregister();
        mOption0803Presenter.unregister();
        mOption0804Presenter.unregister();
    }

    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets the toolbar title and shows the back button, which onClick uses to finish the
        // activity.
        tv_title.setText("银衍转账");
        iv_back.setVisibility(View.VISIBLE);
        mOption0800Presenter = new Option0800Presenter(this);
        mOption0801Presenter = new Option0801Presenter(this);
        mOption0804Presenter = new Option0804Presenter(this);
        mOption0803Presenter = new Option0803Presenter(this);
        mOption0803Presenter.register();
        mOption0804Presenter.register();
        mOption0801Presenter.register();
        mOption0800Presenter.register();
        mOptionBankYanPresenter = new OptionBankYanPresenter(this);
        // The config decides the grid's columns. Item 0 becomes the fixed left header and the
        // remaining items scroll, so itemDataList must hold at least one entry.
        mTradeQueryConfigBean = TradeConfigManager.getInstance(mContext).decodeOptionField("menu_银衍转账");
        mScrollListView.setScrollFiledNum(3);
        mScrollListView.setHeadGroupData(mTradeQueryConfigBean.itemDataList.subList(1, mTradeQueryConfigBean.itemDataList.size()));
        mScrollListView.setFixHead(mTradeQueryConfigBean.itemDataList.get(0).stockItem);
        mScrollListView.setIsSupportSort(false);
        mScrollListView.setIsShowFixTextView(true);
        mScrollListView.setHeadGroupBackColor(R.color.qlColorTitleBar);

        // Fetches the bank list and the transfer list in parallel; their results fill the bank
        // name and the grid.
        mOption0800Presenter.request_0800();
        mOption0804Presenter.request_0804(mTradeQueryConfigBean);
    }

    @OnClick({R.id.iv_back, R.id.tv_query_zjxx, R.id.rl_bank, R.id.tv_query_hyzj, R.id.tv_frombank, R.id.tv_tobank})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_query_zjxx) {
            Intent mIntent = new Intent(mContext, MoneyDetailActivity.class);
            startActivity(mIntent);
        } else if (id == R.id.rl_bank) {
            // The picker opens only after the bank list has loaded. Request code 100 is the one
            // onActivityResult checks.
            if (mBankInfos.size() > 0) {
                Intent intent = new Intent(mContext, BankSelcetActivity.class);
                intent.putStringArrayListExtra("BankName", mBankName);
                startActivityForResult(intent, 100);
            }
        } else if (id == R.id.tv_query_hyzj) {
            // The balance query needs no amount, so it skips the blank-amount check that both
            // transfer buttons apply.
            mOptionBankYanPresenter.showBankInputDialog(TYPE_HYZJ);
        } else if (id == R.id.tv_frombank) {
            // A blank or whitespace-only amount shows a tip and stops before the password dialog
            // opens.
            if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
                showTipDialog("请输入转账金额！");
                return;
            }
            mOptionBankYanPresenter.showBankInputDialog(TYPE_FROMBANK);
        } else if (id == R.id.tv_tobank) {
            if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
                showTipDialog("请输入转账金额！");
                return;
            }
            mOptionBankYanPresenter.showBankInputDialog(TYPE_TOBANK);
        }
    }

    @Override
    public void showOption0800Data(List<BankInfo> bankInfos, MDBFNew mdbf) {
        if (bankInfos.size() > 0) {
            mBankInfos.clear();
            mBankInfos.addAll(bankInfos);
            for (BankInfo bankInfo : bankInfos) {
                mBankName.add(bankInfo.yhName);
            }
            mCurInfo = bankInfos.get(0);
        }
        if (mCurInfo != null) {
            tv_name.setText(mCurInfo.yhName);
        }
    }

    @Override
    public void showTipDialog(String msg) {
        DialogShow(mContext, "提示", msg);
    }

    @Override
    public void showBankInputDialog(final int type, String pwd, String zjpwd) {
        BankInputDialog mBankInputDialog = new BankInputDialog(mContext);
        mBankInputDialog.setTitle("请输入密码");
        mBankInputDialog.setItems(pwd, zjpwd, new BankInputDialog.IOnClickListerner() {

            @Override
            public void OnClickConfirm(String item1, String item2) {
                sendRequest(type, item1, item2);
            }
        });
        mBankInputDialog.show();
    }

    @Override
    public BankInfo getCurInfo() {
        return mCurInfo;
    }

    @Override
    public void sendRequest(int type, String pwd, String zjpwd) {
        showProgressDialog(mContext, "请求数据,请稍后...");
        // Logs a fixed masked message so the real passwords never reach the log.
        L.i("券商方密码==******,银行方密码==******");
        BankInfo mInfo = new BankInfo();
        mInfo.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
        mInfo.jyPwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
        mInfo.yhbm = mCurInfo.yhbm;
        mInfo.yhzh = mCurInfo.yhzh;
        mInfo.bz = mCurInfo.bz;
        mInfo.zjPwd = zjpwd;
        mInfo.yhpwd = pwd;
        switch (type) {
            // The balance query sends no amount or direction.
            case TYPE_HYZJ:
                mOption0803Presenter.request_0803(mInfo);
                break;
            case TYPE_FROMBANK:
                mInfo.fsje = et_input.getText().toString().trim();
                // Direction 1 means money into the trading account; TYPE_TOBANK below uses 0 for
                // the same request.
                mInfo.direction = 1;
                mOption0801Presenter.request_0801(mInfo);
                break;
            case TYPE_TOBANK:
                mInfo.fsje = et_input.getText().toString().trim();
                mInfo.direction = 0;
                mOption0801Presenter.request_0801(mInfo);
                break;
        }
    }

    @Override
    public void showOption0801Data(BankQueryInfo info, MDBFNew mdbf) {
        // Shows the returned serial number, then re-queries the transfer list so the new entry
        // appears.
        closeProgressDialog();
        showTipDialog("流水号:" + info.liuShui);
        //转账后延时1秒刷新查询列表
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mOption0804Presenter.request_0804(mTradeQueryConfigBean);
            }
        });
    }

    @Override
    public void showOption0803Data(BankQueryInfo info, MDBFNew mdbf) {
        closeProgressDialog();
        // Swaps the query button for the balance text showing zzMoney.
        tv_query_hyzj.setVisibility(View.GONE);
        tv_zjye.setVisibility(View.VISIBLE);
        tv_zjye.setText(info.zzMoney);
    }

    @Override
    public void showOption0804Data(List<BankQueryInfo> list, MDBFNew mdbf) {
        if (list != null && list.size() > 0) {

            List<List<StockItemData>> reponseValuesList = new ArrayList<>();
            for (BankQueryInfo bankQueryInfo : list) {
                List<StockItemData> resopDatas = new ArrayList<>();
                for (Integer key : mTradeQueryConfigBean.keyList) {
                    StockItemData itemData = new StockItemData();
                    itemData.stockItem = bankQueryInfo.reponseValues.get(key);
                    resopDatas.add(itemData);
                }
                reponseValuesList.add(resopDatas);
            }
            mScrollListView.loadListData(reponseValuesList);
        }
    }

    //银行选择
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored. A missing "SelcetId" falls back to index 0, the first
        // bank.
        if (requestCode == 100 && data != null) {
            int id = data.getIntExtra("SelcetId", 0);
            mCurInfo = mBankInfos.get(id);
            tv_name.setText(mCurInfo.yhName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        // Handles only option-trade errors with main type 8. It closes the progress dialog and
        // shows the error text when the payload is a String.
        if (event.getType() == ResponseEvent.TYPE_OPTION_TRADE && event.getMainType() == 8 && event.getResultCode() == HandlerDefine.MSG_RET_ERROR) {
            closeProgressDialog();
            if (event.getObject() instanceof String) {
                showTipDialog((String) event.getObject());
            }
        }
    }
}
