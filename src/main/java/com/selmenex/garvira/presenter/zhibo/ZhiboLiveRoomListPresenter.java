/*
 * Loads one page of live rooms. getZhiboList sends the static page index with a fixed page size of
 * 10, merged with the public parameters and signed, to the HTTP model. The parsed response bean or
 * the failure message is passed to the live-room list view.
 */
package com.selmenex.garvira.presenter.zhibo;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.zhibo.LiveRoomLiveResponseBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.zhibo.IZhiboLiveRoomListView;

import java.util.HashMap;

/**
 * <p>
 * 直播间
 */
public class ZhiboLiveRoomListPresenter extends StockBasePresenter {

    /**
     * This counter is separate from the replay presenter's counter. Because it is static, every
     * instance of this class reads the same page index, and it must be set before getZhiboList
     * runs.
     */
    public static int pageNum = 0;

    private IZhiboLiveRoomListView zhiboLiveRoomListView;

    public ZhiboLiveRoomListPresenter(BaseView baseView, IZhiboLiveRoomListView zhiboLiveRoomListView) {
        super(baseView);
        this.zhiboLiveRoomListView = zhiboLiveRoomListView;
    }

    public void getZhiboList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", pageNum + "");
        param.put("pageSize", "10");
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getZhiboList(param, new ICreateDataCallbackImp<LiveRoomLiveResponseBean>() {
            @Override
            protected void onFailure(String failureMessage) {
                zhiboLiveRoomListView.onGetZhiboLiveRoomListFailed(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(LiveRoomLiveResponseBean liveRoomLiveResponseBean) throws Exception {
                zhiboLiveRoomListView.onGetZhiboLiveRoomListSuccess(liveRoomLiveResponseBean);
            }
        });
    }
}
