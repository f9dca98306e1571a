/*
 * Runs a declaration form for one stock. The user picks a five-digit code from a child search
 * fragment or a row in the embedded list. That starts a quote request (Hq10Presenter) and a
 * security lookup (Trade0600Presenter), and the lookup reply then asks Trade0914Presenter for
 * behavior codes. Operation and declare-type labels come from two config tables decoded by
 * StockKeyValuePresenter. Commit checks the fields, shows a confirmation, and on OK builds a
 * GGTOderBean that Trade0910Presenter sends; a success or an error reply clears the form. EventBus
 * and presenter listening follow visibility: on when resumed or shown, off when hidden or paused.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*公司行为申报Fragment*/
public class SGTDeclareFragment extends BaseFragment implements IHq10View, IStockKeyValueView, ITrade0600View, ITrade0914View, ITrade0910View {

    private static final String TAG = SGTBuySellFragment.class.getSimpleName();
    /**
     * Codes must have exactly this length, both in doTradeCommit and for accepting Hq10 replies.
     */
    private static final int STOCKCODE_MAX_LENGTH = 5;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    @BindView(R.id.stockFiveView)
    StockFiveView mStockFiveView;
    @BindView(R.id.amountview)
    TradeOnlyAmountView mAmountView;
    @BindView(R.id.tv_behavior_code)
    TextView mTvBehaviorCode;
    @BindView(R.id.btn_sub_mr)
    Button mBtnCommit;
    @BindView(R.id.tv_operate_type)
    TextView mTvOperateType;
    @BindView(R.id.tv_declare_type)
    TextView mTvDeclareType;
    @BindView(R.id.tv_gzdh2)
    TextView mTv_gzdh2;

    String code1, corpBehaviorCode1;
    /**
     * Maps a stock code to the behavior code taken from a clicked list row, so a later pick of the
     * same code can show it without waiting for a 0914 reply.
     */
    Map<String, String> behaviorCodeMap;
    private Hq10Presenter hq10Presenter;
    private StockKeyValuePresenter keyValuePresenter = null;
    private Trade0600Presenter mTrade0600Presenter;
    private Trade0914Presenter mTrade0914Presenter;
    private Trade0910Presenter mTrade0910Presenter;
    private QLSearchCodeFragment searchCodeFragment;
    private List<TradeStockInfo> mXwdmList;
    private List<TradeListBean> mYwlxListBean;
    private List<TradeListBean> mSblxListBean;
    /**
     * mYwlxType holds the listFunc of the chosen operation type; mSblxType is assigned only in
     * initConfigFinished, from the first declare-type row.
     */
    private String mYwlxType, mSblxType;
    private TradeStockInfo mTradeStockInfo;
    private int tradeType, listId;
    private QlMobileApp mobileApp;
    /**
     * Set when a list row fills the form, so the next 0914 reply is skipped and does not overwrite
     * the row's behavior code.
     */
    private boolean isClickItem = false;

    /**
     * initBundleData reads both values back; trade_type filters EventBus events and picks the
     * market, and list_id goes to the list fragment.
     */
    public static SGTDeclareFragment newInstance(int type,int list_id) {
        SGTDeclareFragment fragment = new SGTDeclareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id",list_id);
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
        // onResume also runs while the fragment is hidden, so listening starts only when visible;
        // onHiddenChanged covers the later show. The 0914 presenter is registered in show0600Data
        // instead.
        if (!isHidden()) {
            // EventBus throws if the same subscriber registers twice, so the check keeps repeated
            // resume or show calls harmless.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            mTrade0600Presenter.register();
            mTrade0910Presenter.register();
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
            mTrade0910Presenter.register();
        } else {
            // Pops the search overlay so it is not left on top when the fragment is shown again.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each presenter is checked before use, unlike the unguarded calls in onResume and
        // onHiddenChanged.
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
        mXwdmList = new ArrayList<>();
        mTradeStockInfo = new TradeStockInfo();
        mYwlxListBean = new ArrayList<>();
        mSblxListBean = new ArrayList<>();
        behaviorCodeMap = new HashMap<>();

        // Each presenter gets this fragment as its view callback; all must exist before onResume
        // registers them.
        hq10Presenter = new Hq10Presenter(this);
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        mTrade0914Presenter = new Trade0914Presenter(this);
        mTrade0910Presenter = new Trade0910Presenter(this);
        mobileApp=QlMobileApp.getInstance();

        // Must run before initListFragment, which passes tradeType and listId to the list.
        initBundleData();

        // With four shareholder accounts the fourth one (index 3) is shown; with two the label is
        // cleared, so doTradeCommit refuses the order; any other size keeps the layout's text.
        if(mobileApp.stockAccountInfo.gdzhList.size()==4){
            mTv_gzdh2.setText(getDdzhText(3));
        }else if(mobileApp.stockAccountInfo.gdzhList.size()==2){
            mTv_gzdh2.setText("");
        }
        // Each result comes back through initConfigFinished, matched by this exact title string.
        keyValuePresenter.decodeConfig("titles_港股通业务类型");//0910  HSB-申报  HCX-查询
        keyValuePresenter.decodeConfig("titles_港股通申报类型");

        initListFragment();
    }

    /**
     * Gives "name:account" for the entry at pos, or "" when the list is too short; for example,
     * with 4 entries pos 3 gives the last one and with 2 entries it gives "".
     */
    private String getDdzhText(int pos) {
        return mobileApp.stockAccountInfo.gdzhList.size()>pos?
                mobileApp.stockAccountInfo.gdzhList.get(pos).gdzhmc + ":"+
                mobileApp.stockAccountInfo.gdzhList.get(pos).gdzh:"";
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            // Without arguments both stay 0.
            listId = bundle.getInt("list_id");
        }
    }

