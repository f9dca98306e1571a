/*
 * Screen for opening or cancelling a protocol on one stock holder account. initData reads the
 * trade type, creates three presenters and asks ProtocalPresenter for the protocol config.
 * initConfigFinished selects the first protocol, and updateView then either builds the account
 * rows from app-wide account info (trade type 504) or requests them with 0143. showTrade0143Info
 * merges or replaces those rows, and updateContext shows the selected account, its state and the
 * protocol text. Confirming a commit or reset sends a 0135 request built from the selected row,
 * and its answer refreshes the screen while keeping the same account selected.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TextContentUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.ProtocalPresenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0135Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0143Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IProtocalView;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0135View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0143View;

import java.util.ArrayList;
import java.util.List;

public class ProtocalOpenCloseFragment extends BaseFragment implements IProtocalView, ITrade0143View, ITrade0135View {

    /**
     * Selects the confirm text and the operType that doOrderCommit sends: PROTOCAL_OPEN becomes
     * "1", anything else becomes "0".
     */
    private static final int PROTOCAL_OPEN = 1;
    private static final int PROTOCAL_CANCLE = 2;

    @BindView(R.id.tv_protocal_name)
    TextView mTvProtocalName;
    @BindView(R.id.tv_gddm)
    TextView mTvGddm;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.button_commit)
    Button mBtnCommit;
    @BindView(R.id.button_reset)
    Button mBtnCancle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.ll_ddgh)
    LinearLayout mLlDddm;
    @BindView(R.id.ll_state)
    LinearLayout mLlState;

    /**
     * Protocol entries returned by initConfigFinished; protocalSelection indexes this list and
     * each read checks the size first.
     */
    private List<RiskProtocalBean> mProtocalList;
    /**
     * Holder account rows, each carrying exchangeName, saccount, exchangeNum, stateFlag and
     * protocalInedx; gdzhSelection indexes this list.
     */
    private List<RiskProtocalBean> mRiskList;
    private ProtocalPresenter mProtocalPresenter = null;
    private Trade0143Presenter mTrade0143Presenter = null;
    private Trade0135Presenter mTrade0135Presenter = null;

    private int protocalSelection;
    private int gdzhSelection;
    /**
     * Read from the "trade_type" argument and stays 0 when there are no arguments; the value 504
     * switches every branch to the local-account path.
     */
    private int tradeType;
    /**
     * Set by a successful 0135 answer so the next 0143 reply keeps gdzhSelection instead of
     * resetting it to 0; initGdzhText clears it once used.
     */
    private boolean isRequestModifyProtocal;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_protocal;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isHidden()) {
            mTrade0143Presenter.register();
        }

        mTrade0135Presenter.register();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after a resume that found it hidden registers the 0143 presenter here.
        if (!hidden) {
            mTrade0143Presenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mTrade0143Presenter != null) {
            mTrade0143Presenter.unregister();
        }

        if (mTrade0135Presenter != null) {
            mTrade0135Presenter.unregister();
        }
    }

    /**
     * The "trade_type" key must match the one initBundleData reads.
     */
    public static ProtocalOpenCloseFragment newInstance(int type) {
        ProtocalOpenCloseFragment fragment = new ProtocalOpenCloseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
        }
    }

    @Override
    protected void initData() {
        initBundleData();
        initListener();
        mProtocalList = new ArrayList<>();
        mRiskList = new ArrayList<>();
        mProtocalPresenter = new ProtocalPresenter(this);
        mTrade0143Presenter = new Trade0143Presenter(this);
        mTrade0135Presenter = new Trade0135Presenter(this);

        mProtocalPresenter.initConfig(tradeType);
        mBtnCommit.setEnabled(false);
        mBtnCancle.setEnabled(false);
    }

    private void initListener() {
        mCheckBox.setOnCheckedChangeListener(mChechBoxChangeListener);
    }

    @Override
    public void initConfigFinished(List<RiskProtocalBean> list) {
        // Replaces the empty list built in initData. When the list is empty nothing is selected
        // and updateView does nothing.
        this.mProtocalList = list;

        if (mProtocalList.size() > 0) {
            protocalSelection = 0;
        }

        updateView();
    }

    private void updateView() {
        // For non-504 protocols whose isRequest is false, no 0143 request is made, so the account
        // rows and fields keep whatever they last held.
        if (mProtocalList.size() > protocalSelection) {
            RiskProtocalBean bean = mProtocalList.get(protocalSelection);
            mTvProtocalName.setText(bean.protocalName);
            mLlDddm.setVisibility(bean.isShowGdzh ? View.VISIBLE : View.GONE);
            mLlState.setVisibility(bean.isShowState ? View.VISIBLE : View.GONE);
            // Trade type 504 takes the holder accounts from the local account info
            if (tradeType == 504) {
                showLocalGdzhList();
            } else {
                if (bean.isRequest) {
                    mTrade0143Presenter.request_0143(bean.type, "");
                }
            }
        }
    }

    /**
     * Rebuilds mRiskList from the cached holders and tags each row with the selected protocol's
     * type, which doOrderCommit later sends. Only the selected account's state is queried here;
     * the others are queried when picked in the dialog.
     */
    private void showLocalGdzhList() {
        mRiskList.clear();
        List<AccountInfo.StockHolderInfo> gdzhList = QlMobileApp.getInstance().stockAccountInfo.gdzhList;
        // Each cached holder becomes one row with no stateFlag yet; the flag arrives later through
        // showTrade0143Info.
        for (AccountInfo.StockHolderInfo info : gdzhList) {
            RiskProtocalBean bean = new RiskProtocalBean();
            bean.saccount = info.gdzh;
            bean.exchangeName = info.gdzhmc;
            bean.exchangeNum = info.jysc;
            if (mProtocalList.size() > protocalSelection) {
                bean.protocalInedx = String.valueOf(mProtocalList.get(protocalSelection).type);
            }
            mRiskList.add(bean);
        }
        // gdzhSelection is not reset here, so a rebuild after a commit or a protocol switch
        // re-queries the account already chosen. If fewer rows exist than that index, no query is
        // sent.
        if (mRiskList.size() > gdzhSelection) {
            queryPledgeProtocalState(mRiskList.get(gdzhSelection));
        }
    }

    /**
     * The 504 path queries a single row together with the trade type, whereas updateView's request
     * passes only the protocol type.
     */
    private void queryPledgeProtocalState(RiskProtocalBean bean) {
        mTrade0143Presenter.request_0143(bean, tradeType);
    }

    @Override
    public void showTrade0143Info(List<RiskProtocalBean> list) {
        // For 504, the reply only fills state flags. Rows are matched by exchangeNum, so rows on
        // the same exchange all take the same flag, and rows with no match keep their old flag.
        // For other trade types the reply becomes the full row list.
        if (tradeType == 504) {
            for (RiskProtocalBean mBean : mRiskList) {
                for (RiskProtocalBean bean : list) {
                    if (mBean.exchangeNum == bean.exchangeNum) {
                        mBean.stateFlag = bean.stateFlag;
                    }
                }
            }
        } else {
            mRiskList.clear();
            mRiskList.addAll(list);
        }
        initGdzhText();
    }

    /**
     * For non-504, a fresh list selects its first row unless the reply follows a 0135 answer. If
     * the list is empty the flag stays set. For 504 only the account dialog changes the selection.
     */
    private void initGdzhText() {
        if (tradeType != 504) {
            if (mRiskList.size() > 0) {
                if (!isRequestModifyProtocal) {
                    gdzhSelection = 0;
                } else {
                    isRequestModifyProtocal = false;
                }
            }
        }
        updateContext();
    }

    private void updateContext() {
        // Both indexes must be in range; otherwise the fields keep their previous text, for
        // example the blanks left by resetData.
        if (mRiskList.size() >= gdzhSelection + 1 && mProtocalList.size() >= protocalSelection + 1) {
            RiskProtocalBean bean = mRiskList.get(gdzhSelection);
            mTvGddm.setText(bean.exchangeName + ":" + bean.saccount);
            // Only stateFlag "1" counts as opened; any other value, including null, shows not
            // opened.
            if (TextUtils.equals("1", bean.stateFlag)) {
                mTvState.setText("已开通");
            } else {
                mTvState.setText("未开通");
            }

            String msg;
            if (tradeType == 504) {
                msg = TextContentUtils.getTextString(mContext, mProtocalList.get(protocalSelection).protocalText);
            } else {
                // Exchanges 1 and 3 use the "sh_" protocol text, all others "sz_"
                if (bean.exchangeNum == 1 || bean.exchangeNum == 3) {
                    msg = TextContentUtils.getTextString(mContext, "sh_" + mProtocalList.get(protocalSelection).protocalText);
                } else {
                    msg = TextContentUtils.getTextString(mContext, "sz_" + mProtocalList.get(protocalSelection).protocalText);
                }
            }
            mTvMsg.setText(msg);
        }
    }


    @OnClick({R.id.tv_protocal_name, R.id.tv_gddm, R.id.button_commit, R.id.button_reset})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_protocal_name) {
            showProtocalDialog();

        } else if (i == R.id.tv_gddm) {
            showGddmDialog();

        } else if (i == R.id.button_commit) {
            showConfirmDialog(PROTOCAL_OPEN);

        } else if (i == R.id.button_reset) {
            showConfirmDialog(PROTOCAL_CANCLE);
        }
    }

    private void showConfirmDialog(final int type) {
        // Checks the displayed account text rather than the list. After resetData clears that
        // text, the user gets a prompt until a query reply or the account dialog refills it.
        String gdzh = mTvGddm.getText().toString();
        if (TextUtils.isEmpty(gdzh)) {
            showTipDialog("请选择股东代码");
        } else {
            String msg = "";
            // When the protocol index is out of range the dialog opens with an empty message.
            if (mProtocalList.size() > protocalSelection) {
                if (type == 1) {
                    msg = "你确认要开通" + mProtocalList.get(protocalSelection).protocalName + "协议吗？";
                } else {
                    msg = "你确认要取消" + mProtocalList.get(protocalSelection).protocalName + "协议吗？";
                }
            }
            final DialogUtils dialogUtils = new DialogUtils(getContext(),
                    "提示", msg, null, false);
            dialogUtils.show();
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {
                    doOrderCommit(type);
                }

                @Override
                public void onClickCancel() {
                    dialogUtils.dismiss();
                }
            });
        }
    }

    /**
     * Builds a fresh request instead of sending the row itself, so only these fields go out and
     * contractType is always "1". protocalInedx comes from showLocalGdzhList for 504 and from the
     * 0143 reply otherwise. An out-of-range selection sends nothing.
     */
    private void doOrderCommit(int type) {

        if (mRiskList.size() >= gdzhSelection + 1) {
            RiskProtocalBean bean = new RiskProtocalBean();
            bean.operType = type == PROTOCAL_OPEN ? "1" : "0";
            bean.protocalInedx = mRiskList.get(gdzhSelection).protocalInedx;
            bean.contractType = "1";
            bean.saccount = mRiskList.get(gdzhSelection).saccount;
            bean.exchangeNum = mRiskList.get(gdzhSelection).exchangeNum;
            mTrade0135Presenter.request_0135(bean);
        }

    }

    /**
     * Items follow mRiskList order, so which is a direct index into it.
     */
    private void showGddmDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (RiskProtocalBean bean : mRiskList) {
            SheetItem item = new SheetItem(bean.exchangeName + ":" + bean.saccount);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("股东代码").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                mTvGddm.setText(item.name);
                gdzhSelection = which;
                // 504 rows have no state until queried, so the picked account is queried; rows of
                // other trade types already carry stateFlag from the list reply and are only
                // redrawn.
                if (tradeType == 504) {
                    queryPledgeProtocalState(mRiskList.get(which));
                } else {
                    updateContext();
                }
            }
        });
        dialog.show();
    }

    /**
     * Items follow mProtocalList order, so which becomes protocalSelection directly.
     */
    private void showProtocalDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mProtocalList.size(); i++) {
            SheetItem item = new SheetItem(mProtocalList.get(i).protocalName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("协议名称").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                protocalSelection = which;
                mTvProtocalName.setText(item.name);
                // updateView starts the query first, then the checkbox is cleared (disabling both
                // buttons) and the fields are blanked. The query reply later refills them through
                // updateContext.
                updateView();
                mCheckBox.setChecked(false);
                resetData();
            }
        });
        dialog.show();
    }

    @Override
    public void showTrade0135Info(OrderAnserBean bean) {
        // The flag is set before updateView so that the 0143 reply it triggers keeps the current
        // account.
        isRequestModifyProtocal = true;
        showTipDialog(bean.retInfo);
        // Clearing the checkbox disables both buttons through the listener, so another change
        // needs a fresh confirmation.
        mCheckBox.setChecked(false);
        updateView();
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        // Clearing the checkbox disables both buttons until the user checks it again.
        mCheckBox.setChecked(false);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    private void resetData() {
        mTvGddm.setText("");
        mTvState.setText("");
        mTvMsg.setText("");
    }

    /**
     * Both buttons always mirror the checkbox state, which acts as an agreement gate before any
     * request.
     */
    private CompoundButton.OnCheckedChangeListener mChechBoxChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mBtnCommit.setEnabled(isChecked);
            mBtnCancle.setEnabled(isChecked);
        }
    };

}
