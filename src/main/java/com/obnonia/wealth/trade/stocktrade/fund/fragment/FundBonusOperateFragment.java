/*
 * Lets the user set a fund's bonus method. Typing a six-digit code queries the fund through the
 * 1304 presenter; the reply fills the name and manager and is posted sticky to the message page.
 * Submitting shows a confirmation, and OK sends the fund bean with the chosen bonus value through
 * the 1302 presenter. The bonus choices come from the key-value config requested in initData.
 * EventBus and both presenters are registered while the page is visible or shown, and unregistered
 * when it becomes invisible, is hidden or pauses. A 1302 reply or an error clears the entry and
 * posts a sticky reset for the message page.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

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
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.event.PagerChangeInfoEvent;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1302Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1304Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1302View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1304View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 基金分红交易界面
 */
public class FundBonusOperateFragment extends BaseLazyFragment implements IStockKeyValueView, ITrade1304View, ITrade1302View {

    private static final String TAG = FundBonusOperateFragment.class.getSimpleName();

    /**
     * Code entry field. Its watcher starts the 1304 query, and setText calls from the event
     * handlers trigger that watcher too.
     */
    @BindView(R.id.et_code)
    EditText mEtCode;
    // 基金代码取设定值
    private static final int MAX_CODE_LENGTH = 6;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.tv_bonus_Type)
    TextView mTvBonusType;
    /**
     * Read from the fund_type argument. Every PagerChangeInfoEvent this page posts or accepts, and
     * every list click it accepts, is matched against it.
     */
    private int tradeType;
    /* 记录选中的序号，提交时，应当提交代表不同方式的值*/
    private int bounsSelectPosition = 0;
    /**
     * Starts as an empty bean and is replaced by each 1304 reply. showOrderDialog writes code and
     * bonusType into it before it is sent with 1302, so without a reply only those two fields are
     * set.
     */
    private FundBean mFundBean;
    private StockKeyValuePresenter keyValuePresenter;
    private Trade1304Presenter mTrade1304Presenter;
    private Trade1302Presenter mTrade1302Presenter;
    /**
     * Holds the trade type of the last list-click event, whichever tab it came from.
     */
    private int visibleType = -1;
    /**
     * Empty until initConfigFinished supplies the configured bonus options. Its index matches the
     * which value from the bonus dialog.
     */
    private List<TradeListBean> mBonusTypeList;

    /**
     * Only fund_type is stored; this page reads no list_id.
     */
    public static FundBonusOperateFragment newInstance(int tradeType) {
        FundBonusOperateFragment fragment = new FundBonusOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_bonus_operate;
    }

    /**
     * initData must run before register(), because it creates both presenters. EventBus comes
     * last, because the sticky PagerChangeInfoEvent is delivered on registration and needs
     * tradeType. The isRegistered check matters because EventBus throws when the same subscriber
     * registers twice.
     */
    @Override
    public void onFirstUserVisible() {
        initData();
        mTrade1304Presenter.register();
        mTrade1302Presenter.register();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * There are no null checks here, so the presenters must already exist from initData.
     */
    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTrade1304Presenter.register();
        mTrade1302Presenter.register();
    }

    /**
     * Mirrors onUserVisible so that EventBus events stop reaching this page while it is not in
     * front.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mTrade1304Presenter.unregister();
        mTrade1302Presenter.unregister();
    }

    /**
     * The presenters are null-checked so that a hide or show arriving before initData has created
     * them does nothing to them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (mTrade1304Presenter != null) {
                mTrade1304Presenter.register();
            }
            if (mTrade1302Presenter != null) {
                mTrade1302Presenter.register();
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (mTrade1304Presenter != null) {
                mTrade1304Presenter.unregister();
            }
            if (mTrade1302Presenter != null) {
                mTrade1302Presenter.unregister();
            }
        }
    }

    /**
     * The null checks cover a pause that happens before initData has created the presenters.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTrade1304Presenter != null) {
            mTrade1304Presenter.unregister();
        }
        if (mTrade1302Presenter != null) {
            mTrade1302Presenter.unregister();
        }
    }

    /**
     * initListener runs before the presenters exist. The watcher calls mTrade1304Presenter only on
     * a text change, and no step here changes the text.
     */
    private void initData() {
        initArgumentData();
        initListener();

        mFundBean = new FundBean();
        mBonusTypeList = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade1304Presenter = new Trade1304Presenter(this);
        mTrade1302Presenter = new Trade1302Presenter(this);
        // 获取分红类型设定
        keyValuePresenter.decodeConfig("titles_基金分红方式");
    }

    /**
     * Without arguments, tradeType keeps its default of 0, so the page then matches only events
     * for type 0.
     */
    private void initArgumentData() {
        Bundle argument = getArguments();
        if (argument != null) {
            tradeType = argument.getInt("fund_type");
        }
    }

    private void initListener() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }

    /**
     * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
     */
    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing, pasting and setText all reach this check, but only exactly six characters
            // send a query. For example, 00000 sends nothing, 000001 sends a 1304 query, and
            // clearing the field to empty in doReset sends nothing.
            if (s.toString().length() == MAX_CODE_LENGTH) {
                mTrade1304Presenter.request_1304(s.toString());
            }
        }
    };

    /**
     * 处理基金代码点击列表时的刷新界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        // Stored whichever tab sent the click; only a match with this page's tradeType fills in
        // the code.
        visibleType = event.getTradeType();
        if (tradeType == visibleType) {
            if (event.getClickItemBean() instanceof FundBean) {
                FundBean fundBean = (FundBean) event.getClickItemBean();
                if (fundBean != null) {
                    L.i(TAG, "fundBean.code:" + fundBean.code + " :name:" + fundBean.name);
                    // Setting the text fires the watcher, which queries 1304 when the code has six
                    // characters; the cursor is then moved to the end.
                    mEtCode.setText(fundBean.code);
                    mEtCode.setSelection(mEtCode.getText().toString().length());
                }
            }
        }
    }

    /**
     * Because the event is sticky, the latest PagerChangeInfoEvent is delivered again on every
     * register. This page also receives its own OPERA_TO_MESSAGE and RESET_MESSAGE_DATA posts, and
     * the default branch ignores them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PagerChangeInfoEvent event) {
        if (tradeType == event.getVisibleType()) {
            switch (event.getDirection()) {
                case PagerChangeInfoEvent.MESSAGE_TO_OPERA:

                    // 有的基金代码
                    if (event.getObject() instanceof FundBean) {
                        FundBean fundBean = (FundBean) event.getObject();
                        if (fundBean != null) {
                            mEtCode.setText(fundBean.code);
                            mEtCode.setSelection(mEtCode.getText().toString().length());
                        }
                    }
                    // Removing the sticky copy keeps it from refilling the code on the next
                    // register. Removal is by class, so it drops whichever PagerChangeInfoEvent is
                    // current.
                    EventBus.getDefault().removeStickyEvent(PagerChangeInfoEvent.class);
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Tapping the name label opens the keyboard on the code field.
     */
    @OnClick({R.id.tv_bonus_Type, R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bonus_Type) {
            showBonusTypeDialog();
        } else if (id == R.id.btn_commit) {
            hideKeyBoard();
            doBonusConfirm();
        } else if (id == R.id.tv_code_name) {
            showKeyBoard(mEtCode);
        }
    }


    /**
     * The list replaces the empty placeholder, so a bonus dialog opened before this arrives has no
     * items.
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        mBonusTypeList = tradeListBean;
    }

    /**
     * Items are built from listName in list order, so which equals the list index later used to
     * read listFunc.
     */
    private void showBonusTypeDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mBonusTypeList.size(); i++) {
            SheetItem sheetItem = new SheetItem(mBonusTypeList.get(i).listName);
            sheetItemList.add(sheetItem);
        }
        dialog.builder().setTitle("分红方式").setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem sheetItem) {
                mTvBonusType.setText(sheetItem.name);
                // Only the index is kept; showOrderDialog turns it into the submitted value.
                bounsSelectPosition = which;
            }
        });
        dialog.show();
    }

    /**
     * The reply replaces mFundBean, so the later 1302 request carries its fields plus the code and
     * bonus type set in showOrderDialog.
     */
    @Override
    public void show1304Data(FundBean fundBean) {
        mFundBean = fundBean;
        mTvName.setText(fundBean.name);
        mTvManager.setText(fundBean.TAName);
        /* 将查询到的基金信息传递给message界面*/
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent(fundBean, tradeType, PagerChangeInfoEvent.OPERA_TO_MESSAGE));
    }

    /**
     * 点击提交执行
     */
    private void doBonusConfirm() {
        // 检查参数是否合法
        if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
            // Any length other than six is rejected, for example 12345. showTipDialog also clears
            // the code field through doReset.
            showTipDialog("请输入基金代码");
            mEtCode.requestFocus();
        } else {
            // 交易参数检验通过，弹出提示框提交交易
            showOrderDialog();
        }
    }

    /**
     * The code is read from the field at confirm time, so it overrides the code in the 1304 reply.
     */
    private void showOrderDialog() {
        List<String> stringList = new ArrayList<>();
        String title = "分红方式设置";
        mFundBean.code = mEtCode.getText().toString();
        // Position 0 is the default, so the first configured option is submitted even if the
        // dialog was never opened. If the list is not longer than the position, for example still
        // empty, bonusType becomes 0 and the shown name is blank.
        mFundBean.bonusType = mBonusTypeList.size() > bounsSelectPosition ? mBonusTypeList.get(bounsSelectPosition).listFunc : "0";
        String bonusTypeName = mBonusTypeList.size() > bounsSelectPosition ? mBonusTypeList.get(bounsSelectPosition).listName : "";
        stringList.add("基金代码：" + mEtCode.getText().toString());
        stringList.add("基金名称：" + mTvName.getText().toString());
        stringList.add("分红方式：" + bonusTypeName);
        stringList.add("");
        stringList.add("确认委托吗？");

        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", stringList, false);
        dialogUtils.show();
        // OK sends the 1302 request; cancel only closes the dialog.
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

    /**
     * 调用委托交易提交接口
     */
    private void doOrderCommit() {
        // 调用委托交易提交接口
        mTrade1302Presenter.request_1302(mFundBean);
    }

    /**
     * A null entrust number shows no tip, but both this page and the message page are reset either
     * way.
     */
    @Override
    public void showTrade1302Info(OrderAnserBean anserBean) {
        if (anserBean.enrustNo != null) {
            L.i(TAG, "anserBean.fundBankNo:" + anserBean.enrustNo);
            showTipDialog("委托已发送，委托编号" + anserBean.enrustNo);
        }
        resetMessageData();
        doReset();
    }

    /**
     * Shows the message, clears the entry and posts the reset, as after a reply.
     */
    @Override
    public void showError(String msg) {
        showTipDialog(msg);

        doReset();
        resetMessageData();
    }

    /**
     * 请求重置消息界面的数据
     */
    private void resetMessageData() {
        // Posted sticky with an empty payload so the message page gets it even if it registers
        // later; this page's own sticky handler ignores this direction.
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent("", tradeType, PagerChangeInfoEvent.RESET_MESSAGE_DATA));
    }

    /**
     * 初始化当前界面
     */
    private void doReset() {
        // Setting empty text fires the watcher at length 0, which sends no query. The bonus choice
        // and its label are kept.
        mEtCode.setText("");
        doResetWithCode();
    }


    /**
     * 交易信息相关重置
     */
    private void doResetWithCode() {
        mTvName.setText("");
        mTvManager.setText("");
    }

    /**
     * Every tip also clears the code, name and manager through doReset.
     */
    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
        doReset();
    }

}
