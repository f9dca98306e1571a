package chat.icloudsoft.userwebchatlib.data.callback;

/**
 * 文件（语音）下载完成回调：time 为语音时长，path 为本地路径
 */
public interface FinishDownLoadCallBack {
    void FinishDownLoad(String time, String path);
}
