/*
 * Runs the session start-up steps after the socket request succeeds. It sends the XML from
 * XmlTool.sendgetCacheXml through CacheMessageHandler, sends the init message through the
 * presenter, then reports onInitEnd if a config listener is set.
 */
package chat.icloudsoft.userwebchatlib.ui;

import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

class SessionInitTask implements Runnable {
    final SessionRequestCallback parent;

    SessionInitTask(SessionRequestCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        //请求离线数据
        String sp_sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
        // The sequence defaults to "0" when none is stored, and the same value is reused for the
        // init message below.
        String getCacheXml = XmlTool.sendgetCacheXml(parent.presenter.mSessionBean.getAttrHostNum(), parent.presenter.mSessionBean.getAttrUserId(), sp_sequence, "2");
        CacheMessageHandler.getInstance().sendXml(getCacheXml);
        //发送欢迎语
        parent.presenter.welcomeIMCC(sp_sequence);

        if (parent.presenter.mConfigListener != null) {
            parent.presenter.mConfigListener.onInitEnd();
        }
    }
}
