/*
 * Runs a framed request/response link over a SocketChannel. Callers queue bytes through
 * addSendData, which starts a NetSendThread when needed. That thread asks NetConnect for a channel
 * to one of the configured addresses, writes the queue, reads replies and calls decode repeatedly
 * to take complete frames off its read buffer. decode checks the header, session and size,
 * optionally decrypts and expands the body, and hands it to the subclass's decodeData;
 * notifyUpdate fires when isUpdate gets set. The loop also sends heartbeats and enforces session
 * and reply timeouts, and on exit it closes the socket and reports through handleError.
 */
package com.obnonia.net;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Subclasses supply decodeData, handleError and notifyUpdate, and the shown code calls all three
 * from the send thread.
 */
public abstract class GlobalNet {
    private static final String TAG = GlobalNet.class.getSimpleName();

    // 非WIFI环境下 最大MC包长度
    public static final int MAX_MOBILE_PACKAGE_SIZE = 9000;
    /**
     * Every frame starts with this many header bytes: decode returns 0 until at least this much is
     * buffered, and it skips exactly this much before the body.
     */
    public static final int MC_FrameHead_LEN = 16;    // 头长度的大小
    /**
     * Measured from mLastNetDataTime, which queued sends and actual writes refresh but reads do
     * not, so a heartbeat is queued after 30 s without outgoing traffic.
     */
    private static final long HEART_TIMER = 30000;    // 每隔30s自动发送心跳包

    /**
     * Limit between the first write of a request (mLastRequestTime) and the first bytes read back;
     * going past it ends the thread.
     */
    private static final long NETDATA_TIMEOUT = 20000;// 20s

    /**
     * Measured from the last non-heartbeat send, so heartbeats alone never keep a session open
     * past 15 minutes.
     */
    private static final long SESSION_TIMEOUT = 1000 * 60 * 15;// 15分钟会话超时

    /**
     * False silences netLogI and netLogE; the request-timeout message in run calls Log.e directly
     * and is always printed.
     */
    private static final boolean isDebug = false;

    /**
     * When false, SendHeartRequest queues nothing and returns 0.
     */
    public boolean mMainFlag = true;       // 主连接则定时发送心跳包

    // 连接地址
    protected String[] mAddrConnect;
    protected int mAddrConnectNum = 0;
    /**
     * Created by addSendData when null or stopped, and cleared by closeConnect.
     */
    protected NetSendThread mSendThread;

    public int mRequestCode;    // 请求号

    // 通信层更新数据消息
    private int mMsgId = HandlerDefine.MSG_CONNECT_FAIL;    // 请求号对应消息号
    public int mPageId;               // 屏幕号

    protected MLZW8192 mLZW8192 = new MLZW8192();
    /**
     * Holds a multi-packet reply across reponse_MDBF calls; it is null between replies.
     */
    protected MDBF mdbf;

    /**
     * Overwritten from every header decode sees, cleared by heartbeats, and reset to 0 after
     * handleError.
     */
    protected int mMainType;
    protected int mChildType;
    // MSG传递的OBJ
    protected Object mMsgObject;
    public String successConnectAddress;
    /**
     * Zero until the first accepted frame, whose SessionID decode adopts; later frames with
     * another id are rejected. closeNetThread sets it back to 0.
     */
    public int mSessionID;
    public String failedConnectAddress;
    /**
     * Cleared before each decode call; setting it (as reponse_MDBF does) makes run call
     * notifyUpdate for that frame.
     */
    protected boolean isUpdate;
    public int[] mRequestFlagCount = new int[10];
    /**
     * Set to 1 on a failed connect and to 2 on a disconnect or reply timeout, then reset to 0
     * after handleError.
     */
    public int errorTag;

    /**
     * Copies the first num entries, so addr must hold at least num elements or the loop throws
     * ArrayIndexOutOfBoundsException. The addresses are read when the send thread next connects.
     */
    public void setAddr(String[] addr, int num) {
        this.mAddrConnectNum = num;
        this.mAddrConnect = new String[mAddrConnectNum];

        for (int i = 0; i < this.mAddrConnectNum; i++) {
            this.mAddrConnect[i] = addr[i];
        }
    }

    public void setMainType(int mainType) {
        this.mMainType = mainType;
    }

    public void setChildType(int childType) {
        this.mChildType = childType;
    }

    /**
     * 发送线程
     */
    public class NetSendThread extends Thread {
        /**
         * Loop flag: closeNetThread clears it, and GlobalNet.addSendData replaces a thread whose
         * flag is false.
         */
        public boolean mRun = true;

