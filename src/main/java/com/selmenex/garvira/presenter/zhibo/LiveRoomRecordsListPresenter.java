/*
 * Fetches one page of replay records for a view. getVideoRecordsList builds the query from the
 * static page counter and a fixed page size, adds the public parameters, signs the map and hands
 * it to the HTTP model. The asynchronous result goes to the records-list view, either as a parsed
 * bean or as a failure message.
 */
package com.selmenex.garvira.presenter.zhibo;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.zhibo.LiveRoomRecordsBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.zhibo.ILiveRoomRecordsListView;

import java.util.HashMap;

/**
 * <p>
 * 回放记录
 */
public class LiveRoomRecordsListPresenter extends StockBasePresenter {

    /**
     * Static, so every instance shares this page index, and it is read when the request is built.
     * Callers set it before calling getVideoRecordsList; for example, pageNum 2 sends
     * "pageNum"="2".
     */
    public static int pageNum = 0;

    private ILiveRoomRecordsListView liveRoomRecordsListView;

    public LiveRoomRecordsListPresenter(BaseView baseView, ILiveRoomRecordsListView liveRoomRecordsListView) {
        super(baseView);
        this.liveRoomRecordsListView = liveRoomRecordsListView;
    }

    public void getVideoRecordsList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", pageNum + "");
        param.put("pageSize", "10");
        // Public parameters are merged before signing so the sign covers them. The sign is put in
        // last, so it is not part of its own input.
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel) getHttpModel()).getVideoRecordsList(param,
                new ICreateDataCallbackImp<LiveRoomRecordsBean>() {
                    @Override
                    protected void onFailure(String failureMessage) {
                        liveRoomRecordsListView.onGetLiveRoomRecordsListFailed(failureMessage);
                    }

                    @Override
                    public void onCreateObjectSucceed(LiveRoomRecordsBean liveRoomRecordsBean) throws Exception {
                        liveRoomRecordsListView.onGetLiveRoomRecordsListSuccess(liveRoomRecordsBean);
                    }
                });
    }
}
