/*
 * Risk video step contract: the screen reports whether the video was completed and the four quiz
 * answers, then learns whether uploading them succeeded or failed, with a message.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

public interface IOpenAccountRiskVideoView {
    // 路径为： 第三阶段开通股票账号--->课程内容以及答题结果提交
    // 上传开通股票风险视频课程的相关渠道   1:已看完    2:未完成看完(知晓)
    // 练习四中练习题的作答结果  0:错误    1:正确
    int isVideoCompleted();
    int getKnow1Status();
    int getKnow2Status();
    int getKnow3Status();
    int getKnow4Status();

    void onUploadOpenAccountRiskVideoInfoSuccess(String msg);

    void onUploadOpenAccountRiskVideoInfoFailed(String msg);

}
