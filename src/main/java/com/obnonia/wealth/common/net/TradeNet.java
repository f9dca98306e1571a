/*
 * Keeps one TCP session to a trade server: it picks and connects to an address, frames and
 * encrypts outgoing requests, and splits, checks, decrypts and expands the incoming byte stream
 * into frames. ConnectThread replaces any old NetSendThread, opens the socket from the
 * mAddrConnect list and then calls initTradeConnect. NetSendThread polls the socket every 50 ms,
 * writing queued bytes and passing received bytes to decode, which hands each frame body to a
 * subclass through decodeData. Results go back through the abstract notify methods. The AddRequest
 * methods arm the heartbeat, lock and timeout timers, which share the mIsProceeded flag with
 * decode.
 */
package com.obnonia.wealth.common.net;

import android.os.Message;

import com.obnonia.net.CDataEncrypt;
import com.obnonia.net.CMobileProt;
import com.obnonia.net.ConnectInfo;
import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.net.MDBF;
import com.obnonia.net.MDBFNew;
import com.obnonia.net.MLZW8192;
import com.obnonia.net.NetConnect;
import com.obnonia.net.STD;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class TradeNet {
    private static final String TAG = TradeNet.class.getSimpleName();

    /**
     * Request code written into heartbeat frames sent by AddRequestNew with isHeart set, in place
     * of the child type that other requests use.
     */
    protected static final int HEART_CODE_FLAG = 999;

    public Map<Integer, Integer> mRequestFlagCount;//解析返回的数据时判断request code是否一致
    public int mSessionID;
    public int mRequestCode;
    protected ByteArrayOutputStream OutByteArrayOutputStream;
    protected MDBF mdbf;
    protected MDBFNew mdbfNew;
    /**
     * Key passed to CDataEncrypt for every frame except main type 0x90 with child 20 or 21; the
     * constructor only allocates its 17 bytes.
     */
    protected byte[] key;
    /**
     * Set by decode and reponse_MDBFNew when a complete result is ready; the receive loop clears
     * it before each decode and calls notifyUpdate only when it ends up true.
     */
    protected boolean isUpdate;

    public static final int MC_FrameHead_LEN = 16;
    public static final int MAX_MOBILE_PACKAGE_SIZE = 80000;
    private int mMainType;
    private int mChildType;
    private int mMsgId;
    /**
     * Payload of the last decoded frame: an error string, an empty string, or an MDBF or MDBFNew
     * once every part of it has arrived.
     */
    protected Object mMsgObject;
    private MLZW8192 mLZW8192;
    private String mIP;
    private int mPort;

    private int mRequestChildID = 0;
    /**
     * False while a request sent by AddRequest or AddRequestNew waits for its answer; decode sets
     * it on an error, a reply with the requested child type or an error frame, and the timeout
     * task reports only while it is false.
     */
    private boolean mIsProceeded = false;
    private boolean mIsProceeded_Connect = false;
    private boolean mConnectException = false;
    private boolean mConnectTimeout = false;
    private Timer mTimer;
    private Timer mLockTimer;

    private Timer mTimeoutTimer;
    private Timer mConnectTimeoutTimer;
    private ConnectThread connectThread;
    public NetSendThread mSendThread;
    protected QlMobileApp mMyApp;

    private static final long HEART_TIMER = 30 * 1000;              // 心跳定时器
    /**
     * REQUEST_TIMEOUT and REQUEST_CONNECT_TIMEOUT are in seconds and are multiplied by 1000 when
     * scheduled, whereas HEART_TIMER is already in milliseconds.
     */
    private static final long REQUEST_TIMEOUT = 30;                 // 请求超时提示
    private static final long REQUEST_CONNECT_TIMEOUT = 10;         // 连接超时提示

    /**
     * mAddr keeps the sorted list from setAddr; mAddrConnect is the working copy given to
     * NetConnect, which deleteAddrWithIndex can shrink and resetConnectAddr refills from mAddr.
     */
    private String mAddr[];
    private int mAddrNum;
    private String mAddrConnect[];
    private int mAddrConnectNum;
    /**
     * One direct buffer used by NetSendThread for both socket writes and reads; it is cleared
     * before each use, so a write must finish before the next read reuses it.
     */
    private ByteBuffer mSendByteBuffer;

    public int mPageId;

    public String successConnectAddress;//成功连接的服务器地址


    public TradeNet(QlMobileApp app) {
        mMyApp = app;
        mRequestFlagCount = new HashMap<>();
        key = new byte[17];
        mLZW8192 = new MLZW8192();
        // 80100 bytes matches mSendData, so a full send queue always fits into one put.
        mSendByteBuffer = ByteBuffer.allocateDirect(80100);
        mAddr = new String[10];
        mAddrNum = 0;
        mAddrConnect = new String[10];
        mAddrConnectNum = 0;
    }

    /**
     * Rebuilds both address lists, taking at most 10 entries and skipping null or empty strings.
     * Entries starting with a digit go first and the rest after, each group keeping its input
     * order. For example, input {name, "1…", "", "2…"} becomes {"1…", "2…", name} with mAddrNum 3.
     */
    public void setAddr(String addr[], int num) {
        // 先放数字开头的地址
        mAddrNum = 0;
        for (int i = 0; i < num; i++) {
            String t = addr[i];
            if (t == null) continue;
            if (t.length() < 1) continue;

            char c = t.charAt(0);
            if (c >= '0' && c <= '9') {
                if (mAddrNum < mAddr.length) {
                    mAddr[mAddrNum] = t;
                    mAddrNum++;
                }
            }
        }

        // 再放其他地址
        for (int i = 0; i < num; i++) {
            String t = addr[i];
            if (t == null) continue;
            if (t.length() < 1) continue;

            char c = t.charAt(0);
            if (c < '0' || c > '9') {
                if (mAddrNum < mAddr.length) {
                    mAddr[mAddrNum] = t;
                    mAddrNum++;
                }
            }
        }

        // The working list starts as a full copy, so an earlier deletion does not carry over after
        // a new setAddr.
        for (int i = 0; i < mAddrNum; i++) {
            mAddrConnect[i] = mAddr[i];
        }
        mAddrConnectNum = mAddrNum;
    }

    /**
     * Removes one entry by shifting later ones left, so the order stays the same; an index outside
     * 0..mAddrConnectNum-1 is ignored. The stale last slot stays in the array but falls outside
     * the count.
     */
    private void deleteAddrWithIndex(int index) {
        if (index < 0 || index >= mAddrConnectNum) {
            return;
        }

        for (int i = index + 1; i < mAddrConnectNum; i++) {
            mAddrConnect[i - 1] = mAddrConnect[i];
        }
        mAddrConnectNum--;
    }

    private void resetConnectAddr() {
        for (int i = 0; i < mAddrNum; i++) {
            mAddrConnect[i] = mAddr[i];
        }
        mAddrConnectNum = mAddrNum;
    }

    /**
     * Each call starts a new connect attempt on its own thread; the result comes back through
     * initTradeConnect or notifyUpdateDisconnect.
     */
    public void initSocketThread() {
        connectThread = new ConnectThread();
        connectThread.start();
    }

    /**
     * @param addr ip:port|...
     */
    public void setAddress(String addr) {
        // For input of the form ip:port|rest, the first colon field is the IP and the second colon
        // field, cut at the first '|', is the port. Integer.parseInt throws NumberFormatException
        // if that text is not a number.
        mIP = STD.GetValue(addr, 1, ':');  ///////// get ip
        String port = STD.GetValue(STD.GetValue(addr, 2, ':'), 1, '|');//////// get port
        mPort = Integer.parseInt(port);
    }

    /**
     * Stops the send thread, which closes the socket and clears the session ID, and cancels all
     * four timers. Clearing connectThread only drops the reference and does not stop a connect
     * already running.
     */
    public synchronized void closeConnect() {
        L.i(TAG, "closeConnect!");
        if (connectThread != null) {
            connectThread = null;
        }
        if (mSendThread != null) {
            mSendThread.closeNetThread();
            mSendThread = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
        if (mLockTimer != null) {
            mLockTimer.cancel();
            mLockTimer.purge();
        }
        if (mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
            mTimeoutTimer.purge();
        }
        if (mConnectTimeoutTimer != null) {
            mConnectTimeoutTimer.cancel();
        }
    }

    /**
     * True only when a send thread exists and its SocketChannel reports connected; a thread that
     * is still waiting in ConnectThread for its channel counts as not connected.
     */
    public boolean IsConnected() {
        return mSendThread != null && mSendThread.isConnected();
    }

    /**
     * Decodes the first frame in data[0..size) and returns how many bytes it used: a 16-byte head
     * plus PackageSize body bytes, for example 16 + 100 = 116. It returns 0 when the frame is
     * still incomplete, so the caller keeps the bytes and waits. A negative result is an error,
     * and NetSendThread.run then drops the connection.
     */
    protected int decode(byte[] data, int size) {
        int ret = 0;
        if (size < MC_FrameHead_LEN) {
            mIsProceeded = true;
            L.e("trade", "size < MC_FrameHead_LEN");
            return ret;
        }
        MC_FrameHead head = new MC_FrameHead();

        // CheckData fills head and decides between error, incomplete and whole frame before any
        // field of head is trusted.
        ret = CMobileProt.CheckData(data, size, head);
        L.i(TAG, "PackageNum:" + head.PackageNum + "  PackageNo:" + head.PackageNo);
        if (ret < 0) {
            L.e("trade", "CheckData Error!!! ret = " + ret);
            mIsProceeded = true;
            return ret;
        }
        if (ret == 0) {
            mIsProceeded = true;
            return ret;
        }
        L.i(TAG, "head.MainType:" + head.MainType + ";head.ChildType:" + head.ChildType + ";head.Unused=" + head.Unused + ";head.PageID=" + head.PageID);
        // Frames with PageID 1 are skipped whole, with no session check, decryption or
        // notification, and only their length is returned.
        if (head.PageID == 1) {
            isUpdate = false;
            return head.PackageSize + MC_FrameHead_LEN;
        } else {
            // The first frame after closeNetThread has reset mSessionID to 0 adopts the server's
            // session ID; after that, any frame carrying another ID returns -10 and ends the
            // connection.
            if (mSessionID == 0) {
                mSessionID = head.SessionID;
            } else {
                if (mSessionID != head.SessionID) {
                    L.e("trade", "SessionID Error!!!");
                    mIsProceeded = true;
                    return -10;
                }
            }
        }

        if (head.PackageNum > 1 && head.PackageNo > 0) {
            L.i(TAG, "Multi-Package!");
        }
        int packagesize = head.PackageSize;
        // The body must lie inside the bytes received so far; for size 116 a PackageSize up to 100
        // passes and 101 returns -14.
        if (packagesize < 0 || packagesize > size - MC_FrameHead_LEN) {
            L.e("trade", "PackageSize Error! " + packagesize);
            mIsProceeded = true;
            return -14;
        }
        int offset = 0;
        offset += MC_FrameHead_LEN;
        int datasize = packagesize;
        // Decryption works in place over the body, and datasize becomes the plaintext length
        // returned by Decrypt; a negative length is passed back as the error code.
        if (head.crypt == 1) {
            // 行情包使用默认密钥，其余使用会话密钥
            datasize = CDataEncrypt.Decrypt(data, offset, datasize, data, offset, datasize,
                    head.MainType == 0x90 && (head.ChildType == 20 || head.ChildType == 21)
                            ? CDataEncrypt.HQ_DEFAULT_KEY : key);
            if (datasize < 0) {
                L.e("trade", "Decrypt Error! " + datasize);
                ret = datasize;
                mIsProceeded = true;
                return ret;
            }
        } else if (head.crypt != 0) {
            L.e("trade", "head.crypt not support...");
            ret = -11;
            mIsProceeded = true;
            return ret;
        }
        // A new buffer for every frame, so the expanded bytes given to decodeData are not
        // overwritten by the next frame in the same read.
        byte expanddata[] = new byte[80100];

        if (head.zip == 1) {
            byte zipdata[] = new byte[packagesize + 100];
            System.arraycopy(data, MC_FrameHead_LEN, zipdata, 0, packagesize);
            // Expansion is capped at MAX_MOBILE_PACKAGE_SIZE even though the buffer has 80100
            // bytes; a result of 0 or less returns -12.
            int ret1 = this.mLZW8192.ExpandBuf(zipdata, packagesize, expanddata, MAX_MOBILE_PACKAGE_SIZE);
            if (ret1 <= 0) {
                L.e("trade", "ExpandBuf Error!!!");
                ret = -12;
                mIsProceeded = true;
                return ret;
            }
            // For compressed frames decodeData receives the expanded length; for uncompressed
            // frames it receives the decrypted length from above.
            datasize = ret1;
        } else {
            if (head.zip == 0) {
                if (packagesize > expanddata.length) {
                    L.e("trade", "PackageSize Error! " + packagesize);
                    mIsProceeded = true;
                    return -14;
                }
                System.arraycopy(data, MC_FrameHead_LEN, expanddata, 0, packagesize);
            } else {
                L.e("trade", "head.zip not support...");
                ret = -13;
                mIsProceeded = true;
                return ret;
            }
        }
        L.d(TAG, "MainType: " + head.MainType + " ChildType: " + head.ChildType + "  ErrorFlag:" + head.ErrorFlag + "  ErrorCode" + head.ErrorCode);
        // The error text is read from the first packagesize bytes, and isUpdate is set so the run
        // loop reports it as MSG_RET_ERROR.
        if (head.ErrorFlag == 1) { // 业务返回错误包
            L.e(TAG, "head.ErrorFlag == 1 -- M: " + head.MainType + " C: " + head.ChildType);
            mIsProceeded = true;
            mMsgId = HandlerDefine.MSG_RET_ERROR;
            String mErrMsg = STD.strcpy(expanddata, 0, packagesize);
            mMsgObject = mErrMsg;
            mChildType = head.ChildType;
            mMainType = head.MainType;
            L.e(TAG, "错误信息：" + mErrMsg);
            isUpdate = true;
            // These two error texts return -1, which makes the receive loop close the connection;
            // the text "001" also calls notifyUpdateOtherLogin first. Any other error text
            // consumes the frame, and the session stays open.
            if (mErrMsg.equals("发送数据失败")) {
                ret = -1;
            } else if (mErrMsg.equals("001")) {
                notifyUpdateOtherLogin();
                ret = -1;
            } else {
                ret = packagesize + MC_FrameHead_LEN;
            }
        } else {
            mMsgObject = "";
            mMsgId = HandlerDefine.MSG_UPDATE_DATA;
            mChildType = head.ChildType;
            mMainType = head.MainType;
            // Only a reply whose child type matches the last request clears the pending state;
            // other replies still reach decodeData but leave the timeout running.
            if (mChildType == mRequestChildID) {
                mIsProceeded = true;
            }
            decodeData(head, expanddata, datasize);
            ret = packagesize + MC_FrameHead_LEN;
        }
        return ret;
    }

    /**
     * Joins a result split across frames. Part 0 starts a new MDBF and later parts are appended;
     * the object is published only with the last part. For example, with PackageNum 3, parts 0, 1
     * and 2 arrive, and mMsgObject is set when PackageNo is 2. This method does not set isUpdate,
     * so the subclass decides whether to notify.
     */
    protected void reponse_MDBF(byte[] expanddata, int datasize, MC_FrameHead head) {
        try {
            if (mdbf == null) {
                mdbf = new MDBF();
            }
            if (head.PackageNum > 1) {
                if (head.PackageNo == 0) {
                    mdbf.SetPackage(expanddata, 0, datasize);
                } else {
                    mdbf.AddPackage(expanddata, 0, datasize);
                }
                if (head.PackageNo == head.PackageNum - 1) {
                    mMsgObject = mdbf;
                    mdbf = null;
                }
            } else {
                mdbf.SetPackage(expanddata, 0, datasize);
                mMsgObject = mdbf;
                mdbf = null;
            }
        } catch (Exception e) {
            L.e(TAG, "reponse_MDBF--->" + e.toString());
        }

    }

    /**
     * Joins MDBFNew parts until the records held equal the total record count the first part
     * announced, then publishes the object and sets isUpdate. Parts are appended in arrival order,
     * and PackageNo is not checked.
     */
    protected void reponse_MDBFNew(byte[] expanddata, int datasize, MC_FrameHead head) {
        try {
            if (mdbfNew == null) {
                mdbfNew = new MDBFNew();
                mdbfNew.SetPackage(expanddata, 0, datasize);
            } else {
                mdbfNew.AddPackage(expanddata, 0, datasize);
            }
            int totalRecNum = mdbfNew.GetTotalRecNumNew();
            int num = mdbfNew.GetRecNum();
            if (num == totalRecNum) {
                isUpdate = true;
                mMsgObject = mdbfNew;
                mdbfNew = null;
            }
        } catch (Exception e) {
            L.e(TAG, "reponse_MDBF--->" + e.toString());
        }
    }

    /**
     * Called by decode for each successful non-error frame, with the body already decrypted and
     * expanded; datasize is the number of valid bytes.
     */
    protected abstract void decodeData(MC_FrameHead head, byte[] expanddata, int datasize);

    protected abstract void notifyUpdate(int msgId, int mainType, int childType, Object msgObject);

    protected abstract void notifyUpdateDisconnect();

    protected abstract void notifyUpdateLock();

    protected abstract void notifyUpdateTimeout(Object msg);

    protected abstract void notifyUpdateOtherLogin();

    private void print_MDBF(MDBF dbf) {
        if (dbf == null)
            return;
        int x, z;
        for (x = 0; x < dbf.GetRecNum(); x++) {
            dbf.Goto(x);
            String strlog = new String();
            for (z = 0; z < dbf.GetFieldNum(); z++) {
                String str = dbf.GetFieldValueString(dbf.GetFieldNo(z));
                strlog += str + ", ";
            }
            L.d("trade", strlog);
        }
    }

    /**
     * Returns the new queue length, -1 when the queue would overflow, or 0 when no send thread
     * exists.
     */
    public int addSendData(byte src[], int offset, int length) {
        if (mSendThread != null) {
            return mSendThread.addSendData(src, offset, length);
        }
        return 0;
    }

    /**
     * Restarts the heartbeat schedule: the first heartbeat comes 30 s after the call and then one
     * every 60 s. Because every AddRequest and most AddRequestNew calls come here, steady traffic
     * keeps pushing the heartbeat back.
     */
    private synchronized void StartHeartTimer() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
            }
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    SendTradeHeartRequest();
                }
            }, HEART_TIMER, HEART_TIMER * 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void SendTradeHeartRequest();

    /**
     * Builds a frame with only the 16-byte head and zero main type, child type and request code,
     * carrying the current session ID, and queues it directly on the send thread.
     */
    public int SendHeartRequest() {
        byte senddata[] = new byte[MAX_MOBILE_PACKAGE_SIZE];
        int offset = MC_FrameHead_LEN;
        int datasize = offset;
        int size = CMobileProt.MakeEncryptPackage((byte) 0x00, (byte) 0x00, (byte) 0x00,
                mSessionID, 0, senddata, 0, datasize, (byte) 0x00);
        return mSendThread.addSendData(senddata, 0, size);
    }

    /**
     * (Re)arms a timer that calls notifyUpdateLock every 3 hours (10,800,000 ms) after the last
     * call, so each qualifying request restarts the countdown.
     */
    public int procLock() {
        try {
            if (mLockTimer != null) {
                mLockTimer.cancel();
                mLockTimer.purge();
            }
            mLockTimer = new Timer();
            mLockTimer.schedule(new TimerTask() {
                public void run() {
                    notifyUpdateLock();
                }
            }, 3 * 60 * 60 * 1000, 3 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Replaces the request timer: it first checks 30 s after the request and then every 30 s, and
     * it reports only while mIsProceeded is still false, so a request left unanswered is reported
     * again every 30 s.
     */
    private synchronized int procTimeout() {
        try {
            if (mTimeoutTimer != null) {
                mTimeoutTimer.cancel();
                mTimeoutTimer.purge();
                mTimeoutTimer = null;
            }
            mTimeoutTimer = new Timer();
            mTimeoutTimer.schedule(new TimerTask() {
                public void run() {
                    if (!mIsProceeded) {
                        L.e(TAG, "请求超时");
                        String ErrMsg = new String("请求超时！");
                        Object MsgObject = (Object) ErrMsg;
                        notifyUpdateTimeout(MsgObject);
                    }
                }
            }, REQUEST_TIMEOUT * 1000, REQUEST_TIMEOUT * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private int procConnectTimeout() {
        if (mConnectTimeoutTimer != null) {
            mConnectTimeoutTimer.cancel();
        }

        mConnectTimeoutTimer = new Timer();
        mConnectTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mIsProceeded_Connect) {
                    return;
                }
            }
        }, REQUEST_CONNECT_TIMEOUT * 1000, REQUEST_CONNECT_TIMEOUT * 1000);

        return 0;
    }

    /**
     * Owns the socket once ConnectThread sets mSocketChannel. Callers queue bytes into mSendData,
     * and this thread writes them, reads replies into mReadData and decodes them. mReadData is
     * twice the send buffer size so that a partial frame plus a full read can fit.
     */
    public class NetSendThread extends Thread {
        private boolean mRun = true;
        private byte mSendData[] = new byte[80100];
        private int mSendSize = 0;
        private byte mReadData[] = new byte[80100 * 2];
        private int mReadSize = 0;
        private SocketChannel mSocketChannel;
        private Message mMsg;
        private long mLastNetDataTime = System.currentTimeMillis();
        private long mLastSessionTime = System.currentTimeMillis();
        private long mLastRequestTime = -1;

        private SocketChannel mSocketChannels[] = new SocketChannel[10];

        /**
         * Synchronized on this thread object, like the write and read blocks in run, so a caller
         * never sees the channel halfway through being closed.
         */
        public synchronized boolean isConnected() {
            if (mSocketChannel == null || !mSocketChannel.isConnected())
                return false;
            return true;
        }

        /**
         * Clears the session ID, request code and recorded address even if no channel was ever
         * set, so the next connection starts a new session in decode. Setting mRun to false makes
         * run end its loop.
         */
        public synchronized void closeNetThread() {
            L.i(TAG, "NetSendThread--->closeNetThread");
            mRun = false;

            mSessionID = 0;
            mRequestCode = 0;
            successConnectAddress = "";

            if (mSocketChannel == null)
                return;
            mLastNetDataTime = System.currentTimeMillis();
            mLastSessionTime = System.currentTimeMillis();
            mLastRequestTime = -1;
            mRun = false;
            mSendSize = 0;
            mReadSize = 0;
            mSendByteBuffer.clear();
            try {
                if (mSocketChannel != null) {
                    mSocketChannel.close();
                }
            } catch (IOException e) {
                L.e(e.toString());
            }
            mSocketChannel = null;
        }

        public void resetSendSize() {
            mSendSize = 0;
        }

        /**
         * Appends length bytes to the pending send queue and returns the new queue length; run
         * sends the whole queue in one write and resets it to 0.
         */
        public int addSendData(byte src[], int offset, int length) {
            if (mSendSize + length > mSendData.length) {
                L.e("trade", "addSendData->buffer is not enough!");
                return -1;
            } else {
                synchronized (this) {
                    System.arraycopy(src, offset, mSendData, mSendSize, length);
                    mSendSize += length;
                }
            }

            return mSendSize;
        }

        /**
         * Each pass writes any queued bytes, then reads whatever is available. It sleeps 50 ms
         * only when the pass neither wrote nor read anything, and it exits when mRun is cleared or
         * on any I/O or decode failure, after closing and calling notifyUpdateDisconnect.
         */
        public void run() {
            boolean sleepflag;
            int size;

            while (mRun) {
                sleepflag = true;
                if (mSocketChannel != null) {
                    if (mSendSize > 0) {
                        synchronized (this) {
                            // The queue is copied and reset inside one lock, so bytes added by
                            // addSendData during the write go into the next pass.
                            mSendByteBuffer.clear();
                            mSendByteBuffer.put(mSendData, 0, mSendSize);
                            mSendByteBuffer.flip();
                            mSendSize = 0;
                        }
                        synchronized (this) {
                            try {
                                mSocketChannel.write(mSendByteBuffer);
                            } catch (Exception e) {
                                L.e(e.toString());
                                L.e(TAG, "send data IOException...");
                                closeNetThread();
                                notifyUpdateDisconnect();
                                return;
                            }
                            sleepflag = false;
                        }
                    }

                    boolean quitflag = false;
                    try {
                        synchronized (this) {
                            mSendByteBuffer.clear();
                            try {
                                size = mSocketChannel.read(mSendByteBuffer);
                            } catch (Exception e) {
                                L.e(e.toString());
                                closeNetThread();
                                notifyUpdateDisconnect();
                                return;
                            }
                            mSendByteBuffer.flip();
                        }
                        // A negative read count means the peer closed the stream; 0 just means no
                        // data this pass.
                        if (size < 0) {
                            L.e(TAG, "readsize:" + size);
                            closeNetThread();
                            notifyUpdateDisconnect();
                            return;
                        } else if (size > 0) {
                            // Any incoming data resets mLastRequestTime to -1.
                            mLastRequestTime = -1;
                            sleepflag = false;
                            // Too much undecoded data for mReadData, for example a frame that
                            // never completes, ends the connection.
                            if (mReadSize + size > mReadData.length) {
                                closeNetThread();
                                notifyUpdateDisconnect();
                                return;
                            }
                            mSendByteBuffer.get(mReadData, mReadSize, size);
                            mReadSize += size;
                            // Decodes as many whole frames as the buffer holds. For example, with
                            // 300 bytes buffered and a 116-byte frame, decode returns 116, the
                            // remaining 184 bytes move to the front and the loop tries again. A
                            // return of 0 leaves the partial frame in place for the next read.
                            technology:
                            while (mRun) {
                                isUpdate = false;
                                size = decode(mReadData, mReadSize);
                                if (size < 0) {
                                    L.e(TAG, "解析数据错误");
                                    quitflag = true;
                                    break technology;
                                }
                                if (size <= 0) {
                                    break technology;
                                }
                                if (isUpdate) {
                                    notifyUpdate(mMsgId, mMainType, mChildType, mMsgObject);
                                }
                                if (mReadSize - size <= 0) {
                                    mReadSize = 0;
                                    break technology;
                                }
                                System.arraycopy(mReadData, size, mReadData, 0, mReadSize - size);
                                mReadSize -= size;
                            }
                        }
                        if (quitflag) {
                            L.e(TAG, "网络连接断开");
                            closeNetThread();
                            notifyUpdateDisconnect();
                            return;
                        }
                    } catch (Exception e) {
                        L.e(e.toString());
                        L.e(TAG, "recieve: " + e.getMessage());
                        closeNetThread();
                        notifyUpdateDisconnect();
                    }
                }

                if (sleepflag) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Makes one connection attempt. It stops any running send thread, starts a new one that idles
     * until its channel is set, and asks NetConnect for a socket from mAddrConnect, waiting up to
     * 20000.
     */
    private class ConnectThread extends Thread {
        public ConnectThread() {
        }

        public void run() {
            if (mSendThread != null && mSendThread.mRun == true) {
                mSendThread.closeNetThread();
                mSendThread.mRun = false;
                mSendThread.resetSendSize();
            }
            mSendThread = new NetSendThread();
            mSendThread.mRun = true;
            mSendThread.start();

            // A new send thread has no channel yet, so this branch is normally not taken and the
            // connect below runs.
            if (IsConnected()) {
                L.i(TAG, "run--->IsConnected() = " + IsConnected());
            } else {
                NetConnect net = new NetConnect();
                net.setAddr(mAddrConnect, mAddrConnectNum);
                ConnectInfo info = new ConnectInfo();
                boolean ret = net.getSocketChannel(info, 20000);//获取连接
                net.clear();
                // On failure the whole connection is torn down through closeConnect before the
                // listener is told.
                if (ret == false || info.socket == null) {
                    L.e(TAG, "Connect Failed!");
                    successConnectAddress = "";
                    closeConnect();
                    notifyUpdateDisconnect();
                    return;
                }

                synchronized (this) {
                    //成功连接的服务器地址存放进去
                    successConnectAddress = mAddrConnect[info.index];
                    mSendThread.mSocketChannel = info.socket;
                }
            }

            L.i(TAG, "初始SocketChannel成功");

            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                L.e(e.toString());
            }
            // Runs on this connect thread once the socket is attached, so the subclass can send
            // its opening requests; the send thread writes them on its next pass.
            initTradeConnect();
        }
    }

    /**
     * Sends one MDBF record as a request. It fails with -1 and notifyUpdateDisconnect if the
     * socket is not connected. Otherwise it re-arms the timers, marks the request as pending,
     * writes the body after a reserved 16-byte head in a 20 KiB buffer, frames it, and returns the
     * queue length from addSendData.
     */
    protected int AddRequest(int mainType, int subType, MDBF dbf) {
        if (mSendThread == null || !mSendThread.isConnected()) {
            L.i(TAG, "连接断开");
            notifyUpdateDisconnect();
            return -1;
        }

        // Child types 0 and 1 leave the lock countdown alone; every other child type restarts it.
        if (subType != 0 && subType != 1) {
            procLock();
        }
        StartHeartTimer();
        mRequestChildID = subType;
        mIsProceeded = false;
        procTimeout();
        int offset = 0;
        byte senddata[] = new byte[20 * 1024];
        int datasize = MC_FrameHead_LEN;
        offset += datasize;
        int size = dbf.MakePackage(0, 1, senddata, offset, senddata.length - offset);
        // The child type doubles as the request code, and it is stored per child type so that
        // checkRequestCode can compare replies against it.
        mRequestCode = subType;
        // For main type 0x90 with child 20 or 21, MakeEncryptPackage frames the whole buffer and
        // the request code is not recorded; for other types the body is encrypted in place with
        // key and then framed by MakePackage.
        if (mainType == 0x90 && (subType == 20 || subType == 21)) {
            L.d(TAG, "maintype==144 && (subtype==20 || subtype==21)");
            if (size >= 0) {
                size = CMobileProt.MakeEncryptPackage((byte) mainType, (byte) subType, (byte) 0, this.mSessionID,
                        mRequestCode, senddata, 0, offset + size, (byte) 1);
            }
        } else {
            if (size >= 0) {
                size = CDataEncrypt.Encrypt(senddata, offset, size, senddata, offset, senddata.length - offset, key);
            }
            mRequestFlagCount.put(subType, mRequestCode);
            size = CMobileProt.MakePackage((byte) mainType, (byte) subType, (byte) 0, this.mSessionID, mRequestCode,
                    senddata, 0, offset + size, (byte) 1);
        }
        return addSendData(senddata, 0, size);
    }

    /**
     * Same flow as AddRequest, but for MDBFNew: it sends every record, frames with MakePackageNew
     * and always restarts the lock timer's countdown is skipped here, as this variant never calls
     * procLock.
     */
    protected int AddRequestNew(int mainType, int subType, MDBFNew dbf) {
        L.i(TAG, "maintype:" + mainType + "subtype:" + subType);
        if (mSendThread == null || !mSendThread.isConnected()) {
            L.i(TAG, "连接断开");
            notifyUpdateDisconnect();
            return -1;
        }

        StartHeartTimer();
        mRequestChildID = subType;
        mIsProceeded = false;
        procTimeout();
        int offset = 0;
        byte senddata[] = new byte[20 * 1024];
        int datasize = MC_FrameHead_LEN;
        offset += datasize;
        int size = dbf.MakePackage(0, dbf.GetRecNum(), senddata, offset, senddata.length - offset);
        mRequestCode = subType;
        if (mainType == 0x90 && (subType == 20 || subType == 21)) {
            L.d(TAG, "maintype==144 && (subtype==20 || subtype==21)");
            if (size >= 0) {
                size = CMobileProt.MakeEncryptPackage((byte) mainType, (byte) subType, (byte) 0, this.mSessionID,
                        mRequestCode, senddata, 0, offset + size, (byte) 1);
            }
        } else {
            if (size >= 0) {
                size = CDataEncrypt.Encrypt(senddata, offset, size, senddata, offset, senddata.length - offset, key);
            }
            mRequestFlagCount.put(subType, mRequestCode);
            size = CMobileProt.MakePackageNew((byte) mainType, (byte) subType, (byte) 0, this.mSessionID, mRequestCode,
                    senddata, 0, offset + size, (byte) 1);
        }
        return addSendData(senddata, 0, size);
    }


    /**
     * Same as the three-argument AddRequestNew, except that pageId is cast to a byte and written
     * into the frame head where the other variants write 0.
     */
    protected int AddRequestNew(int mainType, int subType, MDBFNew dbf, int pageId) {
        L.i(TAG, "maintype:" + mainType + "subtype:" + subType);
        if (mSendThread == null || !mSendThread.isConnected()) {
            L.i(TAG, "连接断开");
            notifyUpdateDisconnect();
            return -1;
        }

        StartHeartTimer();
        mRequestChildID = subType;
        mIsProceeded = false;
        procTimeout();
        int offset = 0;
        byte senddata[] = new byte[20 * 1024];
        int datasize = MC_FrameHead_LEN;
        offset += datasize;
        int size = dbf.MakePackage(0, dbf.GetRecNum(), senddata, offset, senddata.length - offset);
        mRequestCode = subType;
        if (mainType == 0x90 && (subType == 20 || subType == 21)) {
            L.d(TAG, "maintype==144 && (subtype==20 || subtype==21)");
            if (size >= 0) {
                size = CMobileProt.MakeEncryptPackage((byte) mainType, (byte) subType, (byte) pageId, this.mSessionID,
                        mRequestCode, senddata, 0, offset + size, (byte) 1);
            }
        } else {
            if (size >= 0) {
                size = CDataEncrypt.Encrypt(senddata, offset, size, senddata, offset, senddata.length - offset, key);
            }
            mRequestFlagCount.put(subType, mRequestCode);
            size = CMobileProt.MakePackageNew((byte) mainType, (byte) subType, (byte) pageId, this.mSessionID, mRequestCode,
                    senddata, 0, offset + size, (byte) 1);
        }
        return addSendData(senddata, 0, size);
    }

    /**
     * @param isHeart  是否为心跳包
     */
    protected int AddRequestNew(int mainType, int subType, MDBFNew dbf, boolean isHeart) {
        L.i(TAG, "maintype:" + mainType + "subtype:" + subType);
        if (mSendThread == null || !mSendThread.isConnected()) {
            L.i(TAG, "连接断开");
            notifyUpdateDisconnect();
            return -1;
        }
        if (subType != 5 && subType != 1) {
            procLock();
        }
        mRequestChildID = subType;
        mIsProceeded = true;
        int offset = 0;
        byte senddata[] = new byte[20 * 1024];
        int datasize = MC_FrameHead_LEN;
        offset += datasize;
        int size = dbf.MakePackage(0, dbf.GetRecNum(), senddata, offset, senddata.length - offset);
        if (isHeart) {
            mRequestCode = HEART_CODE_FLAG;
        }
        if (mainType == 0x90 && (subType == 20 || subType == 21)) {
            L.d(TAG, "maintype==144 && (subtype==20 || subtype==21)");
            if (size >= 0) {
                size = CMobileProt.MakeEncryptPackage((byte) mainType, (byte) subType, (byte) 0, this.mSessionID,
                        mRequestCode, senddata, 0, offset + size, (byte) 1);
            }
        } else {
            if (size >= 0) {
                size = CDataEncrypt.Encrypt(senddata, offset, size, senddata, offset, senddata.length - offset, key);
            }
            mRequestFlagCount.put(subType, mRequestCode);
            size = CMobileProt.MakePackageNew((byte) mainType, (byte) subType, (byte) 0, this.mSessionID, mRequestCode,
                    senddata, 0, offset + size, (byte) 1);
        }
        return addSendData(senddata, 0, size);
    }

    /**
     * A reply passes if no request was recorded for its child type or if its request code matches
     * the stored one. For example, after AddRequest with child 7 the map holds 7→7, so (7, 7)
     * passes, (3, 7) fails, and any code for child 9 passes.
     */
    public boolean checkRequestCode(int requestCode, int chilCode) {
        boolean rightFlag = false;
        if (mRequestFlagCount.get(chilCode) == null || mRequestFlagCount.get(chilCode) == requestCode) {
            rightFlag = true;
        }
        return rightFlag;
    }

    /**
     * Called at the end of a successful ConnectThread run, with the send thread already holding
     * the socket.
     */
    protected abstract void initTradeConnect();

}
