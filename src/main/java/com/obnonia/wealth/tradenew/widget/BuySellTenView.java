/*
 * A custom LinearLayout that shows an order book as two lists, sell levels in one and buy levels
 * in the other. It inflates its own layout and binds each list to an adapter over a FiveDetailItem
 * field list. One of two loadTenDatas overloads, for a TradeStockBean or a StockInfo, clears both
 * field lists, refills them with one, five or ten levels chosen by exchange or market code, and
 * pushes them to the adapters. It also toggles a divider line and the tvYanshi label. Tapping a
 * row hands that row's price text to a TenViewItemClickListener, and resetData empties everything.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.FiveDetailItem;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class BuySellTenView extends LinearLayout {
    private FrameLayout lineBottom;
    /**
     * The buy and sell field lists are shared state: the loaders fill them, the adapters receive
     * them via replaceAll, the click listeners index into them by row position, and both adapters'
     * row-height math reads the buy list's size.
     */
    private List<FiveDetailItem> tenBuyItems = new ArrayList<>();
    private List<FiveDetailItem> tenSellItems = new ArrayList<>();
    private Context mContext;
    private ScrollListView mBuyListview;
    private ScrollListView mSellListview;
    private Adapter<FiveDetailItem> mBuyTenAdapter;
    private Adapter<FiveDetailItem> mSellTenAdapter;
    /**
     * Shown for the single-level branches of both loaders and hidden for the ten-level branches
     * and by resetData; the other branches leave its visibility as an earlier call set it.
     */
    private TextView tvYanshi;


    /**
     * Unlike the two-argument constructor, this one inflates no layout and assigns no fields, so
     * mContext, the lists, the adapters and tvYanshi stay null.
     */
    public BuySellTenView(Context context) {
        super(context);
    }

    public BuySellTenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    private void initViews() {
        // The layout is attached to this view, so the findViewById calls below search its
        // children; they must run after this inflate.
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_buy_sell_ten_view, this, true);
        mBuyListview = (ScrollListView) findViewById(R.id.lv_buy);
        mSellListview = (ScrollListView) findViewById(R.id.lv_sell);
        lineBottom = (FrameLayout) findViewById(R.id.line2);
        tvYanshi = (TextView) findViewById(R.id.tv_yanshi);
        initAdapter();

    }

    private void initAdapter() {
        // Binds one buy row: label text, price text and colour from label2, and volume from
        // label3. The price view keeps its previous text and colour when label2 is null, because
        // recycled rows are not cleared.
        mBuyTenAdapter = new Adapter<FiveDetailItem>(mContext, R.layout.ql_item_listview_buy_sell_ten) {
            @Override
            protected void convert(AdapterHelper helper, FiveDetailItem item) {
                helper.setText(R.id.tv_five_label, TextUtils.isEmpty(item.label) ? "" : item.label);
                TextView tvPrice = helper.getView(R.id.tv_five_price);
                if (item.label2 != null) {
                    tvPrice.setText(item.label2.stockItem);
                    tvPrice.setTextColor(item.label2.colorId);
                }
                // An empty buy volume shows a dash placeholder, while the sell adapter shows an
                // empty string for the same case.
                helper.setText(R.id.tv_five_vol, TextUtils.isEmpty(item.label3) ? "----" : item.label3);
                // 按档位数平分列表高度
                if (tenBuyItems.size() > 0) {
                    // Splits the list's height evenly among the rows after removing one divider
                    // per item. For example, a 500 px list with 2 px dividers and 10 items gives
                    // (500 - 20) / 10 = 48 px per row. Integer division drops any remainder.
                    AbsListView.LayoutParams al = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (mBuyListview.getHeight() - mBuyListview.getDividerHeight() * tenBuyItems.size()) / tenBuyItems.size());
                    helper.getView(R.id.ll_main).setLayoutParams(al);
                }
            }
        };


        mSellTenAdapter = new Adapter<FiveDetailItem>(mContext, R.layout.ql_item_listview_buy_sell_ten) {
            @Override
            protected void convert(AdapterHelper helper, FiveDetailItem item) {
                helper.setText(R.id.tv_five_label, TextUtils.isEmpty(item.label) ? "" : item.label);
                TextView tvPrice = helper.getView(R.id.tv_five_price);
                if (item.label2 != null) {
                    tvPrice.setText(item.label2.stockItem);
                    tvPrice.setTextColor(item.label2.colorId);
                }
                helper.setText(R.id.tv_five_vol, TextUtils.isEmpty(item.label3) ? "" : item.label3);

                // Row height here also comes from mBuyListview's height and the buy item count,
                // not the sell list's. Sell rows therefore match buy rows in height, and are sized
                // only when the buy list is non-empty.
                if (tenBuyItems.size() > 0) {
                    AbsListView.LayoutParams al = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (mBuyListview.getHeight() - mBuyListview.getDividerHeight() * tenBuyItems.size()) / tenBuyItems.size());
                    helper.getView(R.id.ll_main).setLayoutParams(al);
                }
            }
        };

        mBuyListview.setAdapter(mBuyTenAdapter);
        // Both click listeners are field initialisers, so they are already assigned when the
        // constructor calls initViews.
        mBuyListview.setOnItemClickListener(buyClickListener);
        mSellListview.setAdapter(mSellTenAdapter);
        mSellListview.setOnItemClickListener(sellClickListener);
    }

    /**
     * Builds both columns from a TradeStockBean, choosing the level count from exchangeNum and
     * timeLiness. Codes that match no branch leave the lists unchanged after clearing, and no
     * replaceAll runs for them.
     */
    public void loadTenDatas(TradeStockBean bean) {
        // Clearing first makes each call replace the previous book rather than append to it.
        tenBuyItems.clear();
        tenSellItems.clear();
        // With timeLiness 4 this branch reads indexes 0 to 9 of all four ten-level arrays, so each
        // must hold at least ten entries. Any other timeLiness takes the single-level path.
        if (bean.exchangeNum == 9)
        {
            if (bean.timeLiness == 4)
            {
                FiveDetailItem tenItem;
                // Loop counter i runs 1 to 10 for the label digit, while the array index is i - 1.
                // Sell and buy levels share the same level numbering.
                for (int i = 1; i <= 10; i++) {
                    tenItem = new FiveDetailItem();
                    tenItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(i);
                    tenItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenSellprice[i - 1], bean.close);
                    tenItem.label3 = DigitFormatUtil.formatKMB(bean.tenSellvolume[i - 1]);
                    tenSellItems.add(tenItem);
                }
                for (int i = 1; i <= 10; i++) {
                    tenItem = new FiveDetailItem();
                    tenItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(i);
                    tenItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenBuyprice[i - 1], bean.close);
                    tenItem.label3 = DigitFormatUtil.formatKMB(bean.tenBuyvolume[i - 1]);
                    tenBuyItems.add(tenItem);
                }
                // Adapters are refreshed only after both lists are fully built, so each list is in
                // its final state when it is handed over.
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
                if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                    showDividerLine();
                    tvYanshi.setVisibility(View.GONE);
                }
            } else {
                // Single-level view: only index 0 of each array is used, and tvYanshi is made
                // visible.
                FiveDetailItem sellItem = new FiveDetailItem();
                sellItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(1);
                sellItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenSellprice[0], bean.close);
                sellItem.label3 = DigitFormatUtil.formatKMB(bean.tenSellvolume[0]);
                tenSellItems.add(sellItem);

                FiveDetailItem buyItem = new FiveDetailItem();
                buyItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(1);
                buyItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenBuyprice[0], bean.close);
                buyItem.label3 = DigitFormatUtil.formatKMB(bean.tenBuyvolume[0]);
                tenBuyItems.add(buyItem);
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
                if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                    showDividerLine();
                    tvYanshi.setVisibility(View.VISIBLE);
                }
            }
        } else if (bean.exchangeNum == 32) {
            // For exchangeNum 32 a single level is also shown, but tvYanshi is not touched, so it
            // keeps whatever visibility an earlier call set.
            FiveDetailItem sellItem = new FiveDetailItem();
            sellItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(1);
            sellItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenSellprice[0], bean.close);
            sellItem.label3 = DigitFormatUtil.formatKMB(bean.tenSellvolume[0]);
            tenSellItems.add(sellItem);

            FiveDetailItem buyItem = new FiveDetailItem();
            buyItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(1);
            buyItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenBuyprice[0], bean.close);
            buyItem.label3 = DigitFormatUtil.formatKMB(bean.tenBuyvolume[0]);
            tenBuyItems.add(buyItem);

            mBuyTenAdapter.replaceAll(tenBuyItems);
            mSellTenAdapter.replaceAll(tenSellItems);
            if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                showDividerLine();
            }
        } else if (bean.exchangeNum == 12 || bean.exchangeNum == 128) {
            // With timeLiness 3 this shows five levels, taken from the first five entries of the
            // ten-level arrays.
            if (bean.timeLiness == 3) {
                FiveDetailItem fiveItem;
                for (int i = 1; i <= 5; i++) {
                    fiveItem = new FiveDetailItem();
                    fiveItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(i);
                    fiveItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenSellprice[i - 1], bean.close);
                    fiveItem.label3 = DigitFormatUtil.formatKMB(bean.tenSellvolume[i - 1]);
                    tenSellItems.add(fiveItem);
                }

                for (int i = 1; i <= 5; i++) {
                    fiveItem = new FiveDetailItem();
                    fiveItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(i);
                    fiveItem.label2 = DigitFormatUtil.getStockItemByPrice(mContext, bean.tenBuyprice[i - 1], bean.close);
                    fiveItem.label3 = DigitFormatUtil.formatKMB(bean.tenBuyvolume[i - 1]);
                    tenBuyItems.add(fiveItem);
                }
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
                if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                    showDividerLine();
                }
            } else {
                // Any other timeLiness pushes the just-cleared empty lists. The divider and
                // tvYanshi are left as they were.
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
            }
        }

    }

    /**
     * 按市场填充买卖档数据
     * @param info
     */
    public void loadTenDatas(StockInfo info) {

        // The StockInfo loader follows the same clear-fill-replace order as the TradeStockBean
        // loader, but chooses levels by info.market and a permission check.
        tenBuyItems.clear();
        tenSellItems.clear();

        if (info.market == 3) {
            // Ten levels require market 3 and a true result from
            // PermissionsUtils.isRealTimeHKPerm(); without it, market 3 falls back to a single
            // level.
            if (PermissionsUtils.isRealTimeHKPerm()) {
                FiveDetailItem tenItem;
                for (int i = 1; i <= 10; i++) {
                    tenItem = new FiveDetailItem();
                    tenItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(i);
                    // Each price is formatted against info.yesterday with info.priceTimes passed
                    // for both scaling arguments. Volumes go through CommonUtils.limitStringWidth
                    // with VOLUNIT and market.
                    tenItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.tenSellprice[i - 1], info.yesterday, info.priceTimes, info.priceTimes);
                    tenItem.label3 = CommonUtils.limitStringWidth(info.tenSellvolume[i - 1], info.VOLUNIT, info.market);
                    tenSellItems.add(tenItem);
                }
                for (int i = 1; i <= 10; i++) {
                    tenItem = new FiveDetailItem();
                    tenItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(i);
                    tenItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.tenBuyprice[i - 1], info.yesterday, info.priceTimes, info.priceTimes);
                    tenItem.label3 = CommonUtils.limitStringWidth(info.tenBuyvolume[i - 1], info.VOLUNIT, info.market);
                    tenBuyItems.add(tenItem);
                }
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
                if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                    showDividerLine();
                    tvYanshi.setVisibility(View.GONE);
                }
            } else {
                // The fallback reads the scalar sell/buy and sellVol/buyVol fields, not the
                // ten-level arrays, and shows tvYanshi.
                FiveDetailItem fiveItem = new FiveDetailItem();
                fiveItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(1);
                fiveItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.sell, info.yesterday, info.priceTimes, info.priceTimes);
                fiveItem.label3 = CommonUtils.limitStringWidth(info.sellVol, info.VOLUNIT, info.market);
                tenSellItems.add(fiveItem);

                FiveDetailItem fiveItemBu = new FiveDetailItem();
                fiveItemBu.label = "买" + NewTradeGlobalUtil.getDigitByInt(1);
                fiveItemBu.label2 = StockUtils.getStockItemByPrice(getContext(), info.buy, info.yesterday, info.priceTimes, info.priceTimes);
                fiveItemBu.label3 = CommonUtils.limitStringWidth(info.buyVol, info.VOLUNIT, info.market);
                tenBuyItems.add(fiveItemBu);
                mBuyTenAdapter.replaceAll(tenBuyItems);
                mSellTenAdapter.replaceAll(tenSellItems);
                if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                    showDividerLine();
                    tvYanshi.setVisibility(View.VISIBLE);
                }
            }
        } else if (info.market == 16)
        {
            // Market 16 always shows one level from the scalar fields and leaves tvYanshi
            // unchanged.
            FiveDetailItem fiveItem = new FiveDetailItem();
            fiveItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(1);
            fiveItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.sell, info.yesterday, info.priceTimes, info.priceTimes);
            fiveItem.label3 = CommonUtils.limitStringWidth(info.sellVol, info.VOLUNIT, info.market);
            tenSellItems.add(fiveItem);

            FiveDetailItem fiveItemBu = new FiveDetailItem();
            fiveItemBu.label = "买" + NewTradeGlobalUtil.getDigitByInt(1);
            fiveItemBu.label2 = StockUtils.getStockItemByPrice(getContext(), info.buy, info.yesterday, info.priceTimes, info.priceTimes);
            fiveItemBu.label3 = CommonUtils.limitStringWidth(info.buyVol, info.VOLUNIT, info.market);
            tenBuyItems.add(fiveItemBu);
            mBuyTenAdapter.replaceAll(tenBuyItems);
            mSellTenAdapter.replaceAll(tenSellItems);
            if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                showDividerLine();
            }
        } else if (info.market == 1 || info.market == 2) {
            FiveDetailItem fiveItem;
            // Markets 1 and 2 read the five-level sellprice/sellvolume and buyprice/buyvolume
            // arrays, which need at least five entries each.
            for (int i = 1; i <= 5; i++) {
                fiveItem = new FiveDetailItem();
                fiveItem.label = "卖" + NewTradeGlobalUtil.getDigitByInt(i);
                fiveItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.sellprice[i - 1], info.yesterday, info.priceTimes, info.priceTimes);
                fiveItem.label3 = CommonUtils.limitStringWidth(info.sellvolume[i - 1], info.VOLUNIT, info.market);
                tenSellItems.add(fiveItem);
            }
            for (int i = 1; i <= 5; i++) {
                fiveItem = new FiveDetailItem();
                fiveItem.label = "买" + NewTradeGlobalUtil.getDigitByInt(i);
                fiveItem.label2 = StockUtils.getStockItemByPrice(getContext(), info.buyprice[i - 1], info.yesterday, info.priceTimes, info.priceTimes);
                fiveItem.label3 = CommonUtils.limitStringWidth(info.buyvolume[i - 1], info.VOLUNIT, info.market);
                tenBuyItems.add(fiveItem);
            }
            mBuyTenAdapter.replaceAll(tenBuyItems);
            mSellTenAdapter.replaceAll(tenSellItems);
            if (tenSellItems.size() > 0 || tenBuyItems.size() > 0) {
                showDividerLine();
            }
        } else {
            // Unlisted markets show empty lists without changing the divider or tvYanshi.
            mBuyTenAdapter.replaceAll(tenBuyItems);
            mSellTenAdapter.replaceAll(tenSellItems);
        }
    }


    /**
     * 清空买卖档数据
     */
    public void resetData() {
        // Returns the view to its empty state: both lists cleared and pushed to the adapters, the
        // divider hidden and tvYanshi gone.
        tenBuyItems.clear();
        tenSellItems.clear();
        mBuyTenAdapter.replaceAll(tenBuyItems);
        mSellTenAdapter.replaceAll(tenSellItems);
        hideDividerLine();
        tvYanshi.setVisibility(GONE);
    }

    /**
     * Called by the loaders whenever they have built at least one level. It is public, so callers
     * can also set the divider directly.
     */
    public void showDividerLine() {
        lineBottom.setVisibility(View.VISIBLE);
    }

    public void hideDividerLine() {
        lineBottom.setVisibility(View.GONE);
    }

    /**
     * Position indexes tenBuyItems directly, so the list must match what the adapter shows; every
     * loader refills the field list before calling replaceAll with it.
     */
    private AdapterView.OnItemClickListener buyClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onPoistionClick(tenBuyItems.get(position).label2.stockItem);
            }
        }
    };
    /**
     * Holds a single listener; nothing is reported while it is null, and setting a new one
     * replaces the previous one.
     */
    private TenViewItemClickListener listener;

    public void setTenViewItemClickListener(TenViewItemClickListener listener) {
        this.listener = listener;
    }

    private AdapterView.OnItemClickListener sellClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onPoistionClick(tenSellItems.get(position).label2.stockItem);
            }
        }
    };

    /**
     * Receives the formatted price text (label2.stockItem) of the tapped buy or sell row, not a
     * numeric value.
     */
    public interface TenViewItemClickListener {
        void onPoistionClick(String price);
    }
}
