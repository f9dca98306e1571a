/*
 * Draws a four-stage horizontal progress indicator: a row of labels above a row of circles joined
 * by bars. Every stage whose number is at or below currentStatus is shown in orange and the rest
 * in gray. The constructor measures the four label widths and loads the colors and circle bitmaps
 * once. onDraw recomputes the layout from the current size on every pass and uses those cached
 * values. setCurrentStatus only stores the stage, which onDraw reads: 0 lights nothing and 4 or
 * more lights all four.
 */
package com.selmenex.garvira.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selmenex.garvira.R;

/**
 * 开户进度条
 * 分别对应 开户、审核、转入、交易四个状态
 */

public class OpenAccountProgressView extends View {
    //当前的进度
    private int currentStatus = 0;
    //画笔
    private Paint paint = new Paint();
    //分别是开户、审核、转入、交易四个状态的文字
    private String openAccountStr = getResources().getString(R.string.status_openaccount);
    /**
     * Like the line above, these initializers run after the View superclass constructor has
     * finished, so getResources() is already usable in them.
     */
    private String checkStr = getResources().getString(R.string.status_check);
    private String transferinStr = getResources().getString(R.string.status_transfer_in);
    private String tradeStr = getResources().getString(R.string.status_trade);
    //字体长度
    private float openAccountStrWidth;
    /**
     * Filled in the constructor after the paint's text size is set. onDraw uses these widths to
     * center each label on its stage and to place the first and last centers.
     */
    private float checkStrWidth;
    private float transferinStrWidth;
    private float tradeStrWidth;
    //字号
    private float wordSize = getResources().getDimension(R.dimen.open_account_progress_view_word_size);
    //线的高度
    private float lineHeight = getResources().getDimension(R.dimen.open_account_progress_view_line_height);
    //圆和字的间距
    private float margin = getResources().getDimension(R.dimen.open_account_progress_view_margin);
    //圆的长和宽
    private float circleWH = getResources().getDimension(R.dimen.open_account_progress_view_circle_wh);
    //橙色字的颜色
    private int wordOrangeColor;
    //灰色字的颜色
    private int wordGrayColor;
    //橙色线的颜色
    private int lineOrangeColor;
    //灰色线的颜色
    private int lineGrayColor;
    //灰色的未点亮的圆
    private Bitmap grayCircle;
    //橙色已点亮的圆
    private Bitmap orangeCircle;
    //圆图片的源矩阵
    private Rect sourceRect;
    //四个状态的中心点坐标
    private float openAccountCenter;
    /**
     * Recomputed on every onDraw from the current width, so they hold meaningful values only once
     * a draw pass has run.
     */
    private float checkCenter;
    private float transferinCenter;
    private float tradeCenter;

