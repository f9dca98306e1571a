/*
 * Loads the stock banner list for a given type and reports the result to an IStockBannerView.
 * getStockBanner puts the type under "hrlid", lets NetworkUtils add the public parameters and a
 * signature, and then calls getStockBanner on the StockHttpModel. Its callback passes the list or
 * the failure message to the view.
 */
package com.selmenex.garvira.presenter;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.main.BannerBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IStockBannerView;

import java.util.HashMap;
import java.util.List;

public class StockBannerPresenter extends StockBasePresenter {

    private IStockBannerView iStockBannerView;

    public StockBannerPresenter(BaseView baseView,IStockBannerView  iStockBannerView) {
        super(baseView);
        this.iStockBannerView = iStockBannerView;
    }

    /**
     * 获取Banner
     */
    public void getStockBanner(String type){
        HashMap<String,String> parameterMap = new HashMap<>();
        // 业务参数
        parameterMap.put("hrlid", type);
        // 公共参数
        parameterMap = NetworkUtils.addPublicParameters(getBaseView().getContext(),parameterMap);
        // 签名
        String sign = NetworkUtils.generateSign(parameterMap);
        // The signature covers hrlid and the public parameters and is put in afterwards, so it
        // does not sign itself. Any new parameter must be added before generateSign or it will not
        // be covered.
        parameterMap.put("sign", sign);

        ((StockHttpModel) getHttpModel()).getStockBanner(parameterMap, new ICreateDataCallbackImp<BannerBean>() {
            @Override
            public void onCreateListSucceed(List<BannerBean> t) throws Exception {
                iStockBannerView.onGetBannerSuccess(t);
            }

            @Override
            protected void onFailure(String failureMessage) {
                iStockBannerView.onGetBannerFailed(failureMessage);
            }
        });
    }
}
