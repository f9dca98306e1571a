package com.obnonia.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * 按地址表顺序建立 TCP 连接。地址形如 "host:port|名称|..."，"|" 之后的部分不用。
 */
public class NetConnect {

    private String[] mAddr = new String[0];
    private int mAddrNum = 0;

    public void setAddr(String[] addr, int num) {
        mAddrNum = Math.max(0, Math.min(num, addr == null ? 0 : addr.length));
        mAddr = new String[mAddrNum];
        for (int i = 0; i < mAddrNum; i++) {
            mAddr[i] = addr[i];
        }
    }

    /**
     * 依次连接各地址，总共最多 timeout 毫秒。成功时 info.index 为连上的序号，info.socket 为
     * 已设成非阻塞的通道（收发线程轮询读取）。
     * @return 是否连上
     */
    public boolean getSocketChannel(ConnectInfo info, int timeout) {
        long deadline = System.currentTimeMillis() + timeout;
        for (int i = 0; i < mAddrNum; i++) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            String host = STD.GetValue(mAddr[i], 1, ':').trim();
            int port = STD.GetValueInt(STD.GetValue(mAddr[i], 2, ':'), 1, '|');
            if (host.length() == 0 || port <= 0 || port > 0xFFFF) {
                continue;
            }
            SocketChannel channel = null;
            try {
                channel = SocketChannel.open();
                channel.socket().connect(new InetSocketAddress(host, port), (int) left);
                channel.configureBlocking(false);
                info.index = i;
                info.socket = channel;
                return true;
            } catch (Exception e) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return false;
    }

    public void clear() {
        mAddr = new String[0];
        mAddrNum = 0;
    }
}
