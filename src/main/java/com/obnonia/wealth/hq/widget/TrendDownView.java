/*
 * Draws the lower panel of an intraday trend chart, one indicator at a time: volume bars, amount
 * bars, a volume-ratio line or a 5-period EMA of a DDX value. setTrendData stores the data and
 * calls calData, which resets the cached extremes, computes them for the active type and reports
 * the maximum label through OnIndicatorsListener; onChildDraw then picks the matching draw method,
 * which scales each value against those extremes. singleClick cycles through the list given to
 * setDrawInfo, so that list must be set first. The chosen type is saved under the "indic_type"
 * preference, and setDrawInfo restores it.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.chart.IndicTrendUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图下半部分-柱状图 成交量 成交额 量比 DDX 的柱状图
 */
public class TrendDownView extends TrendGridChart
{
    private static final String TAG = TrendDownView.class.getSimpleName();
    /**
     * Type codes; mType holds one of them, and the same values are saved under indic_type and
     * passed to onSwitch.
     */
    public static final int VOL = 1;
    /**
     * 成交额
     */
    public static final int AMT = 2;
    /**
     * 量比
     */
    public static final int LB = 3;
    /**
     * DDX
     */
    public static final int DDX = 4;
    
    private int mType = VOL;
    /**
     * Number of horizontal slots, so point i sits at viewW*i/minCount+2; with viewW 482 and the
     * default 241, minute 120 lands at x 242.
     */
    private int minCount = 241;//走势图可绘制的总条数
    private Paint mPaint;
    /**
     * Used only to format the volume label; calVol replaces values of 0 or below with 1.
     */
    private int stockUnit;
    private long maxVol;//成交量最大值
    private long maxAMT;//成交额最大值
    /**
     * Only calLB sets this pair, and minLB stays 0, so the volume-ratio line is scaled from 0 up
     * to maxLB.
     */
    private int maxLB;
    private int minLB;
    /**
     * Previous close, compared with the first minute's price to colour the first bar.
     */
    private int yesterday;
    private int mMarket;
    private TrendData mTrendData;/**< 所有的走势数据 */
    private OnIndicatorsListener mIndicListener;
    private double maxDDX;//ddx最大值
    private double minDDX;//ddx最小值
    
    /**
     * Smoothed DDX series plotted by drawDDX; only calDDX fills it, and resetData empties it.
     */
    private List<Double> mEMAList = new ArrayList<>();
    /**
     * Index into mTypeList of the indicator now shown.
     */
    private int curPos = 0;//当前柱状图指标类型下标
    private List<Integer> mTypeList = new ArrayList<>();
    
    public interface OnIndicatorsListener
    {
        /**
         * maxNum is the formatted maximum, or empty when there is no data; isClick is true only
         * when the switch came from singleClick.
         */
        void onSwitch(int type, String maxNum, boolean isClick);
    }
    public TrendDownView(Context context)
    {
        super(context);
        init();
    }
    public TrendDownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    private void init()
    {
        DEFAULT_LATITUDE_NUM = 1;
        DEFAULT_LOGITUDE_NUM = 3;
        // 新建画笔
        mPaint = new Paint();
        // Rounds the joins of the LB and DDX paths with radius 2.
        CornerPathEffect effect = new CornerPathEffect(2);
        mPaint.setPathEffect(effect);
        mPaint.setAntiAlias(true);// 去锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        setBtmRectVisiblity(false);//默认不显示
    }
    
    /**
     * 设置具体需要显示的指标
     * @param typeList [VOL, AMT, LB, DDX]
     */
    public void setDrawInfo(List<Integer> typeList){
        // A null or empty list leaves the previous types and mType unchanged.
        if(typeList == null || typeList. size() ==0 ) return;
        curPos = byTypeGetPos(typeList);
        L.i(TAG, "setDrawInfo--->size:"+typeList.size() +" curPos:" + curPos);  
        mTypeList.clear();
        mTypeList.addAll(typeList);
        // mType changes here without calData, so the extremes still belong to the old type until
        // the next setTrendData or click.
        mType = mTypeList.get(curPos);
    }
    
