/*
 * Holds the user name, the chosen qsdm code and both passwords entered at login.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class LoginedInfo {

    public String strUser;
    public int choosedQsdm;
    public String loginPwd;
    public String tradePwd;
}
