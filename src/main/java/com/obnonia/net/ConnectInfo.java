package com.obnonia.net;

import java.nio.channels.SocketChannel;

/**
 * NetConnect.getSocketChannel 的结果：连上的地址在地址表中的序号和已连接的通道（非阻塞）。
 */
public class ConnectInfo {
    public int index;
    public SocketChannel socket;
}
