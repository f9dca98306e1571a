/*
 * Holds fields read from the quote login reply (144,0x7).
 */
package com.obnonia.wealth.hq.login;

public class HqLoginResponse {
    public String pwdProtQuest1;
    public String secCorp;
    public String loginStatus;
    public String certContainer;


}
