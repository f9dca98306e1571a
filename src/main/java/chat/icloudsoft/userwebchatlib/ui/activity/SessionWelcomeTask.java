/*
 * Runs on the UI thread once the session request succeeds. It reads the saved sequence, asks
 * CacheMessageHandler for cached messages from that sequence for this host and customer, and sends
 * the welcome message with the same sequence. Only after both does it close the small dialog.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

class SessionWelcomeTask implements Runnable {

    final SessionRequestCallback callback;

    SessionWelcomeTask(SessionRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //推送缓存消息接口
        String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
        // "0" is used when no sequence has been saved, so a first session sends "0" to both the
        // cache request and welcomeImcc.
        String xml = XmlTool.sendgetCacheXml(callback.activity.hostNum, callback.activity.custId, sequence, "2");
        CacheMessageHandler.getInstance().sendXml(xml);
        //发送欢迎语
        callback.activity.welcomeImcc(sequence);
        // The dialog stays open until both requests have been issued, and is dismissed only if it
        // exists and is showing.
        if (callback.activity.mSmallDialog != null && callback.activity.mSmallDialog.isShowing()) {
            callback.activity.mSmallDialog.dismiss();
        }
    }
}
