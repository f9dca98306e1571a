/*
 * A vertical compound view that inflates ql_view_money_flows and shows total inflow, outflow and
 * net flow as text. It passes the per-item net flows to the bar chart with the same unit.
 * updateUnit must run before updateMoneyFlows for its unit to affect the formatting.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;

/**
 * @Description: 资金流向统计组件
 */

public class MoneyFlowsView extends LinearLayout {

    private Context mContext;

    @BindView(R.id.tv_flow_label)
    TextView tvFlowLabel;
    @BindView(R.id.tv_flow_in)
    TextView tvFlowIn;
    @BindView(R.id.tv_flow_out)
    TextView tvFlowOut;
    @BindView(R.id.tv_flow_diff)
    TextView tvFlowDiff;

    @BindView(R.id.chartView)
    MoneyFlowsChartsView chartView;

    /**
     * This unit is passed to Long2Decimal; only stock type 1 changes it, to 10, and nothing sets
     * it back.
     */
    private int unit = 6;

    public MoneyFlowsView(Context context) {
        super(context);
        init(context);
    }

    public MoneyFlowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(mContext).inflate(R.layout.ql_view_money_flows, this, true);

        // This must follow the inflate, because the bound ids live in the inflated children.
        ButterKnife.bind(this);

    }

    public void updateUnit(int stockType) {
        if (stockType == 1) {

            tvFlowLabel.setText("今日资金流向(亿元)");

            unit = 10;
        }
    }

    public void updateMoneyFlows(StockInfo stockInfo) {

        // The second + is a unary plus, so this just sums the first two entries.
        long flowIn = stockInfo.flowIn[0] + +stockInfo.flowIn[1];
        long flowOut = stockInfo.flowOut[0] + stockInfo.flowOut[1];
        long flowDiff = flowIn - flowOut;

        tvFlowIn.setText(NumConverter.Long2Decimal(flowIn, unit, 1));
        tvFlowOut.setText(NumConverter.Long2Decimal(flowOut, unit, 1));
        tvFlowDiff.setText(NumConverter.Long2Decimal(flowDiff, unit, 1));

        chartView.updateData(stockInfo.flowDiff, unit);
    }
}
