/*
 * Requests one page of the member's fund records, filtered by a type string, and hands either the
 * parsed FundrecordListBean or the failure text to the view. Paging is set entirely by the caller,
 * which passes the page number and the page size on each call.
 */
package com.selmenex.garvira.presenter.fundrecord;

import com.basic.framework.mvp.view.BaseView;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.StockHttpModel;
import com.selmenex.garvira.presenter.StockBasePresenter;
import com.selmenex.garvira.utils.NetworkUtils;
import com.selmenex.garvira.view.fundrecord.FundRecordListView;

import java.util.HashMap;

import garvira.selmenex.com.businessbase.passport.PassportManager;

public class FundRecordListPresenter extends StockBasePresenter{

    private FundRecordListView fundRecordListView;

    public FundRecordListPresenter(BaseView baseView, FundRecordListView fundRecordListView) {
        super(baseView);
        this.fundRecordListView = fundRecordListView;
    }

    public void requestFundRecordList(int pages,String type,int size){
        HashMap<String, String> param = new HashMap<>();
        // The ints are turned into strings because every map value is a String; for example, page
        // 2 with size 20 sends "2" and "20".
        param.put("pageNum", String.valueOf(pages));
        param.put("pageSize",String.valueOf(size));
        // The type is passed through unchanged; this method does not check it.
        param.put("type", type);
        param.put("mid", PassportManager.getInstance().getMid());
        param = NetworkUtils.addPublicParameters(getBaseView().getContext(), param);
        String sign = NetworkUtils.generateSign(param);
        param.put("sign", sign);
        ((StockHttpModel)getHttpModel()).outInCashRecoredList(param,  new ICreateDataCallbackImp<FundrecordListBean>() {

            @Override
            protected void onFailure(String failureMessage) {

                fundRecordListView.getFundRecoredFaild(failureMessage);
            }

            @Override
            public void onCreateObjectSucceed(FundrecordListBean fundrecordListBean) throws Exception {
                // The base handling runs first; the whole page object then goes to the view.
                super.onCreateObjectSucceed(fundrecordListBean);
                fundRecordListView.getFundRecoredSuccess(fundrecordListBean);
            }
        });
    }
}
