/*
 * Runs after an image download finishes. It dispatches the held message through
 * SendMessageHandler, then writes the downloaded file's absolute path onto the request and stores
 * it in MessageDao under the request's message ID.
 */
package chat.icloudsoft.userwebchatlib.service;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.FinishDownImageCallBack;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.io.File;

class ImageDownloadCallback implements FinishDownImageCallBack {

    private final SendMessageHandler handler;
    private final String msgId;
    private final MessBean result;
    private final MessBean.ImccBean.RequestBean mRequest;
    private final String sequence;

    ImageDownloadCallback(SendMessageHandler handler, String msgId, MessBean result, MessBean.ImccBean.RequestBean mRequest, String sequence) {
        this.handler = handler;
        this.msgId = msgId;
        this.result = result;
        this.mRequest = mRequest;
        this.sequence = sequence;
    }

    @Override
    public void FinishDownLoad(File file) {
        // Dispatch comes before setimgPath below, so at the time of this call the request still
        // carries its earlier path.
        handler.dispatchMessage(msgId, result, mRequest, sequence);
        //最后存储图片
        mRequest.setimgPath(file.getAbsolutePath());
        MessageDao.updateImgPath(mRequest.getmsgID(), file.getAbsolutePath());
        LogUtil.showLogI("SendMessage2Impl", "下载完成");
        LogUtil.showLogI("SendMessage2Impl", "地址" + file.getAbsolutePath());
    }
}
