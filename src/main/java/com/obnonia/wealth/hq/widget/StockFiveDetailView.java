/*
 * Shows a stock's order book as ten price rows or, after the user taps the other tab, a
 * trade-by-trade detail list, using one ListView that swaps between two adapters. The isFive flag
 * picks the mode. Tab clicks set it, restyle the tab indicators and text colours, and switch the
 * adapter. In detail mode a Hq14Presenter is registered and asked for data, and its results come
 * back through showHq14Info; leaving detail mode unregisters it. loadFiveDatas takes each quote
 * update: in order-book mode it rebuilds the ten rows and caches the values the detail rows and
 * the detail request use, while in detail mode it only triggers a fresh detail request.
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
import com.obnonia.wealth.hq.utils.DetailPushUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq14View;

import java.util.ArrayList;
import java.util.List;

/**
 * 五档明细View，点"五档"显示五档，点"明细"显示明细
 */
public class StockFiveDetailView extends LinearLayout implements IHq14View {

    private static final String TAG = StockFiveDetailView.class.getSimpleName();
    private Context mContext;
    private ListView mListview;
    private TextView tvFile;
    private TextView tvDetail;
    private LinearLayout ll_five;
    private View dividerView;//分割线，仅显示五档时可见
    private LinearLayout ll_detail;
    private View line_five;
    private View line_detail;

    /**
     * True while the ten-row order book is shown. The item click handlers and showHq14Info read it
     * to ignore events that belong to the other mode.
     */
    public boolean isFive = true;//五档和明细的切换标志位
    /**
     * Price scale copied from StockInfo.priceTimes by the order-book load. The detail rows pass it
     * to StockProcess.processPrice.
     */
    private int priceTimes;
    /**
     * Previous close copied from StockInfo.yesterday by the order-book load. It is the comparison
     * price for detail rows, so it stays 0 until a load has run.
     */
    private int comparePrice;

    //五档的adpter
    private List<FiveDetailItem> fiveItems = new ArrayList<FiveDetailItem>();
    /**
     * Created once in initAdapter and never reassigned. Only the adapter set on the list changes,
     * and this one is refilled from fiveItems by replaceAll.
     */
    private Adapter<FiveDetailItem> mFiveAdapter;

    private Adapter<QQDetailResponse> mDetailAdapter;
    /**
     * Created lazily on the first tap of the detail tab and null until then, which is why the
     * focus and tab handlers check it before unregistering.
     */
    private Hq14Presenter mHq14Presenter;
    /**
     * Code and market of the stock last loaded in order-book mode. The detail tab click uses them
     * for its first request.
     */
    private String curZqdm;
    private int curMarket;

    private DetailPushUtils mDetailPushUtils = null;

    /**
     * 处理五档明细的切换
     */
    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any other view id leaves isFive unchanged but still reapplies the styling below.
            switch (v.getId()) {
                case R.id.ll_five:
                    isFive = true;
                    break;
                case R.id.ll_detail:
                    isFive = false;
                    break;
                default:
                    break;
            }

            // Styling follows isFive rather than the clicked id, so tapping the tab that is
            // already active just redraws the same state.
            line_five.setVisibility(isFive ? View.VISIBLE : View.INVISIBLE);
            line_detail.setVisibility(isFive ? View.INVISIBLE : View.VISIBLE);
            dividerView.setVisibility(isFive ? View.VISIBLE : View.INVISIBLE);
            tvFile.setTextColor(SkinManager.getInstance().getColor((isFive ? R.color.qlColorBasic
                    : R.color.qlColorSecondText)));
            tvDetail.setTextColor(SkinManager.getInstance().getColor((isFive ? R.color
                    .qlColorSecondText : R.color.qlColorBasic)));
            // After the swap the list shows whatever rows the detail adapter currently holds until
            // the presenter's response replaces them.
            mListview.setAdapter(isFive ? mFiveAdapter : mDetailAdapter);

