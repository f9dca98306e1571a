/*
 * Turns actions on a trade screen into EventBus events, choosing what to do from the runtime type
 * of the view it was built with. Logout closes the matching account connection and posts a
 * LoginEvent, while the switch methods post TradeTypeEvents that TradeSwitchFragment handles by
 * stacking a trade type screen.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.event.TradeTypeEvent;
import com.obnonia.wealth.trade.common.fragment.StockTradeFragment;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.trade.optiontrade.fragment.OptionTradeFragment;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RZRQTradeFragment;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockTradeView;

import org.greenrobot.eventbus.EventBus;

public class StockTradePresenter<T> {

    private static final String TAG = StockTradePresenter.class.getSimpleName();
    private T mView;
    private QlMobileApp mQlApp;

    public StockTradePresenter(T mView) {
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }



    public void quitlogin() {
        // Stock, rzrq and option views post LoginEvent codes 2, 3 and 1; any other view type does
        // nothing.
        if (mView instanceof StockTradeFragment) {
            mQlApp.isTradeStockLogin = false;
            mQlApp.mTradeStockNet.closeConnect();
            EventBus.getDefault().post(new LoginEvent(2));
        } else if (mView instanceof RZRQTradeFragment) {
            mQlApp.isTradeRzrqLogin = false;
            mQlApp.mTradeRzrqNet.closeConnect();
            EventBus.getDefault().post(new LoginEvent(3));
        } else if (mView instanceof OptionTradeFragment) {
            mQlApp.isTradeOptionLogin = false;
            mQlApp.mTradeOptionNet.closeConnect();
            EventBus.getDefault().post(new LoginEvent(1));
        }
    }

    /**
     * Only IStockTradeView instances act; pos is stored app-wide before posting, and the event
     * itself carries no position.
     */
    public void trunFragment(int pos) {
        if (mView instanceof IStockTradeView) {
            mQlApp.tradeTypeViewPosition = pos;
            EventBus.getDefault().post(new TradeTypeEvent(1));
        }

    }

    public void trunRzrqFragment(TradeTypeBean.TradeTypeUIListBean bean) {
        if (mView instanceof IStockTradeView) {
            EventBus.getDefault().post(new TradeTypeEvent(3,bean));
        }
    }
    /**
     * 快速下单
     */
    public void quickOrder() {
        // Runs only when the app's isQuickOrder flag is set. Saved types 301, 302, 104 and 103
        // select positions 0 to 3; any other non-zero type still posts the event but keeps the
        // previous position, and 0 posts nothing.
        if (mView instanceof IStockTradeView && mQlApp.isQuickOrder) {
            int type = mQlApp.spUtils.getInt("quick_order_type");
            if (301 == type) {
                mQlApp.tradeTypeViewPosition = 0;
            } else if (302 == type) {
                mQlApp.tradeTypeViewPosition = 1;
            } else if (104 == type) {
                mQlApp.tradeTypeViewPosition = 2;
            } else if (103 == type) {
                mQlApp.tradeTypeViewPosition = 3;
            }

            if (type != 0) {
                EventBus.getDefault().post(new TradeTypeEvent(1));
            }
        }
    }
}
