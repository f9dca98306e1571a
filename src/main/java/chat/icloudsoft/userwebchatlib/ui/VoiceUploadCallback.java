/*
 * Handles the Retrofit reply to a voice upload. On HTTP 200 it wraps the body's url node in a
 * weixin voice element and puts the escaped copy into the message. The raw form goes to the store,
 * and the message XML is sent through SendMessageHandler. A VoiceUploadResultCallback registered
 * there reports the outcome; a non-200 status or a transport failure goes to mVoiceListener.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoiceUploadCallback implements Callback<String> {

    final SessionPresenter presenter;
    final MessBean message;
    final String messageId;

    VoiceUploadCallback(SessionPresenter presenter, MessBean message, String messageId) {
        this.presenter = presenter;
        this.message = message;
        this.messageId = messageId;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Any other status code is reported to mVoiceListener; any exception below ends silently,
            // and transport failures arrive through onFailure.
            if (response.code() == 200) {
                String xmlUrl = XmlTool.analyzeNode(response.body(), "url");
                // Example: url "v.amr" gives "<weixin><voice>v.amr</voice></weixin>"; no download
                // prefix is added.
                String content = "<weixin><voice>" + xmlUrl + "</voice></weixin>";
                // The escaped copy goes into the outgoing message and the store keeps the raw
                // content; "<voice>" becomes "&lt;voice&gt;".
                String escapedContent = content.replace("<", "&lt;").replace(">", "&gt;");
                // Logs the raw upload body, not the built content.
                LogUtil.showLogI("SessionPresenter", "response.body():" + response.body());
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                MessageDao.updateContent(messageId, content);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionPresenter", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // Wraps this object so VoiceSentTask can reach messageId, message and presenter.
                SendMessageHandler.getInstance().setFailCallBack(new VoiceUploadResultCallback(this));
            } else {
                LogUtil.showLogI("SessionPresenter", "上传失败：" + response.code());
                // The listener gets the same text as the log, the fixed prefix followed by the
                // status code, for example ending in 500.
                presenter.mVoiceListener.onFailedToSend("上传失败：" + response.code());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.showLogI("SessionPresenter", "上传失败：" + t.getMessage());
        // Retrofit calls this when no HTTP response is obtained; the message is logged and passed
        // to the listener.
        presenter.mVoiceListener.onFailedToSend(t.getMessage());
    }

}
