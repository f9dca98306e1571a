/*
 * Shows one ListView that switches between two tabs: a ten-level order book and a tick-by-tick
 * trade list. The order book has sell levels 10 down to 1, a divider row, then buy levels 1 to 10.
 * loadTenDatas receives stock snapshots. In order-book mode it rebuilds the 21 rows and saves the
 * code, market, price scale and previous close. In trade mode it only asks Hq14Presenter for
 * trades, and the answer arrives in showHq14Info. The presenter is created on the first switch to
 * the trade tab, registered while that tab is shown and the window has focus, and unregistered
 * otherwise. A long press on a priced order-book row passes that row's price text to the
 * registered listener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.FiveDetailItem;
import com.obnonia.wealth.hq.bean.QQDetailList;
import com.obnonia.wealth.hq.bean.QQDetailResponse;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq14Presenter;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.utils.StockType;
import com.obnonia.wealth.hq.view.IHq14View;

import java.util.ArrayList;
import java.util.List;

public class StockTenDetailView extends LinearLayout implements IHq14View {

    private static final String TAG = StockTenDetailView.class.getSimpleName();
    private LinearLayout ll_five, ll_detail;
    private TextView tvFile, tvDetail;
    private View line_five;
    private View line_detail;
    /**
     * True while the order-book tab is shown; it chooses the adapter, the branch taken in
     * loadTenDatas and whether focus changes re-register the presenter.
     */
    public boolean isTen = true;
    private Context mContext;
    private ListView mListview;
    /**
     * Indexed 0 to 9 for both sides in loadTenDatas, so the stock_ten array needs at least ten
     * entries.
     */
    private String[] tenLabels;
    /**
     * Taken from the last order-book snapshot and reused by the trade adapter to scale prices and
     * colour them against the previous close.
     */
    private int priceTimes, comparePrice;
    private Adapter<FiveDetailItem> mTenAdapter;
    private Adapter<QQDetailResponse> mDetailAdapter;
    /**
     * Read by position in getItemViewType and in the long-click handler, so it must hold the same
     * rows the order-book adapter shows.
     */
    private List<FiveDetailItem> fiveItems = new ArrayList<>();
    /**
     * Only the first order-book load scrolls to row 4; later loads keep the user's scroll
     * position.
     */
    private boolean isFirstSelect = true;
    private View dividerView;
    /**
     * Code, market and type are set only in the order-book branch of loadTenDatas, and the trade
     * tab requests data with these values.
     */
    private String curZqdm;
    private int curMarket;
    private int stockType;
    private TenViewItemClickLiestener mTenViewItemClickLiestener;
    private Hq14Presenter mHq14Presenter;

    public StockTenDetailView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public StockTenDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.bg_border_white : R.drawable.bg_border_black);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_stock_five_detail, this, true);
        line_five = findViewById(R.id.line_five);
        line_detail = findViewById(R.id.line_detail);
        ll_five = (LinearLayout) findViewById(R.id.ll_five);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        tvFile = (TextView) findViewById(R.id.tv_file);
        tvFile.setText("十档");
        tvFile.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorBasic));
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvDetail.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorSecondText));
        mListview = (ListView) findViewById(R.id.listview);
        dividerView = findViewById(R.id.dividerView);
        dividerView.setVisibility(GONE);
        tenLabels = getResources().getStringArray(R.array.stock_ten);
        mListview.setOnItemLongClickListener(myItemLongClickListener);
        initAdapter();
        setListener();
    }

    private void setListener() {
        ll_five.setOnClickListener(mClickListener);
        ll_detail.setOnClickListener(mClickListener);
    }

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click from any other view leaves isTen as it is, but the styling below is still
            // applied again.
            int i = v.getId();
            if (i == R.id.ll_five) {
                isTen = true;
            } else if (i == R.id.ll_detail) {
                isTen = false;
            }
            line_five.setVisibility(isTen ? VISIBLE : INVISIBLE);
            line_detail.setVisibility(isTen ? INVISIBLE : VISIBLE);
            tvFile.setTextColor(SkinManager.getInstance().getColor(isTen ? R.color.qlColorBasic : R.color.qlColorSecondText));
            tvDetail.setTextColor(SkinManager.getInstance().getColor(isTen ? R.color.qlColorSecondText : R.color.qlColorBasic));
            // Swapping the adapter rebuilds the list, so the scroll position is lost.
            mListview.setAdapter(isTen ? mTenAdapter : mDetailAdapter);

            // The trade push is stopped here. Row 4 is the sell entry built from tenLabels[5],
            // because sell level i sits at row 9 - i.
            if (isTen) {
                if (mHq14Presenter != null) {
                    mHq14Presenter.unregister();
                }
                //十档的时候直接滚动到六档
                mListview.setSelection(4);
            } else {
                // The presenter is created only on this path and uses this view as its callback.
                if (mHq14Presenter == null) {
                    mHq14Presenter = new Hq14Presenter(StockTenDetailView.this);
                }
                // The presenter is registered before the request so that the reply and later
                // pushes reach showHq14Info; the request uses the code and market from the last
                // order-book load.
                mHq14Presenter.register();
                mHq14Presenter.request_hq_14(curZqdm, curMarket);
            }

        }
    };

    private void initAdapter() {
        // Rows use two layouts, so the view-type and layout overrides below map divider rows to
        // their own layout.
        mTenAdapter = new Adapter<FiveDetailItem>(getContext(), R.layout.ql_view_divider_h, R.layout.ql_item_listview_trend_five) {
            @Override
            protected void convert(AdapterHelper helper, FiveDetailItem item) {
                // Divider rows keep their plain layout and get no data bound.
                if (!item.isDivider) {
                    helper.setText(R.id.tv_five_label, TextUtils.isEmpty(item.label) ? "" : item.label);
                    TextView tvPrice = helper.getView(R.id.tv_five_price);
                    // When label2 is null the price view is left untouched.
                    if (item.label2 != null) {
                        tvPrice.setText(item.label2.stockItem);
                        tvPrice.setTextColor(item.label2.colorId);
                    }
                    helper.setText(R.id.tv_five_vol, TextUtils.isEmpty(item.label3) ? "" : item.label3);

                    if (fiveItems.size() > 0) {
                        // Each row gets one twelfth of the list height after twelve divider
                        // heights are taken off, e.g. height 600 and divider 1 give (600 - 12) /
                        // 12 = 49 px.
                        AbsListView.LayoutParams al = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (mListview.getHeight() - mListview.getDividerHeight() * 12) / 12);
                        helper.getView(R.id.ll_main).setLayoutParams(al);
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                // The type comes from fiveItems, not from the adapter's own data.
                FiveDetailItem mItem = fiveItems.get(position);
                return mItem.isDivider ? 0 : 1;
            }

            @Override
            public int getLayoutResId(int viewType) {
                // Type 0 is the divider; every other value uses the order-book row layout.
                switch (viewType) {
                    case 0:
                        return R.layout.ql_view_divider_h;
                    default:
                        return R.layout.ql_item_listview_trend_five;
                }
            }
        };

        mDetailAdapter = new Adapter<QQDetailResponse>(getContext(), R.layout.ql_item_listview_trend_detail) {

            @Override
            protected void convert(AdapterHelper helper, QQDetailResponse item) {
                helper.setText(R.id.tv_detail_time, "" + DateUtils.secToTime(item.timeHms));
                TextView tvPrice = helper.getView(R.id.tv_detail_price);
                // The price is scaled by priceTimes and coloured against comparePrice, both from
                // the last order-book snapshot.
                StockProcess.processPrice(mContext, tvPrice, item.price, comparePrice, priceTimes, priceTimes);

                TextView tvVol = helper.getView(R.id.tv_detail_vol);
                // Flag 1 uses the down colour, 0 the up colour and 2 the main text colour; any
                // other flag leaves the colour as it was.
                if (item.flag == 1) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorDown));
                } else if (item.flag == 0) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorUp));
                } else if (item.flag == 2) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                }

                // Stock type 5 shows volume_g and other types show realVol, both formatted with
                // unit 1.
                tvVol.setText(CommonUtils.limitStringWidth(stockType==5?item.volume_g:item.realVol, 1, curMarket));

            }

        };

        // The order-book adapter starts attached because isTen starts true.
        mListview.setAdapter(mTenAdapter);
    }

    public void loadTenDatas(StockInfo stockInfo) {
        // In trade mode the snapshot's code and market are used directly and the saved fields are
        // not updated.
        if (!isTen) {
            L.i(TAG, "推送明细处理");
            mHq14Presenter.request_hq_14(stockInfo.zqdm, stockInfo.market);
        } else {
            L.i(TAG, "加载十档数据");
            curZqdm = stockInfo.zqdm;
            curMarket = stockInfo.market;
            priceTimes = stockInfo.priceTimes;
            comparePrice = stockInfo.yesterday;
            stockType= StockType.getStockTypeByStock(stockInfo);
            FiveDetailItem mFiveDetailItem;
            fiveItems.clear();
            // Running i from 9 down to 0 puts the highest sell level at the top; for example,
            // level i = 9 lands in row 0.
            for (int i = 9; i >= 0; i--) {
                mFiveDetailItem = new FiveDetailItem();
                mFiveDetailItem.label = "卖" + tenLabels[i];
                mFiveDetailItem.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenSellprice[i], stockInfo.yesterday, stockInfo.priceTimes, stockInfo.priceTimes);
                // Stock type 5 formats volume with unit 1; other types use the snapshot's VOLUNIT.
                mFiveDetailItem.label3 = CommonUtils.limitStringWidth(stockInfo.tenSellvolume[i],stockType==5?1:stockInfo.VOLUNIT,stockInfo.market);
                fiveItems.add(mFiveDetailItem);
            }

            // The divider sits at row 10, and buy levels 1 to 10 fill rows 11 to 20.
            FiveDetailItem dividerItem = new FiveDetailItem();
            dividerItem.isDivider = true;
            fiveItems.add(dividerItem);

            for (int i = 0; i < 10; i++) {
                mFiveDetailItem = new FiveDetailItem();
                mFiveDetailItem.label = "买" + tenLabels[i];
                mFiveDetailItem.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenBuyprice[i], stockInfo.yesterday, stockInfo.priceTimes, stockInfo.priceTimes);
                mFiveDetailItem.label3 = CommonUtils.limitStringWidth(stockInfo.tenBuyvolume[i],stockType==5?1:stockInfo.VOLUNIT,stockInfo.market);
                fiveItems.add(mFiveDetailItem);
            }

            // The adapter gets the same list that getItemViewType and the long-click handler read.
            mTenAdapter.replaceAll(fiveItems);

            if (isFirstSelect) {
                mListview.setSelection(4);
                isFirstSelect = false;
            }
        }
    }

    @Override
    public void showHq14Info(QQDetailList qqDetailList) {
        // Only a non-empty list in trade mode is shown; the list then scrolls to the newest row,
        // e.g. 50 trades scroll to position 49.
        if (!isTen && qqDetailList != null && qqDetailList.qqDetails.size() != 0) {
            mDetailAdapter.replaceAll(qqDetailList.qqDetails);
            mListview.setSelection(qqDetailList.qqDetails.size() - 1);
        } else {
            // In every other case the trade adapter is filled from a new QQDetailList, even while
            // the order book is shown.
            qqDetailList = new QQDetailList();
            mDetailAdapter.replaceAll(qqDetailList.qqDetails);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes are ignored while the view is not VISIBLE.
        if (getVisibility() == View.VISIBLE) {
            L.i(TAG, "hasWindowFocus--->" + hasWindowFocus);
            // Regaining focus re-registers only in trade mode, but losing focus unregisters in
            // either mode.
            if (hasWindowFocus) {
                if (!isTen && mHq14Presenter != null) {
                    mHq14Presenter.register();
                }
            } else {
                if (mHq14Presenter != null) {
                    mHq14Presenter.unregister();
                }
            }
        }
    }

    /**
     * Receives the pressed row's view and its price text.
     */
    public interface TenViewItemClickLiestener {
        void onPoistionLongClick(View view, String price);
    }


    /**
     * Pointer position recorded on ACTION_DOWN, used to judge the direction of the drag.
     */
    private int startX, startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (ev.getX() - startX);
                int dy = (int) (ev.getY() - startY);
                // A mostly horizontal drag leaves the parent free to intercept; otherwise the
                // parent is told not to intercept, so the list can scroll. For example dx = 30 and
                // dy = 10 counts as horizontal.
                if (Math.abs(dx) > Math.abs(dy)) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

        }
        // The return value is always the LinearLayout default; this view itself never claims the
        // gesture.
        return super.onInterceptTouchEvent(ev);
    }

    public void setTenViewItemClickLiestener(TenViewItemClickLiestener liestener) {
        mTenViewItemClickLiestener = liestener;
    }

    /**
     * The long press is always consumed, even in trade mode or when no listener is set.
     */
    private AdapterView.OnItemLongClickListener myItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // the divider row carries no price
            if (isTen && mTenViewItemClickLiestener != null && fiveItems.get(position).label2 != null) {
                mTenViewItemClickLiestener.onPoistionLongClick(view, fiveItems.get(position).label2.stockItem);
            }
            return true;
        }
    };
}
