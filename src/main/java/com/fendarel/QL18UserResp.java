package com.fendarel;

/**
 * 证书登录接口的返回, resultCode 为 100 时成功
 */
public class QL18UserResp {

    private int resultCode;
    private String mainUserID;
    private String password;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMainUserID() {
        return mainUserID;
    }

    public void setMainUserID(String mainUserID) {
        this.mainUserID = mainUserID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
