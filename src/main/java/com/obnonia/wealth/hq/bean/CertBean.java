/*
 * Extends UserInfo with broker, branch, user type and device fields. OS type and product default
 * to fixed codes, and the string fields start empty rather than null.
 */
package com.obnonia.wealth.hq.bean;

public class CertBean extends UserInfo {
    public int qsdm;  //券商代码
    public int yybdm; //营业部代码
    public int qsdm_4X; //公告提示用的券商id
    public int usertype; // 用户类型
    public int if_create_deviceToken;
    public String version = "";
    public int osType = 0x05; //操作系统类型
    public int product = 0x0100; //产品
    public String deviceid = ""; //设备唯一标识
    public String deviceToken = "";
}
