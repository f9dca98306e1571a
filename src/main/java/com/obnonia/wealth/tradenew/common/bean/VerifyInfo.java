/*
 * Holds a result, remaining times, client IP, serial number, send ways, an int verify type, the
 * plain and encrypted contact and a code.
 */
package com.obnonia.wealth.tradenew.common.bean;

/**
 * 交易验证信息
 */
public class VerifyInfo {

    public String result;
    public String remainTimes;
    public String clientIP;
    public String seiralNo;
    public String sendways;

    public int verifyType;
    public String contactEncrypt;
    public String contact;
    public String veriyCode;
}
