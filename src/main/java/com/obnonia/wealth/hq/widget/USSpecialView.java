/*
 * Shows a one-line pre-market or after-hours trade summary. updateData reads the trade state from
 * the quote time, then either fills in the state, price, change, percent and time and shows the
 * view, or hides it. The change is measured from yesterday's close before the open and from the
 * last minute price after the close.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.event.UpdateTopViewEvent;
import com.obnonia.wealth.hq.utils.HqDataUtils;
import com.obnonia.wealth.hq.utils.UsTradeStateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 盘前竞价盘后成交视图
 */
public class USSpecialView extends RelativeLayout {

    private static final String TAG = USSpecialView.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_fd)
    TextView mTvFd;
    @BindView(R.id.tv_fd_precent)
    TextView mTvFdPrecent;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public USSpecialView(Context context) {
        this(context, null);
    }

    public USSpecialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets its own layout params, padding and skin background before inflating, and binds views
     * last so the inflated children exist.
     */
    private void init(Context context) {
        mContext = context;
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        int padding3 = (int) getResources().getDimension(R.dimen.SPACE_3);
        int padding10 = (int) getResources().getDimension(R.dimen.SPACE_10);
        setPadding(padding10, padding3, padding10, padding3);
        LayoutInflater.from(context).inflate(R.layout.ql_view_us_special, this, true);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorSecondBg));
        ButterKnife.bind(this);
    }

    /**
     * 根据个股信息刷新UI
     *
     * @param stock 个股信息
     */
    public void updateData(StockInfo stock, TrendData listData) {
        // A null stock leaves the view unchanged.
        if(stock != null){
            int tradeState = UsTradeStateUtils.getUsTradeState(DateUtils.getCurrentLongTime(stock.hqtime));
            String price = HqDataUtils.priceConvert(stock.now, stock.priceTimes, 2);
            L.i(TAG, "hqtime:" + stock.hqtime + " now:" + stock.now + " yesterday:" + stock.yesterday);
            L.i(TAG, "tradeState:" + tradeState + " price:" + price);
            int priceCompared = stock.yesterday; //盘前 竞价价格比较为昨日收盘价
            // Only state 1 or state 3, each with a nonzero price, shows the view; every other case
            // hides it and returns before any text is set.
            if (tradeState == 1  && !TextUtils.isEmpty(price) && stock.now != 0){
                mTvState.setText("盘前成交");
            } else if (tradeState == 3  && !TextUtils.isEmpty(price) && stock.now != 0){
                // After hours the comparison switches to the last minute point's price when trend
                // points exist; otherwise it stays at yesterday's close.
                if (listData != null && listData.mTrendInfos.size() > 0) {
                    priceCompared = listData.mTrendInfos.get(listData.mTrendInfos.size()-1).now; //盘后 竞价价格比较为收盘价
                }
                mTvState.setText("盘后成交");
            } else {
                setVisibility(GONE);
                return;
            }
            L.i(TAG, "priceCompared:" + priceCompared);
            mTvPrice.setText(price);
            // The raw difference between now and the comparison price goes through the same
            // priceConvert as the price itself, so both are shown in the same units.
            mTvFd.setText(HqDataUtils.getUsSpecialData(HqDataUtils.priceConvert(stock.now - priceCompared, stock.priceTimes, 2)));
            // The percentage divides by the same price the change above is measured from.
            mTvFdPrecent.setText(HqDataUtils.getUsSpecialData(NumConverter.Float2Decimal((stock.now - priceCompared) * 100, priceCompared, 2)) + "%");
            // Date and time come from the quote's own fields and are labelled EST.
            String date = DateUtils.convertCurrentDate(stock.hqdate);
            String time = DateUtils.convertCurrentTime(stock.hqtime, false);
            mTvTime.setText("EST " + date + " " + time);
            setVisibility(VISIBLE);
        }

    }

    /**
     * 通知顶部视图刷新
     */
    private void updateTopView() {
        // Notifies subscribers of UpdateTopViewEvent on the default EventBus, passing 2.
        EventBus.getDefault().post(new UpdateTopViewEvent(2));
    }
}
