/*
 * Sends a sub-code 16 request built from a Hq16Bean and reports either a CqData result or an error
 * to the view. show16Error is reached in two ways: at once when request_145_16 gets a null bean,
 * and later when the listener sees a connection failure.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.CqData;
import com.obnonia.wealth.hq.bean.Hq16Bean;
import com.obnonia.wealth.hq.view.IHq16View;

/**
 * 除权除息数据请求接口
 *
 */

public class Hq16Presenter extends BasePresenter{

    private static final String TAG = Hq16Presenter.class.getSimpleName();

    private IHq16View mView;

    private QlMobileApp qlApp;

    public Hq16Presenter(IHq16View view) {
        this.mView = view;
        this.qlApp = QlMobileApp.getInstance();
    }



    public  void request_145_16(Hq16Bean bean)  {

        // A null bean reports an error straight away instead of sending a request.
        if(bean == null) {
            mView.show16Error();

        } else {
            HqNetProcess.request_hq_16(qlApp.mHqNet, bean);
        }
    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
    							Object obj) {
    	{
	        if(ResponseEvent.TYPE_HQ == type)
	        {
	            if(subCode == 16) {

                L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

	                switch (status) {
	                    case HandlerDefine.MSG_UPDATE_DATA://请求成功
	                        // An update reply carrying another payload type leads to neither a
	                        // result nor an error.
	                        if(obj instanceof CqData)
	                        {
	                            CqData mList = (CqData) obj;
                                    mView.show16Result(mList);
	                        }
	                        break;
	                    case HandlerDefine.MSG_CONNECT_FAIL://连接失败
                            // Any connection failure with sub-code 16 triggers the error,
                            // whichever request it came from.
                            mView.show16Error();
	                        break;
	                }
	            }

	        }
    	}
    }
}
