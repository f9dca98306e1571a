/*
 * Shows details of the fund picked in a list, for a single trade type. Setup is lazy: the first
 * time the fragment becomes visible, it reads the type and creates the presenter. It subscribes to
 * EventBus and the presenter while visible, and unsubscribes when it becomes invisible or is
 * paused. Click events and sticky page-change events that match its type go to setItemData. That
 * method reposts the fund as a sticky event, blanks the fields and asks the presenter for data by
 * fund code. The presenter answers through show1304Data, which fills the text views.
 */
package com.obnonia.wealth.trade.stocktrade.fund.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.event.PagerChangeInfoEvent;
import com.obnonia.wealth.trade.stocktrade.fund.presenter.Trade1304Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1304View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示选中基金的具体数据信息
 */

public class FundTradeMessageFragment extends BaseLazyFragment implements ITrade1304View {

    private static final String TAG = FundTradeMessageFragment.class.getSimpleName();


    @BindView(R.id.tv_min_buy)
    TextView tv_min_buy;
    @BindView(R.id.tv_min_request)
    TextView tv_min_request;
    @BindView(R.id.tv_min_repurchase)
    TextView tv_min_repurchase;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_risk)
    TextView tv_risk;
    @BindView(R.id.tv_mamager)
    TextView tv_mamager;

    private int tradeType;
    /**
     * Holds the type from the latest event, whether or not it matched; it is only compared with
     * tradeType.
     */
    private int visiableType;
    /**
     * Created in initData on first visibility; it is null before then, so callbacks that can run
     * earlier must check it.
     */
    private Trade1304Presenter mTrade1304Presenter;


    public static FundTradeMessageFragment newInstance(int type) {
        FundTradeMessageFragment fragment = new FundTradeMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fund_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_fund_trade_message;
    }

    @Override
    public void onFirstUserVisible() {
        // initData has to run before the presenter is registered, since this is where the
        // presenter is created.
        initData();
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTrade1304Presenter.register();
    }

    @Override
    public void onUserVisible() {
        // Re-subscribes after onUserInvisible or onPause removed the subscriptions. A sticky
        // PagerChangeInfoEvent posted meanwhile is delivered on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTrade1304Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mTrade1304Presenter.unregister();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null check is needed because a pause can come before the first visibility, when the
        // presenter does not exist yet.
        if (mTrade1304Presenter != null){
            mTrade1304Presenter.unregister();
        }

    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("fund_type");
        }
        mTrade1304Presenter = new Trade1304Presenter(this);
    }

    /**
     * 点击基金列表后响应发过来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        visiableType = event.getTradeType();
        // Only events for this fragment's trade type that carry a FundBean are handled, so message
        // pages of different types can share the bus.
        if (tradeType == visiableType && event.getClickItemBean() instanceof FundBean) {
            FundBean fundBean = (FundBean) event.getClickItemBean();
            if (fundBean != null) {
                setItemData(fundBean);
            }
        }
    }

    /**
     * 处理基金切换的粘滞事件：方向为1时显示事件中的基金，方向为3时清空显示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PagerChangeInfoEvent event) {
        visiableType = event.getVisibleType();
        // Events for another type are ignored. A direction other than 1 or 3, such as the 2 this
        // fragment posts, is also ignored and stays sticky.
        if (tradeType == visiableType) {
            if (event.getDirection() == 1) {
                if (event.getObject() instanceof FundBean) {
                    FundBean fundBean = (FundBean) event.getObject();
                    setItemData(fundBean);
                }
                //消息处理完毕后，粘滞消息应该销毁
                EventBus.getDefault().removeStickyEvent(PagerChangeInfoEvent.class);
            } else if (event.getDirection() == 3) {
                resetData();
                EventBus.getDefault().removeStickyEvent(PagerChangeInfoEvent.class);
            }
        }
    }

    private void setItemData(FundBean fundBean) {
        // The fields are blanked before the request, so the old fund's values never show while the
        // new data is pending. A fund with an empty code gets no request, and its fields stay
        // blank.
        postFundBeanEvent(fundBean);
        resetData();
        if (fundBean != null && !TextUtils.isEmpty(fundBean.code)) {
            mTrade1304Presenter.request_1304(fundBean.code);
        }
    }

    private void postFundBeanEvent(FundBean fundBean) {
        // Re-announces the chosen fund as a sticky event with direction 2 and this fragment's
        // trade type. postSticky keeps only the latest event of a class, so this replaces any
        // earlier PagerChangeInfoEvent.
        EventBus.getDefault().postSticky(new PagerChangeInfoEvent(fundBean, tradeType, 2));
    }

    private void resetData() {
        tv_min_buy.setText("");
        tv_min_request.setText("");
        tv_min_repurchase.setText("");
        tv_total.setText("");
        tv_mamager.setText("");
        tv_state.setText("");
        tv_risk.setText("");
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void show1304Data(FundBean bean) {
        tv_min_buy.setText(bean.minRGSG);
        tv_min_request.setText(bean.minRGSG);
        tv_min_repurchase.setText(bean.minSH);
        tv_total.setText(bean.totalCount);
        tv_mamager.setText(bean.TAName);
        tv_state.setText(bean.oFStateName);
        tv_risk.setText(bean.fundRiskLevelName);
    }
}
