package com.tencent.liteav.nwd.roomutil.commondef;

/**
 * 一条聊天消息: 发送者、时间、内容和显示位置(自己的在左, 系统消息居中, 其他人的在右)
 */
public class TextChatMsg {

    public enum Aligment {
        LEFT, CENTER, RIGHT
    }

    private final String name;
    private final String time;
    private final String msg;
    private final Aligment aligment;

    public TextChatMsg(String name, String time, String msg, Aligment aligment) {
        this.name = name;
        this.time = time;
        this.msg = msg;
        this.aligment = aligment;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public Aligment aligment() {
        return aligment;
    }
}
