/*
 * Defines ten distinct integer codes, zero to nine, for playback and editing states.
 */
package com.tencent.liteav.nwd.shortvideo.editor.utils;

/**
 * As plain int constants rather than an enum, they give no type check: any int fits where a state
 * code is expected.
 */
public class PlayState {
    /**
     * 无状态
     */
    public final static int STATE_NONE = 0x00;

    /**
     * 播放
     */
    public final static int STATE_PLAY = 0x01;

    /**
     * 暂停后恢复
     */
    public final static int STATE_RESUME = 0x02;

    /**
     * 暂停
     */
    public final static int STATE_PAUSE = 0x03;

    /**
     * 停止
     */
    public final static int STATE_STOP = 0x04;

    /**
     * 取消
     */
    public final static int STATE_CANCEL = 0x05;

    public final static int STATE_PREVIEW_AT_TIME = 0x06;

    /**
     * 裁剪结束，重新编译
     */
    public final static int STATE_CUT = 0x07;

    /**
     * 生成前调用
     */
    public static final int STATE_GENERATE = 0x08;
    /**
     * 时间效果切换
     */
    public static final int STATE_TIME_EFFECT = 0x09;

}
