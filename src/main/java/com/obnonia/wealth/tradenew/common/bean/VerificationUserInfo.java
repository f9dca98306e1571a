/*
 * Holds a result string, the send ways and two lists of encrypted contacts and emails, both
 * starting empty.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份验证信息
 */
public class VerificationUserInfo {
    public String result;
    public String sendWays;

    public List<String> contactListEncrypt = new ArrayList<String>();
    public List<String> emailListEncrypt = new ArrayList<String>();
}
