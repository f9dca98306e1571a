/*
 * Custom Android view that draws an earnings line chart: five horizontal grid lines labelled with
 * values in descending order, date labels along the bottom, vertical column lines, and a polyline
 * of at most seven points, with a rounded tip showing the value of one selected point.
 * setChartData stores the data, drops the cached base bitmap and invalidates. onDraw then renders
 * the grid, labels and line once into a bitmap sized by onSizeChanged, and paints the tip and node
 * over it on every frame. drawBaseChart also fills dataLineX/dataLineY, which the tip layout and
 * tap hit-testing read, so those arrays stay at zero until the first draw. A tap near a point
 * moves tipIndex and redraws.
 */
package com.selmenex.garvira.widget.earningslinechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.garvira.R;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 收益线形图的自定义view，记录点击效果
 */
public class EarningsLineChart extends View {


    //绘制基准线和坐标的画笔
    private Paint bmpPaint;
    private Paint rowLinePaint;//行
    private Paint columnLinePaint;//列
    private Paint rowEarningsPaint;//显示行的 收益率 的画笔
    private Paint bottomDatePaint;//绘制底部的 X坐标日期Paint
    //绘制收益线形图的画笔
    private Paint chartDataLinePaint;//绘制收益线形的画笔
    //绘制tip（标签）和tip节点的画笔
    private Paint tipDataPaint;//绘制tip的数据
    private Paint tipDataBgPaint;//绘制tip背景画笔
    private Paint tipNodeInnerPaint;//绘制tip节点内部画笔
    private Paint tipNodeOuterPaint;//绘制tip节点外圆画笔

    //基准线图 线及 收益率的 大小及宽度等数值
    private Bitmap baseChartBitMap = null;
    /**
     * Space above the top grid line, where the tip can sit above the highest points.
     */
    private int topHeight = 60;//头部的高度（顶部画tip）
    private int rowHeight = 60;//每行高度
    private int rowLineHeight = 2;//横线高度
    private int dataLineWidth = 3;//绘制收益数据线条的线宽
    /**
     * Set in init to the date text height plus 50, truncated to an int.
     */
    private int bottomDateRowHeight = 0;//底部日期的高度（为了让底部日期显示的更开，故有适量底部空行处理）
    /**
     * Width of the left label column, from the measured width of "0.00" plus 10; longer labels are
     * not measured.
     */
    private float columnEarningsWidth = 0.0f;//纵列收益率的宽

    private float columnEarningsValueHeight;//纵列收益率的高
    private float columnEarningsValueWidth;//纵列收益率的宽

    private float bottomDateValueHigth;//底部日期的高
    private float bottomDateValueWidth;//底部日期的宽

    private float tipDataValueHigth;//Tip的数据的高度背景图高度
    private float tipDataValueWidth;//Tip的数据的宽度背景图宽度

    /**
     * Pixel positions of the chart points, fixed at seven slots, which caps the number of plotted
     * points; slots past the current point count keep their old values.
     */
    private float[] dataLineX = new float[7];
    private float[] dataLineY = new float[7];

    //屏幕参数及图表的宽、高
    private DisplayMetrics dm;
    /**
     * View size as received in onSizeChanged, used as the bitmap size and as the right edge of
     * lines and the tip.
     */
    private int mCharWidth;
    private int mCharHeight;

    /**
     * Reused for every frame and overwritten by computeTipDataBgRect; corners are drawn with
     * radius 20.
     */
    private RectF tipDataBgRect;//绘制提示点击显示tip的圆角背景 圆角的弧度我们设为20，tip的圆角矩形

    //记录上次down down弹起的x和y点
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    /**
     * Index of the point whose value the tip shows; setChartData resets it to the last drawable
     * point.
     */
    private int tipIndex;//点击tip显示的图标数据的index，默认为最后一个数据的index
    /**
     * Pattern "#.00" always gives two decimals but no forced integer digit, so 3.1 becomes "3.10"
     * and 0.5 becomes ".50".
     */
    private DecimalFormat df = new DecimalFormat("#.00");//用来转换格式化使用

    /**
     * Grid label values, kept in descending order; drawing and getDataLineYByValue read indices 0
     * to 4, so at least five are needed.
     */
    private float rowEarningsValues[] = null;//收益率（行）
    private String columnDateValues[] = null; //底部显示某年某月（列）
    private float[] chartDateValues = null;//图表的收益率数据