    //页面点击事件
    @OnClick({R.id.rl_sub_code, R.id.btn_sub_mr, R.id.tv_operate_type, R.id.tv_declare_type, R.id.tv_behavior_code})
    public void onClick(View view) {
        int id = view.getId();
        // Opens the search fragment with the current code filled in.
        if (id == R.id.rl_sub_code) {          //输入框代码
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

        // The checks run in order and only the first failure shows a tip; for example "0700" fails
        // the length check. A quantity is needed only while the declare label reads 申报.
        if (TextUtils.isEmpty(mTvCode.getText().toString())) {
            showTipDialog("请输入股票代码！");
        } else if (mTvCode.getText().toString().length() != STOCKCODE_MAX_LENGTH) {
            showTipDialog("股票代码不正确！");
        } else if (mTvDeclareType.getText().toString().equals("申报") && TextUtils.isEmpty(mAmountView.getAmount())) {
            showTipDialog("请输入申报数量！");
        } else if (TextUtils.isEmpty(mTvBehaviorCode.getText().toString())) {
            showTipDialog("请输入行为代码！");
        } else if (TextUtils.isEmpty(mTv_gzdh2.getText().toString())) {
            showTipDialog("请选择股东账号！");
        } else {
            showOrderCongfirmDialog();
        }
    }

    private void showOrderCongfirmDialog() {
        List<String> strings=new ArrayList<>();
        strings.add("资金账号："+mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        // The label comes from getDdzhText as name + ":" + account. Everything after the last ":"
        // is kept.
        String b=mTv_gzdh2.getText().toString().substring(mTv_gzdh2.getText().toString().lastIndexOf(":") + 1);
        strings.add("股东账号："+b);
        strings.add("业务类型："+mTvOperateType.getText().toString());
        strings.add("申报类型："+mTvDeclareType.getText().toString());
        strings.add("申报证券："+mTvCode.getText().toString()+"("+mTvCodeName.getText().toString()+")");
        strings.add("行为代码："+mTvBehaviorCode.getText().toString());
        // The quantity line appears only for 申报, matching the amount view, which is hidden for 查询.
        if(mTvDeclareType.getText().toString().equals("申报")){
            strings.add("申报数量："+mAmountView.getAmount());

        }
        strings.add("");
        strings.add("你是否确认以上委托");
        String title="公司行为申报";

        // Cancel only dismisses; OK sends the order through doOrderCommit.
        final DialogUtils dialogUtils=new DialogUtils(getContext(),title,"",strings,false);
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
        GGTOderBean oderBean = new GGTOderBean();
        // declareAmount is filled only when mSblxType is HCX, while wtAmount below always carries
        // the amount view's value.
        if(mSblxType.equals("HCX")){
            oderBean.declareAmount = mAmountView.getAmount();
        }
        oderBean.bsType = "0";
        oderBean.exchangeNum = mTradeStockInfo.exchangeNum;
        oderBean.stockCode = mTvCode.getText().toString();
        oderBean.stockName = mTvCodeName.getText().toString();
        oderBean.wtAmount = mAmountView.getAmount();
        oderBean.actionCode = mTvBehaviorCode.getText().toString();
        // declareType follows the shown label, not mSblxType: 申报 gives HSB, and any other text
        // gives HCX.
        if (mTvDeclareType.getText().toString().equals("申报")) {
            oderBean.declareType = "HSB";
        } else {
            oderBean.declareType = "HCX";
        }
        oderBean.businessType = mYwlxType;
        oderBean.businessTypeName = mTvOperateType.getText().toString();
        oderBean.declareTypeName = mTvDeclareType.getText().toString();
        // Overwrites the exchangeNum copied from mTradeStockInfo above. The market comes from the
        // code and tradeType, and a result of 0 retries with the code alone.
        oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode, tradeType);
        if (oderBean.exchangeNum == 0) {
            oderBean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(oderBean.stockCode);
        }
        mTrade0910Presenter.request_0910(oderBean);
    }

    /**
     * Each call adds a new search fragment over rl_content and pushes it on the back stack;
     * hideStockQueryFragment pops one entry.
     */
    private void initStockQueryFragment(String code) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        searchCodeFragment = QLSearchCodeFragment.newInstance(code, tradeType);
        ft.add(R.id.rl_content, searchCodeFragment).addToBackStack(QLSearchCodeFragment.class.getSimpleName());
        ft.commit();
    }

