/*
 * Requests the details of one group by its id and passes one StockInfoDetailBean to the view. The
 * map holds only cgiid before NetworkUtils adds its public parameters and the signature; the
 * request goes through StockHttpModel, and the result arrives through onCreateObjectSucceed as a
 * single object, while failures reach the view as a message string.
 */
package com.selmenex.garvira.presenter.stockgroup;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.stockgroup.StockInfoDetailBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IStockInfoDetailView;

import java.util.HashMap;

public class StockInfoDetailPresenter extends StockBasePresenter {
    private IStockInfoDetailView iStockInfoDetailView;

    public StockInfoDetailPresenter(BaseView baseView, IStockInfoDetailView iStockInfoDetailView) {
        super(baseView);
        this.iStockInfoDetailView = iStockInfoDetailView;
    }

    /**
     * 从 服务端 获取当前 组合信息
     * */
    public void getStockInfoDetail(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        // sign is put last, after generateSign has read the map, so it is not part of the map that
        // was signed.
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getStockInfoDetail(params, new ICreateDataCallbackImp<StockInfoDetailBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                iStockInfoDetailView.onGetStockInfoDetailFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(StockInfoDetailBean stockInfoDetailBean) throws Exception {
                iStockInfoDetailView.onGetStockInfoDetailSuccess(stockInfoDetailBean);
            }
        });
    }
}
