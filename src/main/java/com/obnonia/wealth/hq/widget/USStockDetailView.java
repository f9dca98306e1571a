/*
 * Shows the first sell and first buy level of a stock (price and volume) above a list of trade
 * detail rows, and acts as the IHq14View of an Hq14Presenter it creates itself. loadStockInfo
 * fills both levels and stores the scale, comparison price and market that the list adapter reads
 * when binding rows. It then registers the presenter if this view is visible and requests details,
 * which the presenter hands back through showHq14Info. While visible, window focus changes
 * register and unregister the presenter. A long press on either level passes its displayed price
 * to an optional listener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.QQDetailList;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq14Presenter;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq14View;

/**
 * 美股详情：卖一、买一及成交明细
 */

public class USStockDetailView extends LinearLayout implements IHq14View {

    private static final String TAG = USStockDetailView.class.getSimpleName();

    @BindView(R.id.tv_sell_price)
    TextView tvSellPrice;
    @BindView(R.id.tv_sell_vol)
    TextView tvSellVol;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_buy_vol)
    TextView tvBuyVol;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.ll_sell1)
    LinearLayout llSell;
    @BindView(R.id.ll_buy1)
    LinearLayout llBuy;

    private Context mContext;

    private Adapter<QQDetailResponse> mDetailAdapter;

    private Hq14Presenter mHq14Presenter;

    /**
     * Set by loadStockInfo and read by the header and by every list row, so rows bound before the
     * first loadStockInfo call are formatted with zeros.
     */
    private int priceTimes;
    private int comparePrice;

    private int mMarket;

    public USStockDetailView(Context context) {
        super(context);

        initView(context);
    }

    public USStockDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // The border drawable is picked once, from the skin active at construction; a later skin
        // change does not swap it here.
        setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ?
                R.drawable.bg_border_white : R.drawable.bg_border_black);
        LayoutInflater.from(context).inflate(R.layout.ql_view_usstock_detail, this, true);

        // Binding must come before initAdapter and the listener setup below, which use mListView,
        // llSell and llBuy.
        ButterKnife.bind(this);

        mHq14Presenter = new Hq14Presenter(this);
        initAdapter();

        llSell.setOnLongClickListener(longClickListener);
        llBuy.setOnLongClickListener(longClickListener);
    }

    private void initAdapter() {
        mDetailAdapter = new Adapter<QQDetailResponse>(getContext(), new int[]{R.layout.ql_item_listview_trend_detail}) {
            @Override
            protected void convert(AdapterHelper helper, QQDetailResponse item) {

                helper.setText(R.id.tv_detail_time, "" + DateUtils.secToTime(item.timeHms));
                TextView tvPrice = helper.getView(R.id.tv_detail_price);

                // Each row is formatted against the stock-wide comparePrice and priceTimes, not
                // against the previous row.
                StockProcess.processPrice(mContext, tvPrice, item.price, comparePrice, priceTimes, 2);

                TextView tvVol = helper.getView(R.id.tv_detail_vol);


                // Flags 1 and 0 pick the down and up colours and flag 2 a skin-dependent neutral
                // colour; any other value leaves the row's current text colour untouched.
                if (item.flag == 1) {
                    tvVol.setTextColor(mContext.getResources().getColor(R.color.qlColorDown));
                } else if (item.flag == 0) {
                    tvVol.setTextColor(mContext.getResources().getColor(R.color.qlColorUp));
                } else if (item.flag == 2) {
                    if (SkinManager.getInstance().isDefaultSkin()) {
                        tvVol.setTextColor(mContext.getResources().getColor(R.color.qlColorTextmain));
                    } else {
                        tvVol.setTextColor(mContext.getResources().getColor(R.color.qlColorContent));
                    }
                }

                tvVol.setText(CommonUtils.limitStringWidth(item.realVol, 1, mMarket));
            }
        };

        mListView.setAdapter(mDetailAdapter);
    }

    public void loadStockInfo(StockInfo stockInfo) {
        priceTimes = stockInfo.priceTimes;
        comparePrice = stockInfo.yesterday;

        mMarket = stockInfo.market;

        // Only index 0 of the ten-level sell and buy arrays is shown, so each array needs at least
        // one element.
        StockProcess.processPrice(mContext, tvSellPrice, stockInfo.tenSellprice[0], comparePrice, priceTimes, 2);
        StockProcess.processVol(tvSellVol, stockInfo.tenSellvolume[0], stockInfo.VOLUNIT, stockInfo.market);

        StockProcess.processPrice(mContext, tvBuyPrice, stockInfo.tenBuyprice[0], comparePrice, priceTimes, 2);
        StockProcess.processVol(tvBuyVol, stockInfo.tenBuyvolume[0], stockInfo.VOLUNIT, stockInfo.market);

        // The presenter is registered only while this view is visible; the request on the next
        // line is sent either way.
        if (mHq14Presenter != null && getVisibility() == VISIBLE) {
            mHq14Presenter.register();
        }

        mHq14Presenter.request_hq_14(stockInfo.zqdm, stockInfo.market);
    }

    /**
     * The stored priceTimes, comparePrice and mMarket are kept, so rows added before the next
     * loadStockInfo still use the previous stock's values.
     */
    public void resetData() {
        tvSellPrice.setText("--");
        tvSellVol.setText("--");
        tvBuyPrice.setText("--");
        tvBuyVol.setText("--");
        mDetailAdapter.clear();
    }

    public void resetUI() {

    }


    @Override
    public void showHq14Info(QQDetailList qqDetailList) {
        // A null or empty result empties the list; otherwise the list is replaced and scrolled to
        // its last row, for example position 29 of 30.
        if (qqDetailList == null || qqDetailList.qqDetails.size() == 0) {
            qqDetailList = new QQDetailList();
            mDetailAdapter.replaceAll(qqDetailList.qqDetails);
        } else {
            mDetailAdapter.replaceAll(qqDetailList.qqDetails);
            mListView.setSelection(qqDetailList.qqDetails.size() - 1);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes while hidden are ignored, so a hidden view neither registers nor
        // unregisters the presenter.
        if (getVisibility() == VISIBLE) {
            L.i(TAG, "hasWindowFocus--->" + hasWindowFocus);
            if (hasWindowFocus) {
                if (mHq14Presenter != null) {
                    mHq14Presenter.register();
                }
            } else {
                if (mHq14Presenter != null) {
                    mHq14Presenter.unregister();
                }
            }
        }
    }

    private int startX;
    private int startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = (int) (ev.getX() - startX);
                int dY = (int) (ev.getY() - startY);
                // Example: down at (100, 200) and a move to (130, 210) give dX 30 and dY 10, a
                // mostly horizontal drag left to default handling; a move to (105, 260) gives dX 5
                // and dY 60, so ancestors are told not to intercept and the vertical drag stays
                // with this view and its list.
                if (Math.abs(dX) > Math.abs(dY)) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The price is read as displayed, so after resetData the listener receives the
            // placeholder; returning true consumes the long press on both rows.
            switch (v.getId()) {
                case R.id.ll_sell1:
                    //卖一
                    if (mUsDetailItemClickLiestener != null) {
                        mUsDetailItemClickLiestener.onPoistionLongClick(v, tvSellPrice.getText().toString());
                    }
                    break;
                case R.id.ll_buy1:
                    if (mUsDetailItemClickLiestener != null) {
                        mUsDetailItemClickLiestener.onPoistionLongClick(v, tvBuyPrice.getText().toString());
                    }
                    break;
            }
            return true;
        }
    };

    public void setUsDetailItemClickLiestener(UsDetailItemClickLiestener indexDetailItemClickLiestener) {
        this.mUsDetailItemClickLiestener = indexDetailItemClickLiestener;
    }

    private UsDetailItemClickLiestener mUsDetailItemClickLiestener;

    public interface UsDetailItemClickLiestener {
        public void onPoistionLongClick(View v, String priceValue);
    }
}
