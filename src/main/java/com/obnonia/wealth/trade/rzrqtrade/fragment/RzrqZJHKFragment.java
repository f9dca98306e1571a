/*
 * Margin-account repayment screen: it shows total debt and available money from the 0704 callback,
 * checks a typed repayment amount against that available figure, asks for confirmation and sends
 * the amount through Trade0713Presenter. Both presenters are created in initData and registered
 * only while the fragment is resumed and visible. Each time the fragment becomes visible, a fresh
 * 0704 request is sent. A successful repayment reply shows the amount actually repaid, requests
 * the 0704 data again and clears the input, so the next check uses refreshed balances.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.rzrqtrade.bean.RzrqMoneyInfo;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0704Presenter;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0713Presenter;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0704View;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0713View;

import java.util.ArrayList;
import java.util.List;

/*
 * 融资融券 资金还款 页面
 * */
public class RzrqZJHKFragment extends BaseFragment implements ITrade0704View, ITrade0713View {
    private static final String TAG = RzrqZJHKFragment.class.getSimpleName();
    private QlMobileApp mobileApp;
    private Trade0704Presenter mTrade0704Presenter; //融资融券资产信息(资金汇总)
    private Trade0713Presenter mTrade0713Presenter; //融资融券资金还款
    @BindView(R.id.tv_total_debt)
    TextView mTvTotalDebt;
    @BindView(R.id.tv_available_money)
    TextView mTvAvailableMoney;
    @BindView(R.id.et_repay_money)
    EditText mEtRepayMoney;

    /**
     * Read from the "trade_type" argument and left at 0 when no arguments exist; here it only
     * supplies the confirmation dialog's title.
     */
    private int tradeType;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_zjhk;
    }

    /**
     * newInstance
     *
     * @param type 交易类型
     * @return RzrqZJHKFragment
     */
    public static RzrqZJHKFragment newInstance(int type) {
        RzrqZJHKFragment rzrqZJHKFragment = new RzrqZJHKFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initBundleData reads back.
        bundle.putInt("trade_type", type);
        rzrqZJHKFragment.setArguments(bundle);
        return rzrqZJHKFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenters are used without a null check, so initData must already have created
        // them; every showing also re-requests the 0704 data so the balances are current.
        if (!isHidden()) {
            mTrade0704Presenter.register();
            mTrade0713Presenter.register();
            mTrade0704Presenter.request_0704();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a pause that happens before initData has created the presenters.
        if (mTrade0704Presenter != null) {
            mTrade0704Presenter.unregister();
        }
        if (mTrade0713Presenter != null) {
            mTrade0713Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            mTrade0704Presenter.register();
            mTrade0713Presenter.register();
            mTrade0704Presenter.request_0704();
        } else {
            mTrade0704Presenter.unregister();
            mTrade0713Presenter.unregister();
        }
    }

    @Override
    protected void initData() {
        mobileApp = QlMobileApp.getInstance();
        mTrade0704Presenter = new Trade0704Presenter(RzrqZJHKFragment.this);
        mTrade0713Presenter = new Trade0713Presenter(RzrqZJHKFragment.this);
        initBundleData();
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
        }
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        doCommitCheck();
    }

    private void doCommitCheck() {
        // Checks run in a fixed order: empty input first, then the amount against the available
        // figure, and the confirmation appears only when both pass.
        if (TextUtils.isEmpty(mEtRepayMoney.getText().toString())) {
            showTipDialog("请输入还款金额");
        } else {
            if (!checkInputAvailable()) {
                showTipDialog("还款金额超过可用金额");
            } else {
                showConfirmDialog();
            }
        }
    }

    private void showConfirmDialog() {
        String title = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> message = new ArrayList<>();
        message.add("还款金额：" + mEtRepayMoney.getText().toString() + "元");
        message.add("您是否确认以上" + title + "委托？");
        // The amount is read again in doOrderCommit when OK is pressed, so the text sent is
        // whatever the field holds at that moment.
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", message, false);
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
        mTrade0713Presenter.request_0713(mEtRepayMoney.getText().toString());
    }

    /**
     * 判断输入金额是否可用
     */
    private boolean checkInputAvailable() {
        // Text that fails to parse leaves its value at 0.0. Example: available "500" and input
        // "500" passes because equality is allowed, while "500.01" fails; if the available label
        // holds unparseable text it counts as 0.0 and any positive amount fails.
        Double availMoney = 0.0, inputMoney = 0.0;
        try {
            availMoney = Double.parseDouble(mTvAvailableMoney.getText().toString());
        } catch (NumberFormatException e) {
            L.i(TAG, "doCommitCheck:NumberFormatException");
        }
        try {
            inputMoney = Double.parseDouble(mEtRepayMoney.getText().toString());
        } catch (NumberFormatException e) {
            L.i(TAG, "doCommitCheck:NumberFormatException");
        }
        if (availMoney >= inputMoney) {
            return true;
        } else {
            return false;
        }
    }

    private void showTipDialog(String content) {
        DialogShow(getContext(), "提示", content);
    }

    @Override
    public void showTrade0704Info(RzrqMoneyInfo rzrqMoneyInfo) {
        mTvTotalDebt.setText(rzrqMoneyInfo.totalDebtMoney);
        // This label text is what checkInputAvailable later parses as the available amount.
        mTvAvailableMoney.setText(rzrqMoneyInfo.moneyAvailable);
    }

    @Override
    public void showTrade0713Info(RzrqMoneyInfo rzrqMoneyInfo) {
        // Only a reply with a non-empty retMoney counts as success; any other reply shows nothing.
        // On success the 0704 request refreshes both balances before the field is cleared.
        if (!TextUtils.isEmpty(rzrqMoneyInfo.retMoney)) {
            showTipDialog("还款成功,实际还款金额：" + rzrqMoneyInfo.retMoney + "元");
            mTrade0704Presenter.request_0704();
            doReset();
        }
    }

    private void doReset() {
        mEtRepayMoney.setText("");
    }

    @Override
    public void showError(String message) {
        showTipDialog(message);
    }

}
