/*
 * Draws the shared frame of a stock trend chart: an outer border, a dashed grid, an optional
 * reference line and a touch crosshair with a time label and a price label, while subclasses draw
 * the chart itself in onChildDraw. Each onDraw recomputes the size and grid spacing, then draws
 * the grid, the child content, the reference line and the crosshair in that order, so each layer
 * sits on top of the one before. Touch handling and drawing share downX, downY, isShowLine and
 * isLongClick: a horizontal swipe posts KLineMoveEvent on EventBus, a long press makes the
 * crosshair follow the finger, and a tap toggles the crosshair. Subclasses supply the label data
 * through setBtmRectText and setBtmPriceRectText, and they can adjust the touch position in
 * resetDownX.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.event.KLineMoveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 走势网格
 */
public abstract class TrendGridChart extends View {

    private static final String TAG = TrendGridChart.class.getSimpleName();
    // 走势中的线的宽度
    protected static final Float TREND_LINE_WIDTH = 3f;
    protected static final Float NORML_LINE_WIDTH = 2f;

    /**
     * Dash pattern of 8 px on and 8 px off with phase 1, shared by the grid lines, the reference
     * line and the horizontal crosshair line.
     */
    private static final PathEffect mDefaultDashEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);

    // 默认情况下的背景网格的颜色
    private int DEFAULT_COLOR;
    /**
     * Up, down and default colours are read from the skin once, in init, and are used by
     * subclasses when they draw.
     */
    protected int upColorId;
    protected int downColorId;
    protected int defaultColorId;
    protected int upColumnColorId;
    protected int downColumnColorId;
    protected int defaultColumnColorId;
    private Paint paint;
    protected int viewW;
    protected int viewH;
    // 总共有几个横向网格
    protected int DEFAULT_LATITUDE_NUM = 3;
    // 总共有几个竖向网格
    protected int DEFAULT_LOGITUDE_NUM = 3;
    // 经度间隔
    protected float longitudeSpacing;
    // 纬度间隔
    protected float latitudeSpacing;

    private Paint borderPaint;

    /**
     * A value of -1 means no touch position, and drawMoveLine draws nothing while downX is -1.
     */
    protected float downX = -1, downY = -1;

    protected boolean isShowLine = false;

    private Paint moveLinePaint;
    //clear
    protected boolean isClearCanvas = false;
    /**
     * Set by the long-click listener and cleared on ACTION_UP; while it is true, ACTION_MOVE drags
     * the crosshair instead of detecting swipes.
     */
    private boolean isLongClick = false;
    /**
     * Cleared in singleClick; if it is still true on a tap while the crosshair is hidden, the tap
     * does not show the crosshair.
     */
    protected boolean isSwitchIndic = false;
    private String mBtmRectText;
    protected OnCurShowListener mListener = null;

    /**
     * Gates both crosshair labels: the time box at the bottom and the price box beside the
     * horizontal line.
     */
    protected boolean isShowRect = false;

    /**
     * Value range and stock data for the price label, set together by setBtmPriceRectText.
     */
    private KLineDrawInfo mDrawInfo;
    private int priceTimes;
    private StockInfo mStockinfo;

    public TrendGridChart(Context context) {
        super(context);
        init();
    }

    public TrendGridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorContent));
        DEFAULT_COLOR = SkinManager.getInstance().getColor(R.color.qlColorDivider);
        upColorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
        downColorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
        defaultColorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);

        upColumnColorId = SkinManager.getInstance().getColor(R.color.qlColorColumnRed);
        downColumnColorId = SkinManager.getInstance().getColor(R.color.qlColorColumnGreen);
        defaultColumnColorId = SkinManager.getInstance().getColor(R.color.qlColorColumnGray);
        initPaint();

        // Long press shows the crosshair at the last down position, but only if no swipe happened
        // since ACTION_DOWN.
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!isMove) {
                    isLongClick = true;
                    L.i(TAG, "OnLongClick--->isShowLine:" + isShowLine + "downX:" + downX);
                    isShowLine = true;
                    resetDownX();
                    invalidate();
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    /**
     * 换肤
     */
    public void changeSkin() {
        // Refreshes only the background, grid and crosshair colours before the redraw; the up and
        // down colours keep their init values.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorContent));
        DEFAULT_COLOR = SkinManager.getInstance().getColor(R.color.qlColorDivider);
        if (paint != null) {
            paint.setColor(DEFAULT_COLOR);
        }
        if (moveLinePaint != null) {
            moveLinePaint.setColor(defaultColorId);
        }

        invalidate();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(DEFAULT_COLOR);
        paint.setStrokeWidth(2);

        // 边框的画笔和网格画笔是同一个paint
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorBorder));
        borderPaint.setStrokeWidth(2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(DEFAULT_COLOR);
        paint.setStrokeWidth(2);

        moveLinePaint = new Paint();
        moveLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.SPACE_1));
        moveLinePaint.setColor(defaultColorId);
        moveLinePaint.setAntiAlias(true);
        // Loads the asset font used for the crosshair label text; the text size comes from a
        // dimension resource.
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital.ttf");
        moveLinePaint.setTypeface(typeFace);
        moveLinePaint.setTextSize(getResources().getDimension(R.dimen.sub_text_12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 总的宽度
        viewW = getWidth();
        // 总的高度
        viewH = getHeight();

        // Both operands are int, so the division truncates before the result becomes float; for
        // example, a width of 1001 with 3 lines gives 1001 / 4 = 250, and the leftover pixel is
        // ignored.
        longitudeSpacing = viewW / (DEFAULT_LOGITUDE_NUM + 1);
        latitudeSpacing = viewH / (DEFAULT_LATITUDE_NUM + 1);

        // 画背景网格线
        drawBgGrid(canvas);

        // 画走势图
        onChildDraw(canvas);

        // 画昨收线
        drawYesterdayLine(canvas);

        drawMoveLine(canvas);
    }

    public void setBtmRectVisiblity(boolean isVisible) {
        isShowRect = isVisible;
    }

    /**
     * 画背景网格线
     * <p/>
     * 包括纬度线和经度线。
     *
     * @param canvas 画布
     */
    protected void drawBgGrid(Canvas canvas) {
        // 画边框
        drawBorders(canvas);

        // 画竖线（经度线）
        drawLongitudes(canvas);

        // 画横线（横线）
        drawLatitudes(canvas);
    }

    /**
     * 绘制背景的外边界
     *
     * @param canvas 画布
     */
    private void drawBorders(Canvas canvas) {

        canvas.drawLine(0, 0, viewW, 0, borderPaint);
        canvas.drawLine(0, 0, 0, viewH, borderPaint);
        canvas.drawLine(viewW, 0, viewW, viewH, borderPaint);
        canvas.drawLine(0, viewH, viewW, viewH, borderPaint);
    }

    /**
     * 绘制竖线（经度线）
     *
     * @param canvas 画布
     */
    private void drawLongitudes(Canvas canvas) {

        // Draws only the interior lines from 1 to N, because drawBorders already covers the edges;
        // with 3 lines and spacing 250, they fall at x = 250, 500 and 750.
        for (int i = 1; i <= DEFAULT_LOGITUDE_NUM; i++) {
            borderPaint.setPathEffect(mDefaultDashEffect);
            canvas.drawLine(i * longitudeSpacing, 0, i * longitudeSpacing, viewH, borderPaint);
        }
        // Clears the dash effect, so the next frame draws the borders solid with the same paint.
        borderPaint.setPathEffect(null);
    }

    protected void drawMoveLine(Canvas canvas) {
        if (isShowLine == false || downX == -1) {
            return;
        }

        // With no time label, the vertical line runs to the bottom edge; with a label, it stops at
        // the top of the box.
        float textTop = viewH;

        if (isShowRect && !TextUtils.isEmpty(mBtmRectText)) {
            Rect bounds = new Rect();
            moveLinePaint.getTextBounds(mBtmRectText, 0, mBtmRectText.length(), bounds);

            Paint.FontMetricsInt fontMetrics = moveLinePaint.getFontMetricsInt();
            float textW = getFontlength(moveLinePaint, mBtmRectText);
            float textLeft = downX - textW / 2;
            // Centres the label on the finger and clamps it inside the view; for example, with
            // viewW 300, textW 60 and downX 290, textLeft is 260, which is past 240, so it becomes
            // 238.
            if (textLeft > viewW - textW) {
                textLeft = viewW - textW - 2;
            } else if (textLeft < 2) {
                textLeft = 2;
            }
            // The box height is one font line (descent minus ascent), placed against the bottom
            // edge.
            textTop = viewH - (fontMetrics.descent - fontMetrics.ascent);

            float textRight = textLeft + textW;
            float textBottom = viewH - 2;

            // Fill background first, then text, then a stroke outline, all with the same paint;
            // the text is drawn while the style is still FILL.
            moveLinePaint.setStyle(Paint.Style.FILL);
            moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorMainBg));
            canvas.drawRect(textLeft - 2, textTop, textRight, textBottom, moveLinePaint);

            moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorSecondText));
            canvas.drawText(mBtmRectText, textLeft, textBottom - 2, moveLinePaint);

            moveLinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(textLeft - 2, textTop, textRight, textBottom, moveLinePaint);
        }
        moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        canvas.drawLine(downX, 0, downX, textTop, moveLinePaint);


        float textPriceLeft = 0;
        float textPriceRight = viewW;
        String mBtmPriceRectText = "";
        if (isShowRect && mDrawInfo != null) {
            // Clamps the touch height to the view, so a finger dragged outside still maps to the
            // edge price.
            float distance = downY;
            if (downY < 0) {
                distance = 0;
            } else if (downY > viewH) {
                distance = viewH;
            }
            // Maps height to price linearly, with the top at maxX and the bottom at minX; for
            // example, viewH 400, downY 100, minX 10 and maxX 20 give 10 + (300/400)*10 = 17.5.
            mBtmPriceRectText = NumConverter.Float2Decimal(mDrawInfo.minX + ((viewH - distance) / viewH) * (mDrawInfo.maxX - mDrawInfo.minX), (int) Math.pow(10, priceTimes), StockUtils.getStockPointDot(mStockinfo));
            Rect bounds = new Rect();
            moveLinePaint.getTextBounds(mBtmPriceRectText, 0, mBtmPriceRectText.length(), bounds);

            Paint.FontMetricsInt fontMetrics = moveLinePaint.getFontMetricsInt();
            float textW = getFontlength(moveLinePaint, mBtmPriceRectText);
            float textH = fontMetrics.descent - fontMetrics.ascent;

            // Puts the price box on the side opposite the finger, so it does not sit under the
            // touch point.
            if (downX > viewW / 2) {
                textPriceLeft = 2;
            } else {
                textPriceLeft = viewW - textW - 2;
            }


            // Centres the box on the finger height, then keeps it inside the view vertically.
            float textPriceTop = downY - textH / 2;
            if (textPriceTop > viewH - textH) {
                textPriceTop = viewH - textH;
            } else if (textPriceTop < 2) {
                textPriceTop = 2;
            }
            textPriceRight = textPriceLeft + textW;
            float textPriceBottom = textPriceTop + textH - 2;

            moveLinePaint.setStyle(Paint.Style.FILL);
            moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorMainBg));
            canvas.drawRect(textPriceLeft, textPriceTop, textPriceRight, textPriceBottom, moveLinePaint);

            moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorSecondText));
            canvas.drawText(mBtmPriceRectText, textPriceLeft, textPriceBottom - 2, moveLinePaint);

            moveLinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(textPriceLeft, textPriceTop, textPriceRight, textPriceBottom, moveLinePaint);

        }
        // Without a vertical position, only the vertical line and the labels are drawn.
        if (downY == -1) {
            return;
        }
        // Clamping writes back to downY, so the horizontal line always lies at least 1 px inside
        // the view.
        if (downY > viewH - 1) {
            downY = viewH - 1;
        } else if (downY < 1) {
            downY = 1;
        }

        moveLinePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        moveLinePaint.setPathEffect(mDefaultDashEffect);
        if (isShowRect && !TextUtils.isEmpty(mBtmPriceRectText)) {
            // The dashed line starts at the price box edge and runs to the far side: from
            // textPriceRight to viewW when the box is on the left, or from 0 to textPriceLeft when
            // it is on the right.
            canvas.drawLine(downX > viewW / 2 ? textPriceRight : 0, downY, downX > viewW / 2 ? viewW : textPriceLeft, downY, moveLinePaint);
        } else {
            canvas.drawLine(0, downY, viewW, downY, moveLinePaint);
        }

        moveLinePaint.setPathEffect(null);
    }

    protected void clearCanvas() {
        isShowLine = false;
        downX = -1;
        isClearCanvas = true;

        invalidate();
    }

    /**
     * 绘制横线（纬度线）
     *
     * @param canvas 画布
     */
    private void drawLatitudes(Canvas canvas) {

        for (int i = 1; i <= DEFAULT_LATITUDE_NUM; i++) {
            borderPaint.setPathEffect(mDefaultDashEffect);
            canvas.drawLine(0, i * latitudeSpacing, viewW, i * latitudeSpacing, borderPaint);
        }
        borderPaint.setPathEffect(null);
    }

    private void drawYesterdayLine(Canvas canvas) {

        // Only the second latitude is drawn, and only for a TrendUpView; with 3 latitudes, this is
        // the middle line at 2 * latitudeSpacing, redrawn dashed in the reference colour over the
        // chart content.
        for (int i = 1; i <= DEFAULT_LATITUDE_NUM; i++) {
            if (i == 2 && this instanceof TrendUpView) {
                borderPaint.setPathEffect(mDefaultDashEffect);
                borderPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorReferenceLine));
                canvas.drawLine(0, i * latitudeSpacing, viewW, i * latitudeSpacing, borderPaint);
                break;
            }
        }
        // Restores the border colour and removes the dash, because borderPaint is also used for
        // the border and the grid in the next frame.
        borderPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorBorder));
        borderPaint.setPathEffect(null);
    }

    /**
     * 由子类实现
     *
     * @param canvas 画布
     */
    protected abstract void onChildDraw(Canvas canvas);

    /**
     * 获取字符的长
     */
    public float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * 获取字符的高度
     */
    public float getFontHeight(Paint paint) {
        // Ascent is negative, so descent minus ascent is the full line height; for example, ascent
        // -28 and descent 7 give 35.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }


    private boolean isMove = false;

    public boolean onTouchEvent(MotionEvent event) {

        // Every branch ends in super.onTouchEvent, which keeps the View's own click and long-click
        // detection working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                downX = event.getX();
                downY = event.getY();
                L.i(TAG, "ACTION_DOWN--->" + "isLongClick:" + isLongClick + " isShowLine:" + isShowLine + " downX:" + downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isShowLine) {
                    float x = event.getX();
                    // Each time the finger travels more than 50 px from downX, a swipe event is
                    // posted and downX moves to the finger; for example, a down at 200 and a move
                    // to 140 give 60 > 50, so KLineMoveEvent(false) is posted and downX becomes
                    // 140.
                    if (downX - x > 50) {
                        L.i(TAG, "向左滑动");
                        downX = x;
                        isMove = true;
                        EventBus.getDefault().post(new KLineMoveEvent(false));
                    } else if (x - downX > 50) {
                        L.i(TAG, "向右滑动");
                        downX = x;
                        isMove = true;
                        EventBus.getDefault().post(new KLineMoveEvent(true));
                    }
                }
                // While dragging after a long press, the crosshair follows the finger and the
                // parent is stopped from intercepting the gesture.
                if (isLongClick) {
                    // 拖动十字线时禁止父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downX = event.getX();
                    downY = event.getY();
                    resetDownX();
                    invalidate();
                    L.i(TAG, "ACTION_MOVE--->isShowLine:" + isShowLine + " downX:" + downX);
                }
                break;
            case MotionEvent.ACTION_UP:

                // A gesture that posted a swipe ends without toggling the crosshair.
                if (isMove) {
                    break;
                }

                L.i(TAG, "ACTION_UP--->" + "isLongClick:" + isLongClick);
                // Ending a long-press drag lets the parent intercept again and leaves the
                // crosshair where it is.
                if (isLongClick) {
                    isLongClick = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                }
                // A tap runs singleClick only while the crosshair is hidden, and subclasses can
                // set isSwitchIndic there to keep the tap from showing the crosshair.
                if (!isShowLine) {
                    singleClick();
                }
                L.i(TAG, "ACTION_UP--->isSwitchIndic:" + isSwitchIndic);
                if (isSwitchIndic && !isShowLine) {
                    break;
                }
                // Each remaining tap flips the crosshair between shown and hidden.
                isShowLine = !isShowLine;

                L.i(TAG, "ACTION_UP--->isShowLine:" + isShowLine);
                // When shown, the position goes through resetDownX; when hidden, the listener gets
                // onShow(false, -1, -1).
                if (isShowLine && !isSwitchIndic) {
                    resetDownX();
                } else {
                    if (mListener != null) {
                        mListener.onShow(false, -1, -1);
                    }

                }
                invalidate();
                L.i(TAG, "ACTION_UP--->isShowLine:" + isShowLine + " downX:" + downX);
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Hook that runs after downX or downY changes and before the redraw; subclasses override it to
     * adjust the position, and it does nothing here.
     */
    protected void resetDownX() {
    };

    /**
     * Base tap action only clears isSwitchIndic; subclasses can override it.
     */
    protected void singleClick() {
        isSwitchIndic = false;

    }

    public void setOnCurShowListener(OnCurShowListener listener) {
        mListener = listener;
    }

    protected void setBtmRectText(String text) {
        mBtmRectText = text;
    }

    /**
     * Reads info.priceTimes at once, so info must not be null; the stored values are used on the
     * next crosshair draw.
     */
    protected void setBtmPriceRectText(KLineDrawInfo drawInfo, StockInfo info) {
        mDrawInfo = drawInfo;
        priceTimes = info.priceTimes;
        mStockinfo = info;
    }

    /**
     * Lets a subclass show or hide the crosshair at a given x and redraw it without a touch event.
     */
    protected void updateLine(boolean flag, float currentX) {
        isShowLine = flag;
        downX = currentX;
        invalidate();
    }

    /**
     * Here onShow is called only from ACTION_UP, with (false, -1, -1) when the crosshair is hidden
     * or isSwitchIndic is set.
     */
    public interface OnCurShowListener {
        void onShow(boolean isShow, float left, int dataIndex);
    }

}
