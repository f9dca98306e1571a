package com.obnonia.wealth.common.RxJava2;

import com.obnonia.wealth.common.utils.L;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava2 线程切换：doInThread 在io线程执行，doInUI 在主线程收到结果
 */
public class RxJavaUtils<T> {
    private static final String TAG = "RxJavaUtils";

    /** RxJava2 不能发送 null，结果先装进这个容器 */
    private static class Holder<T> {
        final T value;

        Holder(T value) {
            this.value = value;
        }
    }

    public void handleDataByThread(final RxScheduler<T> scheduler) {
        Observable.fromCallable(new Callable<Holder<T>>() {
            @Override
            public Holder<T> call() {
                return new Holder<T>(scheduler.doInThread());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Holder<T>>() {
                    @Override
                    public void accept(Holder<T> holder) {
                        scheduler.doInUI(holder.value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.e(TAG, "handleDataByThread--->" + throwable);
                    }
                });
    }
}
