/*
 * Custom Android View that sizes itself from chart data and hands drawing and touch handling to a
 * pluggable listener. setChartEntity stores the data, installs a CurrencyDrawLineListener when no
 * listener is set, and requests layout and redraw. During onMeasure, the width comes from the spec
 * or minWidth, and the height starts from a 16:9 ratio split into rows by the number of
 * leftStrings. Measuring also lays out the bottom date labels into each entry's strList, adding a
 * second text row when neighbouring labels overlap. onDraw then passes the canvas and entity to
 * the listener, or centres a placeholder text when either is missing.
 */
package com.selmenex.garvira.widget.earningslinechart.YDEarningChart;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listener.IChartLineDrawLisntener;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listenerImp.CurrencyDrawLineListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YDEarningsChart extends View {
        private static final String TAG = YDEarningsChart.class.getSimpleName();

    public static final String DRAW_DEFULT = "DRAW_DEFULT";
    public static final String DRAW_ONE_YEAR = "draw_defult_one_year";
    IChartLineDrawLisntener drawLisntener;
    /**
     * Sizes are in dp and are converted once, when the paints are built in the constructor, so
     * changing these fields later does not affect existing paints.
     */
    public int leftStrDefutSize = 10;
    public int bottomStrDefutSize = 11;
    /**
     * Raw pixels, not dp; getRealWidth uses it directly as the width under an AT_MOST spec.
     */
    public int minWidth = 700;
    int leftStrDefultColor = Color.parseColor("#858695");
    int delaultLineColor = Color.parseColor("#FF5A44");
    int bottomStrDefultColor = Color.parseColor("#858695");
    public float gridPaintDefultWidth = 1;
    private int realHeight;
    /**
     * Set in onMeasure before getRealHeight runs, because isNeedFeed and getStartX use it to space
     * and right-align the bottom labels.
     */
    private int realWidth;
    private boolean isNeedFeed = true;
    public ChartEntity chartEntity;
    public Paint leftStrPt, bottomStrPt;
    public Paint gridPaint;
    public Paint linePaint;
    public boolean isDataChage = true;
    public int chartWidth, chartHight, singlinBorderHeight;
    public int gridBottom;
    public ILineDrawableListner iLineDrawableListner;

    public static class ChartLineItem {
        public int color = Color.parseColor("#FF5A44");
        public List<ChartPointEntity> points;
    }

    private Paint noResultPaint;
    String noResultText = "暂无数据";

    public static class ChartEntity {
        public String drawType = YDEarningsChart.DRAW_DEFULT;
        public int maxSize;
        /**
         * Number of horizontal slots: isNeedFeed spaces labels realWidth / (bottomCount - 1)
         * apart, so it needs at least 2.
         */
        public int bottomCount;
        public boolean needVertical = false;
        public boolean needPercent = true;
        public List<StringPointEntity> leftStrings;   //纵坐标
        public ChartPointEntity[] targetLine;
        public List<StringPointEntity> dateStrings;      //横坐标
        public boolean isNeeFeed;
        public List<ChartLineItem> lineItems;
    }


    public static class ChartPointEntity {
        public float pointY;
        public String dateStr;
    }


    public static class StringPointEntity implements Comparable<StringPointEntity> {
        public String str;
        public String vauleStr;
        public Point point;
        public float value;
        public float x;
        public float y;
        public float rightX;
        public String year, month, day;
        /**
         * Rebuilt on every measure by isNeedFeed; each map holds one text piece keyed to {x,
         * baseline y}.
         */
        public List<HashMap<String,Float[]>> strList = new ArrayList<HashMap<String,Float[]>>();
        public int color;
        public boolean needH;

        public void init() {
        }

        public String getYear() {
            // Without a dash, the previously stored year, initially null, is returned; getDay
            // needs at least three dash-separated parts.
            if (vauleStr.contains("-")) {
                year = vauleStr.split("-")[0];
            }
            return year;
        }

        public String getMonth() {
            if (vauleStr.contains("-")) {
                month = vauleStr.split("-")[1];
            }
            return month;
        }

        public String getDay() {
            if (vauleStr.contains("-")) {
                day = vauleStr.split("-")[2];
            }
            return day;
        }

        @Override
        public int compareTo(StringPointEntity another) {
            // Orders by descending value: for values 3 and 5, the 3-entry compared with the
            // 5-entry returns 1, so 5 sorts first.
            return another.value == value ? 0 : another.value > value ? 1 : -1;
        }
    }

    public YDEarningsChart(Context context) {
        super(context);
        initPaint();
    }

    public YDEarningsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public YDEarningsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setDrawLisntener(IChartLineDrawLisntener drawLisntener) {
        this.drawLisntener = drawLisntener;
    }

    @TargetApi(21)
    public YDEarningsChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * 字符高度
     */
    public int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative, so descent - top is the full line height, rounded up with 2 extra
        // pixels of padding.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setChartEntity(ChartEntity chartEntity) {
        // Only a different instance marks the data as changed; passing the same object again after
        // mutating it does not.
        if (chartEntity != this.chartEntity) {
            isDataChage = true;
        }
        this.chartEntity = chartEntity;
        if (drawLisntener == null) {
            drawLisntener = new CurrencyDrawLineListener();
        }
        // Layout is requested because the measured height depends on leftStrings and on label
        // overlap; postInvalidate also works off the UI thread.
        requestLayout();
        postInvalidate();
    }

    private void initPaint() {
        // Makes the view clickable so it receives the full touch sequence that onTouchEvent hands
        // to the listener.
        setClickable(true);
        noResultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noResultPaint.setTextSize(dip2px(15));
        noResultPaint.setColor(Color.parseColor("#858696"));
        initLeftSrtPaint();
        initBottomSrtPaint();
        initGridPaint();
        initLinePaint();
    }

    private void initLinePaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dip2px(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(delaultLineColor);
        linePaint.setAlpha(120);
    }

    public Paint newLinePaint() {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Thinner than the shared linePaint (1.5 dp against 2 dp), and a new Paint on each call,
        // so callers can recolour it without touching other lines.
        linePaint.setStrokeWidth(dip2px(1.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(delaultLineColor);
        linePaint.setAlpha(120);
        return linePaint;
    }

    public void setiLineDrawableListner(ILineDrawableListner iLineDrawableListner) {
        this.iLineDrawableListner = iLineDrawableListner;
    }

    public static interface ILineDrawableListner {
        void onDrawStart();
        void onDrawEnd();
    }

    /**
     * 是否需要换行
     *
     * @param isNeedFeed
     */
    public void setNeeFeed(boolean isNeedFeed) {
        this.isNeedFeed = isNeedFeed;
        requestLayout();
        postInvalidate();
    }

    private void initGridPaint() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(gridPaintDefultWidth);
        gridPaint.setColor(Color.parseColor("#dadadd"));
    }


    private void initBottomSrtPaint() {
        bottomStrPt = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomStrPt.setTextSize(dip2px(bottomStrDefutSize));
        leftStrPt.setStyle(Paint.Style.FILL);
        bottomStrPt.setColor(bottomStrDefultColor);
    }

    public int dip2px(float dpValue) {
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        if (dm == null) {
            dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        }
        float scale = dm.density;
        // Rounds to the nearest pixel: 15 dp at density 2.0 gives 30.5, which truncates to 30; 1.5
        // dp at density 1.5 gives 2.75, which becomes 2.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initLeftSrtPaint() {
        leftStrPt = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftStrPt.setStyle(Paint.Style.FILL);
        leftStrPt.setTextSize(dip2px(leftStrDefutSize));
        leftStrPt.setColor(leftStrDefultColor);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       /*获得宽mode*/
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            /*获得高mode*/
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        realWidth = getRealWidth(widthModel, widthSize);
        // Height is derived from the width just stored in realWidth, so the width must be computed
        // first.
        int realHeight = getRealHeight(realWidth, heightModel, height);
        setMeasuredDimension(realWidth, realHeight);
    }

    private int getRealHeight(int realWidth, int heightModel, int height) {
        // Example at density 2 and width 700: 700*9/16 = 393 in int maths, plus 16 gives 409. With
        // five leftStrings, each row is (409-16)/6 = 65 and gridBottom = 65*4 = 260, and the
        // height is then recomputed as 260 plus one label row plus 36.
        realHeight = (realWidth * 9 / 16) + dip2px(8);
        if (chartEntity != null && chartEntity.leftStrings != null && chartEntity.leftStrings.size() > 0) {
            singlinBorderHeight = (realHeight - dip2px(8)) / (chartEntity.leftStrings.size() + 1);
            gridBottom = singlinBorderHeight * (chartEntity.leftStrings.size() - 1);
            realHeight = gridBottom + getFontHeight(bottomStrPt) + dip2px(10) + dip2px(8);
            // gridBottom must already be set here, because isNeedFeed places the label baseline
            // below it.
            if (isNeedFeed()) {
                realHeight = realHeight + getFontHeight(bottomStrPt) + dip2px(10) + dip2px(8);
            }
        }

        // UNSPECIFIED and AT_MOST both take the computed height; EXACTLY is clamped to whichever
        // is smaller.
        return heightModel == MeasureSpec.UNSPECIFIED ? realHeight : heightModel == MeasureSpec.AT_MOST ? realHeight : Math.min(height, realHeight);
    }



    private boolean isNeedFeed() {
        boolean isNeedFeed = false;
        boolean anyFeed = false;
        int fontHeight = getFontHeight(bottomStrPt);
        // Precondition: chartEntity, dateStrings and a bottomCount of at least 2 are present,
        // since this runs only when leftStrings is non-empty.
        int offset = realWidth / (chartEntity.bottomCount - 1);
        float tempStartX = 0;
        // Baseline of the first label row, sitting 10 dp below the grid bottom.
        float startY = gridBottom + fontHeight - bottomStrPt.descent() + dip2px(10);
        for (int i = 0; i < chartEntity.dateStrings.size(); i++) {
            StringPointEntity pointEntity = chartEntity.dateStrings.get(i);
            pointEntity.strList.clear();
            float fontWidth = bottomStrPt.measureText(pointEntity.str);
            int start = i * offset;
            // tempStartX carries over between iterations, so the first label keeps x = 0 and is
            // left-aligned.
            tempStartX = getStartX(tempStartX, i, fontWidth, start);
            pointEntity.rightX = tempStartX + fontWidth;
            int pindex = i - 1;
            if (pindex >= 0) {
                StringPointEntity upEntity = chartEntity.dateStrings.get(pindex);
                // Labels overlap when the previous label's right edge passes this label's start;
                // the returned flag is set when any label overlaps its predecessor.
                if (upEntity.rightX > tempStartX) {
                    isNeedFeed = true;
                    anyFeed = true;
                } else {
                    isNeedFeed = false;
                }
                if (isNeedFeed) {
                    // A 10-character value with three dash parts (yyyy-MM-dd shape) is split into
                    // a year line at startY and a MM-dd line one font height lower. Passing pindex
                    // instead of i means both pieces are centred on start and are never
                    // right-aligned to the last slot. When pindex is 0, getStartX returns
                    // tempStartX unchanged, so the pieces reuse that x.
                    if (pointEntity.str.length() == 10 && pointEntity.str.split("-").length >= 3) {
                        String years[] = pointEntity.str.split("-");
                        String year = years[0];
                        String day = years[1]+"-"+years[2];
                        HashMap<String, Float[]> yearMap = new HashMap<String, Float[]>();
                        yearMap.put(year,new Float[]{getStartX(tempStartX, pindex, bottomStrPt.measureText(year), start), startY});
                        HashMap<String, Float[]> dayMap = new HashMap<String, Float[]>();
                        dayMap.put(day,new Float[] {getStartX(tempStartX, pindex, bottomStrPt.measureText(day), start), fontHeight + startY});
                        pointEntity.strList.add(yearMap);
                        pointEntity.strList.add(dayMap);
                    } else {
                        HashMap<String, Float[]> stringHashMap = new HashMap<String, Float[]>();
                        stringHashMap.put(pointEntity.str,new Float[]{tempStartX, startY});
                        pointEntity.strList.add(stringHashMap);
                    }
                }
            }
            // Non-overlapping labels, including the first, get a single piece at the computed x.
            if (!isNeedFeed) {
                HashMap<String, Float[]> stringHashMap = new HashMap<String, Float[]>();
                stringHashMap.put(pointEntity.str,new Float[]{tempStartX, startY});
                pointEntity.strList.add(stringHashMap);
            }

        }
        return anyFeed;
    }

    private float getStartX(float tempStartX, int i, float fontWidth, int start) {
        // With fewer labels than slots, every label after the first is centred on its slot.
        // Otherwise the last label is right-aligned to the edge, so it is not clipped. Example: a
        // width of 700 and five slots gives an offset of 175; a 60-px label at i = 2 starts at 350
        // - 30 = 320, and at the last index it starts at 700 - 60 = 640.
        if (chartEntity.bottomCount > chartEntity.dateStrings.size()) {
            if (i > 0) {
                tempStartX = start - fontWidth / 2;
            }
        } else {
            if (i > 0 && i < chartEntity.dateStrings.size() - 1) {
                tempStartX = start - fontWidth / 2;
            }
            if (i == chartEntity.dateStrings.size() - 1) {
                tempStartX = realWidth - fontWidth;
            }

        }
        return tempStartX;
    }


    private int getRealWidth(int wMode, int wSize) {
        // AT_MOST (wrap_content) ignores the available size and uses minWidth; any other mode
        // takes the spec size.
        return wMode == MeasureSpec.AT_MOST ? minWidth : wSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Exposes the final size through public fields that the draw listener can read from the
        // view it is passed.
        chartWidth = w;
        chartHight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawLisntener != null && chartEntity != null) {
            // The listener draws the whole chart; this view only supplies paints, metrics and
            // sizes.
            drawLisntener.draw(this, canvas, chartEntity);
        } else {
            drawNoResultText(canvas);
        }
        canvas.save();
        canvas.restore();
    }


    private void drawNoResultText(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float tWidth = noResultPaint.measureText(noResultText);
        int tHeight = getFontHeight(noResultPaint);
        float startX = width / 2 - tWidth / 2;
        // This value is used as the text baseline, so the text sits slightly above the true
        // vertical centre.
        float startY = height / 2 - tHeight / 2;
        canvas.drawText(noResultText, startX, startY, noResultPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, every event is consumed.
        return drawLisntener != null ? drawLisntener.onTouch(event) : true;
    }
}
