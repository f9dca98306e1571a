package com.obnonia.wealth.hq.bean;

/**
 * Same osType and product defaults as HqLoginBean; username and deviceToken start empty.
 */
public class LogoutBean {

    public String username = "";
    public int qsdm; //券商代码
    public int yybdm; //营业部代码
    public int osType = 0x05; //操作系统类型
    public int product = 0x0100; //产品 (移动)
    public int serverID = 0x04DB;  //业务服务ID
    public String deviceToken = "";//手机通行证
    public int useTime = 100;
}
