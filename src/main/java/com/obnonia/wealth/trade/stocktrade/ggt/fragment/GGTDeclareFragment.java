/*
 * Lets the user fill in and send a declaration order for a five-character stock code. Picking a
 * code, from the search child fragment or from a row of the embedded stock list, requests quotes
 * and a 0600 lookup. show0600Data then fires a 0914 request, whose reply fills the behaviour-code
 * choices. Business and declare types come from two config lists decoded in initData, and the user
 * can change them through single-choice dialogs. Submitting validates the form, asks for
 * confirmation and sends a 0910 order; success and error both clear the form. Presenters and the
 * EventBus subscription run while the fragment is visible and stop when it is hidden or paused.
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
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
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
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.ggt.bean.GGTOderBean;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0910Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.presenter.Trade0914Presenter;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0910View;
import com.obnonia.wealth.trade.stocktrade.ggt.view.ITrade0914View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GGTDeclareFragment extends BaseFragment implements IHq10View, IStockKeyValueView,ITrade0600View,ITrade0914View,ITrade0910View {

    /**
     * Log tag, used only in showXwdmDialog.
     */
    private static final String TAG = GGTBuySellFragment.class.getSimpleName();

    /**
     * This is the exact required length, not a maximum: doTradeCommit rejects any other length,
     * and showHq10Info ignores quotes whose code differs.
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;

    /**
     * Read from the "trade_type" argument. Events and list clicks are acted on only when their
     * type equals it, and it is passed to the search and list fragments.
     */
    private int tradeType;
    /**
     * Read from the "list_id" argument and passed only to StockListFragment.
     */
    private int listId;

    @BindView(R.id.tv_code)
    TextView mTvCode;

    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;

    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;

    @BindView(R.id.stockfiveview)
    StockFiveView mStockFiveView;

    @BindView(R.id.tv_operate_type)
    TextView mTvOperateType;

    @BindView(R.id.tv_declare_type)
    TextView mTvDeclareType;

    @BindView(R.id.tv_behavior_code)
    TextView mTvBehaviorCode;

    @BindView(R.id.amount_view)
    TradeOnlyAmountView mAmountView;

    @BindView(R.id.tv_gzdh2)
    TextView mTv_gzdh2;

    private Hq10Presenter hq10Presenter;
    private StockKeyValuePresenter keyValuePresenter = null;
    private Trade0600Presenter mTrade0600Presenter;
    private Trade0914Presenter mTrade0914Presenter;
    private Trade0910Presenter mTrade0910Presenter;
    private QlMobileApp mobileApp;
    private QLSearchCodeFragment searchCodeFragment;

    /**
     * Last 0600 result. It starts as an empty instance so that doOrderCommit can read exchangeNum
     * before any lookup has returned.
     */
    private TradeStockInfo mTradeStockInfo;

    private List<TradeStockInfo> mXwdmList; // 公司行为代码
    private List<TradeListBean> mYwlxListBean; // 业务类别
    private List<TradeListBean> mSblxListBean; // 有效类别

    /**
     * listFunc of the chosen business type. It is first set from the first config entry, then by
     * the business-type dialog, and is sent as businessType.
     */
    private String mYwlxType;
    /**
     * Declare type code. It takes the first config entry's listFunc at start, then "HSB" or "HCX"
     * from the declare-type dialog. doOrderCommit calls equals on it, so the config reply must
     * have arrived before a commit.
     */
    private String mSblxType;

    /**
     * Set when a list row is picked, so that the next 0914 reply does not replace the row's
     * behaviour code with the first entry. That reply clears it again.
     */
    private boolean isClickItem = false;


    /**
     * initBundleData reads the arguments back under the same two keys.
     */
    public static GGTDeclareFragment newInstance(int pageType,int listId) {
        GGTDeclareFragment fragment = new GGTDeclareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", pageType);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_ggt_declare;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0600Presenter.register();
            mTrade0910Presenter.register();
        }
    }

    @Override
    public void onDetach() {
        // The EventBus subscription ends only here; onPause leaves it in place, so events can
        // still arrive while paused.
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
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
            mTrade0910Presenter.register();
        } else {
            // Hiding pops the child back stack, which closes an open search fragment, then stops
            // all four presenters. On show, the 0914 presenter is not restarted here; show0600Data
            // registers it.
            hideStockQueryFragment();
            hq10Presenter.unregister();
            mTrade0600Presenter.unregister();
            mTrade0910Presenter.unregister();
            mTrade0914Presenter.unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (mTrade0600Presenter != null) {
            mTrade0600Presenter.unregister();
        }
        if (mTrade0910Presenter != null) {
            mTrade0910Presenter.unregister();
        }
        if (mTrade0914Presenter != null) {
            mTrade0914Presenter.unregister();
        }
    }

    @Override
    public void initData() {

        // Lists and presenters are created before any request can call back into them.
        mXwdmList = new ArrayList<>();
        mTradeStockInfo = new TradeStockInfo();

        mYwlxListBean = new ArrayList<>();
        mSblxListBean = new ArrayList<>();

        hq10Presenter = new Hq10Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade0914Presenter = new Trade0914Presenter(this);
        mTrade0910Presenter = new Trade0910Presenter(this);

        mobileApp = QlMobileApp.getInstance();
        // Must run before initListFragment, which passes tradeType and listId on.
        initBundleData();

        // The shareholder account line shows entry 2 only when exactly four accounts exist;
        // otherwise it stays empty.
        if(mobileApp.stockAccountInfo.gdzhList.size() == 4){
            mTv_gzdh2.setText(getDdzhText(2));
        }else {
            mTv_gzdh2.setText("");
        }


        // 获取业务类型
        String paratmeString = "titles_\u6e2f\u80a1\u901a\u4e1a\u52a1\u7c7b\u578b";
        // Replies arrive in initConfigFinished, where they are told apart by comparing title with
        // these same keys.
        keyValuePresenter.decodeConfig(paratmeString);

        // 获取申报类别
        paratmeString = "titles_\u6e2f\u80a1\u901a\u7533\u62a5\u7c7b\u578b";
        keyValuePresenter.decodeConfig(paratmeString);

        initListFragment();
    }

    private String getDdzhText(int pos) {
        // Returns "name:account" for index pos, or "" when the list has no such index. For
        // example, with size 4 and pos 2 it uses the third entry.
        return mobileApp.stockAccountInfo.gdzhList.size() > pos ? mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":" + mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh : "";
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if(null != bundle){
            tradeType = bundle.getInt("trade_type");
            listId = bundle.getInt("list_id");
        }
    }

    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.tv_operate_type, R.id.tv_declare_type, R.id.tv_behavior_code})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_sub_code) {
            initStockQueryFragment(mTvCode.getText().toString());
        } else if (id == R.id.btn_sub_mr) {
            doTradeCommit();
        } else if (id == R.id.tv_operate_type) {
            showYwlxDialog();
        } else if (id == R.id.tv_declare_type) {
            showSblxDialog();
        } else if (id == R.id.tv_behavior_code) {
            showXwdmDialog();
        }
    }

    private void doTradeCommit() {
        // Checks stop at the first failure: empty code, then a code that is not exactly five
        // characters, then an empty amount. The amount is checked only while its view is visible,
        // and the query declare type hides it.
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else if (mAmountView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mAmountView.getAmount())) {
            showTipDialog("请输入申报数量！");
        } else {
            showOrderCongfirmDialog();
        }
    }

    private void showOrderCongfirmDialog() {
        // Lists the values as displayed for the user to confirm before anything is sent. OK sends
        // the order; Cancel only dismisses the dialog.
        List<String> strings = new ArrayList<>();
        strings.add("资金账号：" + mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        strings.add("股东账号：" + mTv_gzdh2.getText().toString());
        strings.add("业务类型：" + mTvOperateType.getText().toString());
        strings.add("申报类型：" + mTvDeclareType.getText().toString());
        strings.add("申报证券：" + mTvCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        strings.add("行为代码：" + mTvBehaviorCode.getText().toString());
        strings.add("申报数量：" + mAmountView.getAmount());
        strings.add("");
        strings.add("你是否确认以上委托");
        String title = "公司行为申报";
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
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
     * Builds the 0910 order from what the screen currently shows. wtAmount always carries the
     * amount, while declareAmount is set only when the declare type code is "HCX". mSblxType comes
     * from initConfigFinished or the declare-type dialog.
     */
    private void doOrderCommit() {
        GGTOderBean oderBean = new GGTOderBean();

        if (mSblxType.equals("HCX")) {
            oderBean.declareAmount = mAmountView.getAmount();
        }
        oderBean.bsType = "0";
        oderBean.exchangeNum = mTradeStockInfo.exchangeNum; // 市场代码
        oderBean.stockCode = mTvCode.getText().toString();
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.wtAmount = mAmountView.getAmount();
        oderBean.actionCode = mTvBehaviorCode.getText().toString();
        oderBean.declareType = mSblxType;
        oderBean.businessType = mYwlxType;

        oderBean.businessTypeName = mTvOperateType.getText().toString();
        oderBean.declareTypeName = mTvDeclareType.getText().toString();

        // A zero exchange number, for example when no 0600 result has arrived yet, is replaced by
        // a market derived from the code.
        if(oderBean.exchangeNum == 0){
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode);
        }

        // The reply comes back through showTrade0910Info or showError.
        mTrade0910Presenter.request_0910(oderBean);
    }

    // 搜索代码列表
    private void initStockQueryFragment(String code) {
        // Adds the search fragment over rl_content and puts it on the back stack, so
        // hideStockQueryFragment can remove it with one pop.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.rl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        // Pops the top back-stack entry; when the stack is empty, nothing happens.
        getChildFragmentManager().popBackStack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // The event needs a non-empty code and a matching type. The market passed to the quote
        // request here is fixed at 17, while the list path derives the market from the code.
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);

            hq10Presenter.request_hq_10(17, event.zqdm);
            mTrade0600Presenter.request_0600(event.zqdm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object object = event.getClickItemBean();
            if (object instanceof TradeStockInfo) {
                setListItemData((TradeStockInfo) object);
            }
        }
    }

    /**
     * Clears the form first, then fills the code and behaviour code from the row. isClickItem
     * keeps that behaviour code when the 0914 reply comes back.
     */
    private void setListItemData(TradeStockInfo listItemBean) {
        resetData();
        isClickItem = true;
        mTvCode.setText(listItemBean.stockCode);
        mTvBehaviorCode.setText(listItemBean.corpBehaviorCode);
        hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(listItemBean.stockCode), listItemBean.stockCode);
        mTrade0600Presenter.request_0600(listItemBean.stockCode);
    }



    @Override
    public void showHq10Info(boolean isPush, StockInfo stockInfo) {
        // Only page-10 quotes for a five-character code are used. Pushed updates refresh the
        // five-level view but never overwrite the code and name. Nothing is drawn once the code
        // field has been cleared.
        if (stockInfo.pageId == 10 && stockInfo.zqdm.length() == STOCKCODE_MAX_LENGTH) {
            if (!isPush) {
                mTvCode.setText(stockInfo.zqdm);
                mTvCodeName.setText(stockInfo.zqmc);
            }
            // 显示五档行情
            if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                mStockFiveView.loadFiveDatas(stockInfo);
            }
        }
    }

    @Override
    public void showTrade0914Info(List<TradeStockInfo> mGGTList) {

        // After a list click, this one reply is dropped, so the list and the behaviour-code label
        // keep their current contents.
        if(isClickItem){

            isClickItem = false;
        }else {
            mXwdmList = mGGTList;
            if (mGGTList.size() > 0)
                mTvBehaviorCode.setText(mGGTList.get(0).corpBehaviorCode);
        }
    }


    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {

        // For each key, the first entry becomes the default label and code. An empty list gives a
        // prompt label and an empty code. Any other title is ignored.
        if (title.equals("titles_\u6e2f\u80a1\u901a\u4e1a\u52a1\u7c7b\u578b")) { // 业务类型

            mYwlxListBean = tradeListBean;

            mTvOperateType.setText(tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择业务类型");

            mYwlxType = tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "";

        } else if (title.equals("titles_\u6e2f\u80a1\u901a\u7533\u62a5\u7c7b\u578b")) { // 申报类型

            mSblxListBean = tradeListBean;

            mTvDeclareType.setText(tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择申报类型");
            mSblxType = tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "";

        }
    }


    private void showYwlxDialog() {
        // Does nothing until business types have arrived. The tapped index picks listFunc from the
        // same list, so the sheet order must match mYwlxListBean.
        if(mYwlxListBean == null || mYwlxListBean.size() == 0) return;

        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mYwlxListBean.size(); i++) {
            SheetItem sheetItem = new SheetItem(mYwlxListBean.get(i).listName);
            sheetItemList.add(sheetItem);
        }

        dialog.builder()
                .setTitle("委托类别")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvOperateType.setText(item.name);
                        mYwlxType = mYwlxListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    private void showSblxDialog() {
        // Offers two fixed choices rather than mSblxListBean. The first sets "HSB" and shows the
        // amount view. The second sets "HCX" and hides it, which also skips the amount check in
        // doTradeCommit.
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        SheetItem sheetItem = new SheetItem("申报");
        sheetItemList.add(sheetItem);

        sheetItem = new SheetItem("查询");
        sheetItemList.add(sheetItem);

        dialog.builder()
                .setTitle("有效类型")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvDeclareType.setText(item.name);
                        mSblxType = item.name.equals("申报") ? "HSB" : "HCX";
                        mAmountView.setVisibility(item.name.equals("查询") ? View.GONE : View.VISIBLE);
                    }
                });
        dialog.show();
    }

    private void showXwdmDialog() {
        // No dialog opens while no codes are known. This also keeps the get(0) below in range.
        if(mXwdmList.size() == 0) return;

        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();

        for (int i = 0; i < mXwdmList.size(); i++) {
            SheetItem sheetItem = new SheetItem(mXwdmList.get(i).corpBehaviorCode);
            sheetItemList.add(sheetItem);
        }

        L.i(TAG,""+sheetItemList.get(0).name);

        // 去除重复的行为代码
        for (int i = 0;i<sheetItemList.size() - 1;i++){

            for (int j = i + 1;j<sheetItemList.size();j++){

                if(sheetItemList.get(i).name.equals(sheetItemList.get(j).name)) {
                    sheetItemList.remove(j);
                    // Stepping j back re-checks the item that slid into slot j. For names A,B,A,A:
                    // at i=0, index 2 is removed, j returns to 2 and the next A is removed too,
                    // leaving A,B. The first occurrence and the order are kept.
                    j--;
                }
            }
        }

        dialog.builder()
                .setTitle("行为代码")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvBehaviorCode.setText(item.name);
                    }
                });
        dialog.show();
    }

    private void initListFragment() {
        // replace rather than add, so a repeat call swaps out the previous list instead of
        // stacking another one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_list_content, StockListFragment.newInstance(tradeType,listId))
                .commit();
    }

    @Override
    public void show0600Data(TradeStockInfo bean) {
        // The server's code and name overwrite what the user picked. The behaviour codes are
        // emptied before the 0914 request, and its presenter is registered here because this is
        // its only request point.
        mTradeStockInfo = bean;
        mTvCode.setText(bean.stockCode);
        mTvCodeName.setText(bean.stockName);

        mXwdmList.clear();
        mTrade0914Presenter.register();
        mTrade0914Presenter.request_0914(bean);
    }

    /**
     * Lookup errors are ignored, so the form keeps what it already shows.
     */
    @Override
    public void show0600Error(String error) {

    }

    @Override
    public void showTrade0910Info(OrderAnserBean orderAnserBean) {

        // The form is cleared before the order number is reported.
        resetData();
        showTipDialog("委托成功,合约编号："+ orderAnserBean.enrustNo);
    }

    @Override
    public void showError(String msg) {
        // Any error reported here clears the form before the message is shown.
        resetData();
        showTipDialog(msg);
    }

    private void showTipDialog(String content) {
        this.DialogShow(getContext(), "提示", content);
    }

    // 重置所有数据
    private void resetData() {
        // Business and declare type labels and codes are not reset, so they carry over to the next
        // order.
        mStockFiveView.resetData();
        mTvCode.setText("");
        mTvCodeName.setText("");
        mAmountView.resetData();
        mTvBehaviorCode.setText("");
    }

}
