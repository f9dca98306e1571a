package chat.icloudsoft.userwebchatlib.service;

import android.text.TextUtils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * getcache2（cache-type 2）离线缓存消息的请求与处理（单例）。
 * 应答中的每个 message 节点是一条缓存消息；本地库中没有的存库并交给 callBack（在收到应答的线程上），
 * 附件消息交给 SendMessageHandler 下载后再分发。
 */
public class CacheMessageHandler {

    private static final String TAG = "CacheMessageHandler";
    private static CacheMessageHandler instance;

    private RequestCallBack callBack;

    private CacheMessageHandler() {
    }

    public static CacheMessageHandler getInstance() {
        if (instance == null) {
            synchronized (CacheMessageHandler.class) {
                if (instance == null) {
                    instance = new CacheMessageHandler();
                }
            }
        }
        return instance;
    }

    public void sendXml(String xml) {
        MessageSender.getInstance().sendMessage(xml);
    }

    public void setCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    public void clearCallBack() {
        callBack = null;
    }

    public void handleCacheXml(String xml) {
        try {
            Element imcc = DocumentHelper.parseText(xml).getRootElement();
            Element request = imcc.element("request");
            if (request == null) {
                return;
            }
            String code = imcc.element("command") != null ? imcc.element("command").elementText("code") : null;
            List<Element> messages = new ArrayList<>();
            collectMessages(request, messages);
            for (Element message : messages) {
                MessBean bean = SendMessageHandler.buildMessage(code, request, message);
                MessBean.ImccBean.RequestBean requestBean = bean.getImcc().getRequest();
                String content = requestBean.getMessage().getContent();
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                if (SendMessageHandler.tagValue(content, "img") != null || SendMessageHandler.tagValue(content, "voice") != null
                        || SendMessageHandler.tagValue(content, "file") != null) {
                    SendMessageHandler.getInstance().receive(bean);
                    continue;
                }
                String sequence = requestBean.getSequence();
                if (!MessageDao.isNotExistByDatetimeSequence(requestBean.getMessage().getDatetime(), sequence)) {
                    continue;
                }
                MessageDao.insertMessage(bean);
                if (!TextUtils.isEmpty(sequence)) {
                    SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, sequence);
                }
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        } catch (DocumentException e) {
            LogUtil.showLogE(TAG, "bad xml: " + e.getMessage());
        }
    }

    /**
     * request 下所有层级的 message 节点，按文档顺序
     */
    private static void collectMessages(Element parent, List<Element> out) {
        for (Object node : parent.elements()) {
            Element child = (Element) node;
            if ("message".equals(child.getName())) {
                out.add(child);
            } else {
                collectMessages(child, out);
            }
        }
    }
}
