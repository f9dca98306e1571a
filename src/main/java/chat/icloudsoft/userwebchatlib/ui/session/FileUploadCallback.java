/*
 * Handles the HTTP reply to a file upload. On status 200 it reads the "url" node from the XML
 * body, appends it to Constant.DownloadFileUrl, wraps it with the file name, escapes the angle
 * brackets and writes the result onto the message bean and into the record keyed by msgId. The
 * bean is then serialized with XmlTool.sendMessage2 and sent through SendMessageHandler, and a
 * FileSendCallback built from this object is registered for the reply. An exception in these steps
 * is printed and swallowed, leaving the bean and record as far as they got.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传的回调
 */
class FileUploadCallback implements Callback<String> {

    private static final String TAG = "SessionPresenter";

    final SessionPresenter presenter;
    final File file;
    final MessBean messBean;
    final String msgId;

    FileUploadCallback(SessionPresenter presenter, File file, MessBean messBean, String msgId) {

        this.presenter = presenter;
        this.file = file;
        this.messBean = messBean;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Only code 200 proceeds; any other status, including other 2xx codes, leaves the
            // message and record unchanged.
            if (response.code() == 200) {
                String url = XmlTool.analyzeNode(response.body(), "url");
                //获取文件XML格式下载地址
                String xmlUrl = Constant.DownloadFileUrl + url;
                LogUtil.showLogI(TAG, "xmlUrl:" + xmlUrl);

                String content = "<weixin>< file>" + xmlUrl + "< /file><name>" + file.getName() + "</name></weixin>";
                // Every "<" becomes "&lt;" and every ">" becomes "&gt;". This escaped text goes to
                // both the outgoing message and the database.
                content = content.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI(TAG, "content2:" + content);

                // The bean must be updated before sendMessage2 below, since the packet is
                // serialized from it.
                messBean.getImcc().getRequest().getMessage().setContent(content);
                // The record is keyed by the msgId.
                MessageDao.updateContent(msgId, content);

                //封装xml
                String xmlResult = XmlTool.sendMessage2(messBean);
                LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                SendMessageHandler.getInstance().setFailCallBack(new FileSendCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
