package com.obnonia.wealth.common.widget.bubbleview;

/**
 * 气泡样式：箭头方向、箭头位置和填充色
 */
public interface BubbleStyle {

    enum ArrowDirection {
        None, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection direction);

    ArrowDirection getArrowDirection();

    /**
     * 箭头尖端在气泡边上的位置（相对气泡左边或上边，px），小于0时居中
     */
    void setArrowPosition(float position);

    void setFillColor(int color);
}
