/*
 * Changes the trade password of a selectable password type. initData reads the trade type and the
 * entry Func from arguments, then decodes two configs. The Func list supplies the password types
 * and preselects the first one; the rule config, when its first listFunc is "1", limits both
 * new-password fields to six digits. On commit, the three fields are checked in order, the old
 * password is compared with the one held in the app's account info for the trade type, and only
 * then is a 0110 request sent. The presenter is registered only while the fragment is resumed and
 * visible, and a success shows a dialog and clears the fields.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.trade.common.presenter.Trade0110Presenter;
import com.obnonia.wealth.trade.common.view.ITrade0110View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:投资者修改交易密码
 */


public class ModifyPWDFragment extends BaseFragment implements IStockKeyValueView, ITrade0110View {

    private static final String TAG = ModifyPWDFragment.class.getSimpleName();

    @BindView(R.id.et_previous_psw)
    EditText mEtPreviousPsw;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_psw_confirm)
    EditText mEtPswConfirm;

    /**
     * Expected to be "trade_query_rzrq", "trade_query_stock" or "trade_query_option"; it picks the
     * account whose stored password is compared on commit.
     */
    private String tradeType;
    //入口标示
    private String Func;
    private StockKeyValuePresenter keyValuePresenter;
    private Trade0110Presenter mTrade0110Presenter;
    private QlMobileApp mobileApp;
    private List<TradeListBean> mTradeListBean;
    //密码类型
    private String mPswType;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_modify_psw;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mTrade0110Presenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after a resume that found it hidden registers here.
        if (!hidden) {
            mTrade0110Presenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTrade0110Presenter != null)
            mTrade0110Presenter.unregister();
    }


    public static ModifyPWDFragment newInstance(String tradeType, String Func) {
        ModifyPWDFragment modifyPWDFragment = new ModifyPWDFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trade_type", tradeType);
        bundle.putString("fun_id_name", Func);
        modifyPWDFragment.setArguments(bundle);
        return modifyPWDFragment;
    }

    @Override
    protected void initData() {
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        mTradeListBean = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0110Presenter = new Trade0110Presenter(this);
        // Both results arrive in initConfigFinished and are told apart only by title. Only the
        // Func result sets mTradeListBean and mPswType.
        keyValuePresenter.decodeConfig(Func);
        keyValuePresenter.decodeConfig("密码只能是6位数字_新密码不能带有字母");
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getString("trade_type");
            Func = bundle.getString("fun_id_name");
        }
    }

    @OnClick(R.id.btn_commit)
    public void doCommitCheck() {
        // Only the first failing check is shown, so each tap reports one problem.
        if (TextUtils.isEmpty(mEtPreviousPsw.getText().toString())) {
            showTipDialog("请输入原交易密码");
        } else if (TextUtils.isEmpty(mEtNewPsw.getText().toString())) {
            showTipDialog("请输入新交易密码");
        } else if (TextUtils.isEmpty(mEtPswConfirm.getText().toString())) {
            showTipDialog("请输入确认密码");
        } else if (!mEtNewPsw.getText().toString().equals(mEtPswConfirm.getText().toString())) {
            showTipDialog("新交易密码和确认密码不一致");
        } else {
            // For any other tradeType oldpwd stays empty. The old-password field was already
            // checked non-empty, so the comparison fails and no request is sent.
            String oldpwd = "";
            if ("trade_query_rzrq".equals(tradeType)) {
                oldpwd = mobileApp.rzrqAccountInfo.mBasicInfo.PassWord;
            } else if ("trade_query_stock".equals(tradeType)) {
                oldpwd = mobileApp.stockAccountInfo.mBasicInfo.PassWord;
            } else if ("trade_query_option".equals(tradeType)) {
                oldpwd = mobileApp.optionAccountInfo.mBasicInfo.PassWord;
            }
            if (!mEtPreviousPsw.getText().toString().equals(oldpwd)) {
                showTipDialog("请输入正确的原始交易密码");
            } else {
                doOrderCommit();
            }
        }
    }

    @OnClick(R.id.tv_psw_type)
    public void showPswTypeDialog() {
        // Until the Func config has delivered types, tapping the type label does nothing.
        if (mTradeListBean != null && mTradeListBean.size() != 0) {
            SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
            List<SheetItem> sheetItemList = new ArrayList<>();
            for (int i = 0; i < mTradeListBean.size(); i++) {
                SheetItem item = new SheetItem(mTradeListBean.get(i).listName);
                sheetItemList.add(item);
            }
            singleChoiceIosDialog.builder()
                    .setTitle("密码类型").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which, SheetItem item) {
                    // The sheet items were added in list order, so which indexes mTradeListBean
                    // directly.
                    mPswType = mTradeListBean.get(which).listFunc;
                }
            });
            singleChoiceIosDialog.show();
        }
    }

    /**
     * mPswType may still be null here if the Func config returned no items.
     */
    private void doOrderCommit() {
        TradePwdBean tradePwdBean = new TradePwdBean();
        tradePwdBean.oldPwd = mEtPreviousPsw.getText().toString();
        tradePwdBean.newPwd = mEtNewPsw.getText().toString();
        tradePwdBean.pwdType = mPswType;
        mTrade0110Presenter.request_0110(tradeType, tradePwdBean);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }


    private void doReset() {
        mEtPreviousPsw.setText("");
        mEtNewPsw.setText("");
        mEtPswConfirm.setText("");
        // Only the confirm field loses focus; the other two keep whatever focus state they had.
        mEtPswConfirm.clearFocus();
    }


    @Override
    public void showTrade0110Info(OrderAnserBean allSuccessJson) {
        DialogShow(getContext(), "提示", "修改成功");
        doReset();
    }

    @Override
    public void showError(String error) {
        DialogShow(getContext(), "提示", error);
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // Any title other than the rule config counts as the Func list. An empty list still
        // replaces mTradeListBean but leaves mPswType unchanged.
        if (!"密码只能是6位数字_新密码不能带有字母".equals(title)) {
            mTradeListBean = tradeListBean;
            if (mTradeListBean.size() > 0) {
                mPswType = mTradeListBean.get(0).listFunc;
            }
        }
        // The rule applies only when its first item's listFunc is exactly "1"; otherwise the
        // fields keep their layout input settings.
        if (title.equals("密码只能是6位数字_新密码不能带有字母") && (tradeListBean.size() > 0) && tradeListBean.get(0).listFunc.equals("1")) {
            // setFilters replaces all existing filters on the field. LengthFilter caps input at 6
            // characters but does not require 6.
            mEtNewPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // Number class with the password variation gives a digit keyboard and masked text.
            mEtNewPsw.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            mEtPswConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mEtPswConfirm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }
}
