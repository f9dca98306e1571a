package com.eldenix.codeless.java_websocket.drafts;

/**
 * 连接所用的协议版本；客户端 a.b 只支持 RFC 6455（Sec-WebSocket-Version 13）。
 */
public class Draft {
    public static final Draft RFC_6455 = new Draft("RFC6455", 13);

    private final String name;
    private final int version;

    public Draft(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return name;
    }
}
