/*
 * Holds a serializable notification query: a type byte, a forty-character SHA1 text field, a start
 * position of 0 and a requested amount of 5.
 */
package com.obnonia.wealth.hq.bean;

import java.io.Serializable;

/**
 * Describe: 权证公告bean
 *
 */


public class OptionNotificationQueryBean implements Serializable {

    public static final long serialVersionUID = 1L;
    /** 资讯分类 */
    public byte notificationType = 0x00;

    public String notificationTypeSHA1 = "0000000000000000000000000000000000000000";

    /** 起始位置 */
    public short start = 0x0000;

    /** 请求数量 */
    public short amount = 0x0005;

}
