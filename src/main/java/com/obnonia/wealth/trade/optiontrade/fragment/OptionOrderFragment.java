/*
 * Runs an option order-entry screen. When it first becomes visible it builds and registers quote
 * presenters 10/11 and option presenters 1001/1002/1003/1007, and it unregisters and re-registers
 * them as visibility changes. Each way of picking a contract (search, chooser, held position) ends
 * in an hq_10 request; a non-push reply loads the title, the default price and the 1001 details. A
 * price change goes through OptionOrderPresenter, which calls setBuyAndSell; that starts two
 * chained 1002 max-amount queries, buy first and then sell, tracked by isBuy. Orders pass through
 * the risk and confirm dialogs and are sent with 1003, and the bottom tabs hide and show four
 * child fragments.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq10Presenter;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.view.IHq10View;
import com.obnonia.wealth.hq.view.IHq11View;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.activity.MultifunctionActivity;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.fragment.TradeQueryFragment;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.OrderTypeBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionEvent;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.bean.QuMaxAmount;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1001Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1002Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1003Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1007Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.OptionOrderPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1001View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1002View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1003View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1007View;
import com.obnonia.wealth.trade.optiontrade.view.IOptionOrderView;
import com.obnonia.wealth.trade.optiontrade.widget.OrderParameteView;
import com.obnonia.wealth.trade.optiontrade.widget.OrderTypeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionOrderFragment extends BaseLazyFragment implements IHq10View, IHq11View, IOption1002View,
        IOptionOrderView, IOption1001View, IOption1003View,IOption1007View {

    private final String TAG = OptionOrderFragment.class.getSimpleName();
    @BindView(R.id.orderParameteView)
    OrderParameteView mOrderParameteView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titleBar)
    HScrollTitleBar mHScrollTitleBar;
    @BindView(R.id.orderTypeView)
    OrderTypeView mOrderTypeView;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.tv_ky)
    TextView tv_ky;
    @BindView(R.id.tv_fxd)
    TextView tv_fxd;


    private Hq10Presenter mHq10Presenter;
    private Hq11Presenter<OptionOrderFragment> mHq11Presenter;
    private Option1002Presenter mOption1002Presenter;
    private OptionOrderPresenter mOptionOrderPresenter;
    private Option1001Presenter mOption1001Presenter;
    private Option1003Presenter mOption1003Presenter;
    private Option1007Presenter mOption1007Presenter;

    private StockInfo mStockInfo;
    private String mBuyPrice;
    private String mSellPrice;
    /**
     * Which side the next 1002 reply belongs to: setBuyAndSell sets it true, the buy reply flips
     * it to false and asks for the sell side, and the sell reply flips it back to true.
     */
    private boolean isBuy = true;
    /**
     * Last price category reported by OrderParameteView, copied into QuMaxAmount.jglb.
     */
    private int mJglb;
    /**
     * Last beidui checkbox state; getQuMaxAmount sends it as bdFlag 1 or 0.
     */
    private boolean isCheckbd;

    /**
     * Set to false when a contract comes from search, the chooser or the "showOption1008Data"
     * event; the next 1001 reply then posts a "QueryListItmeClick" PositionEvent and sets it back
     * to true.
     */
    private boolean isFormPositionInfo = true;
    /**
     * Last order handed to 1003, kept so the isFs path can resend it.
     */
    private OrderBean mOrderBean;
    /**
     * Child pages in title-bar order: positions, cancel, day entrusts, day deals; a tab position
     * indexes this list directly.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<TextView> mTextViews = new ArrayList<>();
    /**
     * Set by an "entrust_fs" event. It makes the next 1003 reply resend mOrderBean with kpcFlag 1
     * instead of showing the result. A 1003 reply, a matching failure ResponseEvent or any other
     * order the user starts clears it.
     */
    private boolean isFs = false;
    private int currTabIndex = 0;
    private List<TradeListBean> mTradeListBeans;

    /**
     * The args become the fragment arguments, where the "showOption1008Data" branch looks up
     * "contract_info".
     */
    public static OptionOrderFragment getInstace(Bundle args) {
        OptionOrderFragment queryFragment = new OptionOrderFragment();
        queryFragment.setArguments(args);
        return queryFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_optionorder;
    }

    @Override
    public void onFirstUserVisible() {
        // The PositionEvent subscriber is sticky, so registering here also delivers the last
        // posted PositionEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_back.setVisibility(View.VISIBLE);
        // Order matters: showOption1007Data fills these three views by index from the 1007 reply.
        mTextViews.add(tv_zc);
        mTextViews.add(tv_ky);
        mTextViews.add(tv_fxd);

        // The config list is passed unchanged to the 1007 request below.
        mTradeListBeans = TradeConfigManager.getInstance(mContext).decodeKeyValue("order_资金信息");
        // Presenters must exist before setListener, because every listener there calls one of
        // them.
        mOptionOrderPresenter = new OptionOrderPresenter(mContext, this);
        mHq10Presenter = new Hq10Presenter(this);
        mHq11Presenter = new Hq11Presenter<>(this);
        mOption1001Presenter = new Option1001Presenter(this);
        mOption1002Presenter = new Option1002Presenter(this);
        mOption1003Presenter = new Option1003Presenter(this);
        mOption1007Presenter = new Option1007Presenter(this);

        mHq11Presenter.register();
        mHq10Presenter.register();
        mOption1001Presenter.register();
        mOption1002Presenter.register();
        mOption1003Presenter.register();
        mOption1007Presenter.register();
        mOption1007Presenter.requestData(mTradeListBeans);

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.option_order_index));
        mHScrollTitleBar.updateViews(titles);
        mHScrollTitleBar.setCurPosition(0);

        // The popup anchor is looked up in the hosting activity's layout, not in this fragment's
        // own view.
        mOrderParameteView.setBindPopupWindowView(getActivity().findViewById(R.id.bottomBarView));
        setListener();
        initFragment();
    }

    private void setListener() {
        mHScrollTitleBar.setOnItemClickListener(new HScrollTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switching tabs hides the current page, adds the target the first time it is
                // chosen, then shows it. Example: tab 0 to 2 hides the positions page, adds and
                // shows the day-entrust page, and sets currTabIndex to 2. commitAllowingStateLoss
                // lets the switch go through even after the state has been saved.
                if (currTabIndex != position) {
                    FragmentTransaction trx = getChildFragmentManager().beginTransaction();
                    trx.hide(mFragments.get(currTabIndex));
                    if (!mFragments.get(position).isAdded()) {
                        trx.add(R.id.fl_container, mFragments.get(position));
                    }
                    trx.show(mFragments.get(position)).commitAllowingStateLoss();
                    currTabIndex = position;
                }
            }
        });

        mOrderParameteView.setOnChangListener(new OrderParameteView.OnChangListener() {
            @Override
            public void onPriceChang(String value, int jglb) {
                // The category is stored even with no contract loaded, so a later getQuMaxAmount
                // uses it; loadStyle waits until mStockInfo is set.
                mJglb = jglb;
                if (mStockInfo != null) {
                    mOptionOrderPresenter.loadStyle(value, jglb);
                }
            }

            @Override
            public void onHandChang(int hand) {
                mOptionOrderPresenter.setHand(hand);
            }

            @Override
            public void onBeiDuiChang(boolean isbd) {
                isCheckbd = isbd;
                mOrderTypeView.IsShowLock(isbd);
                mOptionOrderPresenter.setBeiDuiFlag(isbd);
            }

            @Override
            public void onQueryValueChang(String value) {
                // A search result leads to a fresh contract, so the next 1001 reply must post the
                // echo event.
                isFormPositionInfo = false;
                mHq11Presenter.request_hq_11(value, new byte[]{18, 19});
            }

            @Override
            public void onQueryListItmeClick(StockInfo info) {
                mHq10Presenter.request_hq_10(info.market, info.zqdm);
            }

            @Override
            public void onChoseContractClick() {
                Intent intent = new Intent(mContext, MultifunctionActivity.class);
                intent.putExtra("name", "合约选择");
                intent.putExtra("isHaveTitle", false);
                // Request code 222 is the one onActivityResult handles.
                startActivityForResult(intent, 222);
            }
        });
        mOrderTypeView.setOnItemClickListener(new OrderTypeView.OnItemClickListener() {
            @Override
            public void OnItemClick(int orderType, int position) {
                // Choosing an order type clears isFs so that a pending flag does not turn this
                // order's 1003 reply into a resend.
                isFs = false;
                mOptionOrderPresenter.setOnItemClickListener(orderType, position);
            }
        });

    }

    /**
     * Restores the presenter registrations dropped in onUserInvisible; EventBus stays registered
     * across both.
     */
    @Override
    public void onUserVisible() {
        mHq11Presenter.register();
        mHq10Presenter.register();
        mOption1001Presenter.register();
        mOption1002Presenter.register();
        mOption1003Presenter.register();
        mOption1007Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mHq11Presenter.unregister();
        mHq10Presenter.unregister();
        mOption1001Presenter.unregister();
        mOption1002Presenter.unregister();
        mOption1003Presenter.unregister();
        mOption1007Presenter.unregister();
    }

    /**
     * Only the first page is added now; the others are added on their first tab click. The two
     * query pages differ only in fun_id_name.
     */
    private void initFragment() {
        PositionsFragment positionsFragment = new PositionsFragment();
        OptionCancleFragment cancleFragment = new OptionCancleFragment();

        Bundle args = new Bundle();
        args.putString("fun_id_name", "menu_当日委托");
        args.putString("trade_query_type", "trade_query_option");
        TradeQueryFragment wtFragment = TradeQueryFragment.getInstace(args);

        Bundle args2 = new Bundle();
        args2.putString("fun_id_name", "menu_当日成交");
        args2.putString("trade_query_type", "trade_query_option");
        TradeQueryFragment cjFragment = TradeQueryFragment.getInstace(args2);

        mFragments.add(positionsFragment);
        mFragments.add(cancleFragment);
        mFragments.add(wtFragment);
        mFragments.add(cjFragment);

        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        trx.add(R.id.fl_container, mFragments.get(0)).commit();
    }

    /**
     * Needs mStockInfo and qlApp.optionAccountInfo to be set. Market 18 maps to 1 and any other
     * market to 2, and mmlb is 1 for buy, 2 for sell. Example: a sell on market 18 gives market 1,
     * gdzh getAccount(1), mmlb 2 and wtPrice mSellPrice. The parameter hides the field of the same
     * name.
     */
    public QuMaxAmount getQuMaxAmount(boolean isBuy) {
        QuMaxAmount mQuMaxAmount = new QuMaxAmount();
        mQuMaxAmount.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
        mQuMaxAmount.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
        mQuMaxAmount.market = (mStockInfo.market == 18) ? 1 : 2;
        mQuMaxAmount.jglb = mJglb;
        mQuMaxAmount.bdFlag = isCheckbd ? 1 : 0;
        mQuMaxAmount.gdzh = qlApp.optionAccountInfo.getAccount((mStockInfo.market == 18) ? 1 : 2);
        mQuMaxAmount.hydm = mStockInfo.zqdm;
        mQuMaxAmount.mmlb = !isBuy ? 2 : 1;
        mQuMaxAmount.wtPrice = isBuy ? mBuyPrice : mSellPrice;
        return mQuMaxAmount;
    }

    @Override
    public void showHq10Info(boolean isPush, StockInfo info) {
        mStockInfo = info;
        mOrderParameteView.setStockInfo(info);
        mOptionOrderPresenter.setStockInfo(isPush, info);
        // A push only refreshes the quote; a non-push reply is a new contract load, so title,
        // default price and 1001 details are reset.
        if (!isPush) {
            tv_title.setText(info.zqmc);
            mOptionOrderPresenter.setDefaultPrice();
            mOption1001Presenter.request_1001(info.zqdm, (info.market == 18) ? 1 : 2);
        }
    }

    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {
        mOrderParameteView.setQueryResult(stockInfos);
    }

    /**
     * Trace: after setBuyAndSell, isBuy is true, so the first reply fills the buy maximum, sets
     * isBuy to false and requests the sell side. The second reply fills the sell maximum and
     * restores true. Because this relies on replies arriving in order, overlapping rounds share
     * the same flag.
     */
    @Override
    public void showOption1002Data(String maxAmount, MDBFNew mdbf) {
        if (isBuy) {
            mOrderParameteView.setMaxAmount(isBuy, maxAmount);
            isBuy = false;
            mOption1002Presenter.request_1002(getQuMaxAmount(isBuy));
        } else {
            mOrderParameteView.setMaxAmount(isBuy, maxAmount);
            isBuy = true;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().finish();
    }

    /**
     * Pass presenter results straight through to the widgets; no state is kept here.
     */
    @Override
    public void setThreekeyData(int position, OrderTypeBean orderTypeBeen) {
        mOrderTypeView.setThreekeyData(position, orderTypeBeen);
    }

    @Override
    public void setPrice(String price) {
        mOrderParameteView.setPriceValue(price);
    }

    @Override
    public void setHand(String hand) {
        mOrderParameteView.setHandValue(hand);
    }

    @Override
    public void setBeidui(boolean enable, boolean isbeidui) {
        mOrderParameteView.setBeidui(enable, isbeidui);
    }

    @Override
    public void setBuyAndSell(String buyPrice, String sellPrice) {
        // Prices are kept for getQuMaxAmount, which picks one by side. Setting isBuy first starts
        // a new buy-then-sell round.
        mBuyPrice = buyPrice;
        mSellPrice = sellPrice;

        L.e(TAG, "request_1002===mBuyPrice ==" + mBuyPrice + ";mSellPrice==" + mSellPrice);
        isBuy = true;
        mOption1002Presenter.request_1002(getQuMaxAmount(isBuy));
    }

    @Override
    public void showSecondConfirmDialog(Bundle args) {
        OrderConfirmDialog dialog = OrderConfirmDialog.getInstance(args);
        // Confirming in the dialog calls ocListerner, which hands the send back to the presenter.
        dialog.setOrderConfirmListerner(ocListerner);
        dialog.show(getFragmentManager(), "orderConfirmDialog");
    }

    @Override
    public void showRiskTipDialog(String tip, final int type) {
        // OK moves on to the confirm dialog for the same order type; cancel drops the order.
        DialogUtils dialogUtils = new DialogUtils(mContext, "提醒", tip, null, false);
        dialogUtils.show();
        dialogUtils.setonClick(
                new IClickCallBack() {
                    @Override
                    public void onClickOk() {
                        mOptionOrderPresenter.showOrderConfirmDialog(type);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
    }

    @Override
    public void sendOrderRequest(OrderBean bean) {
        // The progress dialog stays open until showOption1003Data's non-resend branch or a
        // child-type-3 error ResponseEvent closes it.
        mOrderBean = bean;
        showProgressDialog(mContext, "委托中，请稍后...");
        mOption1003Presenter.request_1003(bean);
    }

    @Override
    public void showTipDialog(String tip) {
        DialogShow(mContext, "提示", tip);
    }

    private OrderConfirmDialog.OrderConfirmListerner ocListerner = new OrderConfirmDialog.OrderConfirmListerner() {
        @Override
        public void orderConfirm() {
            mOptionOrderPresenter.sendOrderRequest();
        }
    };

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent event) {
        // Events with no info and unknown "from" tags are ignored. "itemClickListener" fills hand
        // and contract and loads quotes, with tradeMarket 1 mapped to 18 and anything else to 19.
        // isFormPositionInfo is left true, so no echo event is posted.
        if (event.info != null) {
            if (TextUtils.equals(event.from, "itemClickListener")) {
                PositionInfo mSelectInfo = event.info;
                mOrderParameteView.setHandValue(event.info.sjcc);
                mOrderParameteView.setContract(mSelectInfo.hydm);
                mOptionOrderPresenter.setPositionInfo(event.info);
                mHq10Presenter.request_hq_10((mSelectInfo.tradeMarket == 1) ? 18 : 19, mSelectInfo.hydm);
            } else if (TextUtils.equals(event.from, "SelectInfo")) {
                // A deselected position resets the hand to the presenter's default instead of the
                // held amount.
                if (event.info.isSelected) {
                    mOrderParameteView.setHandValue(event.info.sjcc);
                } else {
                    mOptionOrderPresenter.setDefaultHand();
                }
                mOrderParameteView.setContract(event.info.hydm);
                mOptionOrderPresenter.setPositionInfo(event.info);
            } else if (TextUtils.equals(event.from, "showOption1008Data")) {
                mOptionOrderPresenter.setPositionInfo(event.info);
                StockInfo info = (StockInfo) getArguments().getSerializable("contract_info");
                // This branch only loads quotes when the fragment was created with a
                // "contract_info" argument.
                if (info!=null){
                    isFormPositionInfo = false;
                    mHq10Presenter.request_hq_10(info.market,info.zqdm);
                }
            } else if (TextUtils.equals(event.from, "entrust_pc")) {
                isFs = false;
                mOptionOrderPresenter.showPositionsDialog(0, event.info);
            } else if (TextUtils.equals(event.from, "entrust_pc2")) {
                isFs = false;
                mOptionOrderPresenter.showPositionsDialog(1, event.info);
            } else if (TextUtils.equals(event.from, "entrust_pc3")) {
                isFs = false;
                mOptionOrderPresenter.showPositionsDialog(2, event.info);
            } else if (TextUtils.equals(event.from, "entrust_fs")) {
                isFs = true;
                mOptionOrderPresenter.showPositionsDialog(3, event.info);
            }
        }
    }

    @Override
    public void showOption1001Data(OptionDetailInfo optionDetailInfo, MDBFNew mdbf) {
        // The echo posted here has "from" set to "QueryListItmeClick", which matches no branch of
        // this fragment's own PositionEvent handler.
        if (!isFormPositionInfo){
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.hydm = optionDetailInfo.hydm;
            positionInfo.tradeMarket = optionDetailInfo.marke;
            positionInfo.hyType = optionDetailInfo.hyType;
            EventBus.getDefault().post(new PositionEvent("QueryListItmeClick", positionInfo));
            isFormPositionInfo = true;
        }
        mOptionOrderPresenter.setOptionDetailInfo(optionDetailInfo);
    }

    @Override
    public void showOption1003Data(String tip, MDBFNew mdbf) {
        // Trace for an "entrust_fs" order: the first reply sees isFs true, clears it, sets kpcFlag
        // to 1 and resends the same bean with the progress dialog still open; the second reply
        // closes it and shows the tip.
        if (isFs) {
            isFs = false;
            mOrderBean.kpcFlag = 1;
            mOption1003Presenter.request_1003(mOrderBean);
        } else {
            closeProgressDialog();
            DialogShow(mContext, "提示", tip);
        }
    }

    @Override
    public void showOption1007Data(List<TradeTypeBean.TradeTypeUIFiledBean> mTradeTypeUIFiledBeens, MDBFNew mdbf) {
        // Fills only when the reply has exactly as many items as mTextViews (three); otherwise the
        // labels stay unchanged. Example: item 1 becomes tv_ky as "fieldName : value".
        if(mTextViews.size() == mTradeTypeUIFiledBeens.size()){
            int i = 0;
            for(TextView view:mTextViews){
                view.setText(mTradeTypeUIFiledBeens.get(i).fieldName + " : " +mTradeTypeUIFiledBeens.get(i).value);
                i++;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        // Reacts only to option-trade errors with main type 16. Child type 3 also ends a pending
        // send, so the spinner closes and a resend is not armed; a String payload is shown as the
        // message.
        if (event.getType() == ResponseEvent.TYPE_OPTION_TRADE && event.getMainType() == 16
                && event.getResultCode() == HandlerDefine.MSG_RET_ERROR) {
            if (event.getChildType() == 3) {
                isFs = false;
                closeProgressDialog();
            }
            if (event.getObject() instanceof String) {
                DialogShow(mContext, "提示", (String) event.getObject());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                // A result with no data or no "ChoseContractFragment" extra leaves the current
                // contract as it is.
                if (data != null) {
                    StockInfo info = (StockInfo) data.getSerializableExtra("ChoseContractFragment");
                    if (info != null) {
                        isFormPositionInfo = false;
                        mHq10Presenter.request_hq_10(info.market, info.zqdm);
                    }
                }
                break;
        }
    }
}
