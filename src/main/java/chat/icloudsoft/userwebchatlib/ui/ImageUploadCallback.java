/*
 * Handles the Retrofit reply to an image upload. On HTTP 200 it wraps the body's url node in a
 * weixin img element and puts the escaped copy into the message. It saves the unescaped form under
 * messageId and sends the message XML through SendMessageHandler. An ImageUploadResultCallback
 * registered there reports the send outcome.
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

class ImageUploadCallback implements Callback<String> {

    final SessionPresenter presenter;
    final MessBean message;
    final String messageId;

    ImageUploadCallback(SessionPresenter presenter, MessBean message, String messageId) {
        this.presenter = presenter;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Any other status code, and any exception below, is reported to
            // mSendImageListener.
            if (response.code() == 200) {
                // The url is used as returned; unlike the file upload, no download prefix is
                // added.
                String xmlUrl = XmlTool.analyzeNode(response.body(), "url");
                // Example: url "p.jpg" gives "<weixin><img>p.jpg</img></weixin>".
                String content = "<weixin><img>" + xmlUrl + "</img></weixin>";
                // The escaped copy is sent and the store keeps the raw content; for example "<img>"
                // becomes "&lt;img&gt;".
                String escapedContent = content.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI("SessionPresenter", "content2:" + escapedContent);
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                MessageDao.updateContent(messageId, content);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionPresenter", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // Wraps this object so ImageSentTask can reach messageId, message and presenter.
                SendMessageHandler.getInstance().setFailCallBack(new ImageUploadResultCallback(this));
            } else {
                presenter.mSendImageListener.onFailedToSend(response.message());
            }

        } catch (Exception e) {
            e.printStackTrace();
            presenter.mSendImageListener.onFailedToSend(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures with no HTTP response pass only the throwable's message on.
        presenter.mSendImageListener.onFailedToSend(t.getMessage());
    }
}