    /**
     * Text size must be set before the measureText calls below, or the widths would be for the
     * paint's default size and the labels would be misplaced. sourceRect takes the orange image's
     * size and also serves as the source rectangle when the gray image is drawn.
     */
    public OpenAccountProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(wordSize);
        openAccountStrWidth = paint.measureText(openAccountStr);
        checkStrWidth = paint.measureText(checkStr);
        tradeStrWidth = paint.measureText(tradeStr);
        transferinStrWidth = paint.measureText(transferinStr);
        wordOrangeColor = getResources().getColor(R.color.open_account_progress_view_word_orange);
        wordGrayColor = getResources().getColor(R.color.open_account_progress_view_word_gray);
        lineOrangeColor = getResources().getColor(R.color.open_account_progress_view_line_orange);
        lineGrayColor = getResources().getColor(R.color.open_account_progress_view_line_gray);
        grayCircle = BitmapFactory.decodeResource(getResources(), R.drawable.openaccount_progress_gray_circle);
        orangeCircle = BitmapFactory.decodeResource(getResources(), R.drawable.openaccount_progress_orange_circle);
        sourceRect = new Rect(0, 0, orangeCircle.getWidth(), orangeCircle.getHeight());
        paint.setAntiAlias(true);
    }

    /**
     * Only stores the stage for onDraw to read; this method does not itself request a redraw.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //宽 高
        int viewWidth = getWidth();
        // The block made of text height, margin and circle is centered in this height, and the
        // baseline is the block's top plus wordSize. For example, height 100, wordSize 20, margin
        // 10 and circle 30 give (100-60)/2+20 = 40, so the circles span 50 to 80.
        int viewHeight = getHeight();
        //字的基准线
        float top = (viewHeight - wordSize - margin - circleWH) / 2 + wordSize;
        //四个状态的中心点坐标的计算
        float offset = (viewWidth - openAccountStrWidth / 2 - tradeStrWidth / 2) / 3;
        // The first label starts at x = 0 and the last ends at the view's right edge, because
        // tradeCenter = openAccountStrWidth/2 + 3*offset = viewWidth - tradeStrWidth/2. For
        // example, width 300 with first and last labels 40 wide gives offset 260/3 ≈ 86.7 and
        // centers at 20, 106.7, 193.3 and 280.
        openAccountCenter = openAccountStrWidth / 2;
        checkCenter = openAccountCenter + offset;
        transferinCenter = checkCenter + offset;
        tradeCenter = transferinCenter + offset;
        //按照位置分别绘制四个状态的字
        //第一个状态
        if (currentStatus >= 1) {
            // A label turns orange once currentStatus reaches its stage number, so status 2 colors
            // the first two labels.
            paint.setColor(wordOrangeColor);
        } else {
            paint.setColor(wordGrayColor);
        }
        // x = 0 is the same as center minus half width here, because openAccountCenter is half
        // this label's width.
        canvas.drawText(openAccountStr, 0, top, paint);
        //第二个状态
        if (currentStatus >= 2) {
            paint.setColor(wordOrangeColor);
        } else {
            paint.setColor(wordGrayColor);
        }
        canvas.drawText(checkStr, checkCenter - checkStrWidth / 2, top, paint);
        //第三个状态
        if (currentStatus >= 3) {
            paint.setColor(wordOrangeColor);
        } else {
            paint.setColor(wordGrayColor);
        }
        canvas.drawText(transferinStr, transferinCenter - transferinStrWidth / 2, top, paint);
        //第四个状态
        if (currentStatus >= 4) {
            paint.setColor(wordOrangeColor);
        } else {
            paint.setColor(wordGrayColor);
        }
        canvas.drawText(tradeStr, tradeCenter - tradeStrWidth / 2, top, paint);
        //圆的最上点
        int circleTop = (int) (top + margin);
        //圆的最下点
        int circleBottom = (int) (circleTop + circleWH);
        //分别判断当前四个状态是否点亮，点亮则用橙色的圆，未点亮则画灰色的圆
        //首先判断第一个状态
        //设置线的上下点
        int lineTop = (int) (circleTop + circleWH / 2 - lineHeight / 2);
        // Bars are lineHeight thick and centered on the circles' vertical middle. Each bar runs
        // from one circle's right edge to the next circle's left edge.
        int lineBottom = (int) (circleTop + circleWH / 2 + lineHeight / 2);
        if (currentStatus >= 1) {
            //第一个状态有两种线可选择
            //首先画个圆
            canvas.drawBitmap(orangeCircle, sourceRect, new Rect((int) (openAccountCenter - circleWH / 2), circleTop,
                    (int) (openAccountCenter + circleWH / 2), circleBottom), paint);
            //看第二个状态是否点亮
            if (currentStatus >= 2) {
                //点亮则画一整条橙色线
                paint.setColor(lineOrangeColor);
                // Both stages are lit, so the whole bar between them is orange.
                canvas.drawRect(new Rect((int) (openAccountCenter + circleWH / 2), lineTop,
                        (int) (checkCenter - circleWH / 2), lineBottom), paint);
            } else {
                //否则只画一部分橙色线，其余为灰色
                paint.setColor(lineOrangeColor);
                // Only this stage is lit, so the first third of the gap between circles is orange
                // and the rest gray. The split point 2a/3 + b/3 + circleWH/6 equals (a +
                // circleWH/2) + (b - a - circleWH)/3. For example, a = 20, b = 140 and circleWH =
                // 30 give a gap from 35 to 125 with the split at 65.
                canvas.drawRect(new Rect((int) (openAccountCenter + circleWH / 2), lineTop,
                        (int) ((openAccountCenter * 2 / 3 + checkCenter / 3) + circleWH / 6), lineBottom), paint);
                paint.setColor(lineGrayColor);
                canvas.drawRect(new Rect((int) ((openAccountCenter * 2 / 3 + checkCenter / 3) + circleWH / 6), lineTop,
                        (int) (checkCenter - circleWH / 2), lineBottom), paint);
            }
        } else {
            //没有点亮
            //画个灰色的圆
            paint.setColor(lineGrayColor);
            // The unlit first stage gets a gray circle and a fully gray bar to the second stage.
            canvas.drawBitmap(grayCircle, sourceRect, new Rect((int) (openAccountCenter - circleWH / 2), circleTop,
                    (int) (openAccountCenter + circleWH / 2), circleBottom), paint);
            //画条灰色的线
            canvas.drawRect(new Rect((int) (openAccountCenter + circleWH / 2), lineTop,
                    (int) (checkCenter - circleWH / 2), lineBottom), paint);
        }
        //判断第二个状态是否点亮
        if (currentStatus >= 2) {
            //第三个状态点亮则画一整条线
            //否则只画一部分
            if (currentStatus >= 3) {
                // Same rule as the first bar, one stage later: status 3 or more makes the bar from
                // the second to the third circle fully orange.
                paint.setColor(lineOrangeColor);
                canvas.drawRect(new Rect((int) (checkCenter + circleWH / 2), lineTop,
                        (int) (transferinCenter - circleWH / 2), lineBottom), paint);
            } else {
                //只画一部分橙色线，其余为灰色
                paint.setColor(lineOrangeColor);
                // Status exactly 2 leaves this bar a third orange, using the same split formula as
                // after the first stage.
                canvas.drawRect(new Rect((int) (checkCenter + circleWH / 2), lineTop,
                        (int) ((checkCenter * 2 / 3 + transferinCenter / 3) + circleWH / 6), lineBottom), paint);
                paint.setColor(lineGrayColor);
                canvas.drawRect(new Rect((int) ((checkCenter * 2 / 3 + transferinCenter / 3) + circleWH / 6), lineTop,
                        (int) (transferinCenter - circleWH / 2), lineBottom), paint);
            }
            //画一个圆
            canvas.drawBitmap(orangeCircle, sourceRect, new Rect((int) (checkCenter - circleWH / 2), circleTop,
                    (int) (checkCenter + circleWH / 2), circleBottom), paint);
        } else {
            //未点亮
            //画圆和未点亮的线
            paint.setColor(lineGrayColor);
            // Because the checks use >=, status below 2 is also below every later stage, so this
            // bar is always fully gray.
            canvas.drawBitmap(grayCircle, sourceRect, new Rect((int) (checkCenter - circleWH / 2), circleTop,
                    (int) (checkCenter + circleWH / 2), circleBottom), paint);
            canvas.drawRect(new Rect((int) (checkCenter + circleWH / 2), lineTop,
                    (int) (transferinCenter - circleWH / 2), lineBottom), paint);
        }
        //判断第三个状态是否被点亮
        if (currentStatus >= 3) {
            //第四个状态点亮则画一整条线
            //否则只画一部分
            if (currentStatus >= 4) {
                paint.setColor(lineOrangeColor);
                // Status 4 or more makes the last bar fully orange.
                canvas.drawRect(new Rect((int) (transferinCenter + circleWH / 2), lineTop,
                        (int) (tradeCenter - circleWH / 2), lineBottom), paint);
            } else {
                //只画一部分橙色线，其余为灰色
                paint.setColor(lineOrangeColor);
                // Status exactly 3 leaves the last bar a third orange.
                canvas.drawRect(new Rect((int) (transferinCenter + circleWH / 2), lineTop,
                        (int) ((transferinCenter * 2 / 3 + tradeCenter / 3) + circleWH / 6), lineBottom), paint);
                paint.setColor(lineGrayColor);
                canvas.drawRect(new Rect((int) ((transferinCenter * 2 / 3 + tradeCenter / 3) + circleWH / 6), lineTop,
                        (int) (tradeCenter - circleWH / 2), lineBottom), paint);
            }
            //画一个圆
            canvas.drawBitmap(orangeCircle, sourceRect, new Rect((int) (transferinCenter - circleWH / 2), circleTop,
                    (int) (transferinCenter + circleWH / 2), circleBottom), paint);
        } else {
            //画圆和未点亮的线
            paint.setColor(lineGrayColor);
            // Unlit third stage gives a gray circle and a gray final bar.
            canvas.drawBitmap(grayCircle, sourceRect, new Rect((int) (transferinCenter - circleWH / 2), circleTop,
                    (int) (transferinCenter + circleWH / 2), circleBottom), paint);
            canvas.drawRect(new Rect((int) (transferinCenter + circleWH / 2), lineTop,
                    (int) (tradeCenter - circleWH / 2), lineBottom), paint);
        }
        //判断第四个
        if (currentStatus >= 4) {
            //画个橙色的圆
            paint.setColor(lineOrangeColor);
            // The last stage has no bar after it, so only its circle is drawn.
            canvas.drawBitmap(orangeCircle, sourceRect, new Rect((int) (tradeCenter - circleWH / 2), circleTop,
                    (int) (tradeCenter + circleWH / 2), circleBottom), paint);
        } else {
            //画个灰圆
            paint.setColor(lineGrayColor);
            canvas.drawBitmap(grayCircle, sourceRect, new Rect((int) (tradeCenter - circleWH / 2), circleTop,
                    (int) (tradeCenter + circleWH / 2), circleBottom), paint);
        }
    }
}
