/*
 * Runs a one-field query over the shared stock trade connection of QlMobileApp and hands the
 * result to an ITrade0207View. request_0207 only prepares the connection. Replies come back
 * through ResponseListener, which acts only on data or error events for main type 146, child type
 * 207, on either the trade or the margin-trade channel. A data reply is reduced by decodeData to
 * its field 0, kept in decodedValue and shown with the tag "0207".
 */
package com.obnonia.wealth.trade.login;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.AddrUtils;

public class Trade0207Presenter extends BasePresenter{
	private ITrade0207View mView;
	private String TP;
	String decodedValue = "";
	private static final String TAG = Trade0207Presenter.class.getSimpleName();
	private QlMobileApp mQlApp;
	
	public Trade0207Presenter(ITrade0207View view,String Tp) {
		this.mQlApp=QlMobileApp.getInstance();
		this.mView=view;
        this.TP=Tp;
	}

	
	/**
	 * Rebuilds the stock trade connection from the saved address. It then starts the socket thread
	 * if the link is not connected yet, or sends a connect request on the live link. It sends no
	 * 0207 query itself.
	 */
	public void request_0207() {

		mQlApp.initStockTradeNetNew(AddrUtils.ResaveAddr("addr_trade", "GpIp"));

		if (mQlApp.mTradeStockNet != null) {
			if (!mQlApp.mTradeStockNet.IsConnected()) {
				mQlApp.mTradeStockNet.initSocketThread();
			} else {
				mQlApp.mTradeStockNet.Request_Connect("20090514.01");
			}
		}

	}
	
	@Override
	public void ResponseListener(int type, int resultCode, int mainType,
                                 int childType, Object object) {
		
		if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
			switch (resultCode) {
			
			}
		}

		if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
			if (mainType == 146) {
				switch (childType) {
				case 207:
					switch (resultCode) {

					case HandlerDefine.MSG_UPDATE_DATA:
						if (object instanceof MDBF) {
							decodeData((MDBF) object);
							mView.showTrade0207Info(decodedValue,"0207");
						}

						break;
					case HandlerDefine.MSG_RET_ERROR:
						String msg = (String) object;

						mView.show0207Error(msg);
						break;
					}
					break;
				default:
					break;
				}

			}

		}
		
		
	}
	
	private void decodeData(MDBF mdbf) {
		decodedValue = mdbf.GetFieldValueString(0);
	}

	

}
