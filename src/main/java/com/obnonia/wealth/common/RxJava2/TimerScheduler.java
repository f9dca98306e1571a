package com.obnonia.wealth.common.RxJava2;

/**
 * 定时任务，每次到点在主线程回调
 */
public interface TimerScheduler {
    void onSchedule();
}
