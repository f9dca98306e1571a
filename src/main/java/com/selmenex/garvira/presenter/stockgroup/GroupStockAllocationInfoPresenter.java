/*
 * Fetches the stock allocation entries of one group from the server as GroupStockAllocationInfo,
 * either as a first page or as a further page. Both methods send a signed parameter map through
 * StockHttpModel and report to the same pair of view callbacks, so first-page and load-more
 * results reach the view by the same route. The page to fetch comes from the static pageNum, which
 * this class reads but never changes.
 */
package com.selmenex.garvira.presenter.stockgroup;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationInfo;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.stockgroup.IGroupStockAllocationInfoView;

import java.util.HashMap;

public class GroupStockAllocationInfoPresenter extends StockBasePresenter {
    private IGroupStockAllocationInfoView iGroupStockAllocationInfoView;

    /**
     * Static, so one value is shared by every instance of this presenter; callers must set it
     * before loadMoreAllocationInfo, which sends it as it stands.
     */
    public static int pageNum = 0;

    public GroupStockAllocationInfoPresenter(BaseView baseView, IGroupStockAllocationInfoView iGroupStockAllocationInfoView) {
        super(baseView);
        this.iGroupStockAllocationInfoView = iGroupStockAllocationInfoView;
    }

    /**
     * 获取组合对应的股票类型配置信息
     */
    public void getGroupStockAllocationInfo(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        // The first page sends no pageNum, only a page size of 20.
        params.put("pageSize", "20");
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        String sign = NetworkUtils.generateSign(params);
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getGroupStockAllocationInfo(params, new ICreateDataCallbackImp<GroupStockAllocationInfo>() {
            @Override
            protected void onFailure(String failureMessage) {
                iGroupStockAllocationInfoView.onGetGroupStockAllocationInfoFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(GroupStockAllocationInfo groupStockAllocationInfo) throws Exception {
                iGroupStockAllocationInfoView.onGetGroupStockAllocationInfoSuccess(groupStockAllocationInfo);
            }
        });
    }




    public void loadMoreAllocationInfo(String cgiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cgiid", cgiId);
        params.put("pageNum", pageNum + "");
        // Load-more requests send the page number from pageNum and ask for 10 items per page.
        params.put("pageSize", "" + 10);
        params = NetworkUtils.addPublicParameters(getBaseView().getContext(), params);
        // Signed after pageNum and pageSize are set, so both are in the map passed to
        // generateSign.
        String sign = NetworkUtils.generateSign(params);
        params.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getGroupStockAllocationInfo(params, new ICreateDataCallbackImp<GroupStockAllocationInfo>() {
            @Override
            protected void onFailure(String failureMessage) {
                iGroupStockAllocationInfoView.onGetGroupStockAllocationInfoFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(GroupStockAllocationInfo groupStockAllocationInfo) throws Exception {
                iGroupStockAllocationInfoView.onGetGroupStockAllocationInfoSuccess(groupStockAllocationInfo);
            }
        });
    }

}
