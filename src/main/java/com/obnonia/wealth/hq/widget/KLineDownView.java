/*
 * A lower K-line chart pane that draws one indicator selected by a numeric code over the grid from
 * TrendGridChart. setDrawInfo stores a KLineDrawInfo and the code, then invalidates. onChildDraw
 * dispatches through drawIndicators to a per-indicator routine. Every routine places item i in a
 * column of width rectW with a 10px gap before it. Values map to y through viewH/(max-min), so max
 * sits at the top and min at the bottom. resetDownX snaps the touch x to a column centre and
 * reports the column index. singleClick fires the switch listener only when switching is enabled
 * and no crosshair line is showing.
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
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.chart.bean.DDXInfo;
import com.obnonia.wealth.hq.chart.bean.KDJ;
import com.obnonia.wealth.hq.chart.bean.MACD;
import com.obnonia.wealth.hq.chart.bean.RSI;

import java.util.List;

public class KLineDownView extends TrendGridChart {

    private static final String TAG = KLineDownView.class.getSimpleName();
    /**
     * Shared by drawVOL and drawDDXRect, which set its style and colour for every bar, so each bar
     * must set both before drawing.
     */
    private Paint linePaint;
    private KLineDrawInfo drawInfo;
    /**
     * The indicator code read by drawIndicators; it starts at 11, the DDX case, until setDrawInfo
     * supplies another.
     */
    private int indic = 11;
    /**
     * Set through isSwitchIndic; when false, singleClick does nothing beyond the superclass
     * behaviour.
     */
    private boolean isClick = false;
    private OnClickSwitchIndicListener mSwitchIndicListener;

    public KLineDownView(Context context) {
        super(context);
        init();
    }

    public KLineDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        DEFAULT_LATITUDE_NUM = 1;
        DEFAULT_LOGITUDE_NUM = 0;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(NORML_LINE_WIDTH);
        setBtmRectVisiblity(false);
    }

    @Override
    protected void onChildDraw(Canvas canvas) {
        drawIndicators(canvas);
    }

    /**
     * Draws one volume bar per visible K-line, from the bar's volume down to the bottom edge,
     * scaled between minVolX and maxVolX.
     */
    private void drawVOL(Canvas canvas){
        if(drawInfo==null){ return; }
        if(drawInfo.mShowKLines.size()==0){
            return;
        }

        float dispersion = drawInfo.maxVolX - drawInfo.minVolX;
        float latitudeSpace = viewH / dispersion;

        int i = 0;
        int lastColumColorId = upColumnColorId;
        for (KLineInfo info: drawInfo.mShowKLines) {
            // Rising candles get hollow up-coloured bars and falling ones get filled down-coloured
            // bars; only these two branches update lastColumColorId.
            if(info.open < info.close){//上涨——空心矩形
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(upColumnColorId);
                lastColumColorId = upColumnColorId;
            }else if(info.open == info.close){//收盘价与开盘价相等
                // For a flat candle, the colour follows the move in close from the previous
                // candle. An unchanged close reuses lastColumColorId, which holds the colour of
                // the most recent non-flat bar, because the flat branch never updates it. The
                // first bar defaults to up.
                boolean isUp = true;
                if(i>0){
                    KLineInfo oldInfo = drawInfo.mShowKLines.get(i-1);
                    if(info.close == oldInfo.close){
                        isUp = (lastColumColorId == upColumnColorId);
                    }else if(info.close > oldInfo.close){
                        isUp = true;
                    }else{
                        isUp = false;
                    }
                }
                linePaint.setColor(isUp?upColumnColorId:downColumnColorId);

                linePaint.setStyle(isUp? Paint.Style.STROKE: Paint.Style.FILL);
            }else{//下跌——实心矩形
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(downColumnColorId);
                lastColumColorId = downColumnColorId;
            }

            float top = latitudeSpace * (drawInfo.maxVolX - info.volume);
            float bottom = viewH;
            // Example with rectW=20: bar i=2 spans from 20*2+10*3=70 to 20*3+10*3=90. Every
            // routine in this class uses this column layout.
            float left = drawInfo.rectW * i + 10.0F * (i + 1);
            float right = drawInfo.rectW * (i + 1) + 10.0F * (i + 1);
            canvas.drawRect(left, top, right, bottom, linePaint);
            i++;
        }
    }

    /**
     * The codes map to 1 VOL, 2 AMT, 3 MACD, 4 KDJ, 5 RSI, 7 WR, 8 BIAS, 9 CCI, 10 DMI and 11 DDX;
     * any other code draws nothing.
     */
    private void drawIndicators(Canvas canvas){
        if(drawInfo == null){return;}
        switch (indic){
            case 2:
                drawAMT(canvas);
                break;
            case 3:
                drawMACD(canvas);
                break;
            case 4:
                drawKDJ(canvas);
                break;
            case 5:
                drawRSI(canvas);
                break;
            case 1:
                drawVOL(canvas);
                break;
            case 7:
                drawWR(canvas);
                break;
            case 8:
                drawBIAS(canvas);
                break;
            case 9:
                drawCCI(canvas);
                break;
            case 10:
                drawDMI(canvas);
                break;
            case 11:
                drawDDX(canvas);
                break;
            default:
                    break;
        }
    }
    private void drawAMT(Canvas canvas){}
    /**
     * Draws MACD bars as vertical lines from the zero level to BAR, then the DIF line in gray and
     * the DEA line in orange, all on the macdInfo max/min scale.
     */
    private void drawMACD(Canvas canvas) {
        if(drawInfo.macdInfo == null){return;}
        if(drawInfo.macdInfo.MACDList.size() == 0){return;}

        float dispersion = drawInfo.macdInfo.maxValue - drawInfo.macdInfo.minValue;
        float latitudeSpace = viewH / dispersion;

        int i = 0;
        Path difPath = new Path();
        Path deaPath = new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);

        for (MACD macd: drawInfo.macdInfo.MACDList) {
            // x is the column centre: rectW*i + 10*(i+1) + rectW/2. With rectW=20 and i=2 this
            // gives 80.
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            // Example with viewH=100, maxValue=5 and minValue=-5: the scale is 10px per unit, so
            // DIF=2 maps to y=30 and the zero line to y=50.
            float difY = latitudeSpace * (drawInfo.macdInfo.maxValue - macd.DIF);
            float barY = latitudeSpace * (drawInfo.macdInfo.maxValue - macd.BAR);
            float zreoY = latitudeSpace * (drawInfo.macdInfo.maxValue - 0f);
            if(i == 0){
                difPath.moveTo(x, difY);
            }else{
                difPath.lineTo(x, difY);
            }

            float deaY = latitudeSpace * (drawInfo.macdInfo.maxValue - macd.DEA);
            if(i == 0){
                deaPath.moveTo(x, deaY);
            }else{
                deaPath.lineTo(x, deaY);
            }

            // A BAR of exactly 0 takes downColorId; the paint is reused, so its colour is
            // overwritten before the paths are stroked.
            if(macd.BAR>0){
                paint.setColor(upColorId);
            }else{
                paint.setColor(downColorId);
            }
            canvas.drawLine(x,zreoY,x,barY,paint);

            i++;
        }
        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexGray));
        canvas.drawPath(difPath, paint);

        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexOrange));
        canvas.drawPath(deaPath, paint);
    }

    private void drawKDJ(Canvas canvas) {
        if(drawInfo.indicDraw == null){return;}
        if(drawInfo.indicDraw.indicList.size() == 0){return;}

        Path kPath = new Path();
        Path dPath = new Path();
        Path jPath = new Path();

        float dispersion = drawInfo.indicDraw.maxValue - drawInfo.indicDraw.minValue;
        float latitudeSpace = viewH / dispersion;

        int i = 0;
        for (KDJ indic: drawInfo.indicDraw.indicList) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            // K, D and J feed three paths drawn gray, orange and purple, all on the shared
            // maxValue/minValue scale.
            float kY = latitudeSpace * (drawInfo.indicDraw.maxValue - indic.kValue);
            if(i == 0){
                kPath.moveTo(x, kY);
            }else{
                kPath.lineTo(x, kY);
            }

            float dY = latitudeSpace * (drawInfo.indicDraw.maxValue - indic.dValue);
            if(i == 0){
                dPath.moveTo(x, dY);
            }else{
                dPath.lineTo(x, dY);
            }

            float jY = latitudeSpace * (drawInfo.indicDraw.maxValue - indic.jValue);
            if(i == 0){
                jPath.moveTo(x, jY);
            }else{
                jPath.lineTo(x, jY);
            }
            i++;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexGray));
        canvas.drawPath(kPath, paint);

        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexOrange));
        canvas.drawPath(dPath, paint);

        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexPurple));
        canvas.drawPath(jPath, paint);
    }

    private void drawRSI(Canvas canvas) {
        if(drawInfo.rsiDraw == null){return;}
        // A maxValue of 0 also skips drawing. The scale comes from rsiDraw max/min, and RSI6 is
        // drawn gray while RSI12 is drawn orange.
        if(drawInfo.rsiDraw.RSI6List.size() == 0||drawInfo.rsiDraw.maxValue==0){return;}

        Path difPath = new Path();
        Path deaPath = new Path();

        float dispersion = drawInfo.rsiDraw.maxValue - drawInfo.rsiDraw.minValue;
        float latitudeSpace = viewH / dispersion;

        boolean isStart = true;
        int i = 0;
        for (RSI macd: drawInfo.rsiDraw.RSI6List) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            float rsiY = latitudeSpace * (drawInfo.rsiDraw.maxValue - macd.value);
            // Hidden points still advance i, so later points keep their own column; each path
            // starts at its first shown point and then bridges any hidden ones.
            if(macd.isShow){
                if(isStart){
                    isStart = false;
                    difPath.moveTo(x, rsiY);
                }else{
                    difPath.lineTo(x, rsiY);
                }
            }
            i++;
        }

        isStart = true;
        i = 0;
        for (RSI macd: drawInfo.rsiDraw.RSI12List) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            float rsiY = latitudeSpace * (drawInfo.rsiDraw.maxValue - macd.value);
            if(macd.isShow){
                if(isStart){
                    isStart = false;
                    deaPath.moveTo(x, rsiY);
                }else{
                    deaPath.lineTo(x, rsiY);
                }
            }
            i++;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexGray));
        canvas.drawPath(difPath, paint);

        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorIndexOrange));
        canvas.drawPath(deaPath, paint);
    }

    /**
     * WR lines use a fixed 0..100 scale rather than data-derived bounds.
     */
    private void drawWR(Canvas canvas) {
        drawIndicWRLine(canvas,drawInfo.wr1List,R.color.qlColorIndexGray);
        drawIndicWRLine(canvas,drawInfo.wr2List,R.color.qlColorIndexYellow);
    }

    private void drawCCI(Canvas canvas) {
        drawIndicCCILine(canvas,drawInfo.cciList,R.color.qlColorIndexGray);
    }

    /**
     * All four DMI lines share mDMInfo.max/min, so they stay comparable on one vertical scale.
     */
    private void drawDMI(Canvas canvas){
        if(drawInfo == null){return;}
        if(drawInfo.mDMInfo == null){return;}

        drawDMILineByList(canvas,drawInfo.mDMInfo.mDI1List, R.color.qlColorIndexGray, drawInfo.mDMInfo.max, drawInfo.mDMInfo.min);
        drawDMILineByList(canvas,drawInfo.mDMInfo.mDI2List, R.color.qlColorIndexYellow, drawInfo.mDMInfo.max, drawInfo.mDMInfo.min);
        drawDMILineByList(canvas,drawInfo.mDMInfo.mADXList, R.color.qlColorIndexPink, drawInfo.mDMInfo.max, drawInfo.mDMInfo.min);
        drawDMILineByList(canvas,drawInfo.mDMInfo.mADXRList, R.color.qlColorIndexGreen, drawInfo.mDMInfo.max, drawInfo.mDMInfo.min);
    }

    /**
     * Up and down bars come from mShowXList, then three lines come from mShowX1List..mShowX3List,
     * all on the mDDXInfo max/min scale.
     */
    private void drawDDX(Canvas canvas){
        if(drawInfo == null){return;}
        if(drawInfo.mDDXInfo == null){return;}

        drawDDXRect(canvas,drawInfo.mDDXInfo,drawInfo.rectW);

        drawLineByList(canvas,drawInfo.mDDXInfo.mShowX1List, R.color.qlColorIndexYellow, drawInfo.mDDXInfo.max, drawInfo.mDDXInfo.min);
        drawLineByList(canvas,drawInfo.mDDXInfo.mShowX2List, R.color.qlColorIndexPink, drawInfo.mDDXInfo.max, drawInfo.mDDXInfo.min);
        drawLineByList(canvas,drawInfo.mDDXInfo.mShowX3List, R.color.qlColorIndexGreen, drawInfo.mDDXInfo.max, drawInfo.mDDXInfo.min);
    }

    private void drawIndicWRLine(Canvas canvas,List<Float> mList,int colorId){
        if(mList == null ){return;}
        if(mList.size()==0){return;}

        Path wrPath = new Path();

        // Fixed range: y = viewH/100*(100-wr). With viewH=200, wr=25 maps to y=150, wr=100 to the
        // top and wr=0 to the bottom.
        float dispersion = 100;
        float latitudeSpace = viewH / dispersion;

        int i = 0;
        for (Float wr: mList) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            float difY = latitudeSpace * (100 - wr);
            if(i == 0){
                wrPath.moveTo(x, difY);
            }else{
                wrPath.lineTo(x, difY);
            }
            i++;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(SkinManager.getInstance().getColor(colorId));
        canvas.drawPath(wrPath, paint);
    }

    /**
     * The range is computed from the list itself. max starts at 0, so it is never below zero: for
     * [-30,-10] the scale runs from 0 down to -30.
     */
    private void drawIndicCCILine(Canvas canvas,List<Float> mList,int color){
        if(mList == null ){return;}
        if(mList.size()==0){return;}

        float max = 0;
        float min = mList.get(0);
        for (Float cci:mList) {
            max = Math.max(max,cci);
            min = Math.min(min,cci);
        }
        drawLineByList(canvas,mList,color,max,min);
    }

    /**
     * The caller supplies max and min, so several lines can share one scale; each point is mapped
     * as latitudeSpace*(max-value) at its column centre.
     */
    private void drawLineByList(Canvas canvas,List<Float> mList,int colorId,float max,float min) {
        float dispersion = max - min;
        L.i(TAG,"cci--->max:"+max+" min:"+min);
        float latitudeSpace = viewH / dispersion;
        Path wrPath = new Path();
        int i = 0;
        for (Float wr: mList) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            float cciY = latitudeSpace * (max - wr);
            if(i == 0){
                wrPath.moveTo(x, cciY);
            }else{
                wrPath.lineTo(x, cciY);
            }
            i++;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SkinManager.getInstance().getColor(colorId));
        canvas.drawPath(wrPath, paint);
    }

    private void drawDMILineByList(Canvas canvas,List<Float> mList,int colorId,float max,float min) {
        Path wrPath = new Path();
        float dispersion = max - min;
        float latitudeSpace = viewH / dispersion;
        int i = 0;
        boolean isFirst = true;
        // Skipped -1 points still advance i, so later points keep their own column. The path
        // starts at the first valid point, and lineTo joins across any later gap.
        for (Float diAdx: mList) {
            float x = drawInfo.rectW * i + 10.0F * (i + 1) + drawInfo.rectW / 2;
            // -1 marks a point without a value
            if(diAdx == -1){
                i++;
                continue;
            }

            float cciY = latitudeSpace * (max - diAdx);
            if(isFirst){
                wrPath.moveTo(x, cciY);
                isFirst = false;
            }else{
                wrPath.lineTo(x, cciY);
            }
            i++;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(3.0F);
        paint.setPathEffect(effect);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SkinManager.getInstance().getColor(colorId));
        canvas.drawPath(wrPath, paint);
    }

    /**
     * Each value becomes a filled bar anchored at the zero level: values of 0 or more rise upward
     * in the up colour, and negatives hang downward in the down colour.
     */
    private void drawDDXRect(Canvas canvas,DDXInfo info,float rectW){
        float dispersion = info.max - info.min;
        float latitudeSpace = viewH / dispersion;

        int i = 0;
        for (Float x: info.mShowXList) {
            float top;
            float bottom;
            if(x >= 0) {
                linePaint.setColor(upColumnColorId);
                linePaint.setStyle(Paint.Style.FILL);
                top = latitudeSpace * (info.max - x);
                bottom = latitudeSpace * (info.max - 0);
            }else{
                linePaint.setColor(downColumnColorId);
                linePaint.setStyle(Paint.Style.FILL);
                top = latitudeSpace * (info.max - 0);
                bottom = latitudeSpace * (info.max - x);
            }

            float left = rectW * i + 10.0F * (i + 1);
            // (10+rectW)*(i+1) equals rectW*(i+1) + 10*(i+1), the same right edge that drawVOL
            // uses.
            float right = (10.0F + rectW) * (i + 1);
            canvas.drawRect(left, top, right, bottom, linePaint);
            i++;
        }
    }

    /**
     * All four BIAS lists are scanned into one max/min so their lines share a scale. As in
     * drawIndicCCILine, max starts at 0 and min starts at bias1List's first value.
     */
    private void drawBIAS(Canvas canvas){
        if(drawInfo.bias1List.size()==0){return;}
        float max = 0;
        float min = drawInfo.bias1List.get(0);
        for (Float b:drawInfo.bias1List) {
            max = Math.max(max,b);
            min = Math.min(min,b);
        }

        for (Float b:drawInfo.bias2List) {
            max = Math.max(max,b);
            min = Math.min(min,b);
        }

        for (Float b:drawInfo.bias3List) {
            max = Math.max(max,b);
            min = Math.min(min,b);
        }

        for (Float b:drawInfo.bias6maList) {
            max = Math.max(max,b);
            min = Math.min(min,b);
        }

        drawLineByList(canvas,drawInfo.bias1List, R.color.qlColorIndexGray,max,min);
        drawLineByList(canvas,drawInfo.bias2List, R.color.qlColorIndexYellow,max,min);
        drawLineByList(canvas,drawInfo.bias3List, R.color.qlColorIndexPink,max,min);
        drawLineByList(canvas,drawInfo.bias6maList, R.color.qlColorIndexGreen,max,min);
    }

    /**
     * Replaces the data and the indicator code together, then invalidate() triggers onChildDraw to
     * repaint with them.
     */
    public void setDrawInfo(KLineDrawInfo drawInfo,int inidc) {
        this.drawInfo = drawInfo;
        indic = inidc;
        invalidate();
    }

    public void isSwitchIndic(boolean isClick) {
        this.isClick = isClick;
    }

    /**
     * Snaps the inherited downX to the centre of the nearest column and reports that column's
     * zero-based index to mListener.
     */
    @Override
    protected void resetDownX(){
        super.resetDownX();
        if(drawInfo == null){
            return;
        }

        if(drawInfo.mShowKLines.size()==0){
            return;
        }

        int num = drawInfo.mShowKLines.size();
        float totalLen = ( drawInfo.rectW + 10.0F) * num;
        int curkLinePos;
        // Touches past the last column clamp to the last K-line, and touches inside the first slot
        // clamp to the first.
        if(downX >= totalLen){
            curkLinePos = num-1;
            byPosResetDownx(num);
        }else if(downX <= (drawInfo.rectW + 10.0F)) {//左边少于一根则只取第一根
            curkLinePos = 0;
            byPosResetDownx(1);
        }else{
            // Since totalLen = (rectW+10)*num, this equals ceil(downX/(rectW+10)), a one-based
            // column. Example with rectW=20: downX=75 gives ceil(2.5)=3, so the index is 2 and
            // downX becomes 80.
            int curPos = (int)Math.ceil((downX*num)/totalLen);
            curkLinePos = curPos -1;
            byPosResetDownx(curPos);
        }

        if (mListener != null) {
            mListener.onShow(isShowLine, downX,curkLinePos);
        }
    }

    /**
     * pos is one-based. The column centre is (10+rectW)*pos - rectW/2; with rectW=20 and pos=3
     * this gives 80, matching the centre computed in the draw routines.
     */
    public void byPosResetDownx(int pos){
        downX = (10.0F + drawInfo.rectW)* pos - drawInfo.rectW/2;
    }

    @Override
    protected void singleClick() {
        super.singleClick();
        if(isClick){
            // Sets the inherited isSwitchIndic flag; the listener is called only when the
            // crosshair line is not shown.
            isSwitchIndic = true;
            if(!isShowLine&&mSwitchIndicListener!=null){
                mSwitchIndicListener.onSwitch();
            }
        }
    }

    public void setOnClickSwitchIndicListener(OnClickSwitchIndicListener listener){
        mSwitchIndicListener = listener;
    }

    public interface OnClickSwitchIndicListener{
        void onSwitch();
    }

}
