/*
 * Runs one fund order form for subscription, redemption or allotment, chosen by the integer given
 * to newInstance and compared against 132, 133 and 134. A six-character code starts the 1304
 * request, whether it is typed, set by a ListItemClickItem or set by a sticky
 * PagerChangeInfoEvent. Its answer fills in the name and net value, then either looks up held
 * shares (133) or asks the 0502 presenter for spendable cash. Commit validates the form and shows
 * a confirmation. For types other than redemption it then checks mRiskBean, and finally it sends
 * the updated mFundBean through the 1300 presenter. Presenters and the EventBus subscription are
 * created in initData, first reached from onFirstUserVisible, and are registered or unregistered
 * as the fragment is shown, hidden or paused.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.event.PageJumpEvent;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0123Presenter;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0129Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0123View;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0129View;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.event.PagerChangeInfoEvent;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1300Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1304Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1501Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1300View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1304View;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1501View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

///////////////////////////
//
// 基金交易操作 （包含申购，认购，赎回).
// 页面显示稍有不同.
// 1304  1300  1501
///////////////////////////
public class FundTradeOperateFragment extends BaseLazyFragment  implements IStockKeyValueView,ITrade1304View,ITrade0502View,
        ITrade1300View,ITrade1501View,ITrade0129View ,ITrade0123View {

    /**
     * The text watcher fires the 1304 lookup at this length, and doOperateCommit requires it, so a
     * five- or seven-character code is never looked up and is rejected at commit.
     */
    private static final int MAX_CODE_LENGTH = 6;

    private static final String TAG = FundTradeOperateFragment.class.getSimpleName();

    /**
     * Parses the redemption-flag configuration and answers through initConfigFinished; it is
     * created in initData but, unlike the trade presenters, never goes through register or
     * unregister.
     */
    private StockKeyValuePresenter keyValuePresenter ;

    /**
     * All trade presenters, like the two risk ones below, are created only in initData, so they
     * are null until the first visible callback.
     */
    private Trade1304Presenter mTrade1304Presenter;
    private Trade0502Presenter mTrade0502Presenter ;
    private Trade1300Presenter mTrade1300Presenter ;
    private Trade1501Presenter mTrade1501Presenter ;

    /**
     * Each request uses only one of the two risk presenters, picked by broker code in
     * requestUserFxjb; both write their answer into mRiskBean.
     */
    private Trade0129Presenter mTrade0129Presenter ;//基民风险等级测评
    private Trade0123Presenter mTrade0123Presenter ;

    //标的证券代码
    @BindView(R.id.et_code)
    EditText mEtCode;
    //标的证券名称
    @BindView(R.id.tv_code_name)
    TextView mTvName;

    //基金净值
    @BindView(R.id.tv_pre_price)
    TextView mTvPrePrice;
    //金额  资金信息
    @BindView(R.id.trade_amount_view)
    TradeAmountView tradeAmountView ;
    //赎回标志
    @BindView(R.id.ll_repurchase_flag)
    LinearLayout mLlRepurchaseFlag ;
    @BindView(R.id.tv_repurchase_flag)
    TextView mTvRepurchaseFlag ;

    @BindView(R.id.btn_commit)
    Button mBtnCommit ;



    /**
     * Read from the "fund_type" argument in initData; it stays 0 when no arguments were set, which
     * matches none of the three cases, so updateView changes nothing and doOperateCommit skips
     * validation.
     */
    private int tradeType ;
    /**
     * Replaced by each 1304 answer, then overwritten field by field with the form values in
     * showConfirmDialog before the 1300 presenter sends it.
     */
    private FundBean mFundBean ;
    /**
     * Starts empty; doRiskCheck treats a riskLevel that is missing or not an integer as level 0.
     */
    private ProductRiskBean mRiskBean ; //风险等级
    /**
     * Replaced by initConfigFinished and indexed by markTypePostion when a redemption order is
     * built.
     */
    private List<TradeListBean> mMarkTypeList;//赎回标志
    /**
     * Holdings from the 1501 answer, searched by code in matchAvailableAmount.
     */
    private List<FundBean> mFundBeanList ; //用户持有基金

    //基金交易
    private static final int fund_buy = 132 ; //申购
    /**
     * The literal 133 used throughout the class has the same value as this constant.
     */
    private static final int fund_sell = 133 ; //赎回
    private static final int fund_allotment = 134 ; //认购

    /**
     * Trade type carried by the last ListItemClickItem; the event is acted on only when it equals
     * tradeType, so clicks tagged for another type are ignored.
     */
    private int mVisiableType = -1;

    /**
     * Index chosen in the redemption-flag dialog; it defaults to 0, so if the user never picks,
     * the first configured flag is sent whenever the list is non-empty.
     */
    private int markTypePostion = 0 ;


    public FundTradeOperateFragment() {
    }

    /**
     * initData reads the type back with the same "fund_type" key, so the two strings must stay
     * identical.
     */
    public static FundTradeOperateFragment newInstance(int type) {
        FundTradeOperateFragment fragment = new FundTradeOperateFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("fund_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_fund_trade_operate ;
    }

    @Override
    public void onFirstUserVisible() {
        // initData must come before register, because register calls methods on the presenters
        // that initData creates.
        initData();
        register();

        // Must run after initData, because the sticky PagerChangeInfoEvent is delivered on
        // registration and needs tradeType.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Blank, unparseable and zero input are treated alike: "", "abc" and "0.00" all return true,
     * while "0.01" returns false.
     */
    private boolean isAmountEmptyOrZero(String amount){
        if(TextUtils.isEmpty(amount)) return true;
        try {
            return Double.parseDouble(amount) == 0;
        }catch (NumberFormatException e){
            return true;
        }
    }

    /**
     * Has no null checks, so it may only run after initData has created every presenter.
     */
    private void register(){
        mTrade0502Presenter.register();
        mTrade1501Presenter.register();
        mTrade1304Presenter.register();
        mTrade1300Presenter.register();
        mTrade0129Presenter.register();
        mTrade0123Presenter.register();
    }

    /**
     * Null-guarded because the presenters exist only after initData, while onPause and hiding can
     * happen before the fragment was first visible.
     */
    private  void  unregister(){
        if(mTrade1304Presenter != null) mTrade1304Presenter.unregister();
        if(mTrade0502Presenter != null) mTrade0502Presenter.unregister();
        if(mTrade1501Presenter != null) mTrade1501Presenter.unregister();
        if(mTrade1300Presenter != null) mTrade1300Presenter.unregister();
        if(mTrade0129Presenter != null) mTrade0129Presenter.unregister();
        if(mTrade0123Presenter != null) mTrade0123Presenter.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing, so the form is always empty after the hidden state
        // changes.
        resetData();
        if(!hidden){
            //显示
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            register();
            // Redemption skips the risk check, so only the other types refresh mRiskBean when
            // shown again.
            if(tradeType != 133){
                requestUserFxjb();
            }
        }else {
            //隐藏
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
            unregister();
        }
    }

    /**
     * Unlike onHiddenChanged, this re-registers without clearing the form or refreshing the risk
     * result.
     */
    @Override
    public void onUserVisible() {

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        unregister();
    }

    /**
     * Same teardown as onUserInvisible; a later onUserVisible or unhide registers everything
     * again.
     */
    public void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        unregister();
    }

    private void initData() {
        //初始化监听器
        initLisenter();

        // Fresh empty beans and lists let later handlers use them before any answer arrives.
        mRiskBean = new ProductRiskBean();
        mFundBean = new FundBean();
        mMarkTypeList = new ArrayList<>();
        mFundBeanList = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade1304Presenter = new Trade1304Presenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade1300Presenter = new Trade1300Presenter(this);
        mTrade1501Presenter = new Trade1501Presenter(this);
        mTrade0129Presenter = new Trade0129Presenter(this);
        mTrade0123Presenter = new Trade0123Presenter(this);

        Bundle bundle = getArguments();
        if(bundle != null){
            tradeType = bundle.getInt("fund_type");
        }

        // Must follow the tradeType read, because the labels and the flag row depend on it.
        updateView();

        //请求 赎回标志
        if(tradeType == 133) {
            // Redemption needs the flag list for its dialog and has no risk step; the other types
            // fetch the user's risk result here, so doRiskCheck has it at commit time.
            keyValuePresenter.decodeConfig("titles_巨额赎回标志");
        }else {
            //请求用户风险测评
            requestUserFxjb();
        }

    }

    private void requestUserFxjb() {
        // Reads the integer "code" in section "broker" with default 0; only exactly 50 routes to
        // 0129, and any other value, including the default, goes to 0123.
        int borkerCode = qlApp.getMIniFile().ReadInt("broker", "code", 0) ;
        if(borkerCode == 50){
            //发送 0129  风险测谕结果
            mTrade0129Presenter.request_0129(tradeType);
        }else {
            //发送 0123  风险测谕结果
            mTrade0123Presenter.request_0123(tradeType);
        }

    }

    private void initLisenter() {
        //代码监听器
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);

    }


    private TextWatcher  mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only when the text reaches exactly six characters, whether typed or set from
            // an event; clearing to "" in resetData sends nothing. Name, net value and amount are
            // cleared while the new lookup is pending.
            if(s.toString().length() == MAX_CODE_LENGTH){
                //1304
                mTrade1304Presenter.request_1304(s.toString());
                //有关金额输入 清空
                resetDataWithoutCode();
            }
        }
    } ;



    @OnClick({R.id.tv_repurchase_flag, R.id.btn_commit,R.id.tv_code_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repurchase_flag:
                showRepurchaseFlag();
                break;

            case R.id.btn_commit:
                hideKeyBoard();
                doOperateCommit();
                break;

            case R.id.tv_code_name:

                //弹出键盘
                showKeyBoard(mEtCode);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        mVisiableType = event.getTradeType();

        if (tradeType == mVisiableType) {

            if(event.getClickItemBean() instanceof FundBean){
                FundBean fundBean = (FundBean) event.getClickItemBean();
                if(fundBean != null ){
                    L.i(TAG,"fundBean.code:" + fundBean.code + " :name:" + fundBean.name);
                    // setText runs the text watcher at once, which for a six-character code sends
                    // 1304 and resets the amount view; the redemption amount is set after this
                    // call, so it is applied after that reset.
                    mEtCode.setText(fundBean.code);
                    mEtCode.setSelection(mEtCode.getText().toString().length());
                    if(tradeType == 133 ){
                        tradeAmountView.setAvailableAmount(fundBean.available);
                    }
                }
            }
        }

    }


    //点击持仓，跳转到相应页面
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PagerChangeInfoEvent event) {

        // Only direction 2 is handled; direction 1 from show1304Data and direction 3 from
        // resetMessageData carry this tradeType too but do nothing here.
        if(tradeType == event.getVisibleType()){

            //规范 交易成功 委托 direction = 1.   3.清空
            if(event.getDirection() == 2){
                //1.持仓（1501） 点击数据
                if (event.getObject() instanceof FundBean) {
                    FundBean fundBean = (FundBean) event.getObject();
                    if (fundBean != null) {
                        mEtCode.setText(fundBean.code);
                        mEtCode.setSelection(mEtCode.getText().toString().length());
                    }
                }

                // Removed only after a direction 2 delivery, so registering again does not replay
                // the same holdings click.
                EventBus.getDefault().removeStickyEvent(PagerChangeInfoEvent.class);
            }
        }

    }

    /**
     * 1304 基本信息
     * @param bean
     */

    @Override
    public void show1304Data(FundBean bean) {
        // Replaces the previous bean entirely. Afterwards a sticky direction-1 event carrying this
        // bean and tradeType is posted, which this fragment's own handler ignores.
        mFundBean = bean ;
        mTvName.setText(bean.name);
        mTvPrePrice.setText(bean.prePrice);

        //0502  赎回不需要
        if(tradeType == 133){
            // Redemption fills the available shares from stored holdings instead of asking for
            // cash.
            matchAvailableAmount();
        }else {
            mTrade0502Presenter.request_0502();
        }
        //把1304数据 以粘性事件发出
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent(bean, tradeType, 1));
    }


    /**
     * 0502  金额信息，申购金额/赎回股数
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList,MDBFNew mdbf) {
        //申购 认购
        if(tradeType != 133){
            // Uses buyAble from the first entry whose moneyType is "1"; if none matches, the
            // available amount is left unchanged. Redemption ignores this answer because its
            // figure comes from holdings.
            for (MoneyInfoBean info:mMoneyInfoList) {
                if(TextUtils.equals(info.moneyType,"1")){
                    tradeAmountView.setAvailableAmount(info.buyAble);
                    break ;
                }
            }
        }

    }

    /**
     *   1501  持仓
     */
    @Override
    public void showTrade1501Info(List<FundBean> list) {
        mFundBeanList = list ;
    }


    /**
     * 赎回标志，请求回调
     * @param tradeListBean
     * @param title
     */
    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // Replaces the list wholesale without resetting markTypePostion; the range check in
        // showConfirmDialog covers a shorter new list.
        mMarkTypeList = tradeListBean ;
    }

    /**
     * 赎回标志
     */
    private void showRepurchaseFlag() {
        // Items follow mMarkTypeList order, so which is directly an index into it; with an empty
        // list the dialog offers no choices and the flag text stays as it was.
        final SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList=new ArrayList<>();
        for(int i = 0; i < mMarkTypeList.size(); i++){
            SheetItem item = new SheetItem(mMarkTypeList.get(i).listName);
            sheetItemList.add(item);
        }

        dialog.builder().setTitle("赎回标志").
                setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    public void onClick(int which, SheetItem item) {
                       mTvRepurchaseFlag.setText(item.name);
                        markTypePostion = which ;
                    }
                });

        dialog.show();
    }


    /**
     * 提交交易
     * 1.输入合法性判断, 2. 确认后进行风险测评（tradeType == 133 不需要风险控制）
     */
    private void doOperateCommit() {
        //1. 输入合法性
        switch (tradeType){
            // All three types check the same two rules, a code of exactly six characters and an
            // amount that isAmountEmptyOrZero accepts; only the tip text differs.
            case fund_buy:
                if(TextUtils.isEmpty(mEtCode.getText().toString())){
                    showTipDialog("请输入正确的申购代码");
                    return;
                }else {

                    if(mEtCode.getText().toString().length() != MAX_CODE_LENGTH){
                        showTipDialog("请输入正确的申购代码");
                        return;
                    }

                }

                if(isAmountEmptyOrZero(tradeAmountView.getAmount())){
                    showTipDialog("请输入申购金额");
                    return;
                }
                break ;

            case fund_sell:
                if(TextUtils.isEmpty(mEtCode.getText().toString())){
                    showTipDialog("请输入正确的赎回代码");
                    return;
                }else {

                    if( mEtCode.getText().toString().length() != MAX_CODE_LENGTH){
                        showTipDialog("请输入正确的赎回代码");
                        return;
                    }
                }

                if(isAmountEmptyOrZero(tradeAmountView.getAmount())){
                    showTipDialog("请输入赎回份额");
                    return;
                }
                break ;

            case fund_allotment:
                if(TextUtils.isEmpty(mEtCode.getText().toString())){
                    showTipDialog("请输入正确的认购代码");
                    return;
                }else {
                    if(mEtCode.getText().toString().length() != MAX_CODE_LENGTH){
                        showTipDialog("请输入正确的认购代码");
                        return;
                    }

                }

                if(isAmountEmptyOrZero(tradeAmountView.getAmount())){
                    showTipDialog("请输入认购金额");
                    return;
                }
                break ;

        }


        // Reached only when every check for the current type passed, or when tradeType matches
        // none of the three cases.
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        //1.对话框
        if(mFundBean != null){
            String title = "";
            List<String> strings = new ArrayList<String>();

            // The form's current code, name and amount overwrite the 1304 bean, so the order
            // carries the typed code even if it was edited after lookup. exchangeNum is set to 7
            // for every type.
            mFundBean.exchangeNum = 7 ;
            mFundBean.code = mEtCode.getText().toString() ;
            mFundBean.name = mTvName.getText().toString() ;
            mFundBean.wtAmount = tradeAmountView.getAmount()  ;

            switch (tradeType){
                case fund_buy:
                    // Subscription and allotment set bonusType to "-1", while redemption leaves it
                    // as it was. bsType is "10", "11" or "12" for subscription, redemption and
                    // allotment.
                    mFundBean.bonusType = "-1"; // 申购
                    mFundBean.bsType = "10";

                    title = "申购";
                    strings.add("委托类别：申购");
                    strings.add("基金代码：" + mEtCode.getText().toString());
                    strings.add("基金名称：" + mTvName.getText().toString());
                    strings.add("申购金额：" + tradeAmountView.getAmount()  );
                    strings.add("");
                    break;

                case fund_sell:
                    // The range check stops an empty or shorter flag list from throwing; in that
                    // case mark keeps its previous value.
                    if(mMarkTypeList.size() > markTypePostion) {
                        mFundBean.mark = mMarkTypeList.get(markTypePostion).listFunc;
                    }

                    mFundBean.bsType = "11";

                    title = "赎回";
                    strings.add("委托类别：赎回");
                    strings.add("基金代码：" + mEtCode.getText().toString());
                    strings.add("基金名称：" + mTvName.getText().toString());
                    strings.add("赎回份额：" + tradeAmountView.getAmount() );
                    strings.add("");
                    break;

                case fund_allotment:
                    mFundBean.bonusType = "-1"; // 认购
                    mFundBean.bsType = "12";

                    title = "认购";
                    strings.add("委托类别：认购");
                    strings.add("基金代码：" + mEtCode.getText().toString());
                    strings.add("基金名称：" + mTvName.getText().toString());
                    strings.add("认购金额：" + tradeAmountView.getAmount()  );
                    strings.add("");

                    break;
            }

            // The empty string added in each case separates the details from this closing
            // question.
            strings.add("确认委托吗？");


            final DialogUtils dialogUtils = new DialogUtils(getContext(),
                    title,"",strings,false);
            dialogUtils.show();
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {

                    // Redemption goes straight to the 1300 order; the other types pass through
                    // doRiskCheck first.
                    if(tradeType != 133){
                        //2.进行风险评估
                        doRiskCheck();
                    }else {
                        //发送1300
                        doOrderCommit();
                    }
                }

                @Override
                public void onClickCancel() {
                    dialogUtils.dismiss();
                }
            });

        }
    }

    /**
     * 根据风险测评结果决定是否下单
     */
    private void doRiskCheck() {
        // Example: a user level "3" against a fund level of 4 shows the mismatch warning, while
        // "4" or "5" commits directly. Null, blank or non-numeric text makes parseInt throw and
        // stays 0, which opens the evaluation prompt.
        int riskLevel = 0 ;
        try {
            riskLevel = Integer.parseInt(mRiskBean.riskLevel) ;
        }catch (NumberFormatException e){

        }

        if(riskLevel == 0){
            showTurnToTxcpDialog();
        }else if(riskLevel < mFundBean.fundRiskLevel) {
            showRiskTipDialog();
        } else {
            //发送1300
            doOrderCommit();
        }
    }

    /**
     * 跳转到基金风险测评页面
     */
    private void showTurnToTxcpDialog() {

        List<String> strings = new ArrayList<String>();
        strings.add("您尚未完成风险评测，请完成风险评测后再进行基金交易");
        strings.add("您是否转到风险测评页面进行设置？");

        final DialogUtils dialogUtils = new DialogUtils(getContext(),
                "提示","",strings,false);
        dialogUtils.show();
        // Confirming posts a PageJumpEvent with tradeType and the current risk bean; no order is
        // sent on this path.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {

                //post 风险测评页面
                EventBus.getDefault().post(new PageJumpEvent(tradeType,mRiskBean));

            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     *弹出 风险提示对话框
     */
    private void showRiskTipDialog() {
        String content = "你的风险评测等级和购买基金风险等级不符,你确定继续操作吗？";

        final DialogUtils dialogUtils = new DialogUtils(getContext(),
                "提示",content,null,false);
        dialogUtils.show();
        // Confirming does not send the order but opens the promise dialog, so a mismatched order
        // needs two confirmations before doOrderCommit.
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                showPromiseDialog();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 点击确定 ，提示对话框
     */
    private void showPromiseDialog() {

        // Title and body come from string resources through mContext; only the OK button in this
        // dialog leads to doOrderCommit.
        String title = mContext.getString(R.string.fund_promise_text_title) ;
        List<String> strings = new ArrayList<String>();
        strings.add(mContext.getString(R.string.fund_promise_text));

        final DialogUtils dialogUtils = new DialogUtils(getContext(),
                title,"",strings,false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {

                //发送1300
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * 1300 委托买/委托卖
     */
    private void doOrderCommit() {

        // Registers again right before the request, because onPause, onUserInvisible and hiding
        // unregister every presenter.
        mTrade1300Presenter.register();
        mTrade1300Presenter.request_1300(mFundBean);

    }

    /**
     * 更新界面提示
     */
    private void updateView() {

        // Subscription keeps the layout's default hint and button text; only allotment and
        // redemption relabel them, and only redemption shows the flag row.
        switch (tradeType){
            case fund_buy:
                break;

            case fund_allotment:
                tradeAmountView.setAmountHint("认购金额");
                mBtnCommit.setText("认购");
                break;

            case fund_sell:
                tradeAmountView.setAmountHint("赎回份额");
                mBtnCommit.setText("赎回");

                tradeAmountView.setAvailableText("赎回份额");

                mLlRepurchaseFlag.setVisibility(View.VISIBLE);
                break;

        }

    }


    /**
     * 赎回时 匹配持仓可用份额
     */
    private void matchAvailableAmount() {

        // Example: holdings containing code "000001" with available "500" show 500, and a code
        // missing from mFundBeanList leaves the "0" set here. Other types return without touching
        // the view.
        if(tradeType == 133){
            tradeAmountView.setAvailableAmount("0");
        }else {
            return;
        }

        for (FundBean info:mFundBeanList) {
            if(TextUtils.equals(info.code,mEtCode.getText().toString())){
                tradeAmountView.setAvailableAmount(info.available);

                break ;
            }
        }

    }


    /**
     * 成功提示 1300
     * @param anserBean
     */
    @Override
    public void showTrade1300Info(OrderAnserBean anserBean) {

        // Without an order number the short title is used; otherwise the number is appended. After
        // the tip, direction 3 is broadcast and the form is cleared, so the next order starts from
        // an empty code.
        String title = "委托已发送";
        if(anserBean.enrustNo != null){

            title = "委托已发送，委托编号" + anserBean.enrustNo;
        }

        showTipDialog(title);

        //清空数据
        resetMessageData();
        resetData();

    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    @Override
    public void showError(String msg) {
        // Any presenter error also clears the form and broadcasts direction 3, so a failed lookup
        // or order discards the entered values.
        showTipDialog(msg);
        resetData();
        resetMessageData();
    }

    @Override
    public void showTrade0123Info(ProductRiskBean bean) {
        // Whichever of 0123 or 0129 answers last is kept; doRiskCheck reads it at commit time.
        mRiskBean = bean ;
    }

    @Override
    public void showTrade0129Info(ProductRiskBean bean) {
        mRiskBean = bean ;
    }

    /**
     * Keeps the code text so the lookup just sent by the watcher still matches the field.
     */
    private void resetDataWithoutCode(){
        mTvName.setText("");
        mTvPrePrice.setText("");

        tradeAmountView.resetData();
    }

    //通知清空数据
    private void resetMessageData(){

        //清空数据
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent("",tradeType,3));
    }

    private  void resetData(){
        // Clearing the code runs the watcher with length 0, which sends no request.
        mEtCode.setText("");
        mTvName.setText("");
        mTvPrePrice.setText("");

        tradeAmountView.resetData();
    }
}
