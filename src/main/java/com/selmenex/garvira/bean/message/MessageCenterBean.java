/*
 * Summary of one message category, with defaults that mark the fields as not yet filled.
 */
package com.selmenex.garvira.bean.message;

/**
 * 消息中心Bean
 */

public class MessageCenterBean {

    /**
     * createTime : -1
     * msgType : -1
     * orNotMsg : 0
     * recentlyMsg :
     */

    public long createTime = -1;
    public int msgType = -1;
    public int orNotMsg = 0;
    public String recentlyMsg = "";
}