        // 发送数据
        private byte[] mSendData = new byte[MAX_MOBILE_PACKAGE_SIZE + 100];
        /**
         * Bytes in mSendData waiting for the next write.
         */
        private int mSendSize = 0;

        // 请求数据
        private byte[] mReadData = new byte[18100];
        /**
         * Bytes in mReadData that decode has not used yet; a partial frame stays here across
         * reads.
         */
        private int mReadSize = 0;
        /**
         * Stages outgoing bytes and also serves as the socket read buffer, so each read returns at
         * most 9100 bytes.
         */
        private ByteBuffer mSendByteBuffer = ByteBuffer.allocateDirect(MAX_MOBILE_PACKAGE_SIZE + 100);

        // 最后一次数据交换时间
        private long mLastNetDataTime = System.currentTimeMillis();
        public SocketChannel mSocketChannel;
        // 最后一次协议包发送的时间
        private long mLastSessionTime = System.currentTimeMillis();
        /**
         * -1 while no reply is awaited; the first write sets it, and any successful read sets it
         * back to -1.
         */
        private long mLastRequestTime = -1;

        public synchronized boolean isConnected() {
            return mSocketChannel != null && mSocketChannel.isConnected();
        }

        /**
         * Stops the loop and resets session and request state even with no socket open; an
         * IOException while shutting down or closing is only logged.
         */
        public void closeNetThread() {
            try {
                mRun = false;
                mSessionID = 0;
                mRequestCode = 0;

                if (mSocketChannel != null) {
                    mLastNetDataTime = System.currentTimeMillis();
                    mLastSessionTime = System.currentTimeMillis();
                    mLastRequestTime = -1;
                    mRun = false;
                    mSendSize = 0;
                    mReadSize = 0;

                    mSendByteBuffer.clear();
                    mSocketChannel.socket().shutdownInput();
                    mSocketChannel.socket().shutdownOutput();
                    mSocketChannel.close();
                    mSocketChannel = null;
                }
            } catch (IOException e) {
                netLogE(e.toString());
            }
        }

        // 添加发送数据
        public int addSendDataWithHeartFlag(byte[] data, int off, int size, boolean flag) {
            // Returns -1 without copying when the data would overflow the 9100-byte queue (e.g.
            // 9000 queued plus 200); otherwise it returns the new queued total. Heartbeats (flag
            // true) refresh only mLastNetDataTime, so they never extend the session timeout.
            synchronized (this) {
                if ((mSendSize + size) > mSendData.length) {
                    return -1;
                } else {
                    System.arraycopy(data, off, mSendData, mSendSize, size);
                    mSendSize += size;
                    mLastNetDataTime = System.currentTimeMillis();
                    if (!flag) {
                        mLastSessionTime = mLastNetDataTime;    // 发送正常的协议包时，更新发送正常协议包的时间
                    }
                }
                return mSendSize;
            }
        }

        // 重新设置发送数据的大小
        public void resetSendSize() {
            mSendSize = 0;
        }

        public int addSendData(byte[] data, int off, int size) {
            return addSendDataWithHeartFlag(data, off, size, false);
        }

