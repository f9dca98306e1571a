package com.obnonia.wealth.hq.bean;

/**
 * osType and product match the CertBean and LogoutBean defaults; version and handwareCode start
 * null, and the other strings start empty.
 */
public class HqLoginBean {
    public String version;//软件版本号
    public int qsdm;//券商代码
    public int yybdm;//营业部代码
    public int osType = 0x05;//操作系统类型
    public int product = 0x0100;//产品 (移动)
    public String phoneModel = "";//手机型号
    public String phone = "";//手机号
    public String password = "";//手机管理密码
    public String deviceToken = "";
    public String passport = "";//手机通信通行证
    public String handwareCode;  //手机串号
    public String pmd_version = "";//版本号
    public int pmd_type;//版本类型
    public String ext = ""; // 使用UMSocialService成功登陆的第三方账户信息，json编码
}
