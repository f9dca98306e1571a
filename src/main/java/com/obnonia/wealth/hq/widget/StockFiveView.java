/*
 * Shows a stock's order book as ten rows sized to fill the list height: sells from level 5 down to
 * level 1, then buys from level 1 to level 5. At construction and on resetData the rows hold dash
 * placeholders, and loadFiveDatas replaces them from a StockInfo, choosing the comparison price by
 * market. One fiveItems list feeds the adapter, the row-height calculation and the click handler,
 * which forwards the tapped row's price text to an optional listener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.FiveDetailItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.ArrayList;
import java.util.List;

/**
 *  行情页的五档
 */

public class StockFiveView extends FrameLayout{
    private Context mContext;
    private ListView mListview;
    private List<FiveDetailItem> fiveItems = new ArrayList<>();
    private Adapter<FiveDetailItem> mFiveAdapter;


    public StockFiveView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public StockFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot set to true so the list becomes a child of this FrameLayout.
        // initAdapter needs mListview and therefore runs after the lookup.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_stock_five, this, true);
        mListview = (ListView) findViewById(R.id.listview);
        initAdapter();
        mListview.setOnItemClickListener(myItemClickListener);
    }


    /**
     * Created once and reused by every later replaceAll. Each row binds a label, the price text
     * and its colour, and the volume text.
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

                // Each row gets an equal share of the list height after the dividers. Example: a
                // 300-pixel list with 2-pixel dividers and ten items gives (300 - 20) / 10 = 28
                // pixels per row.
                if (fiveItems.size() > 0) {
                    AbsListView.LayoutParams al = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (mListview.getHeight() - (mListview
                            .getDividerHeight() * fiveItems.size())) / fiveItems.size());
                    helper.getView(R.id.ll_main).setLayoutParams(al);
                }
            }
        };

        mListview.setAdapter(mFiveAdapter);
        // Fills the list with placeholders right away, so the ten level labels appear before any
        // quote arrives.
        setDefaultValue();
    }

    /**
     * Rebuilds the ten rows with the same labels and order as loadFiveDatas, but with "----" for
     * price and volume in the main text colour.
     */
    private void setDefaultValue() {
        fiveItems.clear();
        FiveDetailItem sell;
        for (int i = 4; i >= 0; i--) {
            sell = new FiveDetailItem();
            sell.label = "卖" + (i + 1);
            sell.label2 = new StockItemData("----", SkinManager.getInstance().getColor(R.color
                    .qlColorTextmain));
            sell.label3 = "----";
            fiveItems.add(sell);
        }
        FiveDetailItem buy;
        for (int i = 0; i < 5; i++) {
            buy = new FiveDetailItem();
            buy.label = "买" + (i + 1);
            buy.label2 = new StockItemData("----", SkinManager.getInstance().getColor(R.color
                    .qlColorTextmain));
            buy.label3 = "----";
            fiveItems.add(buy);
        }
        mFiveAdapter.replaceAll(fiveItems);
    }

    /**
     * Rebuilds all ten rows from the given quote and caches nothing, so each call depends only on
     * the StockInfo passed. Unlike StockFiveDetailView's load, it formats volumes without the
     * market argument.
     */
    public void loadFiveDatas(StockInfo stockInfo) {
        //市场18、19以ZRJSJ为比较价，其余以昨收为比较价
        int comparePrice;
        if(stockInfo.market==18||stockInfo.market==19){
            comparePrice=stockInfo.ZRJSJ;
        }else{
            comparePrice=stockInfo.yesterday;
        }
        fiveItems.clear();
        FiveDetailItem sell;
        // Index i is level i+1 in the price and volume arrays, so the first row reads
        // tenSellprice[4] and is labelled as level 5.
        for (int i = 4; i >= 0; i--) {
            sell = new FiveDetailItem();
            sell.label = "卖" + (i + 1);
            // priceTimes is passed for both scale arguments of getStockItemByPrice.
            sell.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenSellprice[i],
                    comparePrice, stockInfo.priceTimes, stockInfo.priceTimes);
            sell.label3 = CommonUtils.limitStringWidth(stockInfo.tenSellvolume[i], stockInfo.VOLUNIT);
            fiveItems.add(sell);
        }
        FiveDetailItem buy;
        for (int i = 0; i < 5; i++) {
            buy = new FiveDetailItem();
            buy.label = "买" + (i + 1);
            buy.label2 = StockUtils.getStockItemByPrice(getContext(), stockInfo.tenBuyprice[i] ,
                    comparePrice, stockInfo.priceTimes, stockInfo.priceTimes);
            buy.label3 = CommonUtils.limitStringWidth(stockInfo.tenBuyvolume[i], stockInfo.VOLUNIT);
            fiveItems.add(buy);
        }
        mFiveAdapter.replaceAll(fiveItems);
    }

    private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mFiveViewItemClickLiestener != null) {
                mFiveViewItemClickLiestener.onPoistionClick(fiveItems.get(position).label2.stockItem);
            }
        }
    };

    public interface FiveViewItemClickLiestener {
        void onPoistionClick(String price);
    }

    private FiveViewItemClickLiestener mFiveViewItemClickLiestener;

    /**
     * Replaces any earlier listener; null turns off click forwarding.
     */
    public void setFiveViewItemClickLiestener(FiveViewItemClickLiestener liestener) {
        this.mFiveViewItemClickLiestener = liestener;
    }


    /**
     * Returns all ten rows to the placeholder state used at construction.
     */
    public void resetData() {
        setDefaultValue();
    }
}
