/*
 * Event holder for a pushed message. It is either created empty and filled field by field, or
 * built from a PushMsgInfo, copying that message's text, id, type and subtype.
 */
package com.obnonia.wealth.hq.bean.jsonbean;

import com.obnonia.wealth.hq.bean.PushMsgInfo;

/**
 * 推送消息bean
 */

public class PushMsgEvent {
    public int msgtypeid; // 0 通知消息 5警告消息
    public int submsgtypeid; //子消息的类型id,报文里无此字段自动填充0

    public PushMsgEvent(){

    }
    public PushMsgEvent(PushMsgInfo infoMsg){
        this.message = infoMsg.message;
        // The see-more flag is always set to "1" here, whatever the source message holds.
        this.islongexcontent = "1";
        this.messageid = infoMsg.messageID;
        this.msgtypeid = infoMsg.messageType;
        this.submsgtypeid = infoMsg.submsgtypeid;
    }

    public String message; //消息

    // 是否需要显示查看更多 1 0不显示
    public String islongexcontent;
    public int messageid; // 消息id

    @Override
    public String toString(){
         return "msgTypeid:"+msgtypeid+"\nmessageid:"
                 +messageid+"\nmessage:"+message
                 +"\nislongexcontent:"+islongexcontent +"\nsubmsgtypeid:"+submsgtypeid;
    }
}
