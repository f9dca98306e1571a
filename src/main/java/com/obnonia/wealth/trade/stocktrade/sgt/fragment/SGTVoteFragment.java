/*
 * Runs a voting declaration for a five-character security code. A code arrives from a search child
 * fragment, a StockChangeEvent, or a row clicked in the child list, and it triggers a quote
 * request (Hq10) and a 0600 request. The 0600 result triggers a 0915 request, whose notice numbers
 * and matching motion numbers fill two pickers. The user enters agree, oppose and abstain amounts,
 * confirms in a dialog, and a 0911 request submits the order; success or error then clears the
 * form. EventBus and presenter registration follow visibility: resume or unhide registers, pause
 * or hide unregisters, and initData must run first because it creates the presenters.
 */
package com.obnonia.wealth.trade.stocktrade.sgt.fragment;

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

public class SGTVoteFragment extends BaseFragment implements IHq10View, ITrade0600View, ITrade0915View, ITrade0911View {
    private static final String TAG = SGTVoteFragment.class.getSimpleName();
    /**
     * The security code must have exactly this many characters, both to submit and for a quote
     * response to be applied in showHq10Info.
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;         //股票代码最大长度
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.stockfiveview)
    StockFiveView mStockFiveView;

    @BindView(R.id.amount_agree)
    TradeOnlyAmountView mAmountAgreeView;       //赞成数量
    @BindView(R.id.amount_oppo)
    TradeOnlyAmountView mAmountOppoView;        //反对数量
    @BindView(R.id.amount_abandon)
    TradeOnlyAmountView mAmountAbondonView;     //弃权数量

    @BindView(R.id.tv_notice_code)
    TextView mTvNoticeCode;
    @BindView(R.id.tv_advice_code)
    TextView mTvAdviceCode;

    @BindView(R.id.tv_gzdh2)
    TextView mTv_gzdh2;

    @BindView(R.id.tv_isin_code)
    TextView mTvIsinCode;

    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    /**
     * Replaced by each 0600 result; doOrderCommit later overwrites the exchange number it carries
     * with one derived from the code.
     */
    private TradeStockInfo mTradeStockInfo;
    /**
     * Read from the arguments and 0 if there are none; it filters incoming events and is passed to
     * the search and list child fragments.
     */
    private int tradeType;
    private int listId;
    private Hq10Presenter hq10Presenter;
    private Trade0600Presenter mTrade0600Presenter;

    private Trade0915Presenter mTrade0915Presenter;     // 获取公告信息
    /**
     * Holds every row of the last 0915 response; matchAdviceCode filters it by the notice number
     * currently shown.
     */
    private List<TradeStockInfo> mTradeInfoList;        // 0915返回的公告信息
    private List<String> mGghbList;                     // 选择公告编号list
    private List<String> mYabhList;                     // 选择议案编号list

    private Trade0911Presenter mTrade0911Presenter;
    private QLSearchCodeFragment searchCodeFragment;
    private QlMobileApp mobileApp;

