/*
 * Inflates a horizontal header of nine text fields for a stock quote. updateDatas hands each field
 * and the StockInfo to its matching StockProcess formatter, and resetUI puts "--" in all nine, so
 * the header can be cleared and refilled as quotes change.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.StockProcess;

/**
 * 行情头部显示的view，显示现价、涨跌、成交量......
 */

public class StockHeadView extends LinearLayout{

    private Context mContext;

    public StockHeadView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public StockHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private TextView tv_now;
    private TextView tv_zd;
    private TextView tv_fd;

    private TextView tv_high;
    private TextView tv_low;
    private TextView tv_open;

    private TextView tv_hsl;
    private TextView tv_vol;
    private TextView tv_amount;

    /**
     * Centres the children vertically. The lookups below expect the inflated layout to define all
     * nine ids.
     */
    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(mContext).inflate(R.layout.ql_view_header_stock, this, true);
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_zd = (TextView) findViewById(R.id.tv_zd);
        tv_fd = (TextView) findViewById(R.id.tv_fd);

        tv_high = (TextView) findViewById(R.id.tv_high);
        tv_low = (TextView) findViewById(R.id.tv_low);
        tv_open = (TextView) findViewById(R.id.tv_open);

        tv_hsl = (TextView) findViewById(R.id.tv_hsl);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
    }

    /**
     * A null quote leaves every field as it was; clearing is done by resetUI.
     */
    public void updateDatas(StockInfo stockInfo) {
        if (stockInfo != null) {
            StockProcess.processNow(getContext(), tv_now, stockInfo);
            StockProcess.processZd(getContext(), tv_zd, stockInfo);
            StockProcess.processFd(getContext(), tv_fd, stockInfo);

            StockProcess.processHigh(getContext(), tv_high, stockInfo);
            StockProcess.processLow(getContext(), tv_low, stockInfo);
            StockProcess.processOpen(getContext(), tv_open, stockInfo);

            // These three formatters take no Context, unlike the six calls above.
            StockProcess.processHsl(tv_hsl, stockInfo);
            StockProcess.processVol(tv_vol, stockInfo);
            StockProcess.processAmount(tv_amount, stockInfo);
        }
    }

    /**
     * Changes only the text of the nine fields, so any other styling applied by an earlier update
     * stays.
     */
    public void resetUI() {
        tv_now.setText("--");
        tv_zd.setText("--");
        tv_fd.setText("--");

        tv_high.setText("--");
        tv_low.setText("--");
        tv_open.setText("--");

        tv_hsl.setText("--");
        tv_vol.setText("--");
        tv_amount.setText("--");
    }
}
