package com.obnonia.wealth.hq.bean;

public class PhoneRegisterBean {
    public int qsdm;//券商代码
    public String phone;//手机号
    public String softVersion;//软件版本
    public String phoneType = "android";//手机型号
    /**
     * 5 matches the osType 0x05 used by the login beans.
     */
    public int osCode = 5;//android
    public String deviceid;//手机IMEI 唯一标识设备
}
