/*
 * Uploads and downloads a user's self-selected stock list through sub-code 153 requests and passes
 * the server's Hq153Response to the view. uploadSelf takes its bean from the view and stamps
 * action 2 with the current date and time. downloadSelf builds a fresh bean with action 1 and the
 * stored user name. Both go through the same request call, and their replies arrive at the same
 * view method, with nothing here marking which action a reply answers.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq153Bean;
import com.obnonia.wealth.hq.bean.Hq153Response;
import com.obnonia.wealth.hq.view.IHq153View;

/**
 * 自选拉取、上传接口
 *
 */

public class Hq153Presenter extends BasePresenter{

    private static final String TAG = Hq153Presenter.class.getSimpleName();

    private IHq153View mView;

    private QlMobileApp mQlApp;

    public Hq153Presenter(IHq153View view) {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    /**
     * 上传自选股
     */
    public void uploadSelf()
    {
        L.i(TAG, "上传自选股至服务器");
        // The view's bean is changed in place; if getHq153Bean returns null, the next line throws
        // NullPointerException.
        Hq153Bean bean = mView.getHq153Bean();
        bean.actionType = 2;
        // Integer.parseInt requires both strings to be plain digits that fit in an int; otherwise
        // NumberFormatException reaches the caller and nothing is sent.
        bean.date = Integer.parseInt(DateUtils.getCurDate());
        bean.time = Integer.parseInt(DateUtils.getCurTime());

        HqNetProcess.request_hq_153(mQlApp.mHqNet, bean);
    }

    /**
     * 下载自选股
     */
    public void downloadSelf()
    {
        L.i(TAG, "从服务器下载自选股--->"+mQlApp.mQl18User);
        Hq153Bean bean = new Hq153Bean();
        bean.actionType = 1;
        // Only actionType and username are set; every other bean field keeps its default value.
        bean.username = mQlApp.mQl18User;
        HqNetProcess.request_hq_153(mQlApp.mHqNet, bean);
    }



    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        {
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 153) {

                    L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                    switch (status) {
                        case HandlerDefine.MSG_UPDATE_DATA:

                            // Other statuses, including connection failure, never reach the view.
                            if(obj instanceof Hq153Response)
                            {
                                Hq153Response response = (Hq153Response) obj;
                                L.i(TAG, "response:"+response.toString());
                                mView.showHq153Info(response);
                            }

                            break;
                    }

                }

            }
        }
    }
}
