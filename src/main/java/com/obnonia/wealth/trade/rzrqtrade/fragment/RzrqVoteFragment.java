/*
 * Lets the user enter and submit a vote order. The order is built from a six-character security
 * code, a motion code, a meeting code and three choices taken from configured lists. initData
 * creates the presenters and asks StockKeyValuePresenter for four config lists. The answers come
 * back through initConfigFinished, which preselects the first entry of each choice list and builds
 * one RzrqListFragment tab per title entry. Typing a code runs a fuzzy search (hq11) and shows a
 * popup; picking a stock, or a ListItemClickItem event of the same trade type, fills the form and
 * requests hq10 quote data for the five-level view. Submitting runs a validation check, then a
 * confirmation dialog, then Trade0728Presenter; success resets the form and posts
 * RefreshListEvent. EventBus and the presenters are registered while the page is visible and
 * unregistered in onPause.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.widget.segmented.SegmentedGroup;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.utils.KeyboardUtil;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq11View;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.event.RefreshListEvent;
import com.obnonia.wealth.trade.common.presenter.Trade0600Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0600View;
import com.obnonia.wealth.trade.common.widget.StockSearchListPopwindow;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.rzrqtrade.presenter.Trade0728Presenter;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0728View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented view interface is the callback target of one presenter created in initData, so
 * presenter results land in the matching show or init method below.
 */
public class RzrqVoteFragment extends BaseFragment implements IStockKeyValueView, IHq10View ,IHq11View , ITrade0728View, ITrade0600View{

    //投票方案类型
    private static final int Plan_Type = 1;
    //表决意见
    private static final int Opinion_Type = 2;
    //存在关系
    private static final int Relation_Type = 3;

    private static final String TAG = RzrqVoteFragment.class.getSimpleName();
    /**
     * Holds one RadioButton per title entry, added in initFragment; each button's id is its tab
     * index.
     */
    @BindView(R.id.segmented_Group)
    SegmentedGroup segmented_Group;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Serves both as the click target that opens the search list and as the anchor the
     * fuzzy-search popup is shown against.
     */
    @BindView(R.id.rl_sub_code)
    LinearLayout mRlCode;
    @BindView(R.id.tv_code_name)
    TextView mTvCodeName;
    /**
     * Filled from hq10 responses only while the code field is non-empty, and cleared by
     * doStockReset.
     */
    @BindView(R.id.sf_hq)
    StockFiveView mStockFiveView;
    @BindView(R.id.tv_plan_Type)
    TextView mTvPlanType;
    @BindView(R.id.tv_opinion)
    TextView mTvOpinion;
    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    //股票信息查询
    private Hq10Presenter hq10Presenter;
    //股票模糊查询
    private Hq11Presenter<RzrqVoteFragment> hq11Presenter;
    //获取委托类别listFunc
    private StockKeyValuePresenter mKeyValuePresenter;
    //融资融券投票委托0728
    private Trade0728Presenter mTrade0728Presenter;
    //当前股票信息
    private StockInfo mStockInfo;
    //当前股票交易信息
    private TradeStockInfo mTradeStockInfo;
    //当前委托Keyboard
    private KeyboardUtil keyboardUtil;
    //当前委托KeyboardPrice
    private KeyboardPriceUtil keyboardPriceUtil;
    //股票下拉搜索列表
    private StockSearchListPopwindow mStockListPopwindow;
    /**
     * Set to this in initData and handed to KeyboardUtil when the custom keyboard is first
     * created.
     */
    private Fragment mFragment;

    //GroupButton选中项的position
    private int lastPosition = 0;
    /**
     * Index of the tab chosen last; starting at 0 makes initFragment show the first tab.
     */
    private int currentPosition = 0;
    //当前委托类型
    private int tradeType;
    //0600协议查询
    private Trade0600Presenter mTrade0600Presenter;

    /**
     * Its text is sent as the vote bean's planCode.
     */
    @BindView(R.id.et_vote_motion)
    EditText mEtVoteMotion;
    /**
     * Its text is sent as the vote bean's mettingCode.
     */
    @BindView(R.id.et_mettingCode)
    EditText mEtMettingCode;
    //当前Tab标题集合
    private List<TradeListBean> mTradeListBean;
    //投票方案列表集合
    private List<TradeListBean> mPlanListBean;
    //表决意见列表集合
    private List<TradeListBean> mOpinionListBean;
    //存在关系列表集合
    private List<TradeListBean> mRelationListBean;

