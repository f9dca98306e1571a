/*
 * Builds the order-parameter panel for option trading. It inflates one layout holding a five-level
 * quote view, limit-down and limit-up labels, a contract label with a search icon, a
 * price/quantity input view and a contract result list. Quote data enters through setStockInfo,
 * which fills the five-level view, caches the limit prices and passes the quote on to the input
 * view. Taps on a quote level or a limit label write a price into the input view. Input changes,
 * contract queries, result-list picks and search taps are forwarded to one OnChangListener, while
 * the result list and the input view are toggled so that one shows and the other hides.
 */
package com.obnonia.wealth.trade.optiontrade.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.widget.StockFiveView;
import com.obnonia.wealth.trade.common.widget.QueryPoupWindow;

import java.util.List;

/**
 * 委托参数
 */
public class OrderParameteView extends LinearLayout implements View.OnClickListener {

    private final String TAG = OrderParameteView.class.getSimpleName();

    private Context mContext;

    private StockFiveView mStockFiveView;  //五档行情
    private TextView tv_down, tv_up;    //跌停，涨停
    private TextView tv_contract;       //合约
    private ListView lv_code;
    private ImageView iv_search;
    /**
     * Adapter for the contract result list; setQueryResult fills it, and a tapped row is read back
     * from it by position.
     */
    private Adapter<StockInfo> mAdapter;

    private LinearLayout ll_code_table;

    private OptionInputParameteView mInputView;  //价格、手数输入框

    /**
     * Contract-label popup, created on the first tap of the contract label and reused on later
     * taps.
     */
    private QueryPoupWindow mQueryWindow;
    /**
     * Anchor view for the contract popup, given by setBindPopupWindowView; the same view is also
     * handed to the input view.
     */
    private View mBindView;
    private StockInfo mStockInfo;


    /**
     * Formatted limit-down and limit-up prices cached by setStockInfo, so that a tap on the
     * matching label can copy them into the price input; both are null until the first quote
     * arrives.
     */
    private String downPrice;
    private String upPrice;

    public OrderParameteView(Context context) {
        super(context);
        initViews(context);
    }

