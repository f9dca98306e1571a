/*
 * Margin-account stock-return screen: the user enters a security code and a quantity, and after
 * confirmation the order goes out through Trade0714Presenter. A six-character code, or a
 * position-list click delivered over EventBus, triggers a quote request. The non-push quote and
 * the Trade0501 position list both feed matchPisitionStock, which fills the name and the available
 * quantity. Tabs are built when initConfigFinished delivers a non-empty configuration list, giving
 * one radio button and one RzrqListFragment per entry; tabs are switched by hiding and showing
 * child fragments. EventBus and the three request presenters are registered only while the
 * fragment is resumed and visible.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenex.garvira.R;
import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.widget.segmented.SegmentedGroup;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0501Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0501View;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0714Presenter;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0714View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融资融券 直接还券 页面
 *
 * */
public class RzrqZJHQFragment extends BaseFragment implements IStockKeyValueView, IHq10View, ITrade0501View, ITrade0714View {
    private static final String TAG = RzrqZJHQFragment.class.getSimpleName();
    private QlMobileApp mobileApp;
    private int tradeType;
    private Hq10Presenter hq10Presenter;
    private StockKeyValuePresenter mKeyValuePresenter;
    private Trade0501Presenter mTrade0501Presenter;
    private Trade0714Presenter mTrade0714Presenter; //融资融券直接还券

