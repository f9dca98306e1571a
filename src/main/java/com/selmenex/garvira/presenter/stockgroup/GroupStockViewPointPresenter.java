/*
 * Fetches the viewpoint entries of one group as GroupStockViewPointInfo, as a first page or as a
 * further page. Both methods sign their parameter map and go through StockHttpModel, and both
 * report to the same success and failure callbacks on the view. The page number for further pages
 * comes from the static pageNum, which this class reads but never changes.
 */
package com.selmenex.garvira.presenter.stockgroup;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.stockgroup.GroupStockViewPointInfo;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IGroupStockViewPointView;

import java.util.HashMap;

public class GroupStockViewPointPresenter extends StockBasePresenter {
    private IGroupStockViewPointView iGroupStockViewPointView;

    /**
     * Static, so all instances share one page counter; callers must set it before
     * loadMoreViewPoint, which sends it unchanged.
     */
    public static  int pageNum = 0;
    public GroupStockViewPointPresenter(BaseView baseView, IGroupStockViewPointView iGroupStockViewPointView) {
        super(baseView);
        this.iGroupStockViewPointView = iGroupStockViewPointView;
    }

    /**
     * 获取观点数据
     */
    public void getGroupStockViewPoint(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        // The first request sends a page size of 20 and no pageNum.
        params.put("pageSize", "20");
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getGroupStockViewPoint(params, new ICreateDataCallbackImp<GroupStockViewPointInfo>() {
            @Override
            protected void onFailure(String failureMessage) {
                iGroupStockViewPointView.onGetGroupStockViewPointFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(GroupStockViewPointInfo groupStockViewPointInfo) throws Exception {
                iGroupStockViewPointView.onGetGroupStockViewPointSuccess(groupStockViewPointInfo);
            }
        });
    }


    /**
     * 获取更多观点
     */
    public void loadMoreViewPoint(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        // pageNum is sent as a decimal string, with the same page size of 20 as the first request.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        // sign is put only after generateSign has read the map, so every parameter above,
        // including pageNum, is in what gets signed.
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getGroupStockViewPoint(params, new ICreateDataCallbackImp<GroupStockViewPointInfo>() {
            @Override
            protected void onFailure(String failureMessage) {
                iGroupStockViewPointView.onGetGroupStockViewPointFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(GroupStockViewPointInfo groupStockViewPointInfo) throws Exception {
                iGroupStockViewPointView.onGetGroupStockViewPointSuccess(groupStockViewPointInfo);
            }
        });
    }

}