    public EarningsLineChart(Context context) {
        super(context);
        init();
    }

    public EarningsLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EarningsLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Text sizes go through getScalePx, so they follow the display width at construction; the
     * measured text extents are cached here and are not updated later.
     */
    private void init() {
        bmpPaint = new Paint();

        //绘制基准线和坐标的画笔
        rowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowLinePaint.setStyle(Paint.Style.FILL);
        rowLinePaint.setColor(getResources().getColor(R.color.earnings_line_chart_bg_line));
        rowLinePaint.setStrokeWidth(rowLineHeight);

        columnLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        columnLinePaint.setStyle(Paint.Style.FILL);
        columnLinePaint.setColor(getResources().getColor(R.color.earnings_line_chart_bg_line));
        columnLinePaint.setStrokeWidth(rowLineHeight);

        //显示纵列 收益率的画笔
        rowEarningsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowEarningsPaint.setStyle(Paint.Style.FILL);
        rowEarningsPaint.setColor(getResources().getColor(R.color.earnings_line_chart_tv_color_99));
        rowEarningsPaint.setTextSize(getScalePx(18f));
        columnEarningsValueHeight = getFontHeight(rowEarningsPaint);
        columnEarningsValueWidth = getFontlength(rowEarningsPaint, "0.00");

        //显示收益率的左边宽度（在"0.00"的宽度上留出10的间距）
        columnEarningsWidth = columnEarningsValueWidth + 10f;

        //底部日期 的画笔默认给50的间距
        bottomDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomDatePaint.setStyle(Paint.Style.FILL);
        bottomDatePaint.setColor(getResources().getColor(R.color.earnings_line_chart_tv_color_99));
        bottomDatePaint.setTextSize(getScalePx(16f));
        bottomDateValueHigth = getFontHeight(bottomDatePaint);
        bottomDateValueWidth = getFontlength(bottomDatePaint, "00-00");
        // Example: a date text height of 20 gives a bottom row of 70 px.
        bottomDateRowHeight = Float.valueOf(bottomDateValueHigth + 50f).intValue();

        //绘制收益线形图的画笔
        chartDataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartDataLinePaint.setStyle(Paint.Style.STROKE);
        chartDataLinePaint.setStrokeWidth(dataLineWidth);
        chartDataLinePaint.setStrokeJoin(Paint.Join.ROUND);
        chartDataLinePaint.setStrokeCap(Paint.Cap.ROUND);
        chartDataLinePaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));

        //绘制Tip的数据
        tipDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipDataPaint.setStyle(Paint.Style.FILL);
        tipDataPaint.setColor(Color.WHITE);
        tipDataPaint.setTextSize(getScalePx(18f));
        tipDataValueHigth = getFontHeight(tipDataPaint);
        tipDataValueWidth = getFontlength(tipDataPaint, "0.00");

        //绘制Tip的背景
        tipDataBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipDataBgPaint.setStyle(Paint.Style.FILL);
        tipDataBgPaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));
        tipDataBgPaint.setAntiAlias(true);

        tipDataBgRect = new RectF();

        //绘制tip节点内部画笔
        tipNodeInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipNodeInnerPaint.setStyle(Paint.Style.FILL);
        tipNodeInnerPaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));

        //绘制tip节点外圆画笔
        tipNodeOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipNodeOuterPaint.setStyle(Paint.Style.FILL);
        tipNodeOuterPaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));

        // A clickable View's onTouchEvent consumes ACTION_DOWN, so the ACTION_UP that onTouchEvent
        // uses for taps is delivered.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under AT_MOST the width is fixed at 700 px, whatever the limit is.
        if (MeasureSpec.AT_MOST == widthMode) {
            widthSize = 700;
        } else {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }

        // A spec value of 0 means UNSPECIFIED mode with size 0; the fixed height is the top area,
        // four rows, five line strokes and the date row, e.g. 60 + 240 + 10 + 70 = 380 with a 70
        // px date row.
        if (heightMeasureSpec == 0) {//如果父容器没有告诉我们在Y应有多少空间，使用固定值。
            heightSize = topHeight + rowHeight * 4 + rowLineHeight * 5 + bottomDateRowHeight;
        } else {
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.AT_MOST == heightMode) {
                heightSize = topHeight + rowHeight * 4 + rowLineHeight * 5 + bottomDateRowHeight;
            }
        }

        //保存测量的宽、高值
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Only the size is stored here; the cached bitmap is rebuilt only after setChartData
        // clears it.
        mCharWidth = w;
        mCharHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置图表的数据并重绘。
     * @param yColumnsValue 5个行的收益率（会按降序排列）
     * @param xColumnNames  列的x坐标名称（X坐标轴），
     * @param lineValues    绘制收益图的line数据
     */
    public void setChartData(float[] yColumnsValue, String[] xColumnNames, float[] lineValues) {
        // Empty or null row or line data leaves the previous data in place; a null xColumnNames is
        // accepted and makes onDraw skip drawing.
        if (null == yColumnsValue || yColumnsValue.length == 0 || null == lineValues || lineValues.length == 0) {
            return;
        }
        rowEarningsValues = yColumnsValue;
        // The sort also reorders the caller's array in place, ascending; the field gets a new
        // reversed copy.
        rowEarningsValues = sortDescRowEarningsValues(rowEarningsValues);
        columnDateValues = xColumnNames;
        chartDateValues = lineValues;
        // The tip starts on the last point that can be drawn: 10 values give 6, 3 values give 2.
        tipIndex = Math.min(chartDateValues.length, dataLineX.length) - 1;
        //数据变化后需要重新绘制基准线形图
        baseChartBitMap = null;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setChartData has supplied both date names and line values.
        if (columnDateValues == null || chartDateValues == null) {
            return;
        }

        Bitmap baseBitMap = drawBaseChart();//绘制基准线形图
        canvas.drawBitmap(baseBitMap, 0, 0, bmpPaint);

        //以下是绘制TIP标签
        tipDataBgRect = computeTipDataBgRect(tipIndex);//计算出Tip显示的位置，依次为：最右边，最左边，中间
        canvas.drawRoundRect(tipDataBgRect, 20, 20, tipDataBgPaint);

        // Centres the value text horizontally: left plus half of the slack between rectangle width
        // and text width.
        float lastDataX = tipDataBgRect.left + (tipDataBgRect.right - tipDataBgRect.left - tipDataValueWidth) / 2;
        // Baseline is the bottom minus half the vertical slack, minus the descent, so the glyph
        // box is centred vertically.
        float lastDataY = tipDataBgRect.bottom - (tipDataBgRect.bottom - tipDataBgRect.top - tipDataValueHigth) / 2 - getFontLeading(tipDataPaint);
        canvas.drawText(getFormatEarningsValues(chartDateValues[tipIndex]), lastDataX, lastDataY, tipDataPaint);

        // Node radius 8 px at the selected point's position.
        canvas.drawCircle(dataLineX[tipIndex], dataLineY[tipIndex], 8f, tipNodeInnerPaint);
    }

    private Bitmap drawBaseChart() {
        if (null != baseChartBitMap) {//如果有缓存，不需要额外重新绘制
            return baseChartBitMap;
        }
        // Bitmap.createBitmap needs a positive width and height, so this relies on onSizeChanged
        // having run with a non-zero size.
        baseChartBitMap = Bitmap.createBitmap(mCharWidth, mCharHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseChartBitMap);

        float startX;//绘制收益行画点的X
        float stopX;//绘制收益行画点的终点X
        float startY;//绘制收益行画点的Y
        float stopY;//绘制收益行画点的Y

        // 绘制纵列的收益率文字，以及每一行的横线
        startX = columnEarningsWidth;//此坐标默认列宽（）
        stopX = mCharWidth;//获取屏幕的宽（包括右边留出的间距）
        startY = topHeight;
        // Draws exactly five grid lines, each with its label.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                startY = topHeight;
                stopY = topHeight;
            } else {
                startY = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * (i - 1) + rowHeight;
                stopY = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * (i - 1) + rowHeight;
            }
            canvas.drawLine(startX, startY, stopX, stopY, rowLinePaint);

            String rowEarningsTextValue = getFormatEarningsValues(rowEarningsValues[i]);
            //让收益率文字相对横线垂直居中
            float earningsTextStartIndexY = startY + (columnEarningsValueHeight - rowLineHeight) / 2 - getFontLeading(rowEarningsPaint);
            canvas.drawText(rowEarningsTextValue, 0.0f, earningsTextStartIndexY, rowEarningsPaint);
        }

        // Example: width 700, label column 50 and 7 dates give columns of about 92.9 px.
        float bootomDateColumnWidth = (mCharWidth - columnEarningsWidth) / columnDateValues.length;//按底部日期的个数等分列宽
        // Centres a text of the width of "00-00" inside its column.
        float offsetBottomY = (bootomDateColumnWidth - bottomDateValueWidth) / 2;
        // Baseline one date text height below the fifth grid line.
        float bottomX = 0.0f, bottomY = topHeight + (rowHeight + rowLineHeight) * 4 + bottomDateValueHigth;
        for (int i = 0; i < columnDateValues.length; i++) {
            bottomX = columnEarningsWidth + i * bootomDateColumnWidth + offsetBottomY;
            canvas.drawText(columnDateValues[i], bottomX, bottomY, bottomDatePaint);
        }

        //绘制底部日期的列
        float startColumnY = topHeight;
        // Vertical lines run from the top grid line down to the last one, 60 to 306 with the
        // defaults.
        float stopColumnY = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 3 + rowHeight;
        float startColumnX, stopColumnX;
        for (int i = 0; i < columnDateValues.length + 2; i++) {
            if (i == 0) {
                startColumnX = columnEarningsWidth + i * bootomDateColumnWidth + bootomDateColumnWidth / 2;
                stopColumnX = columnEarningsWidth + i * bootomDateColumnWidth + bootomDateColumnWidth / 2;
            } else if (i == columnDateValues.length + 2) {
                startColumnX = mCharWidth + bootomDateColumnWidth / 2;
                stopColumnX = mCharWidth + bootomDateColumnWidth / 2;
            } else {
                // For i ≥ 1 the line goes through the centre of column i − 1, the same x used for
                // the points.
                startColumnX = columnEarningsWidth + (i - 1) * bootomDateColumnWidth + bootomDateColumnWidth / 2;
                stopColumnX = columnEarningsWidth + (i - 1) * bootomDateColumnWidth + bootomDateColumnWidth / 2;
            }

            canvas.drawLine(startColumnX, startColumnY, stopColumnX, stopColumnY, columnLinePaint);
        }

        //绘制收益线形图
        int pointCount = Math.min(Math.min(columnDateValues.length, chartDateValues.length), dataLineX.length);
        for (int i = 0; i < pointCount; i++) {
            // Each point sits at its column centre; y comes from the value bands in
            // getDataLineYByValue.
            dataLineX[i] = columnEarningsWidth + i * bootomDateColumnWidth + bootomDateColumnWidth / 2;
            dataLineY[i] = getDataLineYByValue(chartDateValues[i]);
        }

        Path chartDataPath = new Path();
        chartDataPath.moveTo(dataLineX[0], dataLineY[0]);
        for (int i = 1; i < pointCount; i++) {
            chartDataPath.lineTo(dataLineX[i], dataLineY[i]);
        }
        canvas.drawPath(chartDataPath, chartDataLinePaint);

        return baseChartBitMap;
    }

    /**
     * 计算出当前tip显示的圆角矩形区域，从而进行绘制
     */
    private RectF computeTipDataBgRect(int index) {
        if (null == tipDataBgRect) {
            tipDataBgRect = new RectF();
        }

        // Slot 6 only: the box spans from width − textWidth − 50 to width − 30, and its bottom is
        // textHeight − 15 above the point.
        if (6 == index) {//最右边的点，tip靠右显示
            tipDataBgRect.left = mCharWidth - tipDataValueWidth - 50;
            tipDataBgRect.right = mCharWidth - 30;

            tipDataBgRect.bottom = dataLineY[index] - tipDataValueHigth + 15;
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 10;
        } else if (0 == index) {
            // The first point's box starts at the label column, textWidth + 20 wide and textHeight
            // + 20 tall, ending half a text height above the point.
            tipDataBgRect.left = columnEarningsWidth;
            tipDataBgRect.right = tipDataBgRect.left + tipDataValueWidth + 20;

            tipDataBgRect.bottom = dataLineY[index] - tipDataValueHigth / 2;
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 20;
        } else {
            // Other points: the box starts half a text width left of the point and is textWidth +
            // 20 wide.
            tipDataBgRect.left = dataLineX[index] - tipDataValueWidth / 2;
            tipDataBgRect.right = tipDataBgRect.left + tipDataValueWidth + 20;

            tipDataBgRect.bottom = dataLineY[index] - tipDataValueHigth / 2;
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 20;
        }

        return tipDataBgRect;
    }

    /**
     * 通过 收益 按所在的行线性计算出折线点的Y轴坐标
     */
    public float getDataLineYByValue(float earningsValue) {
        float y = 0.0f;
        // Every band uses the gap between the first two labels as its step, so the labels are
        // taken to be evenly spaced.
        float xHight = 0.0f, avg = rowEarningsValues[0] - rowEarningsValues[1];
        if (earningsValue >= rowEarningsValues[1]) {
            // Example: labels 4,3,2,1,0 and value 3.5 give a step of 1 and an offset of 30, so y =
            // 60 + 2 + 30 = 92.
            xHight = ((rowEarningsValues[0] - earningsValue) * rowHeight) / (avg);
            y = topHeight + rowLinePaint.getStrokeWidth() + xHight;
        } else if (earningsValue >= rowEarningsValues[2]) {
            xHight = ((rowEarningsValues[1] - earningsValue) * rowHeight) / (avg);
            // Value 2.5 with the same labels: offset 30, y = 60 + 62 + 30 = 152.
            y = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 1 + xHight;
        } else if (earningsValue >= rowEarningsValues[3]) {
            xHight = ((rowEarningsValues[2] - earningsValue) * rowHeight) / (avg);
            y = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 2 + xHight;
        } else if (earningsValue >= rowEarningsValues[4]) {
            xHight = ((rowEarningsValues[3] - earningsValue) * rowHeight) / (avg);
            y = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 3 + xHight;
        }
        return y;
    }

    /**
     * 对陈列的数据进行降序处理（传入的数组本身会被升序排序）
     */
    public float[] sortDescRowEarningsValues(float[] rowEarningsValues) {
        // Sorts the passed array itself, ascending.
        Arrays.sort(rowEarningsValues);

        float[] result = new float[rowEarningsValues.length];
        for (int i = 0; i < rowEarningsValues.length; i++) {
            // Reverses into a new array: input {1,4,2} ends as {1,2,4} and the result is {4,2,1}.
            result[rowEarningsValues.length - 1 - i] = rowEarningsValues[i];
        }
        return result;
    }

    //记得在onTouchEvent方法中要返回super.onTouchEvent(event)，从而触发onClick事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //记录开始点
            downX = event.getX();
            downY = event.getY();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            upX = event.getX();
            upY = event.getY();
            // A press counts as a tap only when both axes moved under 8 px; the hit test uses the
            // down position.
            if (Math.abs(downX - upX) < 8 && Math.abs(downY - upY) < 8) {//按下和抬起的位移很小时视为点击
                int index = computClickChartIndex(downX, downY);
                if (index > -1) {//我们只处理点击最小有效范围内的index即可
                    setChartNodeClick(index);
                }
            }
        }
        // Passing the event on keeps the View's own click handling and lets it consume the
        // gesture.
        return super.onTouchEvent(event);
    }

    public void setChartNodeClick(int index) {
        // Indices are checked only against the number of values; out-of-range indices are ignored
        // without a redraw.
        if (chartDateValues != null && index >= 0 && index < chartDateValues.length) {
            tipIndex = index;
            invalidate();
        }
    }

    private int computClickChartIndex(float downX, float downY) {
        int result = -1;
        // Returns the first slot whose point lies within 40 px on both axes, scanning all seven
        // slots.
        for (int i = 0; i < dataLineX.length; i++) {
            if (Math.abs(downX - dataLineX[i]) < 40 && Math.abs(downY - dataLineY[i]) < 40) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * 格式化收益值，保留两位小数
     */
    public String getFormatEarningsValues(float earnings) {
        return df.format(earnings);
    }

    /**
     * 按屏幕宽度缩放像素值（竖屏以480为基准，横屏以800为基准），最小为1
     *
     * @param px 这是传进来的像素px值
     */
    private float getScalePx(float px) {
        if (null == dm) {
            dm = getContext().getResources().getDisplayMetrics();
        }

        float scale = px;
        if (dm.heightPixels > dm.widthPixels) {
            // Portrait scales by width / 480, landscape by width / 800, plus 0.5: 18 px at a
            // portrait width of 1080 gives 41.
            scale = dm.widthPixels / 480f * px + 0.5f;
        } else {
            scale = dm.widthPixels / 800f * px + 0.5f;
        }

        // Results below 1 are raised to 1.
        if (scale < 1.0f)
            scale = 1.0f;
        return scale;
    }

    public static float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }

    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the full glyph box height from ascent to descent.
        return fm.descent - fm.ascent;
    }

    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Returns only the descent; callers subtract it from a box bottom to get a text baseline.
        return fm.descent;
    }
}
