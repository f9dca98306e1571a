/*
 * Handles the HTTP reply to a voice upload. On status 200 it wraps the body's "url" node in
 * weixin/voice tags, stores the escaped copy on the message bean and the unescaped copy in the
 * record under msgId, serializes the bean with XmlTool.sendMessage2, sends it through
 * SendMessageHandler and registers a VoiceSendCallback that later marks the record sent. A non-200
 * status or a transport failure goes to the view's onFailedToVoiceSend instead.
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

class VoiceUploadCallback implements Callback<String> {

    private static final String TAG = "SessionPresenter";

    final SessionPresenter presenter;
    final MessBean messBean;
    final String msgId;

    VoiceUploadCallback(SessionPresenter presenter, MessBean messBean, String msgId) {

        this.presenter = presenter;
        this.messBean = messBean;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        // An exception thrown inside this block is printed and swallowed, so the view gets neither
        // a sent nor a failure report for it.
        try {

            // Other status codes are reported to the view, as onFailure is.
            if (response.code() == 200) {

                String content = "<weixin><voice>" + XmlTool.analyzeNode(response.body(), "url") + "</voice></weixin>";
                // The outgoing copy is escaped, for example "<voice>" to "&lt;voice&gt;", so the
                // tags travel as text inside the XML packet.
                String escapedContent = content.replace("<", "&lt;").replace(">", "&gt;");
                LogUtil.showLogI(TAG, "response.body():" + response.body());

                // The bean is changed before sendMessage2 runs, because the packet is serialized
                // from it.
                messBean.getImcc().getRequest().getMessage().setContent(escapedContent);
                // 数据库中保存未转义的内容
                MessageDao.updateContent(msgId, content);

                //封装xml
                String xmlResult = XmlTool.sendMessage2(messBean);
                LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
                SendMessageHandler.getInstance().sendXml(xmlResult);
                SendMessageHandler.getInstance().setFailCallBack(new VoiceSendCallback(this));
            } else {
                LogUtil.showLogI(TAG, "上传失败：" + response.code());
                presenter.mView.onFailedToVoiceSend("上传失败：" + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        LogUtil.showLogI(TAG, "上传失败：" + t.getMessage());

        // The Throwable's message is passed as it is and can be null.
        presenter.mView.onFailedToVoiceSend(t.getMessage());
    }
}
