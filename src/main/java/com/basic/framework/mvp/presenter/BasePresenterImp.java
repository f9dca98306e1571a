package com.basic.framework.mvp.presenter;

import com.basic.framework.http.httpAnnotation.HttpModelFactory;
import com.basic.framework.mvp.view.BaseView;

/**
 * MVP presenter 基类：持有视图，并通过 HttpModelFactory 创建网络请求接口 M 的实例
 */
public abstract class BasePresenterImp<M> {

    private BaseView baseView;
    private M httpModel;

    public BasePresenterImp(BaseView baseView) {
        this.baseView = baseView;
    }

    public BaseView getBaseView() {
        return baseView;
    }

    /**
     * 网络请求接口，第一次使用时创建
     */
    public M getHttpModel() {
        if (httpModel == null) {
            httpModel = HttpModelFactory.getHttpModel(getHttpModelClass());
        }
        return httpModel;
    }

    public abstract Class<M> getHttpModelClass();

    /**
     * 发起请求，showProgress 决定本次请求是否显示进度
     */
    public void request(boolean showProgress) {
        if (baseView != null) {
            baseView.showProgress(showProgress);
        }
    }
}
