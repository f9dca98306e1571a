/*
 * Receives events for the connection that RequestSocketManager opens and routes them. On open, it
 * starts the heartbeat and reports success to the owner's callback, if one is set. On close, it
 * reports failure code -1. Each incoming XML message is dispatched by its cache-type and command
 * nodes, and any exception from parsing or from a handler is caught and printed.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import android.text.TextUtils;

import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.service.MessageSender;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

class RequestSocketListener implements WebSocketManager.WebSocketListener {
    final RequestSocketManager owner;


    RequestSocketListener(RequestSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {
        LogUtil.showLogI(RequestSocketManager.TAG, "打开了OPEN");
        //启动心跳
        LongConnectionManager.getInstance().startHeartbeat();

        if (owner.callBack != null) {
            owner.callBack.onSuccess("success");
        }
    }

    @Override
    public void onClose(int code, String reason) {
        if (owner.callBack != null) {
            owner.callBack.onFailed(-1, "close");
        }
    }

    @Override
    public void onMessage(String payload) {
        try {
            String comm = XmlTool.analyzeNodeText(payload, "command");
            String cacheType = XmlTool.analyzeNodeText(payload, "cache-type");
            // A null or empty cache-type skips both cache handlers and continues to the JSON
            // conversion and command check.
            if (cacheType == null || TextUtils.isEmpty(cacheType)) {
                //长链接消息返回

            } else {
                if (cacheType.equals("0")) {
                    //发送消息的返回日志
                    MessageSender.getInstance().logResult(payload);
                    // A cache-type of 0 stops here, so a payload like that never reaches the
                    // sendmessage2 check below.
                    return;
                } else if (cacheType.equals("2")) {
                    // A cache-type of 2 is handled and then falls through, so a payload with
                    // cache-type 2 and command sendmessage2 reaches both handlers.
                    CacheMessageHandler.getInstance().handleCacheXml(payload);
                }
            }

            String jsonResult = XmlTool.xml2JSON(payload);
            LogUtil.showLogI(RequestSocketManager.TAG, "jsonResult:" + jsonResult);
            //sendmessage2 发送消息的返回
            if (comm != null && comm.equals("sendmessage2")) {
                // The handler receives the original XML payload, not the converted JSON.
                SendMessageHandler.getInstance().handleResponse(payload);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
