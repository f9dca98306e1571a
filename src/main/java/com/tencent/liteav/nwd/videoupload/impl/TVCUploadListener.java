package com.tencent.liteav.nwd.videoupload.impl;

/**
 * 视频上传监听接口
 */
public interface TVCUploadListener {

    /**
     * 已上传文件大小，总文件大小.
     *
     * @param uploaded 已上传文件大小.
     * @param total 总文件大小.
     */
    void onProgress(long uploaded, long total);

    /**
     * 成功上传一个文件后的回调.
     *
     * @param fileId 文件唯一id
     * @param playURL 播放路径
     * @param coverURL 第一帧封面图片url
     */
    void onSucess(String fileId, String playURL, String coverURL);

    /**
     * 上传文件失败
     *
     * @param retCode 错误码
     * @param descMsg 错误描述
     */
    void onFailed(int retCode, String descMsg);
}
