package chat.icloudsoft.userwebchatlib.data.callback;

import java.io.File;

/**
 * 图片下载完成回调
 */
public interface FinishDownImageCallBack {
    void FinishDownLoad(File file);
}
