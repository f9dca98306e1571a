/*
 * Holds a serializable pushed message with its ID, type, text and subtype.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;

public class PushMsgInfo implements Serializable {
    public int messageID; // 消息ID
    public int messageType; // 消息类型
    public String message; // 消息
    public int submsgtypeid;

    @Override
    public String toString() {
        return "msgID:" + messageID + " msgType:" + messageType + " message:" + message;
    }

    /**
     * A message counts as available only when its ID is positive; an ID of 0 or below fails.
     */
    public boolean isAvailable() {
        return messageID > 0;
    }
}
