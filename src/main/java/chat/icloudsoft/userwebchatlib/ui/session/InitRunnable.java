/*
 * Runs after init succeeds: it builds a cached-message request from the session's host number,
 * user id and stored sequence, sends it through CacheMessageHandler, starts the welcome request
 * with the same sequence, and finally tells the view that init has ended.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

class InitRunnable implements Runnable {

    final InitRequestCallback callback;

    InitRunnable(InitRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        //上报缓存消息请求包
        String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
        // The sequence read above is "0" when nothing is stored under Constant.Sequence_Key in the
        // Constant.Sp_Name_Ucc preferences.
        String contentXml = XmlTool.sendgetCacheXml(callback.presenter.mSessionBean.getAttrHostNum(), callback.presenter.mSessionBean.getAttrUserId(), sequence, "2");
        CacheMessageHandler.getInstance().sendXml(contentXml);

        //发起欢迎语请求
        callback.presenter.welcomeIMCC(sequence);

        callback.presenter.mView.onInitEnd();
    }
}
