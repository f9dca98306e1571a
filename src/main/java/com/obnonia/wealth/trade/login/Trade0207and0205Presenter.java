/*
 * Sends a 0207 or 0205 query over the stock or margin trade connection once that connection
 * answers, and passes the reply to an ITrade0207View. A request method opens or reconnects the
 * link and stores the query type and inputs in fields. ResponseListener later reads those fields
 * when a data event with child type 0 arrives, and sends the matching query. Replies under main
 * type 146 with child type 207 or 205 are decoded and shown, and errors for either are passed to
 * show0207Error.
 */
package com.obnonia.wealth.trade.login;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.common.utils.L;

public class Trade0207and0205Presenter extends BasePresenter{
	private ITrade0207View mView;
	private String TP;
	String ZJZH;
	String PWD;
	private String KOULIN1;
	private String KOULIN2;
	
	String decodedValue = "";
	/**
	 * Only request_0207and0205RZRQ assigns leixing. A value of 2 sends the query over
	 * mTradeRzrqNet, and any other value sends it over mTradeStockNet.
	 */
	int leixing;
	private static final String TAG = Trade0207and0205Presenter.class.getSimpleName();
	private QlMobileApp mQlApp;
	
	public Trade0207and0205Presenter(ITrade0207View view) {
		this.mQlApp=QlMobileApp.getInstance();
		this.mView=view;
        
	}

	
	public void request_0207and0205(String Tp, String zjzh, String pwd,String koulin1,String koulin2) {

		mQlApp.initStockTradeNetNew(AddrUtils.ResaveAddr("addr_trade", "GpIp"));

		if (mQlApp.mTradeStockNet != null) {
			if (!mQlApp.mTradeStockNet.IsConnected()) {
				mQlApp.mTradeStockNet.initSocketThread();
			} else {
				mQlApp.mTradeStockNet.Request_Connect("20090514.01");
			}
			// The inputs are stored only when the connection object exists, so that
			// ResponseListener can send them once the link answers.
			TP=Tp;
			ZJZH=zjzh;
			PWD=pwd;
			KOULIN1=koulin1;
			KOULIN2=koulin2;
		}

	}
	
	public void request_0207and0205RZRQ(String Tp, String zjzh, String pwd,int lei,String koulin1,String koulin2) {

		mQlApp.initRzrqTradeNet(AddrUtils.ResaveAddr("addr_trade", "GpIp"));

		if (mQlApp.mTradeRzrqNet != null) {
			if (!mQlApp.mTradeRzrqNet.IsConnected()) {
				mQlApp.mTradeRzrqNet.initSocketThread();
			} else {
				mQlApp.mTradeRzrqNet.Request_Connect("20090514.01");
			}
			TP=Tp;
			ZJZH=zjzh;
			PWD=pwd;
			leixing=lei;
			KOULIN1=koulin1;
			KOULIN2=koulin2;
		}

	}
	
	@Override
	public void ResponseListener(int type, int resultCode, int mainType,
                                 int childType, Object object) {
		
		if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
			switch (resultCode) {
			case HandlerDefine.MSG_UPDATE_DATA:
				
				// A data event with child type 0 is the cue to send the stored query. A TP of
				// "0207" selects Request_0207, and any other TP value selects Request_0205, which
				// also carries both KOULIN values.
				if(childType==0)
				{
					// 发送数据
					if(leixing==2)
					{
						if(TP.equals("0207"))
						{
							RzrqTradeNetProcess.Request_0207(mQlApp.mTradeRzrqNet, mQlApp.stockAccountInfo, ZJZH, PWD);
						}else
						{
							RzrqTradeNetProcess.Request_0205(mQlApp.mTradeRzrqNet, mQlApp.stockAccountInfo, ZJZH, PWD, KOULIN1, KOULIN2);
						}
						
					}  else
					{
						if(TP.equals("0207"))
						{
							StockTradeNetProcess.Request_0207(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, ZJZH, PWD);
						} else
						{
							StockTradeNetProcess.Request_0205(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, ZJZH, PWD,KOULIN1,KOULIN2);
						}
						
					}
				}
				
				
				break;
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
		
		if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
			if (mainType == 146) {
				switch (childType) {
				case 205:
					switch (resultCode) {

					case HandlerDefine.MSG_UPDATE_DATA:
						if (object instanceof MDBF) {
							decodeData((MDBF) object);
							mView.showTrade0207Info(decodedValue,"0205");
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
	
	/**
	 * For a TP of "0207", the shown value is field 60 of the reply. For any other TP the view gets
	 * the fixed "1", so a successful 0205 reply shows as "1" with the tag "0205".
	 */
	private void decodeData(MDBF mdbf) {
		if(TP.equals("0207"))
		{
			decodedValue = mdbf.GetFieldValueString(60);
			L.i(TAG, "decodeData:" + decodedValue);
		}
		else decodedValue="1";
	}

	

}
