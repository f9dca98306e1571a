/*
 * Handles the Retrofit reply to a file upload. On HTTP 200 it reads the url node from the XML body
 * and prefixes Constant.DownloadFileUrl. It wraps that address with the file name in a weixin
 * element, escapes it, stores it and sends the message XML through SendMessageHandler. A
 * FileUploadResultCallback registered with that handler then carries the send outcome to
 * FileSentTask or to mFileListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import java.io.File;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileUploadCallback implements Callback<String> {

    /**
     * Only the file's name is used, as the name element of the sent content.
     */
    final File file;
    final SessionPresenter presenter;
    final MessBean message;
    /**
     * Key for the store update here and for the sent-status update in FileSentTask.
     */
    final String messageId;

    FileUploadCallback(SessionPresenter presenter, File file, MessBean message, String messageId) {
        this.presenter = presenter;
        this.file = file;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Any other status code, and any exception below, is reported to mFileListener as a
            // failure, as transport failures are.
            if (response.code() == 200) {
                String xmlUrl = XmlTool.analyzeNode(response.body(), "url");
                String fileUrl = Constant.DownloadFileUrl + xmlUrl;
                LogUtil.showLogI("SessionPresenter", "xmlUrl:" + fileUrl);
                // Example: for url "/f/1" and file "x.pdf" the content is "<weixin>< file>" plus
                // DownloadFileUrl plus "/f/1< /file><name>x.pdf</name></weixin>".
                String content = "<weixin>< file>" + fileUrl + "< /file><name>" + file.getName() + "</name></weixin>";
                // The order of the two replacements does not matter, since neither one produces
                // the character the other replaces.
                String escapedContent = content.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI("SessionPresenter", "content2:" + escapedContent);
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                // Unlike image and voice, the store receives the escaped content, the same text
                // that is sent.
                MessageDao.updateContent(messageId, escapedContent);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionPresenter", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // The registered callback wraps this object, so the sent task can reach messageId,
                // message and presenter through it.
                SendMessageHandler.getInstance().setFailCallBack(new FileUploadResultCallback(this));
            } else {
                presenter.mFileListener.onFailedToSend(response.message());
            }

        } catch (Exception e) {
            e.printStackTrace();
            presenter.mFileListener.onFailedToSend(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls this when no HTTP response is obtained; only the throwable's message
        // reaches the listener.
        presenter.mFileListener.onFailedToSend(t.getMessage());
    }
}
