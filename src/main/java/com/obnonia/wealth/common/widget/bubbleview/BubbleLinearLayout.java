package com.obnonia.wealth.common.widget.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带箭头的气泡背景LinearLayout，箭头所在一侧会留出箭头高度的内边距
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowHeight;
    private final float mArrowWidth;
    private final float mCornerRadius;
    private ArrowDirection mDirection = ArrowDirection.None;
    private float mArrowPosition = -1;
    private final int mPadLeft, mPadTop, mPadRight, mPadBottom;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mArrowHeight = 6 * density;
        mArrowWidth = 12 * density;
        mCornerRadius = 4 * density;
        mPaint.setColor(0xCC000000);
        mPaint.setStyle(Paint.Style.FILL);
        mPadLeft = getPaddingLeft();
        mPadTop = getPaddingTop();
        mPadRight = getPaddingRight();
        mPadBottom = getPaddingBottom();
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        mDirection = direction == null ? ArrowDirection.None : direction;
        int arrow = (int) mArrowHeight;
        setPadding(mPadLeft + (mDirection == ArrowDirection.Left ? arrow : 0),
                mPadTop + (mDirection == ArrowDirection.Up ? arrow : 0),
                mPadRight + (mDirection == ArrowDirection.Right ? arrow : 0),
                mPadBottom + (mDirection == ArrowDirection.Down ? arrow : 0));
        invalidate();
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return mDirection;
    }

    @Override
    public void setArrowPosition(float position) {
        mArrowPosition = position;
        invalidate();
    }

    @Override
    public void setFillColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(0, 0, w, h);
        switch (mDirection) {
            case Left:
                body.left += mArrowHeight;
                break;
            case Up:
                body.top += mArrowHeight;
                break;
            case Right:
                body.right -= mArrowHeight;
                break;
            case Down:
                body.bottom -= mArrowHeight;
                break;
            default:
                break;
        }
        mPath.reset();
        mPath.addRoundRect(body, mCornerRadius, mCornerRadius, Path.Direction.CW);
        boolean horizontal = mDirection == ArrowDirection.Up || mDirection == ArrowDirection.Down;
        float length = horizontal ? w : h;
        float pos = mArrowPosition < 0 ? length / 2 : mArrowPosition;
        float half = mArrowWidth / 2;
        pos = Math.max(mCornerRadius + half, Math.min(length - mCornerRadius - half, pos));
        switch (mDirection) {
            case Up:
                addTriangle(pos - half, body.top, pos, 0, pos + half, body.top);
                break;
            case Down:
                addTriangle(pos - half, body.bottom, pos, h, pos + half, body.bottom);
                break;
            case Left:
                addTriangle(body.left, pos - half, 0, pos, body.left, pos + half);
                break;
            case Right:
                addTriangle(body.right, pos - half, w, pos, body.right, pos + half);
                break;
            default:
                break;
        }
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    private void addTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path triangle = new Path();
        triangle.moveTo(x1, y1);
        triangle.lineTo(x2, y2);
        triangle.lineTo(x3, y3);
        triangle.close();
        mPath.addPath(triangle);
    }
}
