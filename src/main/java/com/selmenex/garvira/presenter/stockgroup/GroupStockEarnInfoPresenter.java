/*
 * Loads a group's earnings data and turns it into a two-line chart with a percentage scale.
 * getGroupStockEarnInfo sends a signed request with the group id and a type and passes the
 * resulting StockGroupBean to the view, which can then hand that bean to drawStockTrendGraphic.
 * That method converts the HengSen and group series to chart points, tracks their combined maximum
 * and minimum, and asks getLeftValue for the y-axis labels before setting the assembled
 * ChartEntity on the chart. Parsing failures are caught and logged, leaving the chart without a
 * new entity.
 */
package com.selmenex.garvira.presenter.stockgroup;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.stockgroup.StockGroupBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IGroupStockEarnInfoView;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.YDEarningsChart;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listenerImp.CurrencyDrawLineListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupStockEarnInfoPresenter extends StockBasePresenter {
    private IGroupStockEarnInfoView iGroupStockEarnInfoView;

    public GroupStockEarnInfoPresenter(BaseView baseView, IGroupStockEarnInfoView iGroupStockEarnInfoView) {
        super(baseView);
        this.iGroupStockEarnInfoView = iGroupStockEarnInfoView;
    }

    /**
     * 获取组合相关收益信息
     */
    public void getGroupStockEarnInfo(String cgiId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        // type is sent as its decimal string, so 3 becomes "3".
        params.put("type", String.valueOf(type));
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getGroupStockEarnInfo(params, new ICreateDataCallbackImp<StockGroupBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                iGroupStockEarnInfoView.onGetGroupStockEarnInfoFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(StockGroupBean stockGroupBean) throws Exception {
                iGroupStockEarnInfoView.onGetGroupStockEarnInfoSuccess(stockGroupBean);
            }
        });
    }


    public void drawStockTrendGraphic(YDEarningsChart ydearningchart_stock_trend, StockGroupBean data) {
        // With no chart or no data nothing is changed, not even the listeners set below.
        if (ydearningchart_stock_trend == null || data == null) return;
        YDEarningsChart.ChartEntity targetChartEntity = new YDEarningsChart.ChartEntity();

        ArrayList<YDEarningsChart.StringPointEntity> dateStrings = new ArrayList<>();

        List<YDEarningsChart.ChartLineItem> lineItems = new ArrayList<>();
        List<YDEarningsChart.ChartPointEntity> hengSenPoints = new ArrayList<>();
        List<YDEarningsChart.ChartPointEntity> groupPoints = new ArrayList<>();

        YDEarningsChart.ChartLineItem chartLineItem = new YDEarningsChart.ChartLineItem();
        YDEarningsChart.ChartLineItem chartLineItem2 = new YDEarningsChart.ChartLineItem();

        // Both listeners are set before any data is checked, so they are attached even when the
        // data later turns out empty or unparsable.
        ydearningchart_stock_trend.setDrawLisntener(new CurrencyDrawLineListener());
        ydearningchart_stock_trend.setiLineDrawableListner(new YDEarningsChart.ILineDrawableListner() {
            @Override
            public void onDrawEnd() {
            }

            @Override
            public void onDrawStart() {
            }
        });

        // Both extremes start at 0, so the range passed to getLeftValue always includes zero:
        // incomes 0.05 and 0.12 give max 0.12 and min 0.
        float maxValue = 0;
        float minValue = 0;

        try {
            if (data == null || data.getInfo() == null) return;
            if (data.getInfo().getHengSen() != null) {
                // An empty HengSen list ends the method before the chart entity is set; a null
                // list instead skips straight to the group series.
                if (data.getInfo().getHengSen().size() <= 0) return;
                List<StockGroupBean.InfoBean.HengSenBean> heng = data.getInfo().getHengSen();
                for (int i = 0; i < heng.size(); i++) {
                    YDEarningsChart.StringPointEntity stringPointEntity = new YDEarningsChart.StringPointEntity();
                    // The x-axis date labels come only from the HengSen series; the group series
                    // adds points but no labels.
                    stringPointEntity.vauleStr = heng.get(i).getDate();
                    stringPointEntity.str = heng.get(i).getDate();
                    dateStrings.add(stringPointEntity);

                    YDEarningsChart.ChartPointEntity entity = new YDEarningsChart.ChartPointEntity();
                    entity.dateStr = heng.get(i).getDate();
                    // Float.valueOf throws NumberFormatException for a non-numeric income, which
                    // the outer catch logs, so setChartEntity is never reached.
                    entity.pointY = Float.valueOf(heng.get(i).getIncome());
                    if (entity.pointY > maxValue) {
                        maxValue = entity.pointY;
                    }
                    if (entity.pointY < minValue) {
                        minValue = entity.pointY;
                    }
                    hengSenPoints.add(entity);
                }
            }
            if (null == data.getInfo() || null == data.getInfo().getGroup()) {
            } else {
                List<StockGroupBean.InfoBean.GroupBean> group = data.getInfo().getGroup();
                for (int i = 0; i < group.size(); i++) {
                    YDEarningsChart.ChartPointEntity entity = new YDEarningsChart.ChartPointEntity();
                    entity.dateStr = group.get(i).getDate();
                    entity.pointY = Float.valueOf(group.get(i).getIncome());
                    if (entity.pointY > maxValue) {
                        maxValue = entity.pointY;
                    }
                    if (entity.pointY < minValue) {
                        minValue = entity.pointY;
                    }
                    groupPoints.add(entity);
                }
            }
            //设置颜色,两条线
            chartLineItem.color = chartLineItem2.color = getBaseView().getContext().getResources().getColor(R.color.app_blue);
            chartLineItem.points = hengSenPoints;
            chartLineItem2.color = getBaseView().getContext().getResources().getColor(R.color.app_orange);
            chartLineItem2.points = groupPoints;
            //添加数据
            lineItems.add(chartLineItem);
            lineItems.add(chartLineItem2);

            targetChartEntity.lineItems = lineItems;
            targetChartEntity.dateStrings = dateStrings;

            // max and min are the extremes over both series combined, so both lines share one
            // scale.
            targetChartEntity.leftStrings = getLeftValue(maxValue, minValue);
            ydearningchart_stock_trend.setChartEntity(targetChartEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取左边刻度值
    private ArrayList<YDEarningsChart.StringPointEntity> getLeftValue(float maxValue, float minValue) {
        // Labels are built from top to bottom: positive ticks in descending order, then 0, then
        // negative ticks.
        ArrayList<YDEarningsChart.StringPointEntity> targetStrings = new ArrayList<>();

        // Values are scaled by 100 to percent, then the top is clamped to at least 0 and the
        // bottom to at most 0.
        float maxIntValue = maxValue * 100;
        float minIntValue = minValue * 100;
        if (maxIntValue < 0) maxIntValue = 0;
        if (minIntValue > 0) minIntValue = 0;
        // The span is split into four and rounded up to the next of 1, 5, 10, 25, 50 and so on up
        // to 10000; a quarter span above 10000 keeps its raw value. Example: max 0.123 and min
        // -0.045 give 12.3 and -4.5, a quarter span of 4.2, and step 5.
        float step = (maxIntValue - minIntValue) / 4;
        //保证坐标有值
        if (step <= 1) step = 1;
        else if (step <= 5) step = 5;
        else if (step <= 10) step = 10;
        else if (step <= 25) step = 25;
        else if (step <= 50) step = 50;
        else if (step <= 100) step = 100;
        else if (step <= 250) step = 250;
        else if (step <= 500) step = 500;
        else if (step <= 1000) step = 1000;
        else if (step <= 2500) step = 2500;
        else if (step <= 5000) step = 5000;
        else if (step <= 10000) step = 10000;

        float tickMax = step;
        float tickMin = -step;

        List<YDEarningsChart.StringPointEntity> targetStringsTmp = new ArrayList<>();

        // Adds step, 2*step and so on up to the first tick at or above the maximum, which is kept
        // so the top value lies inside the scale; in the example this yields 5, 10 and 15. A zero
        // maximum adds no positive ticks.
        while (maxIntValue != 0) {
            if (tickMax < maxIntValue) {
                YDEarningsChart.StringPointEntity mTmpEntity = new YDEarningsChart.StringPointEntity();
                // The int cast truncates, so every label ends in ".00%" whatever fraction tickMax
                // has, while value keeps the tick as a fraction, e.g. 15 becomes 0.15.
                mTmpEntity.str = ((int) tickMax) + ".00%";
                mTmpEntity.value = tickMax/100;
                targetStringsTmp.add(mTmpEntity);
                tickMax += step;
            } else {
                YDEarningsChart.StringPointEntity mTmpEntity = new YDEarningsChart.StringPointEntity();
                mTmpEntity.str = ((int) tickMax) + ".00%";
                mTmpEntity.value = tickMax/100;
                targetStringsTmp.add(mTmpEntity);
                break;
            }
        }
        // Reversing turns 5, 10, 15 into 15, 10, 5 so labels run from top to bottom.
        for (int i = targetStringsTmp.size() - 1; i >= 0; i--)    //倒序输出
        {
            targetStrings.add(targetStringsTmp.get(i));
        }

        YDEarningsChart.StringPointEntity mTmpEntity2 = new YDEarningsChart.StringPointEntity();
        mTmpEntity2.str = "0"+".00%";
        mTmpEntity2.value = 0;
        targetStrings.add(mTmpEntity2);

        // Mirrors the positive loop downward, stopping at the first tick at or below the minimum;
        // for -4.5 the first tick -5 is already below it, so only -5.00% is added.
        while (minIntValue != 0) {
            if (tickMin > minIntValue) {
                YDEarningsChart.StringPointEntity mTmpEntity = new YDEarningsChart.StringPointEntity();
                mTmpEntity.str = ((int) tickMin) + ".00%";
                mTmpEntity.value = tickMin/100;
                targetStrings.add(mTmpEntity);
                tickMin -= step;
            } else {
                YDEarningsChart.StringPointEntity mTmpEntity = new YDEarningsChart.StringPointEntity();
                mTmpEntity.str = ((int) tickMin) + ".00%";
                mTmpEntity.value = tickMin/100;
                targetStrings.add(mTmpEntity);
                break;
            }
        }

        // For the example the list is 15.00%, 10.00%, 5.00%, 0.00%, -5.00%.
        return targetStrings;
    }

}
