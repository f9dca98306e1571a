/*
 * Requests the stock list of one group by its id and passes it to the view. The signed parameter
 * map goes through StockHttpModel, and success arrives through onCreateListSucceed, so the view
 * receives a List of GroupStockInfoBean rather than a single object; failures arrive as a message
 * string.
 */
package com.selmenex.garvira.presenter.stockgroup;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.stockgroup.GroupStockInfoBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IStockGroupInfoView;

import java.util.HashMap;
import java.util.List;

public class StockGroupInfoPresenter extends StockBasePresenter {
    private IStockGroupInfoView iStockGroupInfoView;

    public StockGroupInfoPresenter(BaseView baseView, IStockGroupInfoView iStockGroupInfoView) {
        super(baseView);
        this.iStockGroupInfoView = iStockGroupInfoView;
    }

    /**
     * 获取 股票组合 信息
     * */
    public void getStockGroupInfo(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        // The group id is put before the public parameters are added and the signature is
        // computed, so generateSign receives it.
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getStockGroupInfo(params, new ICreateDataCallbackImp<GroupStockInfoBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                iStockGroupInfoView.onGetStockGroupInfoFailed(failureMessage);
            }

            @Override
            public void onCreateListSucceed(List<GroupStockInfoBean> stockGroupInfo) throws Exception {
                iStockGroupInfoView.onGetStockGroupInfoSuccess(stockGroupInfo);
            }
        });
    }
}
