/*
 * Draws a horizontal seek bar split at the playback position into a left-colored played part and a
 * right-colored remaining part, with a left-colored circle marking the position. The setters store
 * the times, onMeasure caches the view size, and onDraw maps current/duration to an x position. A
 * duration of 0 or less, including the initial -1, draws the whole bar as remaining with the
 * circle at the start.
 */
package com.selmenex.garvira.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selmenex.garvira.R;

/**
 * 播放器的自定义拖动条
 */

public class PlayerProgressView extends View{
    //总时长
    private int duration = -1;
    //当前时长
    private int current = -1;
    //高和宽
    private int viewHeight;
    private int viewWidth;
    //画笔
    private Paint paint = new Paint();
    //进度条的厚度
    private float progressBarHeight = getResources().getDimension(R.dimen.player_progress_height);
    //进度条上小圆圈的长宽
    private float progressBarTagWH = getResources().getDimension(R.dimen.player_progress_tag_wh);
    //左侧颜色 右侧颜色
    private int leftBarColor = getResources().getColor(R.color.player_progress_left_color);
    private int rightBarColor = getResources().getColor(R.color.player_progress_right_color);

    public PlayerProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    /**
     * 设置总时长和当前的播放进度
     * @param duration 总时长
     * @param current 当前播放的时长
     */
    public void setDurationAndCurrent(int duration, int current){
        // current is capped at duration but not floored at zero.
        this.duration = duration;
        this.current = current;
        if (this.current > this.duration){
            this.current = this.duration;
        }
    }
    /**
     * Clamps against whatever duration is stored, so before a duration is set any value above -1
     * is cut to -1.
     */
    public void setCurrent(int current){
        this.current = current;
        if (this.current > this.duration){
            this.current = this.duration;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度条矩形的上下左右
        int top = (viewHeight - (int)progressBarHeight) / 2;
        int bottom = top + (int)progressBarHeight;
        int left = (int)progressBarTagWH / 2;
        int right = viewWidth - (int)progressBarTagWH / 2;
        //首先判断一下是否得到时长
        if (duration <= 0){
            //未得到时长则整条都用右侧颜色
            paint.setColor(rightBarColor);
            canvas.drawRect(new Rect(left, top, right, bottom), paint);
            //再在起点画一个左侧颜色的圆
            paint.setColor(leftBarColor);
            canvas.drawCircle(left, viewHeight / 2, progressBarTagWH / 2, paint);
        } else {
            //得到时长
            //先计算中间值
            int middleValue = (int)((viewWidth - progressBarTagWH) * current / duration + progressBarTagWH / 2);
            //画左侧
            paint.setColor(leftBarColor);
            canvas.drawRect(new Rect(left, top, middleValue, bottom), paint);
            //画右侧
            paint.setColor(rightBarColor);
            canvas.drawRect(new Rect(middleValue, top, right, bottom), paint);
            //再画一个左侧颜色的圆放到中间值处
            paint.setColor(leftBarColor);
            canvas.drawCircle(middleValue, viewHeight / 2, progressBarTagWH / 2, paint);
        }
    }
}
