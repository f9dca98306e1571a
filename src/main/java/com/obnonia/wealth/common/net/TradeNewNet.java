/*
 * Runs the new-trade connection on top of TradeNet. It decodes incoming frames and handles the
 * handshake, login, configuration download and group-account login itself, handing other replies
 * to the base class's generic decoders. MDBFNew frames are accepted only for a fixed set of main
 * types, while older MDBF frames are handled only under main type 146. Results and connection
 * problems leave the class as EventBus events tagged TYPE_NEW_TRADE. Request_Connect and
 * Response_Connect share the key buffer: each replaces the key with one derived from random data.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.CDataEncrypt;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.common.bean.GroupAccountInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TradeNewNet extends TradeNet {
	private final static String TAG = TradeNewNet.class.getSimpleName();
	/**
	 * Set when a login elsewhere is reported and never cleared in this class; from then on,
	 * disconnect events are no longer posted.
	 */
	private boolean otherLogin;

	public TradeNewNet(QlMobileApp app) {
		super(app);
	}

	@Override
	protected void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
		// Unused == 0x01 marks an MDBFNew body; any other value is read as the older MDBF format.
		if (head.Unused == 0x01) { // mdbf new
			switch (head.MainType) {
			case 5:
			case 6:
			case 33:
			case 35:
			case 37:
			case 41:{	
				short funcChildId = head.ChildType;
		        // Frames with request code 999 are dropped without decoding. For (37, 3), the
		        // frame's page number is kept in mPageId so notifyUpdate can attach it to the
		        // event.
		        if (head.RequestCode!=999)
		        {
		        	reponse_MDBFNew(expanddata, datasize, head);
		        	if (head.MainType==37 && head.ChildType == 3) {
		        		mPageId = head.PageID;
		        	}
		        }
			}
				break;
			}
		} else {
			switch (head.MainType) {
			// Main type 0 on the old path only clears isUpdate, while every handled 146 reply sets
			// it to true.
			case 0: {
				isUpdate = false;
				break;
			}
			case 146: {
				switch (head.ChildType) {
				case 0: {
					Response_Connect(expanddata, datasize);
					isUpdate = true;
				}
					break;
				case 1: {
					Response_Login(expanddata, datasize);
					isUpdate = true;
				}
					break;
				case 17:{
					Response_Configuration(expanddata, datasize, head);
					isUpdate = true;
				}
					break;
					case 170:{
						Response_Group_Account_Login(expanddata, datasize);
						isUpdate = true;
					}
						break;
				// Any other child type under 146 goes to the base class's generic MDBF decoder.
				default: {
					reponse_MDBF(expanddata, datasize, head);
					isUpdate = true;
				}
					break;
				}
			}
				break;
			}
		}
	}

	@Override
	protected void notifyUpdate(int msgId, int mainType, int childType, Object obj) {
		// Only (37, 3) events carry mPageId, the page number saved from the last decoded frame of
		// that type.
		if(mainType == 37 && childType == 3) {
			EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_NEW_TRADE,
					msgId, mainType, childType, obj, mPageId));
		} else {
			EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_NEW_TRADE,
					msgId, mainType, childType, obj));
		}
	}

	@Override
	protected void notifyUpdateDisconnect() {
		L.e(TAG, "207");
		// No disconnect event is posted after a login-elsewhere notice or while the app's logout
		// flag is set.
		if (!otherLogin && !mMyApp.logout) {
			EventBus.getDefault().post(new DisconnectEvent(DisconnectEvent.TYPE_NEW_TRADE, HandlerDefine.MSG_NEW_TRADE_DISCONNECT));
		}
	}

	@Override
	protected void notifyUpdateOtherLogin() {
		L.e(TAG, "210");
		otherLogin = true;
		EventBus.getDefault().post(new DisconnectEvent(DisconnectEvent.TYPE_NEW_TRADE, DisconnectEvent.MSG_OTHER_LOGIN));
		return;
	}

	@Override
	protected void notifyUpdateLock() {
		L.e(TAG, "208");
		return;
	}

	@Override
	protected void notifyUpdateTimeout(Object obj) {
		L.e(TAG, "209");
		EventBus.getDefault().post(new DisconnectEvent(DisconnectEvent.TYPE_NEW_TRADE, HandlerDefine.MSG_NEW_TRADE_TIMEOUT));
		return;
	}

	@Override
	protected void initTradeConnect() {
		// The handshake is sent through the app's mTradeNewNet instance, with a fixed version
		// string as field 20.
		mMyApp.mTradeNewNet.Request_Connect("20090514.01");
	}

	@Override
	public void SendTradeHeartRequest() {
		// Heartbeats are sent only while the new trade login is active and qsdm equals 10024;
		// otherwise this does nothing.
		if (mMyApp.isNewTradeLogin && mMyApp.qsdm == 10024) {
			NewTradeNetProcess.Request_0001(mMyApp.mTradeNewNet);
		}
	}

	@Override
	protected int AddRequest(int MainType, int ChildType, MDBF request) {
		return super.AddRequest(MainType, ChildType, request);
	}

	@Override
	protected int AddRequestNew(int MainType, int ChildType, MDBFNew request) {
		return super.AddRequestNew(MainType, ChildType, request);
	}

	/**
	 * 发送带分页号的请求
	 */
	@Override
	protected int AddRequestNew(int MainType, int ChildType, MDBFNew request, int PageID) {
		return super.AddRequestNew(MainType, ChildType, request, PageID);
	}
	
   // 请求新版委托版本校验
    public int Request_Connect(String appeditionno)
    {
    	L.i(TAG, "开始新版委托交易连接[146,0]");
        // 1024 random bytes are generated, and index 1024 holds a terminating zero, so the buffer
        // is one byte longer than the data.
        byte[] randdata = new byte[1025];
        int randlen=1024;


        CDataEncrypt.CreateRandData(randdata,randlen);
        randdata[randlen]='\0';

        MDBF	newrequest= new MDBF();
        newrequest.AddFieldString(20, appeditionno);
        newrequest.AddFieldString(21, randdata);

		// The key is reset to the first 16 bytes of the default key, with a zero after them,
		// before the request is queued. After queuing, it is overwritten with a key derived from
		// the same random data.
		System.arraycopy(CDataEncrypt.DEFAULT_KEY, 0, key, 0, 16);
		key[16] = 0;// 默认的密钥

        AddRequest(146, 0, newrequest);
        
        CDataEncrypt.GetKeyFromRandData(randdata,randlen,key,16);
        key[16]='\0';
        return 0;
    }
    
    // 功能: 请求校验报文的应答(包类型:146,子类型:0,字段:21)
    private void Response_Connect(byte[] data, int len)
    {
        // 获得 随机数密钥数据
        MDBF responsed = new MDBF();
        // The server's field 21 is read as a string and its bytes are fed into the same key
        // derivation, replacing the key that Request_Connect set.
        responsed.SetPackage(data, 0, len);

        responsed.GotoFirst();
        String randstr;
        randstr =  responsed.GetFieldValueString(21);
        L.i("randstr:" + randstr);
        CDataEncrypt.GetKeyFromRandData(randstr.getBytes(),
        								randstr.length(),
        								key,
        								16);
        key[16]=0;
    }
    
    private void Response_Login(byte[] data, int len) {
    	L.i("登录应答", "action");
        MDBF responsed = new MDBF();
        // SetPackage returns where the first table ends. The account table is read from the start,
        // and the stock-holder table from off to len.
        int off = responsed.SetPackage(data, 0, len);

        responsed.SetPackage(data, 0, len);
        responsed.GotoFirst();
        mMyApp.newsAccountInfo.SetAccountInfo(responsed);
        MDBF stockHolderTable = new MDBF();
        stockHolderTable.SetPackage(data, off, len - off);
        mMyApp.newsAccountInfo.SetStockHolderInfo(stockHolderTable);
	}
    private void Response_Configuration(byte[] data, int offset, MC_FrameHead head) {
    	L.i(TAG, "//获取交易配置信息文件:head.PackageNum=="+(int) head.PackageNum+"head.PackageNo=="+(int) head.PackageNo);
    	// The offset parameter is this frame's byte count. With several packets, packet 0 starts a
    	// fresh buffer and each packet appends to it when a buffer exists. When PackageNo + 1
    	// equals PackageNum the file is written; for example, with PackageNum 3 the write happens
    	// after packet 2. A single packet is saved directly.
    	if(head.PackageNum>1){
    		if(head.PackageNo==0){
    			OutByteArrayOutputStream=new ByteArrayOutputStream();
    		}
    		if(OutByteArrayOutputStream!=null){
    			OutByteArrayOutputStream.write(data,0,offset);
    		}
    	}
    	if((head.PackageNo+1)==head.PackageNum){
    		if(head.PackageNum==1){
    			mMyApp.mSavaFileUtils.saveConfigFile("trade_server.ini",data);
    		}else if(OutByteArrayOutputStream!=null){
    			mMyApp.mSavaFileUtils.saveConfigFile("trade_server.ini", OutByteArrayOutputStream.toByteArray());
    		}
    	}
    }

	private void Response_Group_Account_Login(byte[] data, int offset) {
		MDBF mdbf = new MDBF();
		mdbf.SetPackage(data, 0, offset);

		if (mdbf != null){
			// Each record becomes one GroupAccountInfo, titled by its 1-based position, and the
			// first one is marked selected. Zero records leave an empty list, which still replaces
			// mGroupAccounts.
			int row = mdbf.GetRecNum();
			List<GroupAccountInfo> groupAccountInfoList = new ArrayList<>();
			for (int i = 0; i < row; i++){
				GroupAccountInfo groupAccountInfo = new GroupAccountInfo();
				mdbf.Goto(i);
				groupAccountInfo.subTitle = "子账号" + (i + 1);
				if (i == 0){
					groupAccountInfo.isSelect = true;
				}
				groupAccountInfo.DZHBZ = mdbf.GetFieldValueINT(83);
				groupAccountInfo.ZJZH = mdbf.GetFieldValueString(22);
				groupAccountInfo.ZHMC = mdbf.GetFieldValueString(23);
				groupAccountInfo.ZJZHMM = mdbf.GetFieldValueString(80);
				groupAccountInfo.SFSYMM = mdbf.GetFieldValueINT(81);
				groupAccountInfo.YHJYXX = mdbf.GetFieldValueString(82);
				groupAccountInfo.ZZHXX = mdbf.GetFieldValueString(85);
				groupAccountInfo.VERIFYTYPE = mdbf.GetFieldValueINT(86);
				groupAccountInfoList.add(groupAccountInfo);

			}
			mMyApp.mGroupAccounts = groupAccountInfoList;

		}

	}

}
