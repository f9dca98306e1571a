/*
 * Sends the stock dictionary request and routes its reply to an IDictCallback. queryStockDict
 * ignores a null bean and sends through the app's mHqNet1 connection. The reply later reaches
 * ResponseListener, which acts only on HQ events with child type 5: it calls showError on
 * connection failure and showDictList when a StockDictResp arrives.
 */
package com.obnonia.wealth.hq.dict;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;

public class Hq05Presenter extends BasePresenter {
	private final static String TAG = Hq05Presenter.class.getSimpleName();

	private IDictCallback mCallback = null;
	
	public Hq05Presenter(IDictCallback callback) {
		mCallback = callback;
	}

	public void queryStockDict(Hq05Bean bean) {
		if (bean == null)
			return ;
		QlMobileApp mQlApp = QlMobileApp.getInstance();
		L.i(TAG, "hqnet:"+mQlApp.mHqNet1.successConnectAddress);
		HqNetProcess.request_hq_05(mQlApp.mHqNet1, bean);
	}

	@Override
	public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
		// Other result codes, and any object that is not a StockDictResp, are ignored; a null
		// callback drops every result.
		if (childType == 5 && type == ResponseEvent.TYPE_HQ) {
			L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
			switch (resultCode) {
				case HandlerDefine.MSG_CONNECT_FAIL:
					if (mCallback != null) {
						mCallback.showError();
					}
					break;
				case HandlerDefine.MSG_UPDATE_DATA:
					if (object instanceof StockDictResp) {
						StockDictResp dictResp = (StockDictResp) object;
						L.i(TAG, "market:" + dictResp.market + "  totalNum:" + dictResp.mDictList.size());
						if (mCallback != null) {
							mCallback.showDictList(dictResp);
						}
					}
					break;
			}
		}
	}
}
