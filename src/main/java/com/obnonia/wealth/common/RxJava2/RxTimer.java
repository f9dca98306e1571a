package com.obnonia.wealth.common.RxJava2;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 全局定时器：同一时间只有一个，interval 会先取消上一个
 */
public class RxTimer {
    private static Disposable mDisposable;

    private RxTimer() {
    }

    /**
     * @param initialDelay 首次延时（毫秒）
     * @param period       间隔（毫秒）
     */
    public static void interval(long initialDelay, long period, final TimerScheduler scheduler) {
        cancel();
        mDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (scheduler != null) {
                            scheduler.onSchedule();
                        }
                    }
                });
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
