package com.eldenix.codeless.viewcrawler;

/**
 * 应答编辑器的截屏请求，结果经 websocket 客户端发回。
 */
public interface SnapshotRequestHandler {
    void handleSnapshotRequest(PathTarget pathTarget, String imageHash, org.java_websocket.client.WebSocketClient wsclient);
}
