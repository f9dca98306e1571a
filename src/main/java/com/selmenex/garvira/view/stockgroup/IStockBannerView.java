/*
 * Callback pair that delivers a list of banner beans, or a failure message instead.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.main.BannerBean;

import java.util.List;

public interface IStockBannerView {
    void onGetBannerSuccess(List<BannerBean> beanList);

    void onGetBannerFailed(String failureMessage);
}
