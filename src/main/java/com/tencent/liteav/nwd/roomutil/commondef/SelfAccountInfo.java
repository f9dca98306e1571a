package com.tencent.liteav.nwd.roomutil.commondef;

/**
 * 进入直播间的用户: 用户 id、昵称、头像、签名(userSig)、账号类型和应用 id
 */
public class SelfAccountInfo {

    public String userID;
    public String userName;
    public String userAvatar;
    public String userSig;
    public String accType;
    public long sdkAppID;

    public SelfAccountInfo(String userID, String userName, String headPicUrl, String userSig, String accType, long sdkAppID) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = headPicUrl;
        this.userSig = userSig;
        this.accType = accType;
        this.sdkAppID = sdkAppID;
    }
}