            // Entering detail mode registers before requesting. The request uses the cached code
            // and market, which are null and 0 if no quote has been loaded in order-book mode yet.
            if (isFive) {
                if (mHq14Presenter != null) {
                    mHq14Presenter.unregister();
                }
            } else {
                if (mHq14Presenter == null) {
                    mHq14Presenter = new Hq14Presenter(StockFiveDetailView.this);
                }
                mHq14Presenter.register();
                mHq14Presenter.request_hq_14(curZqdm, curMarket);
            }
        }
    };

    public StockFiveDetailView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public StockFiveDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Builds the child views and wires the listeners. The order-book tab starts selected to match
     * isFive's initial true, with its text in the basic colour and the detail text in the
     * secondary colour.
     */
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Chooses the border from the skin that is active at construction; nothing here changes it
        // again later.
        setBackgroundResource(SkinManager.getInstance().isDefaultSkin() ? R.drawable.bg_border_white :
                R.drawable.bg_border_black);
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_stock_five_detail, this, true);

        line_five = findViewById(R.id.line_five);
        line_detail = findViewById(R.id.line_detail);

        ll_five = (LinearLayout) findViewById(R.id.ll_five);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        tvFile = (TextView) findViewById(R.id.tv_file);
        tvFile.setText("五档");
        tvFile.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorBasic));
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvDetail.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorSecondText));

        mListview = (ListView) findViewById(R.id.listview);
        dividerView = findViewById(R.id.dividerView);

        mListview.setOnItemClickListener(myItemClickListener);
        mListview.setOnItemLongClickListener(myItemLongClickListener);
        // Must run after mListview is found, because it sets the order-book adapter on the list.
        initAdapter();
        setListener();
    }

    /**
     * Measures normally, then replaces the size on any axis whose spec is AT_MOST with a fixed 240
     * by 400 pixels, while the other axis takes its spec size. When neither axis is AT_MOST, the
     * result of super.onMeasure stands. Example: a wrap_content width gives AT_MOST, so the
     * measured width becomes 240 whatever room the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int DEFAULT_WIDTH = 240;
        final int DEFAULT_HEIGHT = 400;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, DEFAULT_HEIGHT);
        }
    }

    private void setListener() {
        ll_five.setOnClickListener(mClickListener);
        ll_detail.setOnClickListener(mClickListener);
    }

    /**
     * The detail adapter reads comparePrice, priceTimes and curMarket at bind time. Rows drawn
     * later therefore reflect the values cached by the most recent order-book load.
     */
    private void initAdapter() {
        mFiveAdapter = new Adapter<FiveDetailItem>(getContext(), new int[]{R.layout
                .ql_item_listview_trend_five}) {
            @Override
            protected void convert(AdapterHelper helper, FiveDetailItem item) {
                helper.setText(R.id.tv_five_label, TextUtils.isEmpty(item.label) ? "" : item.label);
                TextView tvPrice = (TextView) helper.getView(R.id.tv_five_price);
                if (item.label2 != null) {
                    tvPrice.setText(item.label2.stockItem);
                    tvPrice.setTextColor(item.label2.colorId);
                }
                helper.setText(R.id.tv_five_vol, TextUtils.isEmpty(item.label3)
                        ? "" : item.label3);

                // Gives each row an equal share of the list's current height after the dividers,
                // so the ten rows fill the list. Example: a 400-pixel list with 1-pixel dividers
                // and ten items gives (400 - 10) / 10 = 39 pixels per row.
                if (fiveItems.size() > 0) {
                    AbsListView.LayoutParams al = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (mListview.getHeight() - (mListview
                            .getDividerHeight() * fiveItems.size())) / fiveItems.size());
                    helper.getView(R.id.ll_main).setLayoutParams(al);
                }
            }
        };

        //初始化明细Adapter
        mDetailAdapter = new Adapter<QQDetailResponse>(getContext(), new int[]{R.layout
                .ql_item_listview_trend_detail}) {
            @Override
            protected void convert(AdapterHelper helper, QQDetailResponse item) {
                helper.setText(R.id.tv_detail_time, "" + DateUtils.secToTime(item.timeHms));
                TextView tvPrice = (TextView)helper.getView(R.id.tv_detail_price);
                // Passes the same priceTimes for both scale arguments, as the order-book rows do.
                StockProcess.processPrice(mContext, tvPrice, item.price, comparePrice,priceTimes,priceTimes);

                TextView tvVol = (TextView)helper.getView(R.id.tv_detail_vol);
                // flag selects the volume colour: 1 gives the down colour, 0 the up colour and 2
                // the main text colour. Any other value leaves whatever colour the recycled view
                // already had.
                if (item.flag == 1) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorDown));
                } else if (item.flag == 0) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorUp));
                } else if (item.flag == 2) {
                    tvVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                }

                // Unlike the order-book rows, which pass StockInfo.VOLUNIT, the detail volume uses
                // a fixed 1 as the second argument.
                tvVol.setText(CommonUtils.limitStringWidth(item.realVol, 1, curMarket));
            }
        };

        // Starts with the order-book adapter to match isFive's initial value.
        mListview.setAdapter(mFiveAdapter);
    }


    /**
     * Receives each quote update. In detail mode it leaves the cached fields untouched. In
     * order-book mode it caches code, market, scale and previous close, then rebuilds fiveItems as
     * sells from level 5 down to level 1 followed by buys from level 1 to level 5, so the best
     * prices meet in the middle.
     */
    public void loadFiveDatas(StockInfo stockInfo) {
        if (!isFive) {
            //当前显示明细，五档接收到推送
            L.i(TAG, "推送明细处理");
            // Uses the code and market from this quote rather than the cached ones; the results
            // come back through showHq14Info.
            mHq14Presenter.request_hq_14(stockInfo.zqdm, stockInfo.market);
        } else {

            //五档处理
            curZqdm = stockInfo.zqdm;
            curMarket = stockInfo.market;
            priceTimes = stockInfo.priceTimes;
            comparePrice = stockInfo.yesterday;

            fiveItems.clear();
            FiveDetailItem sell;
            // Array index i holds level i+1, so counting down from 4 puts sell level 5 in the top
            // row. tenSellprice and tenSellvolume need at least five entries.
            for (int i = 4; i >= 0; i--) {
                sell = new FiveDetailItem();
                sell.label = "卖" + (i + 1);
                // The formatted price text in the returned item is also what a row click hands to
                // the listener.
                sell.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenSellprice[i],
                        stockInfo.yesterday, stockInfo.priceTimes, stockInfo.priceTimes);
                sell.label3 = CommonUtils.limitStringWidth(stockInfo.tenSellvolume[i],
                        stockInfo.VOLUNIT, stockInfo.market);
                fiveItems.add(sell);
            }
            FiveDetailItem buy;
            for (int i = 0; i < 5; i++) {
                buy = new FiveDetailItem();
                buy.label = "买" + (i + 1);
                buy.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenBuyprice[i],
                        stockInfo.yesterday, stockInfo.priceTimes, stockInfo.priceTimes);
                buy.label3 = CommonUtils.limitStringWidth(stockInfo.tenBuyvolume[i],
                        stockInfo.VOLUNIT, stockInfo.market);
                fiveItems.add(buy);
            }
            // fiveItems is also read by convert for row sizing and by the click handlers to map a
            // list position back to its price.
            mFiveAdapter.replaceAll(fiveItems);
        }

    }

    /**
     * Acts only in order-book mode and only when a listener is set. It maps the position into
     * fiveItems and passes that row's formatted price text.
     */
    private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener
            () {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isFive && mFiveViewItemClickLiestener != null) {
                mFiveViewItemClickLiestener.onPoistionClick(fiveItems.get(position).label2.stockItem);
            }
        }
    };

    private AdapterView.OnItemLongClickListener myItemLongClickListener = new AdapterView
            .OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (isFive && mFiveViewItemClickLiestener != null) {
                mFiveViewItemClickLiestener.onPoistionLongClick(view, fiveItems.get(position).label2.stockItem);
            }
            return true;
        }
    };


    /********************************************************************************************
     * 明细推送展示
     *******************************************************************************************/
    @Override
    public void showHq14Info(QQDetailList qqDetailList) {
        // A response that arrives in order-book mode, or is null or has no trades, replaces the
        // detail rows with the qqDetails of a newly built QQDetailList rather than showing it.
        if (isFive || qqDetailList == null || qqDetailList.qqDetails.size() == 0) {
            QQDetailList qqlist = new QQDetailList();
            mDetailAdapter.replaceAll(qqlist.qqDetails);
            return;
        }

        mDetailAdapter.replaceAll(qqDetailList.qqDetails);
        // Selects the last row of the new list; with 20 trades that is index 19.
        mListview.setSelection(qqDetailList.qqDetails.size() - 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        L.i(TAG, "hasWindowFocus--->" + hasWindowFocus);
        if (hasWindowFocus) {
            if (!isFive && mHq14Presenter != null) {
                //当前显示明细时，需要再注册一次
                mHq14Presenter.register();
            }
        } else {
            if (mHq14Presenter != null) {
                mHq14Presenter.unregister();
            }
        }
    }

    /**
     * Touch-down position kept between events so that ACTION_MOVE can measure the drag direction.
     */
    private int startX, startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move whose vertical distance is at least its horizontal distance asks the parent to
        // stop intercepting, so this view keeps the gesture; a mostly horizontal move leaves the
        // parent free to take it. Example: dX 5 and dY 20 calls
        // requestDisallowInterceptTouchEvent(true), while dX 30 and dY 10 does not.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = (int) (ev.getX() - startX);
                int dY = (int) (ev.getY() - startY);
                if (Math.abs(dX) > Math.abs(dY)) {
                    return super.onInterceptTouchEvent(ev);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Callbacks for order-book row taps. Both pass the row's formatted price text, not a numeric
     * price.
     */
    public interface FiveViewItemClickLiestener {
        void onPoistionClick(String price);

        void onPoistionLongClick(View view, String price);
    }

    private FiveViewItemClickLiestener mFiveViewItemClickLiestener;

    /**
     * Replaces any earlier listener; null turns off both row callbacks.
     */
    public void setFiveViewItemClickLiestener(FiveViewItemClickLiestener liestener) {
        this.mFiveViewItemClickLiestener = liestener;
    }
}