    /**
     * Returns the index of the first entry equal to the saved type, else 0; for [VOL, DDX] with 4
     * saved, it returns 1.
     */
    private int byTypeGetPos(List<Integer> mTypeList){
        int pos = 0;
        for(int type :mTypeList){
            if(type == (QlMobileApp.getInstance().spUtils.getInt("indic_type") ))
               return pos;
            pos++;
        }
        // 未找到保存的指标类型时默认第一个
        return 0;
    }

    @Override
    protected void onChildDraw(Canvas canvas)
    {
        // A pending clear skips exactly one draw, then resets the flag so the next draw paints
        // normally.
        if(!isClearCanvas){
            drawLowerChart(canvas);
        }else{
            isClearCanvas = false;
        }
    }
    
    /**
     * 绘制成交量
     */
    private void drawVOL(Canvas canvas)
    {
        if(mTrendData == null)
            return;
        // A zero maximum means no volume to draw and would also divide by zero below.
        if(maxVol == 0)
            return;
        float startX;
        float startY;
        int i = 0;
        mPaint.setStrokeWidth(2);
        for (TrendInfo traj : mTrendData.mTrendInfos)
        {
            startX = 0;
            if(minCount != 0)
                startX = viewW * i / minCount + 2;
            // Bar top is viewH*(maxVol-volume)/maxVol; with viewH 100, maxVol 500 and volume 200
            // it is 60, a bar 40% tall.
            startY = ((float)(viewH * (maxVol - traj.volume )/ maxVol ));
            //设置画笔颜色
            setPaintByPriceCompare(mPaint, i, traj);
            canvas.drawLine(startX,startY, startX, viewH,mPaint);
            i++;
        }
    }
    
    /**
     * 绘制成交额
     */
    private void drawAMT(Canvas canvas)
    {
        if(mTrendData == null)
            return;
        if(maxAMT == 0)
            return;
        float startX;
        float startY;
        int i = 0;
        mPaint.setStrokeWidth(2);
        // This colour is replaced for every bar by setPaintByPriceCompare.
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        for (TrendInfo traj : mTrendData.mTrendInfos)
        {
            startX = viewW * i / minCount + 2;
            startY = ((float)(viewH * (maxAMT - traj.amount )/ maxAMT )) ;
            setPaintByPriceCompare(mPaint, i, traj);
            canvas.drawLine(startX,startY, startX, viewH,mPaint);
            i++;
        }
    }

    /**
     * Colours a bar up, down or default by comparing its price with the previous minute, or with
     * yesterday for the first bar; for example, 1000 then 1005 gives the up colour.
     */
    private void setPaintByPriceCompare(Paint mPaint, int i, TrendInfo traj)
    {
        if(i == 0){
            if(traj.now > yesterday ){
                mPaint.setColor(upColumnColorId);
            }else if(traj.now < yesterday){
                mPaint.setColor(downColumnColorId);
            }else{
                mPaint.setColor(defaultColumnColorId);
            }
        }else{    
            if(mTrendData.mTrendInfos.get(i - 1).now < traj.now)
            {
                mPaint.setColor(upColumnColorId);
            }else if(mTrendData.mTrendInfos.get(i-1).now > traj.now){
                mPaint.setColor(downColumnColorId);
            }else{
                mPaint.setColor(defaultColumnColorId);
            }
        }
    }
    /**
     * 绘制量比
     * @param canvas 
     */
    private void drawLB(Canvas canvas)
    {
        if(mTrendData == null)
            return;
        // Equal extremes leave no range to scale and would divide by zero.
        if(maxLB == minLB)
            return;
        L.i(TAG, "drawLB");
        Path mPathVOl = new Path();// 曲线路径
        int i = 0;
        float startX;
        float startY;
        for (TrendInfo traj : mTrendData.mTrendInfos)
        {
            startX = viewW * i / minCount + 2;
            // The long cast widens the product; with viewH 200, maxLB 25000 and lb 10000, y is
            // 200*15000/25000 = 120.
            startY = (float)((long)viewH * (maxLB - traj.lb )/ (maxLB - minLB) );
            if (i == 0)
            {
                mPathVOl.moveTo(startX, startY);
            }
            else
            {
                mPathVOl.lineTo(startX, startY);
            }
            i++;
        }
        mPaint.setStrokeWidth(NORML_LINE_WIDTH);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        canvas.drawPath(mPathVOl, mPaint);
    }
    