        @Override
        public void run() {
            try {
                String errMsg = "";

                while (mRun) {
                    Thread.sleep(100);

                    // 是否有数据收发，没有则休息50毫秒
                    boolean sleepflag = true;

                    // Connects only when something is queued, so an idle thread without a socket
                    // keeps looping without connecting.
                    if (mSendSize > 0 && IsConnected() == false) {
                        NetConnect nc = new NetConnect();
                        nc.setAddr(mAddrConnect, mAddrConnectNum);

                        ConnectInfo connectinfo = new ConnectInfo();
                        netLogI("开始连接地址:" + mAddrConnect[connectinfo.index]);

                        boolean ret = nc.getSocketChannel(connectinfo, 20000);
                        netLogI("NetSendThread--->是否成功获取SocketChannel:" + ret + ",Label:" + connectinfo.index);

                        // On failure, closeConnect clears mRun through GlobalNet.mSendThread, so
                        // the loop ends after this pass and handleError receives the connect-fail
                        // message.
                        if (ret && connectinfo.socket != null) {
                            netLogI("NetSendThread--->socket成功连接地址:" + mAddrConnect[connectinfo.index]);
                            successConnectAddress = mAddrConnect[connectinfo.index];
                            mSocketChannel = connectinfo.socket;
                        } else {
                            mMsgId = HandlerDefine.MSG_CONNECT_FAIL;
                            errMsg = "连接服务器失败,请稍后重试!";
                            errorTag = 1;
                            closeConnect();
                        }
                        nc.clear();
                    }

                    // 已连上
                    if (mSocketChannel != null) {
                        // 发送数据
                        if (mSendSize > 0) {
                            // The queue is copied under the lock so that concurrent addSendData
                            // calls cannot change it during the copy.
                            synchronized (this) {
                                mSendByteBuffer.clear();
                                mSendByteBuffer.put(mSendData, 0, mSendSize);
                                mSendByteBuffer.flip();
                            }

                            mLastNetDataTime = System.currentTimeMillis();
                            // Starts the reply timer only when it is idle, so a run of writes is
                            // timed from the first one.
                            if (mLastRequestTime == -1) {
                                mLastRequestTime = mLastNetDataTime;
                            }

                            synchronized (this) {
                                try {
                                    // A write failure ends the loop with a send-failure message.
                                    mSocketChannel.write(mSendByteBuffer);
                                } catch (IOException e) {
                                    netLogE(e.toString());
                                    errMsg = "网络发送数据失败！";
                                    break;
                                }
                                mSendSize = 0;
                                sleepflag = false;
                            }
                        }

                        // 接收数据
                        int readsize;
                        synchronized (this) {
                            // Reuses the staging buffer: it is cleared before the read and flipped
                            // after it, so get() starts at position 0.
                            mSendByteBuffer.clear();

                            try {
                                readsize = mSocketChannel.read(mSendByteBuffer);
                            } catch (Exception e) {
                                netLogE("连接断开");
                                mMsgId = HandlerDefine.MSG_CONNECT_FAIL;
                                errMsg = "连接服务器失败,请稍后重试!";
                                break;
                            }

                            mSendByteBuffer.flip();
                        }

                        // -1 means the peer closed the stream; 0 means nothing arrived and the
                        // pass goes on.
                        if (readsize < 0) {
                            netLogE("连接断开");
                            errorTag = 2;
                            break;
                        } else if (readsize > 0) {
                            // Any incoming bytes count as the reply and stop the request timer.
                            mLastRequestTime = -1;

                            sleepflag = false;
                            netLogE("readsize:" + readsize);

                            // mReadData holds 18100 bytes; a read that would overflow it ends the
                            // thread instead of dropping bytes.
                            if ((mReadSize + readsize) > mReadData.length) {
                                netLogE("数据有误...");
                                errMsg = "数据有误";
                                break;
                            }

                            mSendByteBuffer.get(mReadData, mReadSize, readsize);
                            mReadSize += readsize;

                            boolean breakflag = false;
                            // Decodes every complete frame in the buffer. A positive ret is the
                            // frame length, and the remaining bytes shift to the front: with 50
                            // bytes buffered and a 16+20-byte frame, ret is 36 and the other 14
                            // bytes move to index 0 for another try.
                            for (; mRun; ) {
                                isUpdate = false;

                                int ret = decode(mReadData, mReadSize);

                                netLogE("decode size:" + mReadSize + "  ret:" + ret);

                                // A negative code ends the thread; 0 keeps the partial frame for
                                // the next read.
                                if (ret < 0) {
                                    netLogE("解析数据错误");
                                    mMsgId = HandlerDefine.MSG_CONNECT_FAIL;
                                    breakflag = true;
                                    break;
                                } else if (ret > 0) {
                                    if (isUpdate) {
                                        notifyUpdate(mMsgId, mMainType, mChildType);
                                    }

                                    int left = mReadSize - ret;
                                    if (left > 0) {
                                        System.arraycopy(mReadData, ret, mReadData, 0, left);
                                        mReadSize = left;
                                    } else {
                                        netLogE("left<=0");

                                        mReadSize = 0;
                                        break;
                                    }
                                } else {
                                    netLogE("不是完整包");
                                    break;
                                }
                            }
                            if (breakflag) {
                                break;
                            }

                        }
                    }

                    long nowlong = System.currentTimeMillis();

                    // The heartbeat check comes first, so on a pass where both limits are due only
                    // the heartbeat is queued.
                    if ((nowlong - mLastNetDataTime) >= HEART_TIMER) {
                        SendHeartRequest();
                    } else if ((nowlong - mLastSessionTime) >= SESSION_TIMEOUT) {
                        netLogE("会话超时，需要关闭会话");
                        closeConnect();
                        break;
                    }

                    // The check mLastRequestTime > 0 excludes the -1 idle marker.
                    if (mLastRequestTime > 0 && (nowlong - mLastRequestTime) >= NETDATA_TIMEOUT) {
                        mMsgId = HandlerDefine.MSG_CONNECT_FAIL;
                        Log.e(TAG, "[" + mMsgId + "," + mChildType + "]--->请求数据超时");
                        errMsg = "请求数据超时!";
                        errorTag = 2;
                        break;
                    }

                    if (sleepflag) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // 关闭网络连接
                closeNetThread();

                netLogE("开始处理错误信息--->" + "mChildType:" + mChildType + " msgId:" + mMsgId + " errMsg" + errMsg);
                handleError(mMsgId, mMainType, mChildType, errMsg);

                // 重置的属性
                mMainType = 0;
                mChildType = 0;
                errorTag = 0;
            } catch (Exception e) {
                // Any other exception, including an InterruptedException from the 100 ms sleep,
                // closes the socket and reports connect-fail with an empty message, without
                // resetting the types.
                netLogE(e.toString());
                // 异常时同样关闭网络连接并处理错误
                closeNetThread();
                mMsgId = HandlerDefine.MSG_CONNECT_FAIL;
                handleError(mMsgId, mMainType, mChildType, "");
            }
        }
    }

