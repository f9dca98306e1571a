package com.obnonia.wealth.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 长按时按固定间隔重复执行 LongClickRepeatListener.repeatAction，松手即停
 */
public class LongClickImageView extends ImageView {
    private static final long REPEAT_INTERVAL = 100;
    private LongClickRepeatListener mRepeatListener;

    public interface LongClickRepeatListener {
        void repeatAction(View view);
    }

    private final Runnable mRepeatTask = new Runnable() {
        @Override
        public void run() {
            if (isPressed() && mRepeatListener != null) {
                mRepeatListener.repeatAction(LongClickImageView.this);
                postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };

    public LongClickImageView(Context context) {
        this(context, null);
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mRepeatListener == null) {
                    return false;
                }
                removeCallbacks(mRepeatTask);
                post(mRepeatTask);
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        mRepeatListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRepeatTask);
        super.onDetachedFromWindow();
    }
}
