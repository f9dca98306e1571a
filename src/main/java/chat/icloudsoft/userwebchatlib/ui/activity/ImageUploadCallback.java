/*
 * Finishes an image message after upload. On HTTP 200 it wraps the returned url in a weixin img
 * element. The bean gets the escaped form, the database row for msgId gets the raw XML, and the
 * message goes out through the shared SendMessageHandler. An ImageUploadStatusCallback is then
 * registered so that a successful send marks the message as sent. Other response codes change
 * nothing.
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

class ImageUploadCallback implements Callback<String> {

    final SessionDetailsActivity activity;
    final MessBean message;
    final String msgId;

    ImageUploadCallback(SessionDetailsActivity activity, MessBean message, String msgId) {
        this.activity = activity;
        this.message = message;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            if (response.code() == 200) {
                String url = XmlTool.analyzeNode(response.body(), "url");
                // For example, url "x.jpg" gives "<weixin><img>x.jpg</img></weixin>". The next
                // line turns that into
                // "&lt;weixin&gt;&lt;img&gt;x.jpg&lt;/img&gt;&lt;/weixin&gt;".
                String xmlUrl = "<weixin><img>" + url + "</img></weixin>";
                String escapedContent = xmlUrl.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI("SessionDetailsActivity","content2:"+escapedContent);
                message.getImcc().getRequest().getMessage().setContent(escapedContent);
                // The database keeps the unescaped xmlUrl, while the in-memory bean holds the
                // escaped form.
                MessageDao.updateContent(msgId, xmlUrl);
                String xmlResult = XmlTool.sendMessage2(message);
                LogUtil.showLogI("SessionDetailsActivity", "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                // Registering on the singleton handler replaces any previously set callback.
                SendMessageHandler.getInstance().setFailCallBack(new ImageUploadStatusCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
