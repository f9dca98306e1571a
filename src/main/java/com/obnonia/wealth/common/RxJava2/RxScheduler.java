package com.obnonia.wealth.common.RxJava2;

/**
 * 子线程处理数据，主线程显示结果
 */
public interface RxScheduler<T> {
    /** 在io线程执行 */
    T doInThread();

    /** 在主线程执行，参数为 doInThread 的返回值（可以为 null） */
    void doInUI(T data);
}
