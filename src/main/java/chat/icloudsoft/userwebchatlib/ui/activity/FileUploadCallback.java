/*
 * Retrofit callback for a generic file upload. On HTTP 200 it reads the url node from the body and
 * builds a file message from Constant.DownloadFileUrl, that url and the file's name. It escapes
 * that XML, stores it in the bean and in the row keyed by msgId, and sends it through
 * SendMessageHandler. It then registers a FileSendStatusCallback on that shared handler so the
 * send result can update this message's status.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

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

class FileUploadCallback implements Callback<String> {

    final SessionDetailsActivity activity;
    final File file;
    final MessBean message;
    final String msgId;

    FileUploadCallback(SessionDetailsActivity activity, File file, MessBean message, String msgId) {
        this.activity = activity;
        this.file = file;
        this.message = message;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The raw HTTP status code is toasted on every response, including 200.
        activity.showToast(""+response.code());
        try {
            if (response.code() == 200) {
                String url = XmlTool.analyzeNode(response.body(), "url");
                // For example, a url node of "a/b.pdf" gives DownloadFileUrl followed directly by
                // "a/b.pdf", with no separator added.
                String xmlUrl = Constant.DownloadFileUrl+ url;
                LogUtil.showLogI("SessionDetailsActivity","xmlUrl:"+xmlUrl);
                String fileXml = "<weixin>< file>" + xmlUrl + "< /file><name>" + this.file.getName() + "</name></weixin>";
                // Turning every '<' and '>' into entities lets the XML travel as text content
                // inside the outgoing message; for example, "<name>" becomes "&lt;name&gt;".
                String escapedContent = fileXml.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI("SessionDetailsActivity","content2:"+escapedContent);
                // The bean's content must be set before sendMessage2, because the outgoing XML is
                // built from this bean.
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                // The row keyed by the msgId stores the escaped form. Image and voice
                // uploads store the raw XML instead.
                MessageDao.updateContent(this.msgId, escapedContent);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionDetailsActivity", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // The handler is a singleton, so this callback replaces whatever fail callback was
                // registered before.
                SendMessageHandler.getInstance().setFailCallBack(new FileSendStatusCallback(this));
            }
        } catch (Exception e) {
            // Parse or send errors are only printed. The user sees no toast and the stored status
            // stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
