/*
 * Draws a square loading indicator: a ring of filled dots whose color, count and timings can come
 * from XML attributes. Each size change lays out one XChartCalc per dot on a circle at 80% of the
 * half-width, then starts two self-restarting animators. rotAni spins the whole view through 360
 * degrees every rotateSpeed ms, while valueAnimator grows one dot at a time to maxRadius and
 * shrinks the previous one back, moving to the next dot every scaleSpeed ms. onDraw only paints
 * the stored positions and radii, and detaching from the window cancels and clears both animators.
 */
package com.selmenex.garvira.widget.progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selmenex.garvira.R;

import java.util.ArrayList;
import java.util.List;

public class PointLoadingProgress extends View {

    //画笔
    private Paint paint;
    //中心点坐标
    private int cirx;
    private int ciry;
    /**
     * Resting dot radius, half of maxRadius, set by setSize and shared by every dot.
     */
    private float radius;
    private float maxRadius;
    /**
     * valueAnimator drives the dot pulse and rotAni the spin; stopAnimation sets both to null.
     */
    private ValueAnimator valueAnimator, rotAni;

    //最小显示大小
    private int miniWidth = 100;

    //圆点数量
    private int circleCount = 8;

    //颜色
    private int pointColor = Color.BLUE;

    //旋转周期
    private int rotateSpeed = 5000;
    //缩放周期
    private int scaleSpeed = 300;

    public PointLoadingProgress(Context context) {
        super(context);
        initAttr(null);
    }