    private void hideStockQueryFragment() {
        getChildFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockChangeEvent event) {
        // Events for another trade type, or with an empty code, are ignored.
        if (event.type == tradeType && !TextUtils.isEmpty(event.zqdm)) {
            mTvCode.setText(event.zqdm);
            mTvCodeName.setText(event.zqmc);
            // This path passes market 21 directly, while the list path gets the market from
            // getHqMarketByCode.
            hq10Presenter.request_hq_10(21, event.zqdm);
            mTrade0600Presenter.request_0600(event.zqdm);
            // A code cached from an earlier list click is shown at once; the 0914 reply that
            // show0600Data starts can still replace it later.
            if(behaviorCodeMap.containsKey(event.zqdm)){
                mTvBehaviorCode.setText(behaviorCodeMap.get(event.zqdm));
            }
        }
    }

    //中间列表的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int type = event.getTradeType();
        if (tradeType == type) {
            Object bean = event.getClickItemBean();
            if (bean instanceof TradeStockInfo) {
                setListItemData((TradeStockInfo) bean);
                // Caches the row's behavior code by stock code for onEvent(StockChangeEvent) to
                // reuse.
                behaviorCodeMap.put(((TradeStockInfo) bean).stockCode, ((TradeStockInfo) bean).corpBehaviorCode);
            }
        }
    }

    //列表点击传过来的数据
    private void setListItemData(TradeStockInfo info) {
        // resetData runs first, so the new row never shows the old quote or amount; isClickItem
        // then suppresses the 0914 reply this lookup will start.
        resetData();
        isClickItem = true;
        mTvCode.setText(info.stockCode);
        mTvBehaviorCode.setText(info.corpBehaviorCode);
        hq10Presenter.request_hq_10(TradeInfoUitls.getHqMarketByCode(info.stockCode), info.stockCode);
        mTrade0600Presenter.request_0600(info.stockCode);
    }

    //Hq10 返回的五档信息
    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {

        // Only page-10 replies for five-digit codes are used; a six-digit code is ignored. The
        // five-level view is filled only while a code is on screen, and code and name are written
        // only for non-push replies.
        if (info.pageId == 10&&info.zqdm.length()==STOCKCODE_MAX_LENGTH) {
            if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
                mStockFiveView.loadFiveDatas(info);
            }
            if (!isPush) {
                mTvCode.setText(info.zqdm);
                mTvCodeName.setText(info.zqmc);
            }
        }
    }

    //交易0914查询公司行为数据返回
    @Override
    public void showTrade0914Info(List<TradeStockInfo> mGGTList) {
        //点击列表item时已设置行为代码，跳过本次返回
        if (isClickItem) {
            // The flag is one-shot: it is cleared here, so later replies apply again.
            isClickItem = false;
            return;
        }
        // Kept as the choice list for showXwdmDialog.
        mXwdmList = mGGTList;
        if (mGGTList.size() > 0) {
            // For this one code the text comes from behaviorCodeMap instead of the first reply
            // row; for any other code the first row's code is used.
            if(mTvCode.getText().toString().equals("00753")){
                mTvBehaviorCode.setText(behaviorCodeMap.get("00753"));
            }else{
                mTvBehaviorCode.setText(mGGTList.get(0).corpBehaviorCode);
            }


        }
    }

    //配置表回调
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // The first row becomes the default label and function code; an empty table shows a prompt
        // and sets an empty function code.
        if (title.equals("titles_港股通业务类型")) {
            mYwlxListBean = tradeListBean;
            mTvOperateType.setText(tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择业务类型");
            mYwlxType = tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "";
        } else if (title.equals("titles_港股通申报类型")) {
            mSblxListBean = tradeListBean;
            mTvDeclareType.setText(tradeListBean.size() > 0 ? tradeListBean.get(0).listName : "请选择申报类型");
            mSblxType = tradeListBean.size() > 0 ? tradeListBean.get(0).listFunc : "";
        }
    }

    //业务类型显示dialog
    private void showYwlxDialog() {
        // No dialog appears until the config has delivered rows.
        if (mYwlxListBean == null || mYwlxListBean.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mYwlxListBean.size(); i++) {
            SheetItem item = new SheetItem(mYwlxListBean.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle("委托类别").setSheetItems(sheetItemList,
                new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvOperateType.setText(item.name);
                        // which indexes mYwlxListBean directly because the sheet items were built
                        // from it in the same order.
                        mYwlxType = mYwlxListBean.get(which).listFunc;
                    }
                });
        dialog.show();
    }

    //申报类型显示dialog
    private void showSblxDialog() {
        // The two choices are fixed here, not taken from config. Picking 查询 hides the amount view,
        // and picking 申报 shows it again.
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item = new SheetItem("申报");
        sheetItemList.add(item);
        SheetItem item2 = new SheetItem("查询");
        sheetItemList.add(item2);

        dialog.builder().setTitle("有效类型").setSheetItems(sheetItemList,
                new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvDeclareType.setText(item.name);
                        mAmountView.setVisibility(item.name.equals("查询") ? View.GONE : View.VISIBLE);
                    }
                });
        dialog.show();
    }

    //行为代码显示dialog
    private void showXwdmDialog() {
        // Empty until a 0914 reply has filled mXwdmList.
        if (mXwdmList.size() == 0) {
            return;
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        for (int i = 0; i < mXwdmList.size(); i++) {
            SheetItem item = new SheetItem(mXwdmList.get(i).corpBehaviorCode);
            sheetItemList.add(item);
        }
        //去掉重复的行为代码
        for (int i = 0; i < sheetItemList.size() - 1; i++) {
            for (int j = i + 1; j < sheetItemList.size(); j++) {
                if (sheetItemList.get(i).name.equals(sheetItemList.get(j).name)) {
                    sheetItemList.remove(j);
                    j--;
                }
            }
        }
        dialog.builder().setTitle("行为代码").setSheetItems(sheetItemList,
                new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        // Only the name is used, so dropping duplicates loses nothing.
                        mTvBehaviorCode.setText(item.name);
                    }
                });
        dialog.show();
    }
    //给中间的交易列表数据添加fragment
    private void initListFragment() {
        // replace, not add, so repeated calls leave a single list fragment in rl_list_content.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_list_content,
                StockListFragment.newInstance(tradeType,listId)).commit();
    }

    //交易0600返回的证券数据
    @Override
    public void show0600Data(TradeStockInfo bean) {
        // mTradeStockInfo shares this bean, so the changes below also show up there.
        mTradeStockInfo = bean;
        mTvCode.setText(bean.stockCode);
        mTvCodeName.setText(bean.stockName);
        // exchangeNum and stockCode are changed on the bean after the form has been filled, so the
        // displayed code stays intact.
        bean.exchangeNum = 13;
        mXwdmList.clear();

        // The 0914 presenter is registered only here, right before its first request; hiding or
        // pausing unregisters it.
        mTrade0914Presenter.register();
        //清空代码后查询行为代码
        bean.stockCode="";
        if(behaviorCodeMap.containsKey(bean.stockCode)){
            mTvBehaviorCode.setText(behaviorCodeMap.get(bean.stockCode));
        }else {
            mTrade0914Presenter.request_0914(bean);
        }

    }

    @Override
    public void show0600Error(String msg) {
    }

    @Override
    public void showTrade0910Info(OrderAnserBean orderAnserBean) {
        // Both success and error clear code, name, quote, amount and behavior code before the tip,
        // so the next order starts empty.
        resetData();
        showTipDialog("委托成功,合约编号：" + orderAnserBean.enrustNo);
    }

    @Override
    public void showError(String msg) {
        resetData();
        showTipDialog(msg);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Leaves the account label, the operation and declare types, the cache and mXwdmList as they
     * were.
     */
    private void resetData() {
        mStockFiveView.resetData();
        mTvCode.setText("");
        mTvCodeName.setText("");
        mAmountView.resetData();
        mTvBehaviorCode.setText("");
    }
}
