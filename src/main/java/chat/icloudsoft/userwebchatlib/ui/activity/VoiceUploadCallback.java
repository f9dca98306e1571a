/*
 * Finishes a voice message after upload. On HTTP 200 it wraps the returned url in a weixin voice
 * element. The bean gets the escaped form, the row for msgId gets the raw XML, and the message is
 * sent through the shared SendMessageHandler with a VoiceSendStatusCallback registered for the
 * result.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceUploadCallback implements Callback<String> {

    final SessionDetailsActivity activity;
    final MessBean message;
    final String msgId;

    VoiceUploadCallback(SessionDetailsActivity activity, MessBean message, String msgId) {
        this.activity = activity;
        this.message = message;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Only HTTP 200 goes on; any other code leaves the message unsent and is shown as a
            // toast.
            if (response.code() == 200) {
                String url = XmlTool.analyzeNode(response.body(), "url");
                // For example, url "r/1.amr" gives "<weixin><voice>r/1.amr</voice></weixin>". The
                // next line escapes each angle bracket as an entity.
                String xmlUrl = "<weixin><voice>" + url + "</voice></weixin>";
                String escapedContent = xmlUrl.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI("SessionDetailsActivity", "response.body():" + response.body());
                // The content must be in the bean before sendMessage2 builds the outgoing XML from
                // it.
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                // The stored row keeps the plain XML, while the in-memory bean holds the escaped
                // form.
                MessageDao.updateContent(msgId, xmlUrl);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionDetailsActivity", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // The handler is a singleton, so this registration replaces any earlier callback.
                SendMessageHandler.getInstance().setFailCallBack(new VoiceSendStatusCallback(this));
            } else {
                LogUtil.showLogI("SessionDetailsActivity", "上传失败：" + response.code());
                activity.showToast("上传失败：" + response.code());
            }
        } catch (Exception e) {
            // Exceptions from parsing or sending are only printed; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.showLogI("SessionDetailsActivity", "上传失败：" + t.getMessage());
        // If the throwable has no message, concatenation makes the toast read "null".
        activity.showToast("" + t.getMessage());
    }
}
