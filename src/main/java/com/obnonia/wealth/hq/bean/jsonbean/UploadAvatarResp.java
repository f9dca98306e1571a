package com.obnonia.wealth.hq.bean.jsonbean;

/**
 * 上传头像返回：Code 100 为成功，ImgUrl 为头像地址
 */
public class UploadAvatarResp {
    public int Code;
    public String ImgUrl;
}
