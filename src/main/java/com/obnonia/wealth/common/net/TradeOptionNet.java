/*
 * Handles the option-trading connection on top of TradeNet: it builds the handshake request, keeps
 * the session key in the inherited key array, and routes incoming frames by their header fields.
 * Received frames enter decodeData. Frames flagged Unused == 1 go to reponse_MDBFNew for a few
 * main types. All other frames are read as MDBF, and only the 0x92 handshake group is acted on.
 * The handshake starts in Request_Connect (called from initTradeConnect), and Response_Connect and
 * Response_Login then update the key and the app's optionAccountInfo. Replies and connection
 * problems are posted on EventBus as ResponseEvent tagged TYPE_OPTION_TRADE.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.CDataEncrypt;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：期权的网络请求实现类
 */
public class TradeOptionNet extends TradeNet {

    private static final String TAG = TradeOptionNet.class.getSimpleName();

    public TradeOptionNet(QlMobileApp app) {
        super(app);
    }

    //解析子类数据
    @Override
    protected void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
        // Unused == 1 marks frames handled by reponse_MDBFNew; only main types 0x01, 0x08 and 0x10
        // take that path, and any other main type in this format is dropped without notice.
        if (head.Unused == 1) {
            switch (head.MainType) {
                case 0x01:
                    reponse_MDBFNew(expanddata, datasize, head);
                    break;
                case 0x08:
                    reponse_MDBFNew(expanddata, datasize, head);
                    break;
                case 0x10:
                    reponse_MDBFNew(expanddata, datasize, head);
                    break;
                default:
                    break;
            }
        }
        //调用mdbf解包
        else {
            switch (head.MainType) {
                // A zero main type clears isUpdate; the login and key-exchange replies below set
                // it back to true, while replies sent to reponse_MDBF leave it unchanged.
                case 0x0:
                    isUpdate = false;
                    break;
                //连接响应
                case 0x92:
                    // Child 0x0 is the key-exchange reply and 0x1 the login reply; child 0x11 is
                    // consumed with no action, and every other child type goes to reponse_MDBF.
                    switch (head.ChildType) {
                        case 0x0:
                            Response_Connect(expanddata, datasize);
                            isUpdate = true;
                            break;
                        case 0x1:
                            Response_Login(expanddata, datasize);
                            isUpdate = true;
                            break;
                        case 0x11:
                            break;
                        default:
                            reponse_MDBF(expanddata, datasize, head);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void notifyUpdate(int msgId, int mainType, int childType, Object object) {
        // Every decoded reply reaches subscribers as a ResponseEvent tagged TYPE_OPTION_TRADE,
        // carrying the message id, both type codes and the payload object.
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_OPTION_TRADE, msgId, mainType, childType, object));
    }

    @Override
    public void notifyUpdateDisconnect() {
        // Disconnect, lock and timeout also go out as ResponseEvent on the option channel rather
        // than as DisconnectEvent, so listeners tell them apart only by msgId; the payload is an
        // empty string, or the timed-out message object for timeouts.
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_OPTION_TRADE, 205, 0x0, 0x0, ""));
    }

    @Override
    protected void notifyUpdateOtherLogin() {

    }

    @Override
    public void notifyUpdateLock() {
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_OPTION_TRADE, HandlerDefine.MSG_LOCK, 0x0, 0x0, ""));
    }

    @Override
    protected void notifyUpdateTimeout(Object MsgObject) {
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_OPTION_TRADE, 107, 0x0, 0x0, MsgObject));
    }

    @Override
    protected void initTradeConnect() {
        // Starts the handshake through the app-wide option instance; the fixed version string is
        // written as field 20 of the connect request.
        mMyApp.mTradeOptionNet.Request_Connect("20090514.01");
    }


    @Override
    public void SendTradeHeartRequest() {

    }

    @Override
    protected int AddRequest(int maintype, int subtype, MDBF dbf) {
        return super.AddRequest(maintype, subtype, dbf);
    }

    @Override
    protected int AddRequestNew(int maintype, int subtype, MDBFNew dbf) {
        return super.AddRequestNew(maintype, subtype, dbf);
    }

    public int Request_Connect(String version) {
        L.i(TAG, "开始期权交易连接[146,0]");
        // One byte larger than the 1024 random bytes so that index 1024 can hold a zero
        // terminator; only the first 1024 bytes feed the key derivation.
        byte[] randdata = new byte[1025];
        CDataEncrypt.CreateRandData(randdata, 1024);
        randdata[1024] = 0;
        MDBF mdbf = new MDBF();
        mdbf.AddFieldString(20, version); //设置软件版本号
        mdbf.AddFieldString(21, randdata); //随机因子字节数据
        // key must hold at least 17 bytes: 16 key bytes plus a zero at index 16. It holds the
        // default key while AddRequest is called, and it is overwritten from the local random data
        // only afterwards, so moving the derivation above AddRequest changes which key is in place
        // when the connect request is queued.
        System.arraycopy(CDataEncrypt.DEFAULT_KEY, 0, key, 0, 16); //设置临时密钥
        key[16] = 0;
        AddRequest(0x92, 0x0, mdbf); //发送请求
        CDataEncrypt.GetKeyFromRandData(randdata, 1024, key, 16); //正式密钥
        key[16] = 0;
        return 0;
    }

    private void Response_Connect(byte[] data, int size) {
        MDBF mdbf = new MDBF();
        mdbf.SetPackage(data, 0, size);
        mdbf.GotoFirst();
        // Field 21 of the reply is a random string from the server; the key is derived again from
        // its bytes, replacing the key that Request_Connect derived from the local random data.
        String randStr = mdbf.GetFieldValueString(21);
        L.i("randstr received");
        CDataEncrypt.GetKeyFromRandData(randStr.getBytes(), randStr.length(), key, 16); //正式密钥
        key[16] = 0;
    }


    private void Response_Login(byte[] data, int size) {
        L.i("登录应答","action");
        MDBF mdbf = new MDBF();
        // The value returned by SetPackage is used as the offset where a second package starts, so
        // the login reply carries account fields first and shareholder fields from ret to the end
        // of the data.
        int ret = mdbf.SetPackage(data, 0, size);
        mdbf.SetPackage(data, 0, size);
        mdbf.GotoFirst();
        //设置账户信息
        mMyApp.optionAccountInfo.SetAccountInfo(mdbf);
        MDBF option = new MDBF();
        // Example: with size 300 and ret 120, the shareholder package is read from bytes 120 to
        // 299.
        option.SetPackage(data, ret, size - ret);
        //设置股东信息
        mMyApp.optionAccountInfo.SetStockHolderInfo(option);
    }

    private void Response_Configuration(byte[] expanddata, int datasize, MC_FrameHead head) {
        L.i(TAG, "//获取交易配置信息文件:head.PackageNum==" + head.PackageNum + "head.PackageNo==" + head.PackageNo);
        if (head.PackageNum > 1) {
            if (head.PackageNo == 0) {
                OutByteArrayOutputStream = new ByteArrayOutputStream();
            }
            if (OutByteArrayOutputStream != null) {
                OutByteArrayOutputStream.write(expanddata, 0, datasize);
            }
        }
        if (head.PackageNo + 1 == head.PackageNum) {
            if (head.PackageNum == 1) {
                mMyApp.mSavaFileUtils.saveConfigFile("trade_server.ini", expanddata);
            } else {
                if (OutByteArrayOutputStream != null) {
                    mMyApp.mSavaFileUtils.saveConfigFile("trade_server.ini", OutByteArrayOutputStream.toByteArray());
                }
            }
        }
    }
}
