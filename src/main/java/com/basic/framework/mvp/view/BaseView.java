package com.basic.framework.mvp.view;

import android.content.Context;

/**
 * MVP 视图层接口：进度的显示与隐藏、请求结果和页面状态
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void onSuccess();

    void onFailure();

    Context getContext();

    boolean isFinish();

    /**
     * 设置请求时是否显示进度
     */
    void showProgress(boolean showProgress);

    boolean isShowProgress();

    void showNoDataView(boolean showNoDataView);

    void isMaxListCount(boolean isMaxCount);
}
