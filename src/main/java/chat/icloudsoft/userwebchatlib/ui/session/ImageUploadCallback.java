/*
 * Handles the HTTP reply to an image upload. On status 200 it wraps the body's "url" node in
 * weixin/img tags, puts an escaped copy on the message bean and the unescaped copy in the record
 * stored under msgId, then serializes the bean, sends it through SendMessageHandler and registers
 * an ImageSendCallback for the reply. Exceptions are printed and swallowed.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageUploadCallback implements Callback<String> {

    private static final String TAG = "SessionPresenter";

    final SessionPresenter presenter;
    final MessBean messBean;
    final String msgId;

    ImageUploadCallback(SessionPresenter presenter, MessBean messBean, String msgId) {

        this.presenter = presenter;
        this.messBean = messBean;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // Any other status returns without touching the bean or the record.
            if (response.code() == 200) {
                String content = "<weixin><img>" + XmlTool.analyzeNode(response.body(), "url") + "</img></weixin>";
                // For example "<weixin><img>u</img></weixin>" becomes
                // "&lt;weixin&gt;&lt;img&gt;u&lt;/img&gt;&lt;/weixin&gt;", so the tags travel as
                // text inside the packet that sendMessage2 builds.
                String escapedContent = content.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI(TAG, "content2:" + escapedContent);

                messBean.getImcc().getRequest().getMessage().setContent(escapedContent);
                // 数据库中保存未转义的内容
                MessageDao.updateContent(msgId, content);

                String xmlResult = XmlTool.sendMessage2(messBean);
                LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                SendMessageHandler.getInstance().setFailCallBack(new ImageSendCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
