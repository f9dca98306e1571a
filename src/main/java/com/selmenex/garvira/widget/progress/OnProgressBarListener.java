package com.selmenex.garvira.widget.progress;

/**
 * Implementers receive both values on each change, not a ratio.
 */
public interface OnProgressBarListener {

    /**
     * 回调当前进度和最大进度
     *
     * @param progress
     * @param max
     */
    void onProgressChange(int progress, int max);

}
