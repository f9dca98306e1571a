/*
 * Runs a vote-declaration order form. A security can be picked through a child search fragment or
 * from a child list, and either choice arrives as an EventBus event. Each choice asks
 * Hq10Presenter for the quote and Trade0600Presenter for trade info. When the 0600 reply arrives,
 * the fragment either restores the notice and motion numbers saved from a clicked list row, or
 * asks Trade0915Presenter for them. Commit validates the code and the three amounts, shows a
 * confirmation dialog, and on OK sends a GGTOderBean through Trade0911Presenter; success or error
 * clears the form. Presenters created in initData are registered while the fragment is visible and
 * unregistered on pause or hide.
 */
package com.obnonia.wealth.trade.stocktrade.ggt.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.fragment.QLSearchCodeFragment;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.TradeOnlyAmountView;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0911Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0915Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0911View;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0915View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GGTVoteFragment extends BaseFragment implements IHq10View, ITrade0600View, ITrade0915View, ITrade0911View {


    private static final String TAG = GGTBuySellFragment.class.getSimpleName();

    /**
     * doTradeCommit requires the code to have exactly this length, not at most it; showHq10Info
     * separately accepts only 5-character codes.
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.btn_sub_mr)
    Button   mBtnCommit;
    @BindView(R.id.stockfiveview)
    StockFiveView       mStockFiveView;
    @BindView(R.id.tv_isin_code)
    TextView            mTvIsinCode;
    @BindView(R.id.tv_notice_code)
    TextView            mTvNoticeCode;
    @BindView(R.id.tv_advice_code)
    TextView            mTvAdviceCode;
    @BindView(R.id.amount_view_aggree)
    TradeOnlyAmountView mAmountAgreeView;
    @BindView(R.id.amount_view_opposite)
    TradeOnlyAmountView mAmountOppoView;
    @BindView(R.id.amount_view_abondon)
    TradeOnlyAmountView mAmountAbondonView;
    @BindView(R.id.tv_gzdh2)
    TextView            mTv_gzdh2;
    /**
     * Read from the arguments. It filters StockChangeEvent and ListItemClickItem so only events of
     * the same type change this form, and it is passed on to the search and list fragments.
     */
    private int tradeType;
    /**
     * Used only to build the child StockListFragment.
     */
    private int listId;

    private QlMobileApp          mobileApp;
    private QLSearchCodeFragment searchCodeFragment;
    private TradeStockInfo mTradeStockInfo;
    /**
     * Rows from the last 0915 reply; matchAdviceCode filters them by the notice number currently
     * shown.
     */
    private List<TradeStockInfo> mTradeInfoList;
    /**
     * Notice numbers from the last 0915 reply, offered by showNoticeDialog.
     */
    private List<String>         mGghbList;
    /**
     * Motion numbers that belong to the current notice, offered by showAdviceDialog.
     */
    private List<String>         mYabhList;
    private Hq10Presenter        hq10Presenter;
    private Trade0600Presenter   mTrade0600Presenter;
    private Trade0915Presenter   mTrade0915Presenter;
    private Trade0911Presenter   mTrade0911Presenter;

    /**
     * Saved from the last clicked list row. setListItemData clears the form, so these fields carry
     * the row's values until show0600Data sees a reply for stockcode2 and restores them.
     */
    String ggid2, billid2, stockcode2;

    /**
     * Stores both values under "trade_type" and "list_id", which initBundleData reads back.
     */
    public static GGTVoteFragment newInstance(int tradeTYpe, int listId) {
        GGTVoteFragment fragment = new GGTVoteFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeTYpe);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_ggt_vote;
    }

    /**
     * A hidden fragment still receives onResume, so registration happens only when it is visible.
     * The isRegistered check is needed because EventBus throws if a subscriber registers twice.
     * The 0915 presenter is registered later, in show0600Data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0600Presenter.register();
            mTrade0911Presenter.register();
        }
    }

    /**
     * The EventBus subscription survives pause and hide and ends only here; presenters are
     * unregistered elsewhere.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Show and hide within the same host do not pass through onResume or onPause, so this repeats
     * their register and unregister steps.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0600Presenter.register();
            mTrade0911Presenter.register();
        } else {

            //隐藏的时候弹出代码查询框
            hideStockQueryFragment();
            hq10Presenter.unregister();
            mTrade0600Presenter.unregister();
            mTrade0911Presenter.unregister();
            mTrade0915Presenter.unregister();
        }
    }

    /**
     * Unregisters all four presenters, including the 0915 one that onResume does not register.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hq10Presenter != null)
            hq10Presenter.unregister();
        if (mTrade0600Presenter != null)
            mTrade0600Presenter.unregister();
        if (mTrade0915Presenter != null)
            mTrade0915Presenter.unregister();
        if (mTrade0911Presenter != null)
            mTrade0911Presenter.unregister();
    }

    /**
     * Account example: with exactly four gdzhList entries, entry 2 is shown as "gdzhmc:gdzh"; with
     * any other count the field stays empty.
     */
    @Override
    public void initData() {
        mTradeStockInfo = new TradeStockInfo();
        mTradeInfoList = new ArrayList<>();
        mGghbList = new ArrayList<>();
        mYabhList = new ArrayList<>();
        hq10Presenter = new Hq10Presenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade0915Presenter = new Trade0915Presenter(this);
        mTrade0911Presenter = new Trade0911Presenter(this);
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        if (mobileApp.stockAccountInfo.gdzhList.size() == 4) {
            mTv_gzdh2.setText(getDdzhText(2));
        } else {
            mTv_gzdh2.setText("");
        }
        initListFragment();
    }

    /**
     * Returns "" when pos is past the end of the list, so a short list never throws here.
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }


    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.tv_notice_code, R.id.tv_advice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sub_code:
                initStockQueryFragment(mTvCode.getText().toString());
                break;
            case R.id.btn_sub_mr:
                doTradeCommit();
                break;
            case R.id.tv_notice_code:
                showNoticeDialog();
                break;
            case R.id.tv_advice_code:
                showAdviceDialog();
                break;
        }
    }


    /**
     * 交易下单
     */
    private void doTradeCommit() {
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
            return;
        }
        if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
            return;
        }
        if (TextUtils.isEmpty(mAmountAgreeView.getAmount())) {
            showTipDialog("请输入赞成数量！");
            return;
        }
        if (TextUtils.isEmpty(mAmountOppoView.getAmount())) {
            showTipDialog("请输入反对数量！");
            return;
        }
        if (TextUtils.isEmpty(mAmountAbondonView.getAmount())) {
            showTipDialog("请输入弃权数量！");
            return;
        }
        showOrderCongfirmDialog();

    }

    /**
     * 下单弹窗确认
     */
    private void showOrderCongfirmDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("股东账号：" + mTv_gzdh2.getText().toString());
        strings.add("申报证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        strings.add("申报类型：投票申报");
        strings.add("公告编号：" + mTvNoticeCode.getText().toString());
        strings.add("议案编号：" + mTvAdviceCode.getText().toString());
        strings.add("赞成数量：" + mAmountAgreeView.getAmount());
        strings.add("反对数量：" + mAmountOppoView.getAmount());
        strings.add("弃权数量：" + mAmountAbondonView.getAmount());
        strings.add("");
        strings.add("你是否确认以上委托");

        final DialogUtils dialogUtils = new DialogUtils(getContext(), "投票申报", "", strings, false);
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

    /**
     * 委托下单
     */

    private void doOrderCommit() {
        GGTOderBean oderBean = new GGTOderBean();
        oderBean.stockCode = mTvCode.getText().toString();
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.exchangeNum = mTradeStockInfo.exchangeNum;
        oderBean.bsType = "0";
        oderBean.businessType = "H62";
        oderBean.stockCode = mTvCode.getText().toString();
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.ISINCode = mTvIsinCode.getText().toString();
        oderBean.noticeNum = mTvNoticeCode.getText().toString();
        oderBean.motionNum = mTvAdviceCode.getText().toString();
        oderBean.approvalAmount = mAmountAgreeView.getAmount();
        oderBean.oppositionAmount = mAmountOppoView.getAmount();
        oderBean.abandonAmount = mAmountAbondonView.getAmount();
        if (oderBean.exchangeNum == 0) {
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode);
        }
        mTrade0911Presenter.request_0911(oderBean);
    }

    /**
     * 初始化代码查询框
     */
    private void initStockQueryFragment(String code) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft
                .add(R.id.rl_content, searchCodeFragment)
                .addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        getChildFragmentManager().popBackStack();
    }


    /**
     * 切换股票
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            hq10Presenter.request_hq_10(17, event.zqdm);
            mTrade0600Presenter.request_0600(event.zqdm);
        }
    }

    /**
     * 列表点击某个项目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                setListItemData((TradeStockInfo) bean);
                ggid2 = ((TradeStockInfo) bean).ggid;
                billid2 = ((TradeStockInfo) bean).billid;
                stockcode2 = ((TradeStockInfo) bean).stockCode;
            }
        }
    }

    /**
     * 设置选择的列表项数据
     */
    private void setListItemData(TradeStockInfo info) {
        resetData();
        mTvCode.setText(info.stockCode);
        mTvNoticeCode.setText(info.ggid);
        mTvAdviceCode.setText(info.billid);
        hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(info.stockCode), info.stockCode);
        mTrade0600Presenter.request_0600(info.stockCode);
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        if (info.pageId == 10) {
            if (info.zqdm.length() == 5) {
                if (!isPush) {
                    mTvCode.setText(info.zqdm);
                    mTvCodeName.setText(info.zqmc);
                }
                if (!TextUtils.isEmpty(mTvCode.getText().toString()))
                    mStockFiveView.loadFiveDatas(info);
            }
        }
    }

    @Override
    public void showTrade0915Info(List<String> ggbhList, List<TradeStockInfo> mGGTList) {
        mGghbList = ggbhList;
        mTradeInfoList = mGGTList;
        if (mGghbList != null && mGghbList.size() > 0) {
            mTvNoticeCode.setText(mGghbList.get(0));
        }
        mYabhList = matchAdviceCode();
        if (mYabhList != null && mYabhList.size() > 0) {
            mTvAdviceCode.setText(mYabhList.get(0));
        }
    }


    /**
     * Does nothing when there are no motions; picking one only sets the motion text.
     */
    private void showAdviceDialog() {
        if (mYabhList == null || mYabhList.size() == 0)
            return;
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (String yabh : mYabhList) {
            SheetItem item = new SheetItem(yabh);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("议案编号")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvAdviceCode.setText(item.name);
                    }
                });
        dialog.show();
    }

    /**
     * Picking a notice recomputes the motion list and selects its first entry. If none match, the
     * old motion text stays.
     */
    private void showNoticeDialog() {
        if (mGghbList == null || mGghbList.size() == 0)
            return;
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (String gghb : mGghbList) {
            SheetItem item = new SheetItem(gghb);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("公告编号")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvNoticeCode.setText(item.name);
                        mYabhList = matchAdviceCode();
                        if (mYabhList.size() > 0)
                            mTvAdviceCode.setText(mYabhList.get(0));
                    }
                });
        dialog.show();
    }

    /**
     * replace, rather than add, keeps a single list fragment in rl_list_content.
     */
    private void initListFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.rl_list_content, StockListFragment.newInstance(tradeType, listId))
                .commit();
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        mTradeStockInfo = bean;
        mTrade0915Presenter.register();
        if (bean.stockCode.equals(stockcode2)) {
            mTvNoticeCode.setText(ggid2);
            mTvAdviceCode.setText(billid2);
        } else {
            mTrade0915Presenter.request_0915(bean);
        }
    }

    @Override
    public void show0600Error(String msg) {

    }

    @Override
    public void showTrade0911Info(OrderAnserBean orderAnserBean) {
        resetData();
        showTipDialog("委托成功,合约编号：" + orderAnserBean.enrustNo);
    }

    @Override
    public void showError(String msg) {
        resetData();
        showTipDialog(msg);
    }

    /**
     * Clears the visible inputs and the quote panel. The ISIN, the account text and the notice and
     * motion lists are left as they were.
     */
    private void resetData() {
        mStockFiveView.resetData();
        mTvCode.setText("");
        mTvCodeName.setText("");
        mAmountAbondonView.resetData();
        mAmountAgreeView.resetData();
        mAmountOppoView.resetData();
        mTvNoticeCode.setText("");
        mTvAdviceCode.setText("");
    }

    /**
     * 匹配议案编号
     */
    private List<String> matchAdviceCode() {
        List<String> adviceList = new ArrayList<>();
        if (TextUtils.isEmpty(mTvNoticeCode.getText().toString()) || mTradeInfoList.size() == 0) {
            return adviceList;
        }
        for (TradeStockInfo info : mTradeInfoList) {
            if (TextUtils.equals(info.ggid, mTvNoticeCode.getText().toString()) && !TextUtils.isEmpty(info.billid.trim())) {
                adviceList.add(info.billid);
            }
        }
        return adviceList;
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

}