    /**
     * 绘制DDX
     * @param canvas 
     */
    private void drawDDX(Canvas canvas)
    {
        if(mEMAList == null)
            return;
        if(maxDDX == minDDX)
            return;
        L.i(TAG, "drawDDX");
        float startX;
        float startY;
        int i = 0;
        Path mPathVOl = new Path();// 曲线路径
        for (double ddx : mEMAList)
        {
            startX = viewW * i / minCount + 2;
            // Maps maxDDX to the top (0) and minDDX to the bottom (viewH).
            startY = (float)  NumConverter.divide((maxDDX - ddx) * viewH, maxDDX - minDDX, 2);
            // Points at the bottom edge move 2 px up, and points exactly at 0 move 2 px down,
            // keeping the extremes inside the panel.
            if(startY >= viewH){
                startY = startY - 2;
            }
            if(startY == 0){
                startY = startY+2;
            }
            if (i == 0)
            {
                mPathVOl.moveTo(startX, startY);
            }
            else
            {
                mPathVOl.lineTo(startX, startY);
            }
            i++;
        }
        mPaint.setStrokeWidth(NORML_LINE_WIDTH);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorYellow));
        canvas.drawPath(mPathVOl, mPaint);
    }

    /**
     * 计算获取maxVOL
     * @return 
     */
    private String calVol()
    {
        if(mTrendData == null)
            return "";
        // maxVol starts at 0 after resetData, so the result is at least 0.
        for (TrendInfo traj : mTrendData.mTrendInfos){
            maxVol = Math.max(maxVol, traj.volume);
        }
        L.i(TAG, "maxVol:"+maxVol);
        stockUnit = stockUnit<=0?1:stockUnit;
        return String.valueOf(CommonUtils.limitStringWidth(maxVol, stockUnit, mMarket));
    }
    
    /**
     * 计算获取maxAMT
     * @return 
     */
    private String calAMT()
    {
        if(mTrendData == null)
            return "";
        for (TrendInfo traj : mTrendData.mTrendInfos){
            maxAMT = Math.max(maxAMT, traj.amount);
        }
        // The amount maximum is formatted with a fixed argument of 100 rather than stockUnit.
        return CommonUtils.limitStringWidth(maxAMT, 100);
    }
    
    private String calLB(){
        if(mTrendData == null)
            return "";
        // minLB is fixed at 0, so only the maximum is searched.
        maxLB = 0;
        minLB = 0;
        for (TrendInfo trajData : mTrendData.mTrendInfos)
        {
            maxLB = Math.max(maxLB,trajData.lb);
        }
        L.i(TAG, "maxLB:"+maxLB +"  minLB:"+minLB);
        return NumConverter.Int2Decimal(maxLB, 4, 2);
    }
    
    /**
     * 计算ma5 ddx数值
     * @return
     */
    private String calDDX(){
        if(mTrendData == null)
            return "";
        if(mTrendData.mTrendInfos.size() == 0)
            return "";
        List<Double> ddxList = new ArrayList<>();
        for(TrendInfo info : mTrendData.mTrendInfos){
            // Raw LJZLDX is divided by 10 for HK stocks and by 100 otherwise; 250 becomes 2.5
            // outside HK.
            double ddx = info.LJZLDX  / (StockUtils.isHkStock(mMarket)? 10.0 : 100.0) ;
            ddxList.add(ddx);
        }
        mEMAList.clear();
        // 5-period EMA over the converted series; the result replaces any earlier list.
        mEMAList.addAll(IndicTrendUtils.calEMA(mTrendData.mTrendInfos, ddxList, 5));
        if(mEMAList == null || mEMAList.size() ==0)
            return "";
        // The extremes start from the first EMA value rather than 0, so an all-negative or
        // all-positive series still gets its true range.
        maxDDX = minDDX = mEMAList.get(0);
        for(double ema : mEMAList){
            maxDDX = Math.max(maxDDX, ema);    
            minDDX = Math.min(minDDX, ema);    
        }
        L.i(TAG, "maxDDX:"+maxDDX+"  minDDX:"+minDDX);
        // The label is the raw double, not rounded.
        return String.valueOf(maxDDX);
    }
    
    public void setTrendData(TrendData data)
    {
        this.mTrendData = data;
        // isClick false tells the listener this recalculation is not a user switch.
        calData(false);
        invalidate();
    }
    
    /**
     * 设置昨收
     * @param yesterday
     */
    public void setYesterday(int yesterday)
    {
        // Does not recalculate or redraw; the value is read on the next draw.
        this.yesterday = yesterday;
    }
    
    /**
     * 成交量单位设置
     * @param unit
     */
    public void setUnit(int unit,int market)
    {
        this.stockUnit = unit;
        this.mMarket = market;
    }
    
    /***
     * 设置总条数
     * @param count
     */
    public void setMinuteCount(int count)
    {
        // Slot count shared by every x position and by resetDownX's snapping.
        minCount = count;
    }
    /**
     *   获取走势图 对应柱状图的最大出现数值
     */
    private void calData(boolean isClick)
    {   
        // Reset first, because calVol and calAMT only ever raise their maxima, so values from
        // earlier data or another type would otherwise persist.
        resetData();
        String maxNum = "";  
        switch (mType)    {
        case VOL:
            maxNum = calVol();
            break;
        case AMT:
            maxNum = calAMT();
            break;
        case LB:
            maxNum = calLB();
            break;
        case DDX:
            maxNum = calDDX();
            break;
        default: 
            break;
        }
        
        L.i(TAG, "---calData--- maxValue:" + maxNum+" mType:"+mType); 
        if(mIndicListener != null){
            mIndicListener.onSwitch(mType, maxNum,isClick);
        }
    }

    private void resetData()
    {
        maxLB = 0;
        maxVol = 0;
        minLB = 0;
        maxAMT = 0;
        maxDDX = 0;
        minDDX = 0;
        mEMAList.clear();
    }
    
    /**
     *   按指标类型绘制下半部分图表
     */
    private void drawLowerChart(Canvas canvas)
    {
        L.i(TAG, "---drawLowerChart---mType:" + mType);
        switch (mType)
        {
        case VOL:
            drawVOL(canvas);
            break;
        case AMT:
            drawAMT(canvas);
            break;
        case LB:
            drawLB(canvas);
            break;
        case DDX:
            drawDDX(canvas);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void resetDownX()
    {
        super.resetDownX();
        if(mTrendData != null && mTrendData.mTrendInfos.size() > 0){
            // Snaps the touch to a minute slot: downX 300 with minCount 241 and viewW 482 gives
            // slot 150, clamped to the last data index, then downX becomes 482*150/241 = 300.
            int mCurPos = (int) (downX * minCount / viewW);
            if(mCurPos < 0){
                mCurPos=0;
            }
            if(mCurPos > mTrendData.mTrendInfos.size() -1){
                mCurPos = mTrendData.mTrendInfos.size() -1;
            }
            downX = viewW * mCurPos / minCount;
            L.i(TAG, "当前按下"+minCount+"分钟的 第几分钟"+mCurPos);  
            if (mListener != null ){
                mListener.onShow(isShowLine,downX,mCurPos);
            }
        }
    }

    @Override
    protected void singleClick()
    {
        super.singleClick();
        // Set on every single click, but the indicator cycles only when no crosshair line is
        // showing.
        isSwitchIndic = true;
        if(!isShowLine){
            L.i(TAG, "indic size:"+ mTypeList.size());   
            curPos++;
            // Wraps back to the first indicator after the last.
            if(curPos == mTypeList.size())
                curPos = 0;
            mType = mTypeList.get(curPos);
            // Saved so that setDrawInfo selects this indicator next time.
            QlMobileApp.getInstance().spUtils.putInt("indic_type", mType);
            // Recalculates for the new type and notifies the listener with isClick true before the
            // redraw.
            calData(true);
            invalidate();
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnIndicatorsListener(OnIndicatorsListener listener)
    {
        this.mIndicListener = listener;
    }
}