    public boolean IsConnected() {
        // False when no send thread exists.
        if (mSendThread != null && mSendThread.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Detaches the closed thread so that the next addSendData starts a new one;
     * successConnectAddress is cleared only when a thread existed.
     */
    public void closeConnect() {
        if (mSendThread != null) {
            mSendThread.closeNetThread();
            mSendThread = null;

            // 关闭连接时，重置链接地址为空
            successConnectAddress = "";
        }
    }

    /**
     * 数据解析处理
     * @param data
     * @param size
     * @return         负数:解析数据错误 0:数据不完整包 正常:完整包
     */
    protected int decode(byte[] data, int size) {
        if (size < MC_FrameHead_LEN) {
            netLogE("size < MC_FrameHead_LEN!");
            return 0;
        }
        MC_FrameHead head = new MC_FrameHead();
        // CheckData fills head and returns 0 or less for incomplete or bad data; the header's
        // types are copied out even in those cases.
        int ret = CMobileProt.CheckData(data, size, head);

        mMainType = head.MainType;
        mChildType = head.ChildType;
        if (ret <= 0) {
            if (ret < 0) {
                netLogE("CheckData Error!!! " + ret);
            }
            return ret;
        }
        if (mSessionID == 0) {
            mSessionID = head.SessionID;
        } else if (mSessionID != head.SessionID) {
            netLogE("SessionID Error!!! ----" + mSessionID + " ===== " + head.SessionID);
            return -10;
        }

        int packagesize = head.PackageSize;
        // PackageSize must fit in the bytes buffered after the header: with size 100, at most 84.
        if (packagesize < 0 || packagesize > size - MC_FrameHead_LEN) {
            netLogE("PackageSize Error!!! " + packagesize);
            return -15;
        }

        netLogI("MainType: " + head.MainType + " ChildType: " + head.ChildType + "  ErrorFlag:" + head.ErrorFlag + "  ErrorCode" + head.ErrorCode);

        // A frame flagged as an error ends the connection (-14) and never reaches decodeData.
        if (head.ErrorFlag == 1) {
            return -14;
        }
        int offset = 0;
        offset += MC_FrameHead_LEN;
        int datasize = packagesize;
        if (head.crypt == 1) {
            // Decrypts in place in data; a negative result is passed back as the error code,
            // otherwise it becomes the body length.
            datasize = CDataEncrypt.Decrypt(data, offset, datasize, data, offset, datasize, CDataEncrypt.HQ_DEFAULT_KEY);
            if (datasize < 0) {
                netLogE("Decrypt Error!!! " + datasize);
                return datasize;
            }
        } else if (head.crypt != 0) {
            netLogE("head.crypt not support...");
            return -11;
        }

        // A new 9100-byte buffer for each frame; expansion writes at most MAX_MOBILE_PACKAGE_SIZE
        // bytes into it.
        byte[] expanddata = new byte[MAX_MOBILE_PACKAGE_SIZE + 100];
        if (head.zip == 1) {
            byte[] zipdata = new byte[packagesize + 100];
            System.arraycopy(data, offset, zipdata, 0, packagesize);
            int expandlen = 0;
            // Expands packagesize body bytes, and the expanded length becomes datasize; 0 or less
            // is an error.
            expandlen = mLZW8192.ExpandBuf(zipdata, packagesize, expanddata, MAX_MOBILE_PACKAGE_SIZE);
            if (expandlen <= 0) {
                netLogE("ExpandBuf Error!!!");
                return -12;
            }
            datasize = expandlen;
        } else if (head.zip != 0) {
            netLogE("head.zip not support...");
            return -13;
        } else {
            if (packagesize > expanddata.length) {
                netLogE("PackageSize Error!!! " + packagesize);
                return -15;
            }
            // An uncompressed body is copied unchanged, and datasize stays packagesize or the
            // decrypted length.
            System.arraycopy(data, offset, expanddata, 0, packagesize);
        }

        // 推送数据
        if (head.DataFlag == 2) {
            mMsgId = HandlerDefine.MSG_PUSH_DATA;
        } else {
            // 更新数据
            mMsgId = HandlerDefine.MSG_UPDATE_DATA;
        }

        decodeData(head, expanddata, datasize);

        // Tells run how many bytes to strip: header plus PackageSize as sent, not the expanded
        // length.
        return packagesize + MC_FrameHead_LEN;
    }

    /**
     * Synchronized on GlobalNet so that two callers cannot both start a thread. The thread
     * connects on a later pass once bytes are queued. Returns the queued total, or -1 when the
     * queue is full.
     */
    public synchronized int addSendData(byte[] data, int off, int size) {
        if (mSendThread == null || mSendThread.mRun == false) {
            mSendThread = new NetSendThread();
            mSendThread.mRun = true;
            mSendThread.start();
        }
        return mSendThread.addSendData(data, off, size);
    }

    /**
     * 发送心跳包，定时发送
     * @return
     */
    public int SendHeartRequest() {
        // Builds a header-only frame of 16 bytes with the session id and zero types through
        // MakeEncryptPackage, and queues it with the heartbeat flag. Returns 0 when not the main
        // connection or when no thread exists.
        if (mMainFlag && mSendThread != null) {
            byte[] data = new byte[GlobalNet.MAX_MOBILE_PACKAGE_SIZE];
            int datasize = MC_FrameHead_LEN;
            mMainType = 0;
            mChildType = 0;

            int size = CMobileProt.MakeEncryptPackage((byte) 0, (byte) 0,
                    (byte) 0, mSessionID, 0, data, 0, datasize, (byte) 0);
            netLogI("-----------发送心跳包---------");
            return mSendThread.addSendDataWithHeartFlag(data, 0, size, true);
        }
        return 0;
    }

    /**
     * 处理MDBF推送数据
     * @param expanddata
     * @param datasize
     * @param head
     */
    protected void reponse_MDBF(byte[] expanddata, int datasize, MC_FrameHead head) {
        // For a multi-packet reply, packet 0 starts the MDBF and later packets append to it; the
        // packet numbered PackageNum-1 publishes it and sets isUpdate (PackageNum 3: packets 0, 1,
        // 2, published on 2). A single-packet reply is published at once, and exceptions are only
        // logged.
        try {
            if (mdbf == null) {
                mdbf = new MDBF();
            }
            netLogE("PackageNum--->" + head.PackageNum + "PackageSize--->" + head.PackageSize);
            // 包数目大于1，即多次发送，但请求一次
            if (head.PackageNum > 1) {
                // 如果是第一包，设置第一包数据
                if (head.PackageNo == 0) {
                    mdbf.SetPackage(expanddata, 0, datasize);
                } else {
                    mdbf.AddPackage(expanddata, 0, datasize);
                }

                if (head.PackageNo == head.PackageNum - 1) {
                    mMsgObject = mdbf;
                    isUpdate = true;
                    mdbf = null;
                }
            } else {
                mdbf.SetPackage(expanddata, 0, datasize);
                mMsgObject = mdbf;
                isUpdate = true;

                // 释放
                mdbf = null;
            }
        } catch (Exception e) {
            netLogE("reponse_MDBF--->" + e.toString());
        }
    }

    /**
     * decode calls this on the send thread, with the body in expanddata from 0 to datasize.
     */
    public abstract void decodeData(MC_FrameHead head, byte[] expanddata, int datasize);

    // 处理错误
    public abstract void handleError(int msgId, int mainType, int childType, String errMsg);

    // 解析完一次协议包后，通知更新
    public abstract void notifyUpdate(int msgId, int mainType, int childType);

    private void netLogI(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    private void netLogE(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