    public OrderParameteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_order_paramete, this, true);

        mStockFiveView = (StockFiveView) findViewById(R.id.stockfiveview);
        tv_down = (TextView) findViewById(R.id.tv_down);
        tv_up = (TextView) findViewById(R.id.tv_up);
        mInputView = (OptionInputParameteView) findViewById(R.id.inputParameteView);
        tv_contract = (TextView) findViewById(R.id.tv_contract);
        lv_code = (ListView) findViewById(R.id.lv_code);
        ll_code_table = (LinearLayout) findViewById(R.id.ll_code_table);
        iv_search = (ImageView) findViewById(R.id.iv_search);


        mAdapter = new Adapter<StockInfo>(mContext, new int[]{R.layout.ql_item_listview_code}) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_code, item.zqdm);
                helper.setText(R.id.tv_name, item.zqmc);
                // Codes 1 and 18 show as 上海 and codes 2 and 19 as 深圳; any other code shows as its
                // raw number, e.g. market 5 shows "5".
                String market = String.valueOf(item.market);
                if (item.market == 1 || item.market == 18) {
                    market = "上海";
                } else if (item.market == 2 || item.market == 19) {
                    market = "深圳";
                }
                helper.setText(R.id.tv_market, market);
            }
        };
        lv_code.setAdapter(mAdapter);


        // Listeners are wired only after every view has been found and the adapter set, since
        // setListener dereferences them.
        setListener();
    }


    public void setPriceValue(String priceValue) {
        mInputView.setPriceValue(priceValue);
    }

    public void setHandValue(String handValue) {
        mInputView.setHandValue(handValue);
    }

    public void setContract(String contract) {
        tv_contract.setText(contract);
    }

    public void setMaxAmount(Boolean isSendBuy, String maxAmount) {
        mInputView.setMaxAmount(isSendBuy, maxAmount);
    }

    public void setBeidui(boolean enable, boolean isbeidui) {
        mInputView.setBeidui(enable, isbeidui);
    }

    /**
     * Hooks quote-level taps, label clicks, input-view changes, result-list taps and the search
     * icon. Each forwarding callback checks mOnChangListener when the event fires, so a listener
     * set later still receives events.
     */
    private void setListener() {
        mStockFiveView.setFiveViewItemClickLiestener(new StockFiveView.FiveViewItemClickLiestener() {
            @Override
            public void onPoistionClick(String price) {
                mInputView.setPriceValue(price);
            }
        });
        tv_down.setOnClickListener(this);
        tv_up.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
        mInputView.setOnChangListener(new OptionInputParameteView.OnChangListener() {
            @Override
            public void onPriceChang(String value, int jglb) {
                if (mOnChangListener != null) {
                    mOnChangListener.onPriceChang(value, jglb);
                }
            }

            @Override
            public void onHandChang(int hand) {
                if (mOnChangListener != null) {
                    mOnChangListener.onHandChang(hand);
                }
            }

            @Override
            public void onBeiDuiChang(boolean isbd) {
                if (mOnChangListener != null) {
                    mOnChangListener.onBeiDuiChang(isbd);
                }
            }
        });
        lv_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnChangListener != null) {
                    // The outer listener gets the picked StockInfo first; then the contract label
                    // shows its code and the panel switches from the result list back to the input
                    // view.
                    mOnChangListener.onQueryListItmeClick(mAdapter.getItem(position));
                }
                tv_contract.setText(mAdapter.getItem(position).zqdm);
                mInputView.setVisibility(VISIBLE);
                ll_code_table.setVisibility(GONE);

                // The popup may never have been created or may already be closed, so it is
                // dismissed only when it exists and is showing.
                if (mQueryWindow != null && mQueryWindow.isShowing()) {
                    mQueryWindow.dismiss();
                }
            }
        });

        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChangListener != null) {
                    mOnChangListener.onChoseContractClick();
                }
            }
        });
    }


    /**
     * info must be non-null, since its fields are read directly. The limit-down and limit-up
     * prices are formatted by StockUtils with the quote's ZRJSJ and priceTimes values, cached for
     * the label taps and shown with their 跌停/涨停 prefixes before the quote goes on to the input
     * view.
     */
    public void setStockInfo(StockInfo info) {
        mStockInfo = info;
        mStockFiveView.loadFiveDatas(info);
        StockItemData downItem = StockUtils.getStockItemByPrice(mContext, info.downprice, info.ZRJSJ, info.priceTimes, info.priceTimes);
        StockItemData upItem = StockUtils.getStockItemByPrice(mContext, info.upprice, info.ZRJSJ, info.priceTimes, info.priceTimes);
        StockItemData nowItem = StockUtils.getStockItemByPrice(mContext, info.now, info.ZRJSJ, info.priceTimes, info.priceTimes);
        downPrice = downItem.stockItem;
        upPrice = upItem.stockItem;
        tv_down.setText("跌停: " + downItem.stockItem);
        tv_up.setText("涨停: " + upItem.stockItem);
        mInputView.setStockInfo(info);
    }

    /**
     * The view goes to the input view and is kept as the anchor for the contract popup, so it
     * should be set before the contract label is tapped.
     */
    public void setBindPopupWindowView(View view) {
        mInputView.setBindPopupWindowView(view);
        mBindView = view;
    }

    /**
     * A null or empty list hides the result table and restores the input view. Otherwise the table
     * replaces its rows with the new list and hides the input view, e.g. three matches show three
     * rows.
     */
    public void setQueryResult(List<StockInfo> mStockInfos) {
        if (mStockInfos == null || mStockInfos.size() == 0) {
            ll_code_table.setVisibility(GONE);
            mInputView.setVisibility(VISIBLE);
        } else {
            ll_code_table.setVisibility(VISIBLE);
            mInputView.setVisibility(GONE);
            mAdapter.replaceAll(mStockInfos);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_down) {     //跌停
            mInputView.setPriceValue(downPrice);
        } else if (id == R.id.tv_up) {      //涨停
            mInputView.setPriceValue(upPrice);
        } else if (id == R.id.tv_contract) {     //选择合约
            // The popup and its select listener are set up once; later taps reuse both.
            if (mQueryWindow == null) {
                mQueryWindow = new QueryPoupWindow(mContext);
                mQueryWindow.setOnSelectLabelListener(mSelectLabelListener);
            }
            // The current label, trimmed, seeds the popup before it is shown at mBindView.
            String hyLabel = tv_contract.getText().toString().trim();
            mQueryWindow.initLabel(hyLabel);
            mQueryWindow.showPopupWindow(mBindView);
        }
    }

    private QueryPoupWindow.onSelectLabelListener mSelectLabelListener = new QueryPoupWindow.onSelectLabelListener() {
        @Override
        public void onSelect(String label) {
            tv_contract.setText(label);
            // Only labels of at most 8 characters act further; longer ones just update the
            // contract text. An empty label closes the result list and restores the input view,
            // while a non-empty one of, e.g., 8 characters is sent to onQueryValueChang.
            if (label.length() <= 8) {
                if (TextUtils.isEmpty(label)) {
                    ll_code_table.setVisibility(GONE);
                    mInputView.setVisibility(VISIBLE);
                } else {
                    if (mOnChangListener != null) {
                        mOnChangListener.onQueryValueChang(label);
                    }
                }
            }
        }

        @Override
        public void onDismiss() {

        }
    };


    //输入及合约查询变化回调
    public interface OnChangListener {

        /**
         * Receives the edited price and the jglb value reported by the input view, passed through
         * unchanged.
         */
        void onPriceChang(String value, int jglb);

        /**
         * Called with a non-empty contract label of at most 8 characters chosen in the popup.
         */
        void onQueryValueChang(String queryValue);

        void onHandChang(int hand);

        /**
         * Called with the tapped result row before the panel switches back to the input view.
         */
        void onQueryListItmeClick(StockInfo stockInfo);

        /**
         * Called when the search icon is tapped; the panel does nothing else on that tap.
         */
        void onChoseContractClick();

        void onBeiDuiChang(boolean isbd);


    }

    /**
     * Single outer listener. It may stay null, in which case every forwarded event is dropped.
     */
    private OnChangListener mOnChangListener;

    public void setOnChangListener(OnChangListener changListener) {
        this.mOnChangListener = changListener;
    }

}
