/*
 * Shows the current stock's sell and buy order queues as two grids, with total lots and average
 * lots per order above each. The adapters are built on first visibility, and only then does the
 * fragment register with EventBus. It unregisters whenever it becomes invisible and registers
 * again when visible, so updates are handled only while it is on screen. Each Hq10Event replaces
 * both grids and all four labels together.
 */
package com.obnonia.wealth.hq.fragment;

import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.event.Hq10Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FileName: BuySellQueueFragment
 * Description: 买卖队列
 */

public class BuySellQueueFragment extends BaseLazyFragment {

    private final static String TAG = BuySellQueueFragment.class.getSimpleName();

    /**
     * BuySellQueueFragment_ViewBinding assigns these fields directly, so they must stay visible
     * within the package.
     */
    @BindView(R.id.tv_sell_hand)
    TextView mTvSellHand;
    @BindView(R.id.tv_sell_unit)
    TextView mTvSellUnit;
    @BindView(R.id.tv_buy_hand)
    TextView mTvBuyHand;
    @BindView(R.id.tv_buy_unit)
    TextView mTvBuyUnit;
    @BindView(R.id.gvSell)
    GridView mGvSell;
    @BindView(R.id.gvBuy)
    GridView mGvBuy;

    private Adapter<StockItemData> mSellAdapter;
    private Adapter<StockItemData> mBuyAdapter;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_buysell_queue;
    }

    /**
     * Registration comes after the adapters are built, because a sticky Hq10Event is delivered
     * during register().
     */
    @Override
    public void onFirstUserVisible() {
        //卖队列
        mSellAdapter = new Adapter<StockItemData>(mContext, R.layout.ql_item_gridview_bsqueue) {
            // Empty or null text shows as a blank cell; colorId goes straight to setTextColor.
            @Override
            protected void convert(AdapterHelper helper, StockItemData item) {
                helper.setText(R.id.tv_value, TextUtils.isEmpty(item.stockItem) ? "" : item.stockItem);
                helper.setTextColor(R.id.tv_value, item.colorId);
            }
        };
        mGvSell.setAdapter(mSellAdapter);

        //买队列
        mBuyAdapter = new Adapter<StockItemData>(mContext, R.layout.ql_item_gridview_bsqueue) {
            @Override
            protected void convert(AdapterHelper helper, StockItemData item) {
                helper.setText(R.id.tv_value, TextUtils.isEmpty(item.stockItem) ? "" : item.stockItem);
                helper.setTextColor(R.id.tv_value, item.colorId);
            }
        };
        mGvBuy.setAdapter(mBuyAdapter);
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        L.i(TAG, "onUserInvisible");
        // The check skips unregistering when not registered; pairing this with onUserVisible keeps
        // events from being handled while the fragment is hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Hq10Event event) {
        // An event without a stock is ignored, leaving the previous values on screen.
        if (event != null && event.stock != null) {
            L.i(TAG, "stock buysellqueue----------------hq10");
            mTvSellHand.setText(event.stock.sellTotalvol + "手");
            String value = "0.0";
            // A zero order count skips the division and shows 0.0; otherwise, for example, 500
            // lots over 20 orders passes 500 and 20 to divide with 1 as the last argument.
            if (event.stock.sellVolrecord != 0) {
                value = NumConverter.divide(event.stock.sellTotalvol, event.stock.sellVolrecord, 1);
            }
            mTvSellUnit.setText(value + "手/笔");

            mTvBuyHand.setText(event.stock.buyTotalvol + "手");
            // value is reset so the buy label never repeats the sell average when buyVolrecord is
            // 0.
            value = "0.0";
            if (event.stock.buyVolrecord != 0) {
                value = NumConverter.divide(event.stock.buyTotalvol, event.stock.buyVolrecord, 1);
            }
            mTvBuyUnit.setText(value + "手/笔");

            // The null checks keep the handler from failing if an event arrives before
            // onFirstUserVisible has built the adapters.
            if (mSellAdapter != null) {
                mSellAdapter.replaceAll(event.stock.mSellQueue);
            }
            if (mBuyAdapter != null) {
                mBuyAdapter.replaceAll(event.stock.mBuyQueue);
            }
        }
    }
}