    @BindView(R.id.segmented_Group)
    SegmentedGroup segmented_Group;
    @BindView(R.id.et_code)
    EditText mEtcode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.ll_avail_amount)
    LinearLayout mLlAvailAmount;
    @BindView(R.id.tv_available_amount)
    TextView mTvAvailableAmount;
    @BindView(R.id.ll_debt_amount)
    RelativeLayout mRlDebtAmount;

    /**
     * The watcher requests a quote only when the code reaches exactly this length.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;
    /**
     * One list fragment per configured tab, in the same order as the radio buttons.
     */
    private List<Fragment> tabFragments;
    private List<TradeListBean> mTradeListBean;
    /**
     * lastPosition is the tab currently shown and currentPosition the one last clicked; both index
     * tabFragments.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;
    /**
     * Holds the last non-push quote; it starts as an empty StockInfo, so the dialog and the order
     * can read market before any quote has arrived.
     */
    private StockInfo mStockInfo;
    /**
     * Position list from the latest showTrade0501Info; null until that first reply.
     */
    private List<TradeStockInfo> mStockInfoList;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_zjhq;
    }

    /**
     * newInstance
     *
     * @param type 交易类型
     * @return RzrqZJHQFragment
     */
    public static RzrqZJHQFragment newInstance(int type) {
        RzrqZJHQFragment rzrqZJHQFragment = new RzrqZJHQFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        rzrqZJHQFragment.setArguments(bundle);
        return rzrqZJHQFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // EventBus rejects a second registration of the same subscriber, so the check covers
            // onHiddenChanged having already registered before onResume runs.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0501Presenter.register();
            mTrade0714Presenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null checks cover a pause that happens before initData has created the presenters.
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (mTrade0501Presenter != null) {
            mTrade0501Presenter.unregister();
        }
        if (mTrade0714Presenter != null) {
            mTrade0714Presenter.unregister();
        }
    }

    /**
     * Showing registers EventBus and the presenters, as onResume does; hiding releases only the
     * presenters, and EventBus is left as onPause sets it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0501Presenter.register();
            mTrade0714Presenter.register();
        } else {
            hq10Presenter.unregister();
            mTrade0501Presenter.unregister();
            mTrade0714Presenter.unregister();
        }
    }

    @Override
    protected void initData() {
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        mStockInfo = new StockInfo();
        hq10Presenter = new Hq10Presenter(this);
        mKeyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0501Presenter = new Trade0501Presenter(RzrqZJHQFragment.this);
        mTrade0714Presenter = new Trade0714Presenter(RzrqZJHQFragment.this);
        // The key joins a fixed prefix to the list name; the tab layout is built from the
        // configuration list handed to initConfigFinished.
        mKeyValuePresenter.decodeConfig("titles_" + "直接还券列表");
        initListener();
        segmented_Group.setTintColor(getResources().getColor(R.color.qlColorRedBG));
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
        if (TextUtils.isEmpty(mEtcode.getText().toString())) {
            showTipDialog("请输入证券代码");
        } else if (TextUtils.isEmpty(mEtAmount.getText().toString()) || Integer.parseInt(mEtAmount.getText().toString()) == 0) {
            showTipDialog("请输入还券数量");
        } else {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        String title = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> message = new ArrayList<>();
        message.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        // The shareholder account shown depends on the market of the quote held in mStockInfo.
        message.add("股东账号：" + mobileApp.rzrqAccountInfo.getAccount(mStockInfo.market));
        message.add("还款方式：按证券还");
        message.add("证券代码：" + mEtcode.getText().toString());
        message.add("还券数量：" + mEtAmount.getText().toString());
        message.add("");
        message.add("您是否确认以上" + title + "委托？");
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
        TradeStockInfo tradeStockInfo = new TradeStockInfo();
        tradeStockInfo.stockCode = mEtcode.getText().toString();
        // Market comes from the last quote in mStockInfo, not from the typed code.
        tradeStockInfo.exchangeNum = mStockInfo.market;
        tradeStockInfo.entrustAmount = mEtAmount.getText().toString();
        mTrade0714Presenter.request_0714(tradeStockInfo);
    }

    private void initListener() {
        mEtcode.addTextChangedListener(mEtcodeWather);
    }

    private TextWatcher mEtcodeWather = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an exact six-character code starts a lookup, so shorter input and the empty
            // text set by doStockReset send nothing; the market is derived from the code itself.
            if (s.length() == STOCKCODE_MAX_LENGTH) {
                hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(s.toString()), s.toString());
                requestStockInfo(TradeInfoUitls.getHqMarketByCode(s.toString()), s.toString());
            }
        }
    };

    private void initFragment() {
        List<String> titleLists = new ArrayList<String>();
        // Each radio button's id is its list index, which the click listener then uses directly as
        // the tab position.
        for(int i=0;i<mTradeListBean.size();i++){
            titleLists.add(mTradeListBean.get(i).listName);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(
                    R.layout.ql_view_segmented_button, null);
            radioButton.setText(titleLists.get(i));
            radioButton.setId(i);
            radioButton.setOnClickListener(mSegmentedButtonClickListener);
            segmented_Group.addView(radioButton);
        }
        // 创建一个要使用的Fragment的数据
        tabFragments = new ArrayList<Fragment>();
        for(int i=0;i<mTradeListBean.size();i++){
            // Every tab gets its own RzrqListFragment with this screen's tradeType and an int
            // taken from the entry's listFunc by STD.GetValueInt.
            tabFragments.add(RzrqListFragment.newInstance(tradeType,
                    STD.GetValueInt(mTradeListBean.get(i).listFunc, 2, '_')));
        }
        // Equivalent to currentPosition < size; with currentPosition 0 and three tabs, button 0 is
        // checked and tab 0 is added as the first content. commitAllowingStateLoss lets this
        // commit go through even after state has been saved.
        if (currentPosition + 1 <= tabFragments.size()) {
            ((RadioButton) segmented_Group.getChildAt(currentPosition)).setChecked(true);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.rl_content, tabFragments.get(currentPosition));
            transaction.commitAllowingStateLoss();
            lastPosition = currentPosition;
        }
    }

    private View.OnClickListener mSegmentedButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = v.getId();
            currentPosition = position;
            // Clicking the tab already shown does nothing; otherwise the old tab is hidden and
            // lastPosition moves to the new one.
            if (currentPosition != lastPosition) {
                if (currentPosition + 1 <= tabFragments.size()) {
                    switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                    lastPosition = currentPosition;
                }
            }
        }
    };

    private void switchContent(Fragment from, Fragment to) {
        if (from != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Tabs are added once and afterwards only hidden or shown, so each keeps its state;
            // going 0, 1, 0 adds tab 1 the first time and merely shows tab 0 again.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.rl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }

        }
    }

    private void requestStockInfo(int market, String code) {
        hq10Presenter.request_hq_10(market, code);
    }

    //持仓列表item点击事件通知page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Only clicks from lists with the same trade type are handled; ThreadMode.MAIN delivers
        // the event on the main thread so views can be updated here.
        if(tradeType == type){
            Object obj = event.getClickItemBean();
            if(obj instanceof TradeStockInfo) {
                TradeStockInfo bean = (TradeStockInfo) obj;
                // Clearing the code lets matchPisitionStock write the clicked security's code into
                // the field when its quote arrives; the empty text itself triggers no request.
                doStockReset();
                requestStockInfo(bean.exchangeNum, bean.stockCode);
            }
        }
    }

    private void doStockReset() {
        mEtcode.setText("");
        mTvCodeName.setText("");
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String json) {
        mTradeListBean = tradeListBean;
        // An empty configuration builds no tabs and leaves tabFragments null.
        if(mTradeListBean.size() > 0){
            initFragment();
        }
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        // Push updates are ignored; only a requested quote replaces mStockInfo and re-runs the
        // match.
        if (!isPush) {
            mStockInfo = stockInfo;
            matchPisitionStock();
        }
    }

    /**
     * Runs after both the quote reply and the position list, so whichever arrives last fills the
     * available amount. It is set only on a code match, an empty availableAmount shows "0", and
     * with no match the label shows "0".
     */
    private void matchPisitionStock(){
        // Writing the quote's code into an empty field fires the watcher; for a six-character code
        // this requests the quote again, and on that reply the field is no longer empty, so the
        // cycle ends.
        if (TextUtils.isEmpty(mEtcode.getText().toString())) {
            mEtcode.setText(mStockInfo.zqdm);
        }
        mTvCodeName.setText(mStockInfo.zqmc);
        mRlDebtAmount.setVisibility(View.VISIBLE);
        mLlAvailAmount.setVisibility(View.VISIBLE);
        mTvAvailableAmount.setText("0");
        if (mStockInfoList != null && mStockInfoList.size() > 0) {
            for (int i = 0; i < mStockInfoList.size(); i++) {
                // The loop does not stop at a match, so when codes repeat the last matching
                // entry's quantity is the one shown.
                if (TextUtils.equals(mStockInfo.zqdm, mStockInfoList.get(i).stockCode)) {
                    mTvAvailableAmount.setText(TextUtils.isEmpty(mStockInfoList.get(i).availableAmount) ? "0" : mStockInfoList.get(i).availableAmount);
                }
            }
        }

    }
    @Override
    public void showTrade0501Info(List<TradeStockInfo> tradeInfoList) {
        // tradeInfoList must be non-null, since its size is read before the list is stored.
        L.i(TAG,"tradeInfoList:" + tradeInfoList.size());
        mStockInfoList = tradeInfoList;
        matchPisitionStock();
    }

    @Override
    public void showTrade0714Info(String info) {
        // An empty reply is shown as a generic sent notice, otherwise the reply text itself; the
        // inputs are left as they are.
        if (TextUtils.isEmpty(info)) {
            showTipDialog("委托已发送");
        } else {
            showTipDialog(info);
        }
    }

    @Override
    public void showError(String message) {
        showTipDialog(message);
    }

    private void showTipDialog(String content) {
        DialogShow(getContext(), "提示", content);
    }


}
