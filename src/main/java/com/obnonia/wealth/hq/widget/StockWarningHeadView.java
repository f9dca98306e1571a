/*
 * Horizontal header for a stock warning screen showing name, code, current price and change.
 * ButterKnife binds the four text views once the layout is inflated in initView. updateZqInfo
 * writes trimmed name and code, with empty text for null or empty input. updateDatas fills price
 * and change through StockProcess and ignores a null snapshot.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.StockProcess;

public class StockWarningHeadView extends LinearLayout {
    @BindView(R.id.tv_zqmc)
    TextView tvZqmc;
    @BindView(R.id.tv_zqdm)
    TextView tvZqdm;
    @BindView(R.id.tv_zdf)
    TextView tvZdf;
    @BindView(R.id.tv_now)
    TextView tvNow;

    public StockWarningHeadView(Context context) {
        super(context);
        initView(context);
    }

    public StockWarningHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ql_view_stock_waring_head, this, true);
        // Binding must come after inflation, because the bound ids are found among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void updateZqInfo(String zqmc, String zqdm) {
        tvZqmc.setText(TextUtils.isEmpty(zqmc) ? "" : zqmc.trim());
        tvZqdm.setText(TextUtils.isEmpty(zqdm) ? "" : zqdm.trim());
    }

    public void updateDatas(final StockInfo stockInfo) {
        if (stockInfo != null) {
            StockProcess.processNow(getContext(), tvNow, stockInfo);
            // tvZdf is filled by processZd.
            StockProcess.processZd(getContext(), tvZdf, stockInfo);
        }
    }
}
