/*
 * Builds a request for a stock's trade-by-trade detail with sub-code 14 and passes the resulting
 * QQDetailList to the view. request_hq_14 fills a QQDetailBean with the code, the market narrowed
 * to a byte and a fixed length of 50, then sends it on the default connection. ResponseListener
 * reacts only to update replies; other statuses, including pushes, are ignored.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.QQDetailBean;
import com.obnonia.wealth.hq.bean.QQDetailList;
import com.obnonia.wealth.hq.view.IHq14View;

/**
 * 分时成交
 *
 */

public class Hq14Presenter extends BasePresenter{

    private static final String TAG = Hq14Presenter.class.getSimpleName();

    private IHq14View mView;

    private QlMobileApp mQlApp;

    public Hq14Presenter(IHq14View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }



    /**
     * 个股分时成交查询
     *
     */

    public void request_hq_14(String szStockCode, int market) {
        // A null or empty code sends nothing, and the view is not told.
        if (!TextUtils.isEmpty(szStockCode)) {
            QQDetailBean qqDetailBean = new QQDetailBean();
            qqDetailBean.code = szStockCode;
            // The cast keeps only the low 8 bits, so for example market 300 becomes 44; values
            // from 0 to 127 pass through unchanged.
            qqDetailBean.market = (byte) market;
            qqDetailBean.requestLen = 50;
            HqNetProcess.request_hq_14(mQlApp.mHqNet, qqDetailBean);
        }
    }



    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        {
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 14) {

                    L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                    switch (status) {
                        case HandlerDefine.MSG_UPDATE_DATA:

                            if(subCode == 14 )
                            {


                                // A payload of any other type is ignored without notifying the
                                // view.
                                if(obj instanceof QQDetailList)
                                {
                                    mView.showHq14Info((QQDetailList)obj);
                                }

                            }
                            break;
                    }
                }
            }
        }
    }
}
