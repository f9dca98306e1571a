/*
 * Holds two listener interfaces for editor controls, each with a click, a press-down and a release
 * callback that passes a start and end time.
 */
package com.tencent.liteav.nwd.shortvideo.editor.utils;

public class Edit {

    /**
     * Its release callback also passes an index.
     */
    public interface OnCutChangeListener {
        /**
         * 剪切视频
         */
        void onCutClick();

        /**
         * 开始裁剪执行
         */
        void onCutChangeKeyDown();

        /**
         * 结束裁剪执行
         *
         * @param startTime
         * @param endTime
         */
        void onCutChangeKeyUp(long startTime, long endTime, int index);
    }

    /**
     * Its release callback passes no index.
     */
    public interface OnRepeatChangeListener {
        /**
         * 剪切视频
         */
        void onRepeatClick();

        /**
         * 开始裁剪
         */
        void onRepeatChangeKeyDown();

        /**
         * 结束裁剪
         *
         * @param startTime
         * @param endTime
         */
        void onRepeatChangeKeyUp(long startTime, long endTime);

    }
}
