package com.obnonia.wealth.common.widget.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 显示气泡的PopupWindow：showArrowTo 把气泡放在目标view旁边并让箭头指向它。
 * 箭头朝下时气泡在目标上方，朝上时在下方，朝左时在右侧，朝右时在左侧。
 */
public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle mBubbleView;
    private boolean mCancelOnTouch = false;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelOnTouchOutside(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCancelOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 点击气泡内部时是否关闭
     */
    public void setCancelOnTouch(boolean cancel) {
        mCancelOnTouch = cancel;
    }

    /**
     * 点击气泡外部时是否关闭
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        mBubbleView.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int anchorCenterX = loc[0] + anchor.getWidth() / 2;
        int anchorCenterY = loc[1] + anchor.getHeight() / 2;
        int screenW = anchor.getRootView().getWidth();
        int x;
        int y;
        switch (direction) {
            case Up:
                x = anchorCenterX - w / 2;
                y = loc[1] + anchor.getHeight();
                break;
            case Left:
                x = loc[0] + anchor.getWidth();
                y = anchorCenterY - h / 2;
                break;
            case Right:
                x = loc[0] - w;
                y = anchorCenterY - h / 2;
                break;
            case Down:
            default:
                x = anchorCenterX - w / 2;
                y = loc[1] - h;
                break;
        }
        if (screenW > 0 && (direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down)) {
            x = Math.max(0, Math.min(x, screenW - w));
            // 气泡被屏幕边缘推开时，箭头仍然指向目标中心
            mBubbleView.setArrowPosition(anchorCenterX - x);
        } else {
            mBubbleView.setArrowPosition(-1);
        }
        if (isShowing()) {
            update(x, y, -1, -1);
        } else {
            showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
        }
    }
}