    public PointLoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public PointLoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }

    /**
     * Styleable indices 0 to 3 are read as color, rotation period, dot count and scale period,
     * each falling back to the field's current default, and the paint is built even when no
     * attributes are given.
     */
    private void initAttr(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.point_progress);
            pointColor = typedArray.getColor(0, Color.BLUE);
            rotateSpeed = typedArray.getInt(1, rotateSpeed);
            circleCount = typedArray.getInt(2, circleCount);
            scaleSpeed = typedArray.getInt(3, scaleSpeed);
            typedArray.recycle();
        }

        //实例化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(pointColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Height is set from the width, so the view is always square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取宽-测量规则的模式和大小
        int width = measureWidth(widthMeasureSpec);
        //取宽度为高度，override onMeasure把控件设置为圆
        setMeasuredDimension(width, width);
    }

    /**
     * Positions and radii depend on the width, so every size change rebuilds all dots and restarts
     * both animators.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //初始化中心点坐标
        cirx = getWidth() / 2;
        ciry = getHeight() / 2;

        xChartCalcs.clear();

        // For a 100 px view, cirx is 50 and the dots sit on a circle of radius 40.
        float mR = cirx - cirx * 0.2F;
        // Integer division: 8 dots are 45 degrees apart, 7 dots get 51 degrees and span 357, and a
        // count of zero throws ArithmeticException here.
        int needAngl = 360 / circleCount;
        for (int i = 0; i < circleCount; i++) {
            XChartCalc xChartCalc = new XChartCalc();
            // Angles start at one step, not zero, so with 8 dots the last one lands at 360
            // degrees, the point straight right of the center.
            xChartCalc.CalcArcEndPointXY(cirx, ciry, mR, needAngl * (i + 1));
            setSize(xChartCalc);
            xChartCalcs.add(xChartCalc);
        }
        animationProgress();
        startRotion();
    }

    /**
     * One pass maps 0 to 1 onto 0 to 360 degrees of view rotation; on end it calls itself to keep
     * spinning. An earlier animator has its listeners removed before cancel, because cancel still
     * fires onAnimationEnd and would otherwise start a second loop.
     */
    private void startRotion() {
        if (rotAni != null) {
            rotAni.removeAllListeners();
            rotAni.cancel();
        }
        rotAni = ValueAnimator.ofFloat(0, 1);
        rotAni.setDuration(rotateSpeed);

        rotAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cValue = (float) valueAnimator.getAnimatedValue();
                setRotation(cValue * 360);
            }
        });

        rotAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rotAni.removeListener(this);
                startRotion();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        rotAni.start();
    }

    public void setSize(XChartCalc xChartCalc) {
        // maxRadius is a tenth of the width and radius half of that: a 100 px view gives dots that
        // rest at 5 px and peak at 10 px.
        maxRadius = (float) 0.5 * getWidth() * (float) 0.2;

        xChartCalc.setMaxRadius(maxRadius);

        try {
            radius = (float) 0.5 * maxRadius;
            xChartCalc.setRadius(radius);
        } catch (Exception e1) {//数据异常
            e1.printStackTrace();
        }
    }

    /**
     * AT_MOST and UNSPECIFIED both give miniWidth, whatever size the parent offers.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        //获取宽的模式和尺寸
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = miniWidth;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCirlce(canvas);
    }

    /**
     * Dots are drawn at fixed positions; the spinning comes from the view's own rotation, not from
     * the canvas.
     */
    private void drawCirlce(Canvas canvas) {
        if (!xChartCalcs.isEmpty()) {
            for (int i = 0; i < xChartCalcs.size(); i++) {
                XChartCalc xChartCalc = xChartCalcs.get(i);
                canvas.drawCircle(xChartCalc.getPosX(), xChartCalc.getPosY(), xChartCalc.getRadius(), paint);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Listeners go before cancel so no end callback restarts a loop; nothing animates again until
     * the next onSizeChanged.
     */
    public void stopAnimation() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }

        if (rotAni != null) {
            rotAni.removeAllListeners();
            rotAni.cancel();
        }
        rotAni = null;
        valueAnimator = null;
    }

    List<XChartCalc> xChartCalcs = new ArrayList<>();

    public class XChartCalc {
        private float posX = (float) 0.0;
        private float posY = (float) 0.0;
        private float radius;  //半径
        private float maxRadius;  //最大半径

        /**
         * Turns an angle in degrees into a point on the circle, turning clockwise on screen
         * because y grows downward. Each quadrant is reduced to an acute angle before cos and sin,
         * and the four axis angles are set exactly. Example: center (50, 50), radius 40, angle 45
         * gives about (78.3, 78.3).
         */
        public void CalcArcEndPointXY(float cirX, float cirY, float cirRadius, float cirAngle) {
            float arcAngle = (float) (Math.PI * cirAngle / 180.0);
            if (cirAngle < 90) {
                this.posX = cirX + (float) Math.cos(arcAngle) * cirRadius;
                this.posY = cirY + (float) Math.sin(arcAngle) * cirRadius;
            } else if (cirAngle == 90) {
                this.posX = cirX;
                this.posY = cirY + cirRadius;
            } else if (cirAngle > 90 && cirAngle < 180) {
                arcAngle = (float) (Math.PI * (180.0 - cirAngle) / 180.0);
                this.posX = cirX - (float) Math.cos(arcAngle) * cirRadius;
                this.posY = cirY + (float) Math.sin(arcAngle) * cirRadius;
            } else if (cirAngle == 180) {
                this.posX = cirX - cirRadius;
                this.posY = cirY;
            } else if (cirAngle > 180 && cirAngle < 270) {
                arcAngle = (float) (Math.PI * (cirAngle - 180.0) / 180.0);
                this.posX = cirX - (float) Math.cos(arcAngle) * cirRadius;
                this.posY = cirY - (float) Math.sin(arcAngle) * cirRadius;
            } else if (cirAngle == 270) {
                this.posX = cirX;
                this.posY = cirY - cirRadius;
            } else {
                arcAngle = (float) (Math.PI * (360.0 - cirAngle) / 180.0);
                this.posX = cirX + (float) Math.cos(arcAngle) * cirRadius;
                this.posY = cirY - (float) Math.sin(arcAngle) * cirRadius;
            }
        }

        public float getPosX() {
            return posX;
        }

        public float getPosY() {
            return posY;
        }

        public float getRadius() {
            return radius;
        }

        public void setMaxRadius(float maxRadius) {
            this.maxRadius = maxRadius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getMaxRadius() {
            return maxRadius;
        }
    }

    /**
     * currentIndex is the dot now growing and last the one shrinking; isFirst blocks the shrink on
     * the very first pass, before any dot has grown.
     */
    int currentIndex = 0, last = 0;
    boolean isFirst = true;

    /**
     * Uses the same restart pattern as startRotion, with a pass of scaleSpeed ms that pulses one
     * dot.
     */
    private void animationProgress() {

        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(scaleSpeed);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cValue = (float) valueAnimator.getAnimatedValue();
                setPointParams(cValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                valueAnimator.removeListener(this);
                animationProgress();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    private void setPointParams(float movePercent) {
        XChartCalc xChartCalc = xChartCalcs.get(currentIndex);
        // With radius 5 and maxRadius 10, div is 5: at 0.4 the current dot is 7 and the previous
        // one is 5 - 2 + 5 = 8, so one grows from 5 to 10 while the other shrinks from 10 to 5.
        float div = maxRadius - radius;

        xChartCalc.setRadius(radius + div * movePercent);
        try {
            if (last >= 0 && !isFirst) {
                XChartCalc xChartCalc1 = xChartCalcs.get(last);
                xChartCalc1.setRadius(radius - div * movePercent + radius);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postInvalidate();
        // The dot advances only on an update whose value equals exactly 1, the end value of the
        // pass.
        if (movePercent == 1) {
            currentIndex++;

            if (currentIndex > 0) {
                last = currentIndex - 1;
            }

            // After the last dot the index wraps to 0 and last points at the final dot, so the
            // ring closes.
            if (currentIndex > xChartCalcs.size() - 1) {
                currentIndex = 0;
                last = xChartCalcs.size() - 1;
            }

            isFirst = false;
        }
    }

}