    /**
     * The two arguments are read back by initBundleData during initData under the same keys.
     */
    public static SGTVoteFragment newInstance(int type, int list_id) {
        SGTVoteFragment voteFragment = new SGTVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        voteFragment.setArguments(bundle);

        return voteFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_ggt_vote;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only while visible; a hidden fragment is registered later by onHiddenChanged.
        // The 0915 presenter is not registered here but in show0600Data, just before its request.
        if (!isHidden()) {
            // The isRegistered check is needed because EventBus throws if the same subscriber is
            // registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0600Presenter.register();
            mTrade0911Presenter.register();
        }
    }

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
            // Hiding pops the child back stack, so a search fragment opened through rl_sub_code
            // does not stay open while the fragment is hidden.
            hideStockQueryFragment();
            hq10Presenter.unregister();
            mTrade0600Presenter.unregister();
            mTrade0911Presenter.unregister();
            mTrade0915Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks let this run even when initData has not yet created the presenters.
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }

        if (mTrade0915Presenter != null) {
            mTrade0915Presenter.unregister();
        }

        if (mTrade0911Presenter != null) {
            mTrade0911Presenter.unregister();
        }
    }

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
        // With four shareholder accounts the line shows the entry at index 3, for example
        // "name:number"; with two accounts it is blanked; any other count leaves the layout's
        // text.
        if (mobileApp.stockAccountInfo.gdzhList.size() == 4) {
            mTv_gzdh2.setText(getDdzhText(3));
        } else if (mobileApp.stockAccountInfo.gdzhList.size() == 2) {
            mTv_gzdh2.setText("");
        }

        initListFragment();
    }

    /**
     * 股东帐号内容描述（类型+号码）
     */
    private String getDdzhText(int pos) {
        // Builds "name:number" from the entry at pos, or returns an empty string when pos is past
        // the end; showOrderCongfirmDialog later strips everything up to the last colon.
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" +
                mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    /**
     * 获取BUNDLE传参
     */
    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so absent arguments leave both values at
            // 0.
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.tv_notice_code, R.id.tv_advice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sub_code:
                // Passes the code currently shown so that the search starts prefilled.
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
     * 提交交易
     */
    private void doTradeCommit() {
        // Checks run in order: the code is not empty, the code is exactly five characters, and
        // then each of the three amounts is not empty. The first failure shows a tip and stops.
        // The amounts are checked only for emptiness, not for their numeric value.
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("\u8bf7\u8f93\u5165\u80a1\u7968\u4ee3\u7801\uff01");
            return;
        }

        if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("\u80a1\u7968\u4ee3\u7801\u4e0d\u6b63\u786e\uff01");
            return;
        }

        if (TextUtils.isEmpty(mAmountAgreeView.getAmount())) {
            showTipDialog("\u8bf7\u8f93\u5165\u8d5e\u6210\u6570\u91cf\uff01");
            return;
        }

        if (TextUtils.isEmpty(mAmountOppoView.getAmount())) {
            showTipDialog("\u8bf7\u8f93\u5165\u53cd\u5bf9\u6570\u91cf\uff01");
            return;
        }

        if (TextUtils.isEmpty(mAmountAbondonView.getAmount())) {
            showTipDialog("\u8bf7\u8f93\u5165\u5f03\u6743\u6570\u91cf\uff01");
            return;
        }

        showOrderCongfirmDialog();
    }

    /**
     * 委托确认界面
     */
    private void showOrderCongfirmDialog() {
        List<String> list = new ArrayList<>();
        list.add("\u8d44\u91d1\u8d26\u53f7\uff1a" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        String gdzhText = mTv_gzdh2.getText().toString();
        // Keeps the text after the last colon, so "name:123" gives "123"; with no colon,
        // lastIndexOf returns -1 and the whole text is kept.
        String gdzh = gdzhText.substring(gdzhText.lastIndexOf(":") + 1);
        list.add("\u80a1\u4e1c\u8d26\u53f7\uff1a" + gdzh);

        list.add("\u7533\u62a5\u8bc1\u5238\uff1a" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        list.add("\u7533\u62a5\u7c7b\u578b\uff1a\u6295\u7968\u7533\u62a5");

        list.add("\u516c\u544a\u7f16\u53f7\uff1a" + mTvNoticeCode.getText().toString());
        list.add("\u8bae\u6848\u7f16\u53f7\uff1a" + mTvAdviceCode.getText().toString());
        list.add("\u8d5e\u6210\u6570\u91cf\uff1a" + mAmountAgreeView.getAmount());

        list.add("\u53cd\u5bf9\u6570\u91cf\uff1a" + mAmountOppoView.getAmount());
        list.add("\u5f03\u6743\u6570\u91cf\uff1a" + mAmountAbondonView.getAmount());
        // The empty entry puts a blank line between the order details and the closing question.
        list.add("");
        list.add("\u4f60\u662f\u5426\u786e\u8ba4\u4ee5\u4e0a\u59d4\u6258");

        String title = "\u6295\u7968\u7533\u62a5";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", list, false);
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
     * 提交委托
     */
    private void doOrderCommit() {
        // Builds the 0911 order from the text currently on screen, with bsType "0" and
        // businessType "H62" fixed for every vote.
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
        // The exchange number is taken from the market derived from the code and tradeType,
        // replacing the value copied from the 0600 result; if that lookup gives 0, the lookup by
        // code alone is used instead.
        oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode, tradeType);
        if (oderBean.exchangeNum == 0) {
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode);
        }
        mTrade0911Presenter.request_0911(oderBean);
    }

    /**
     * 股票查询
     */
    private void initStockQueryFragment(String code) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        // Added over rl_content and pushed onto the back stack, so hideStockQueryFragment can
        // remove it with a single pop.
        ft.add(R.id.rl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        // Pops the top back stack entry, which is the search fragment when one was opened; with an
        // empty stack nothing is popped.
        getChildFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Reacts only to events for this trade type that carry a non-empty code; the quote request
        // uses the fixed market 21 here, while list clicks derive the market from the code.
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            hq10Presenter.request_hq_10(21, event.zqdm);
            mTrade0600Presenter.request_0600(event.zqdm);
        }
    }

    /**
     * 获取委托列表点击数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        // Events for other trade types, and payloads that are not TradeStockInfo, are ignored.
        if (tradeType == type) {
            Object object = event.getClickItemBean();
            if (object instanceof TradeStockInfo) {
                setListItemData((TradeStockInfo) object);
            }
        }
    }

    private void setListItemData(TradeStockInfo bean) {
        // The reset clears the amounts and the old name first; the row then supplies the code,
        // notice and motion numbers, and the quote response fills in the name.
        resetData();
        mTvCode.setText(bean.stockCode);
        mTvNoticeCode.setText(bean.ggid);
        mTvAdviceCode.setText(bean.billid);

        hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(bean.stockCode), bean.stockCode);
        mTrade0600Presenter.request_0600(bean.stockCode);
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        // Applies only page-10 responses for five-character codes. The five-level view loads only
        // while a code is displayed, and pushed updates refresh the levels without overwriting the
        // code and name.
        if (stockInfo.pageId == 10 && stockInfo.zqdm.length() == STOCKCODE_MAX_LENGTH) {
            if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                mStockFiveView.loadFiveDatas(stockInfo);
            }
            if (!isPush) {
                mTvCode.setText(stockInfo.zqdm);
                mTvCodeName.setText(stockInfo.zqmc);
            }
        }
    }

    @Override
    public void showTrade0915Info(List<String> ggbhList, List<TradeStockInfo> mGGTList) {
        // Both lists are replaced by the response; the first notice number is selected, and the
        // motions that match it are computed next. If a list is empty, its field keeps its earlier
        // text.
        mGghbList = ggbhList;
        mTradeInfoList = mGGTList;

        if (mGghbList != null && mGghbList.size() > 0) {
            mTvNoticeCode.setText(mGghbList.get(0));
        }

        // Must come after the notice text is set, because matchAdviceCode reads the notice number
        // from mTvNoticeCode.
        mYabhList = matchAdviceCode();

        if (mYabhList != null && mYabhList.size() > 0) {
            mTvAdviceCode.setText(mYabhList.get(0));
        }
    }

    /**
     * 展示议案编号
     */
    private void showAdviceDialog() {
        // With no motion numbers there is nothing to pick, so no dialog is shown.
        if (mYabhList == null || mYabhList.size() == 0) {
            return;
        }
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (String item : mYabhList) {
            SheetItem sheetItem = new SheetItem(item);
            sheetItemList.add(sheetItem);
        }
        singleChoiceIosDialog.builder()
                .setTitle("\u8bae\u6848\u7f16\u53f7")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvAdviceCode.setText(item.name);
                    }
                });
        singleChoiceIosDialog.show();
    }

    /**
     * 展示公告编号
     */
    private void showNoticeDialog() {
        if (mGghbList == null || mGghbList.size() == 0) {
            return;
        }
        SingleChoiceIosDialog singleChoiceIosDialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (String item : mGghbList) {
            SheetItem sheetItem = new SheetItem(item);
            sheetItemList.add(sheetItem);
        }
        singleChoiceIosDialog.builder()
                .setTitle("\u516c\u544a\u7f16\u53f7")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvNoticeCode.setText(item.name);
                        // A new notice changes which motions apply; the first match is selected,
                        // and if none match, the motion field keeps its earlier value.
                        mYabhList = matchAdviceCode();      // 根据选中的公告编号匹配议案编号
                        if (mYabhList.size() > 0) {
                            mTvAdviceCode.setText(mYabhList.get(0));
                        }
                    }
                });
        singleChoiceIosDialog.show();
    }

    private void initListFragment() {
        // replace keeps a single list fragment in rl_list_content even if this runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_list_content, StockListFragment.newInstance(tradeType, listId)).commit();
    }

    @Override
    public void show0600Data(TradeStockInfo accountInfo) {
        mTradeStockInfo = accountInfo;
        // The exchange number is forced to 13 on the 0600 result before it is sent as the 0915
        // request, and the 0915 presenter is registered right before each request.
        accountInfo.exchangeNum = 13;
        mTrade0915Presenter.register();
        mTrade0915Presenter.request_0915(accountInfo);
    }

    @Override
    public void show0600Error(String errInfo) {

    }

    @Override
    public void showTrade0911Info(OrderAnserBean orderAnserBean) {
        // Success and error both clear the whole form, so after a failed order the user has to
        // enter everything again.
        resetData();
        showTipDialog("\u59d4\u6258\u6210\u529f,\u5408\u7ea6\u7f16\u53f7\uff1a" + orderAnserBean.enrustNo);
    }

    @Override
    public void showError(String errorMsg) {
        resetData();
        showTipDialog(errorMsg);
    }

    /**
     * 重置股票数据
     */
    private void resetData() {
        // The shareholder account line and the notice and motion lists are not cleared, so the
        // picker dialogs still offer the previous choices after a reset.
        mStockFiveView.resetData();
        mTvCode.setText("");
        mTvCodeName.setText("");
        mAmountAbondonView.resetData();
        mAmountAgreeView.resetData();
        mAmountOppoView.resetData();

        mTvNoticeCode.setText("");
        mTvAdviceCode.setText("");
    }

    // 匹配议案编号
    private List<String> matchAdviceCode() {
        List<String> yabhList = new ArrayList<>();

        // Returns an empty list when no notice is shown or there are no rows. Otherwise it keeps
        // the billid of each row whose ggid equals the notice text and whose billid is not blank
        // after trimming. For example, rows (G1,B1), (G1," ") and (G2,B2) with notice G1 give
        // [B1]. The untrimmed billid is the value added.
        if (TextUtils.isEmpty(mTvNoticeCode.getText().toString()) || mTradeInfoList.size() == 0) {
            return yabhList;
        }

        for (TradeStockInfo bean : mTradeInfoList) {
            if (TextUtils.equals(bean.ggid, mTvNoticeCode.getText().toString()) && !TextUtils.isEmpty(bean.billid.trim()))
                yabhList.add(bean.billid);
        }

        return yabhList;
    }

    /**
     * 提示弹窗
     */
    private void showTipDialog(String message) {
        // Every validation failure, success and error message goes through this single dialog,
        // which always has the same fixed title.
        DialogShow(getContext(), "\u63d0\u793a", message);
    }
}
