/*
 * A vertical, horizontally centred row that inflates ql_view_stock_item into itself and binds four
 * TextViews with ButterKnife. Callers push a StockInfo through updateLabel to set the tvZqmc text
 * and through updateData to fill tvNow, tvZd and tvFd, whose formatting StockProcess does; both
 * methods remember the last non-null StockInfo, which getStockInfo returns.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.StockProcess;

public class StockItemView extends LinearLayout {

    @BindView(R.id.tv_now)
    TextView  tvNow;
    @BindView(R.id.tv_fd)
    TextView  tvFd;
    @BindView(R.id.tv_zd)
    TextView  tvZd;
    @BindView(R.id.tv_zqmc)
    TextView  tvZqmc;

    private StockInfo stockInfo;


    public StockItemView(Context context) {
        super(context);
        initView(context);
    }

    public StockItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating must come before ButterKnife.bind, because the bound fields are looked up among
     * the children just attached to this view; padding of SPACE_10 goes on top and bottom only.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int space = (int) getResources().getDimension(R.dimen.SPACE_10);
        this.setPadding(0, space, 0, space);
        LayoutInflater.from(context).inflate(R.layout.ql_view_stock_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null argument changes neither the text nor the stored info; a null or empty zqmc is shown
     * as an empty string.
     */
    public void updateLabel(StockInfo stockInfo) {
        if (stockInfo != null) {
            this.stockInfo = stockInfo;
            tvZqmc.setText(TextUtils.isEmpty(stockInfo.zqmc) ? "" : stockInfo.zqmc);
        }
    }

    public void updateData(StockInfo stockInfo) {
        if (stockInfo != null) {
            this.stockInfo = stockInfo;
            StockProcess.processNow(getContext(), tvNow, stockInfo);
            StockProcess.processZd(getContext(), tvZd, stockInfo);
            StockProcess.processFd(getContext(), tvFd, stockInfo);
        }
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }
}
