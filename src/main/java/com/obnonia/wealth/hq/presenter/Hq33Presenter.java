/*
 * Requests trend data for one stock or for a batch, and passes each TrendData result with
 * childType 33 to the view. The three request_hq_33 overloads differ only in the network object
 * and page id they pass: the one-argument form uses 33, the two-argument form uses the caller's
 * page id on the app's mHqNet, and the three-argument form uses a caller-supplied HqNet.
 * request_hq_33_list first turns stock infos into TrendBeans.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNet;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendBean;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.view.IHq33View;

import java.util.ArrayList;
import java.util.List;

public class Hq33Presenter extends BasePresenter {

    private static final String TAG = Hq33Presenter.class.getSimpleName();

    private IHq33View mView;
    private QlMobileApp mQlApp;

    public Hq33Presenter(IHq33View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_33(TrendBean mBean){
        HqNetProcess.request_hq_33(mQlApp.mHqNet,mBean,33);
    }

    public void request_hq_33(TrendBean mBean,int pageId){
        HqNetProcess.request_hq_33(mQlApp.mHqNet,mBean,pageId);
    }

    public void request_hq_33(HqNet mHqNet,TrendBean mBean,int pageId){
        HqNetProcess.request_hq_33(mHqNet,mBean,pageId);
    }

    /*请求列表信息*/
    public void request_hq_33_list(List<StockInfo> beanList){

        // Each StockInfo becomes a TrendBean holding only its code and market, in the same order;
        // an empty input gives an empty request list.
        List<TrendBean> mTrendBeanList = new ArrayList<>();
        for (StockInfo mStock:beanList) {
            TrendBean mTrendBean = new TrendBean();
            mTrendBean.code = mStock.zqdm;
            mTrendBean.market = mStock.market;
            mTrendBeanList.add(mTrendBean);
        }
        // The batch is sent with the fixed value 94 as its last argument rather than a page id
        // from the caller.
        HqNetProcess.request_hq_33_list(mQlApp.mHqNet,mTrendBeanList,94);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 33 && type == ResponseEvent.TYPE_HQ){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    // Only full updates are shown; pushes and other result codes fall into default
                    // and are ignored.
                    if (object instanceof TrendData){
                        mView.showHq33Info((TrendData) object);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