    //tab内容fragment集合
    private List<Fragment> tabFragments;

    // 方案类型
    private String mVoteType;
    // 表决意见
    private String mVoteAgreement;
    // 存在关系
    private String mVoteRelation;

    /**
     * Supplies rzrqAccountInfo, which gives the fund account and the shareholder account for a
     * given exchange number.
     */
    private QlMobileApp mobileApp;

    /**
     * Acts both as the exclusive upper bound for fuzzy search requests and as the exact length a
     * code must have to pass doCommitCheck.
     */
    private static final int STOCKCODE_MAX_LENGTH = 6;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_vote;
    }


    /**
     * The type is stored under "trade_type" and read back by initBundleData. It filters
     * ListItemClickItem events, is passed to every tab list fragment, names the confirmation
     * dialog and tags the RefreshListEvent.
     */
    public static RzrqVoteFragment newInstance(int type){
        RzrqVoteFragment mRzrqVoteFragment = new RzrqVoteFragment();
        Bundle bund =new Bundle();
        bund.putInt("trade_type",type);
        mRzrqVoteFragment.setArguments(bund);
        return mRzrqVoteFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment shown or hidden inside a container can be resumed while hidden, so
        // registration waits until it is visible; onHiddenChanged covers the later showing. The
        // isRegistered check is needed because EventBus throws when the same subscriber registers
        // twice.
        if (!isHidden()) {
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            hq11Presenter.register();
            mTrade0728Presenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page resumed while hidden registers here once it is shown.
        if (!hidden) {
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            hq10Presenter.register();
            hq11Presenter.register();
            mTrade0728Presenter.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here runs whether or not the page is hidden, so a paused page receives no
        // list clicks or presenter callbacks.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (hq10Presenter != null) {
            hq10Presenter.unregister();
        }
        if (hq11Presenter != null) {
            hq11Presenter.unregister();
        }

        mTrade0728Presenter.unregister();
    }

    @Override
    protected void initData() {
        // The listeners are attached before the presenters exist; the text watcher reaches
        // hq11Presenter only when the code text changes.
        mFragment = this;
        mStockInfo = new StockInfo();
        mTradeStockInfo = new TradeStockInfo();
        mobileApp = QlMobileApp.getInstance();
        initBundleData();
        initListener();
        hq10Presenter = new Hq10Presenter(this);
        hq11Presenter = new Hq11Presenter<>(this);
        mKeyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0728Presenter = new Trade0728Presenter(this);
        mTrade0600Presenter = new Trade0600Presenter(this);
        //当前标题
        mKeyValuePresenter.decodeConfig("titles_融资融券投票查询");
        //方案类别Type
        mKeyValuePresenter.decodeConfig("titles_融资融券投票方案类型");
        //表决意见
        mKeyValuePresenter.decodeConfig("titles_融资融券投票表决意见");
        //存在关系
        mKeyValuePresenter.decodeConfig("titles_融资融券投票存在关系");
        // Each decodeConfig call above answers through initConfigFinished with its key as the
        // title, and the tabs and default choices are set up there.
        segmented_Group.setTintColor(getResources().getColor(R.color.qlColorRedBG));
    }

    private void initListener() {
        //代码输入
        mEtCode.setOnTouchListener(mCodeTouchListener);
        // From here on every change to the code text, including setText calls made by this class,
        // runs afterTextChanged.
        mEtCode.addTextChangedListener(mCodeWatchListener);
    }

    private void initBundleData() {
        // Without arguments tradeType keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
        }
    }

    /**
     * 股票信息查询
     * @param market 市场
     * @param zqdm 证券代码
     */
    private void requestStockInfo(int market,String zqdm){
        // The answer arrives in showHq10Info.
        hq10Presenter.request_hq_10(market,zqdm);
    }

    //得到持仓表单的点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
          // Several instances with different trade types can share the bus; only the one whose
          // tradeType equals the event's type reacts.
          int type = event.getTradeType();
          if (tradeType == type) {
              if(event.getClickItemBean() instanceof TradeStockInfo){
                  TradeStockInfo tradeStockInfo = (TradeStockInfo) event.getClickItemBean();
                  // Resetting first keeps a previous motion or meeting code from surviving into
                  // the new selection. Setting a six-character code does not start a fuzzy search,
                  // because the watcher only searches below that length.
                  doStockReset();
                  setStockClickData(tradeStockInfo);
                  //请求数据
                  requestStockInfo(TradeInfoUitls.getHqMarketByCode(tradeStockInfo.stockCode),tradeStockInfo.stockCode);
              }
          }
    }


    private void setStockClickData(TradeStockInfo tradeStockInfo){
        // This triggers the code watcher; a code shorter than six characters would also start a
        // fuzzy search.
        mEtCode.setText(tradeStockInfo.stockCode);
        mEtVoteMotion.setText(tradeStockInfo.projectId);
        mEtMettingCode.setText(tradeStockInfo.meetingSeq);
        mTvCodeName.setText(tradeStockInfo.stockName);
        //匹配类型方案
        matchPlanType(tradeStockInfo.projectN);
    }

    //自动匹配方案类型
    private void matchPlanType(String projectN){
        // Picks the first plan entry whose listName contains projectN as a substring. For example,
        // projectN "B" matches a listName "AB". If nothing matches, or projectN is empty, the
        // previous plan choice and mVoteType stay as they were.
        if ((!TextUtils.isEmpty(projectN))){
            for(TradeListBean bean : mPlanListBean){
                //遍历后如果有的话
                if(bean.listName.contains(projectN)){
                    mTvPlanType.setText(bean.listName);
                    mVoteType = bean.listFunc;
                    break;
                }
            }
        }
    }

    @OnClick({R.id.tv_plan_Type,R.id.tv_opinion,R.id.tv_relation,R.id.btn_sub_mr,R.id.rl_sub_code})
    public void onClick(View view) {
        // The three choice views share showVoteTypeDialog with a type constant, and the submit
        // button goes through validation.
        int id = view.getId();
        if (id == R.id.tv_plan_Type) { //方案类别
            showVoteTypeDialog(Plan_Type);
        } else if (id == R.id.rl_sub_code) { //证券代码选择
            showSearchListDialog();
        } else if (id == R.id.tv_opinion) { //表决意见
            showVoteTypeDialog(Opinion_Type);
        } else if (id == R.id.tv_relation) { //存在关系
            showVoteTypeDialog(Relation_Type);
        } else if (id == R.id.btn_sub_mr) { //提交查验
            // The custom keyboard is closed first so it does not cover the tip or confirmation
            // dialog that follows.
            hideKeyBoard();
            doCommitCheck();
        }
    }

    /**
     * 二次校验
     */
    private void doCommitCheck() {
        //判断下当前的数据是否为空
        if(TextUtils.isEmpty(mEtCode.getText().toString())){
            showTipDialog("请输入证券代码！");
            return;
        }
        // The checks run in order and stop at the first failure. For example, a five-character
        // code such as "60000" passes the empty check but fails here.
        if(mEtCode.getText().toString().length() != STOCKCODE_MAX_LENGTH){
            showTipDialog("证券代码不正确！");
            return;
        }
        if(TextUtils.isEmpty(mEtVoteMotion.getText().toString())){
            showTipDialog("请输入投票议案！");
            return;
        }
        if(TextUtils.isEmpty(mEtMettingCode.getText().toString())){
           showTipDialog("请输入大会代码！");
           return;
        }
        //二次确认框
        showOrderCongfirmDialog();
    }

    /**
     * 二次确认框
     */
    private void showOrderCongfirmDialog() {
        // The shareholder account is looked up by mTradeStockInfo.exchangeNum, or by the market
        // derived from the code when that is 0. doOrderCommit uses the same fallback, so the
        // account shown matches the one submitted.
        String trade_name = TradeInfoUitls.getTradeTypeName(tradeType);
        List<String> msg_list = new ArrayList<>();
        msg_list.add("资金账号：" + mobileApp.rzrqAccountInfo.mBasicInfo.ZJZH);
        msg_list.add("股东账号：" + mobileApp.rzrqAccountInfo.getAccount(mTradeStockInfo.exchangeNum == 0
                ? TradeInfoUitls.getTradeMarketByCode(mEtCode.getText().toString()) : mTradeStockInfo.exchangeNum));
        msg_list.add("投票代码：" + mEtCode.getText().toString() + "(" + mTvCodeName.getText().toString() + ")");
        msg_list.add("投票议案：" + mEtVoteMotion.getText().toString());
        msg_list.add("大会代码：" + mEtMettingCode.getText().toString());
        msg_list.add("投票类型：" + mTvPlanType.getText().toString());
        msg_list.add("表决意见：" + mTvOpinion.getText().toString());
        msg_list.add("存在关系：" + mTvRelation.getText().toString());
        // The empty entry leaves a blank line before the closing question.
        msg_list.add("");
        msg_list.add("您是否确认以上" + trade_name + "委托？");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), trade_name, "", msg_list, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // Confirming submits the order; the reply comes back through showTrade0728Info or
                // showError.
                doOrderCommit();
            }
            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 提交0728投票委托
     */
    private void doOrderCommit() {
        // All values are read from the views at submit time. The three codes come from the fields
        // set by initConfigFinished, the choice dialog or matchPlanType, while the matching names
        // are taken from the text views.
        VoteBean bean = new VoteBean();
        bean.stockcode = mEtCode.getText().toString();
        bean.stockName = mTvCodeName.getText().toString();
        // mTradeStockInfo is replaced only by show0600Data; while its exchangeNum is 0, the next
        // line derives the market from the code.
        bean.exchangeNum = mTradeStockInfo.exchangeNum;
        //兼容
        if(bean.exchangeNum == 0)bean.exchangeNum = TradeInfoUitls.getTradeMarketByCode(bean.stockcode);
        bean.SAccount = mobileApp.rzrqAccountInfo.getAccount(bean.exchangeNum);
        bean.planCode = mEtVoteMotion.getText().toString();
        bean.mettingCode = mEtMettingCode.getText().toString();
        bean.voteType = mVoteType;
        bean.voteTypeName= mTvPlanType.getText().toString();
        bean.voteAgreement = mVoteAgreement;
        bean.voteAgreementName = mTvOpinion.getText().toString();
        bean.voteRelation = mVoteRelation;
        bean.voteRelationName = mTvRelation.getText().toString();
        mTrade0728Presenter.request_0728(bean);

    }

    /**
     * 弹出输入键盘
     */
    private void showKeyBoard(){
        // The keyboard is created once, bound to mEtCode and rootView, and the system input method
        // is suppressed at that point; later calls just show the existing keyboard.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(mFragment, mEtCode, rootView);
            // 禁止系统键盘
            keyboardUtil.hideSoftInputMethod();
            // 显示键盘
            keyboardUtil.showKeyboard();
        } else {
            keyboardUtil.showKeyboard();
        }
    }

    private void hideKeyBoard(){
        // Does nothing if the keyboard was never created or is already hidden.
        if(keyboardUtil != null && keyboardUtil.isShow()){
            keyboardUtil.hideKeyboard();
        }
    }


    /**
     * 代码模糊查询下拉框
     */
    private void showSearchListDialog() {

    }

    //代码输入框监听
    private TextWatcher mCodeWatchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text closes the popup. One to five characters, for example "600", sends a
            // fuzzy search. Exactly six characters, for example "600000", sends nothing, and
            // neither does longer text.
            if (TextUtils.isEmpty(s.toString())) {
                if (mStockListPopwindow != null && mStockListPopwindow.isShowing()) {
                    mStockListPopwindow.dismiss();
                }
            } else if (s.toString().length() < STOCKCODE_MAX_LENGTH) {
                // The byte array is passed through to Hq11Presenter unchanged; its results arrive
                // in showHq11Info.
                hq11Presenter.request_hq_11(s.toString(), new byte[]{1, 2});
            }else if(s.toString().length() == STOCKCODE_MAX_LENGTH){

            }
        }
    };

    //代码输入框点击弹出键盘
    private View.OnTouchListener mCodeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // This runs for every touch event, not just taps, and returning false lets the
            // EditText still handle the touch, for example to place the cursor.
            showKeyBoard();
            return false;
        }
    };


    /**
     * 弹出委托类型选择
     * @param type
     */
    private void showVoteTypeDialog(final int type) {
        // A type outside the three constants leaves the empty list, so the size check below
        // returns without showing a dialog.
        List<TradeListBean> listbean = new ArrayList<>();
        String titleName ="";
        switch (type){
            case Plan_Type:
                listbean = mPlanListBean;
                titleName = "方案类型";
                break;
            case Opinion_Type:
                listbean = mOpinionListBean;
                titleName = "表决意见";
                break;
            case Relation_Type:
                listbean = mRelationListBean;
                titleName = "存在关系";
                break;
        }
        // An empty configured list opens no dialog.
        if(listbean.size()==0)return;
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Sheet items are built in list order, so the clicked index `which` points back into the
        // same list.
        for (int i=0 ; i < listbean.size(); i++){
            SheetItem item = new SheetItem(listbean.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder().setTitle(titleName).setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                // Each choice updates both the shown name and the listFunc code that doOrderCommit
                // sends.
                switch (type){
                    case Plan_Type:
                        mTvPlanType.setText(item.name);
                        mVoteType = mPlanListBean.get(which).listFunc;
                        break;
                    case Opinion_Type:
                        mTvOpinion.setText(item.name);
                        mVoteAgreement = mOpinionListBean.get(which).listFunc;
                        break;
                    case Relation_Type:
                        mTvRelation.setText(item.name);
                        mVoteRelation = mRelationListBean.get(which).listFunc;
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * listFunc类型字典回调
     * @param tradeListBean
     * @param title
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        //标题
        if (TextUtils.equals(title, "titles_融资融券投票查询")) {
            mTradeListBean = tradeListBean;
            // Tabs are built only when at least one title entry exists.
            if (mTradeListBean.size() > 0) {
                //初始化fragment
                initFragment();
            }
        }
        //方案类型
        if (TextUtils.equals(title, "titles_融资融券投票方案类型")) {
            mPlanListBean = tradeListBean;
            if (mPlanListBean.size() > 0) {
                mTvPlanType.setText(mPlanListBean.get(0).listName);
                mVoteType = mPlanListBean.get(0).listFunc;
            }
        }
        //表决意见
        if (TextUtils.equals(title, "titles_融资融券投票表决意见")) {
            mOpinionListBean = tradeListBean;
            if (mOpinionListBean.size() > 0) {
                mTvOpinion.setText(mOpinionListBean.get(0).listName);
                mVoteAgreement = mOpinionListBean.get(0).listFunc;
            }
        }

        //存在关系
        if (TextUtils.equals(title, "titles_融资融券投票存在关系")) {
            mRelationListBean = tradeListBean;
            if (mRelationListBean.size() > 0) {
                mTvRelation.setText(mRelationListBean.get(0).listName);
                mVoteRelation = mRelationListBean.get(0).listFunc;
            }
        }
    }

    /**
     * 股票模糊查询
     * @param stockInfos
     */
    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {
        // The popup and its item listener are created on the first result only; later results
        // reuse the popup and just replace its data.
        if (mStockListPopwindow == null) {
            mStockListPopwindow = StockSearchListPopwindow.getInstance(mContext, 217);
            mStockListPopwindow.setStockListItemClikcListener(new StockSearchListPopwindow.IStockListItemClikcListener() {
                @Override
                public void stockItemClick(StockInfo stockInfo) {
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        // 点击代码后收起键盘
                        keyboardUtil.hideKeyboard();
                    }
                    // Clearing the code here dismisses the open popup through the watcher. Setting
                    // the chosen code then starts no new search when it is six characters long.
                    doStockReset();
                    setHqStockData(stockInfo);
                    //请求下股票信息查询
                    hq10Presenter.request_hq_10(stockInfo.market, stockInfo.zqdm);
                }
            });
        }
        // The popup is anchored under mRlCode and shown again if it was dismissed.
        if (!mStockListPopwindow.isShowing()) {
            mStockListPopwindow.showUp(mRlCode);
        }
        mStockListPopwindow.setData(stockInfos);
    }

    /**
     * 设置当前选中的股票数据
     * @param stockInfo
     */
    private void setHqStockData(StockInfo stockInfo) {
        // This setText also runs the code watcher.
        mEtCode.setText(stockInfo.zqdm);
        mTvCodeName.setText(stockInfo.zqmc);
    }

    /**
     * 股票信息查询返回
     * @param b 是否推送数据
     * @param stockInfo
     */
    @Override
    public void showHq10Info(boolean b, StockInfo stockInfo) {
       // Only page 10 responses are handled. The five-level view is loaded only while a code is
       // present, so a response arriving after doStockReset does not refill it. Pushed updates (b
       // true) refresh the five-level view only; non-push responses also replace mStockInfo and
       // rewrite the code and name.
       if(stockInfo.pageId == 10){
           if(!TextUtils.isEmpty(mEtCode.getText().toString())){
               mStockFiveView.loadFiveDatas(stockInfo);
           }
           if(!b){
               mStockInfo = stockInfo;
               //填充数据
               setViewData();
           }
       }
    }

    /**
     * 融资融券委托0728 Success
     * @param bean
     */
    @Override
    public void showTrade0728Info(OrderAnserBean bean) {
        // Only the four inputs and the quote view are cleared; the plan, opinion and relation
        // choices stay for the next order. The posted event carries tradeType so the list
        // fragments of this type can reload.
        DialogShow(getContext(), "提示", "委托请求已申报");
        //重置数据
        doStockReset();
        EventBus.getDefault().post(new RefreshListEvent(tradeType));
    }

    //填充当前页面的hq10Data
    private void setViewData() {
        // This setText runs the watcher as well, and the next line moves the cursor to the end of
        // the new code.
        mEtCode.setText(mStockInfo.zqdm);
        mEtCode.setSelection(mEtCode.getText().toString().length());
        mTvCodeName.setText(mStockInfo.zqmc);
    }


    /**
     * 初始化Fragment内容,listFunc根据每个标题对应
     */
    private void initFragment() {
        // Button ids 0 to n-1 double as tab indexes for mSegmentedButtonClickListener.
        List<String> titleStrs = new ArrayList<>();
        for (int i = 0; i < mTradeListBean.size(); i++) {
            titleStrs.add(mTradeListBean.get(i).listName);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.ql_view_segmented_button, null);
            radioButton.setText(titleStrs.get(i));
            radioButton.setId(i);
            radioButton.setOnClickListener(mSegmentedButtonClickListener);
            segmented_Group.addView(radioButton);
        }

        tabFragments = new ArrayList<Fragment>();
        for (int i=0;i<mTradeListBean.size();i++){
            // Each tab gets the trade type plus an integer that STD.GetValueInt parses from the
            // title entry's listFunc with index 2 and separator '_'.
            tabFragments.add(RzrqListFragment.newInstance(tradeType,STD.GetValueInt(mTradeListBean.get(i).listFunc,2, '_')));
        }
        // Only the current tab's fragment is added now; the others are added on their first visit
        // in switchContent.
        if (currentPosition + 1 <= tabFragments.size()) {
            ((RadioButton) segmented_Group.getChildAt(currentPosition)).setChecked(true);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // 默认定位到第0个fragment
            ft.add(R.id.rl_content, tabFragments.get(currentPosition));
            // The config callback may arrive after the state is saved, when commit would throw
            // IllegalStateException; this variant accepts losing the transaction instead.
            ft.commitAllowingStateLoss();
            lastPosition = currentPosition;
        }
    }
    private View.OnClickListener mSegmentedButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the current tab does nothing. For example, with tabs 0, 1 and 2 and tab 0
            // shown, tapping 2 hides 0, adds 2 and sets lastPosition to 2; tapping 0 then hides 2
            // and shows 0 again.
            int position = v.getId();
            currentPosition = position;
            if (currentPosition == lastPosition) {
                return;
            }
            if (currentPosition + 1 <= tabFragments.size()) {
                switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                lastPosition = currentPosition;
            }
        }
    };

    /**
     * 切换fragment
     */
    private void switchContent(Fragment from, Fragment to) {
        // Fragments are hidden rather than removed, so each tab keeps its state, and each is added
        // at most once.
        if (from != to) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // 动态切换内容
            if (!to.isAdded()) {
                // 先判断是否被添加过
                // 隐藏当前fragment，add下一个到Activity中
                ft.hide(from).add(R.id.rl_content, to).commit();
            } else {
                // 隐藏当前fragment，显示下一个
                ft.hide(from).show(to).commit();
            }
        }
    }

    //错误提示dialog
    private void showTipDialog(String errMsg) {
        // Every validation and error message goes through this single tip dialog.
        DialogShow(getContext(), "提示", errMsg);
    }

    @Override
    public void showError(String errorInfo) {
        // An error from any presenter that reports through showError also clears the entered order
        // data.
        showTipDialog(errorInfo);
        doStockReset();
    }

    //0600协议返回当前0600
    @Override
    public void show0600Data(TradeStockInfo tradeStockInfo) {
        // Its exchangeNum selects the shareholder account in the confirmation dialog and in the
        // submitted bean.
        mTradeStockInfo = tradeStockInfo;
    }

    @Override
    public void show0600Error(String errorInfo) {

    }

    //结束交易清除所有数据
    private void doStockReset(){
        // Clearing mEtCode also dismisses the search popup through the watcher. The choice fields
        // and mTradeStockInfo are left unchanged.
        mEtMettingCode.setText("");
        mEtVoteMotion.setText("");
        mEtCode.setText("");
        mTvCodeName.setText("");
        mStockFiveView.resetData();
    }
}
