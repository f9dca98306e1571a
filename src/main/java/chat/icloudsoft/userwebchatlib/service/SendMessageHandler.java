package chat.icloudsoft.userwebchatlib.service;

import android.text.TextUtils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.FileUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import java.io.File;
import java.util.UUID;

/**
 * sendmessage2 消息的发送与应答处理（单例）。
 * <p>
 * 服务器的 sendmessage2 帧有两种：不带消息内容、或 msgID 已在本地库中的，是对已发消息的应答，
 * 交给 failCallBack（最近一次发送设置的回调，参数为 msgID）；其余是坐席发来的新消息，存库后交给 callBack。
 * 图片、语音、文件消息先下载附件，下载完成后再存库回调。
 */
public class SendMessageHandler {

    private static final String TAG = "SendMessage2Impl";
    private static SendMessageHandler instance;

    private RequestCallBack callBack;
    private RequestCallBack failCallBack;

    private SendMessageHandler() {
    }

    public static SendMessageHandler getInstance() {
        if (instance == null) {
            synchronized (SendMessageHandler.class) {
                if (instance == null) {
                    instance = new SendMessageHandler();
                }
            }
        }
        return instance;
    }

    public void sendXml(String xml) {
        MessageSender.getInstance().sendMessage(xml);
    }

    /**
     * 新消息回调，参数为 MessBean
     */
    public void setCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 发送应答回调，参数为应答的 msgID
     */
    public void setFailCallBack(RequestCallBack failCallBack) {
        this.failCallBack = failCallBack;
    }

    public void clearCallBack() {
        callBack = null;
        failCallBack = null;
    }

    public void handleResponse(String xml) {
        try {
            MessBean bean = parseMessage(DocumentHelper.parseText(xml).getRootElement());
            MessBean.ImccBean.RequestBean request = bean.getImcc().getRequest();
            String msgId = request.getmsgID();
            String content = request.getMessage() != null ? request.getMessage().getContent() : null;
            if (TextUtils.isEmpty(content) || (!TextUtils.isEmpty(msgId) && !MessageDao.isNotExistByMsgId(msgId))) {
                LogUtil.showLogI(TAG, "ack msgID:" + msgId);
                if (failCallBack != null) {
                    failCallBack.onSuccess(msgId);
                }
                return;
            }
            receive(bean);
        } catch (DocumentException e) {
            LogUtil.showLogE(TAG, "bad xml: " + e.getMessage());
        }
    }

    /**
     * 收到的一条消息：附件消息先下载再分发，其余直接分发
     */
    void receive(MessBean bean) {
        MessBean.ImccBean.RequestBean request = bean.getImcc().getRequest();
        String content = request.getMessage().getContent();
        String msgId = request.getmsgID();
        String sequence = request.getSequence();
        String image = tagValue(content, "img");
        String voice = tagValue(content, "voice");
        String file = tagValue(content, "file");
        if (image != null) {
            File target = new File(FileUtils.getDownloadDir(), UUID.randomUUID() + ".jpg");
            FileUtils.downloadImage(image, target, new ThumbnailCallback(this, new ImageDownloadCallback(this, msgId, bean, request, sequence)));
        } else if (voice != null || file != null) {
            String url = voice != null ? voice : file;
            String name = tagValue(content, "name");
            if (name == null) {
                name = url.substring(url.lastIndexOf('/') + 1);
            }
            name = new File(name.replace('\\', '/')).getName();
            if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                name = UUID.randomUUID().toString();
            }
            File target = new File(FileUtils.getDownloadDir(), voice != null ? UUID.randomUUID() + ".amr" : name);
            FileUtils.downloadFile(url, target, new DelegatingCallback(this, new ImageDownloadCallback(this, msgId, bean, request, sequence)));
        } else {
            dispatchMessage(msgId, bean, request, sequence);
        }
    }

    /**
     * 新消息存库、记下最新的 sequence 并回调；库中已有同一时间与 sequence 的消息时忽略（重复推送）。
     */
    void dispatchMessage(String msgId, MessBean result, MessBean.ImccBean.RequestBean mRequest, String sequence) {
        String datetime = mRequest.getMessage().getDatetime();
        if (!MessageDao.isNotExistByDatetimeSequence(datetime, sequence)) {
            LogUtil.showLogI(TAG, "重复消息 msgID:" + msgId);
            return;
        }
        MessageDao.insertMessage(result);
        if (!TextUtils.isEmpty(sequence)) {
            SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, sequence);
        }
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    /**
     * imcc 帧转为消息：command/code，request 下的 cache-sequence、host-im-number、cust-im-number、msgID、
     * sessionticket，以及 message 节点（属性 message-type、date-time、msg-flag、server-type，文本为内容）。
     */
    static MessBean parseMessage(Element imcc) {
        Element request = imcc.element("request");
        if (request == null) {
            request = DocumentHelper.createElement("request");
        }
        return buildMessage(imcc.element("command") != null ? imcc.element("command").elementText("code") : null,
                request, request.element("message"));
    }

    /**
     * message 节点自身的 msgID、cache-sequence 属性优先于 request 中的同名节点（缓存消息一帧多条）。
     */
    static MessBean buildMessage(String code, Element request, Element message) {
        MessBean bean = new MessBean();
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
        MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
        command.setCode(code);
        requestBean.setSequence(request.elementTextTrim("cache-sequence"));
        requestBean.setHostimnumber(request.elementTextTrim("host-im-number"));
        requestBean.setCustimnumber(request.elementTextTrim("cust-im-number"));
        requestBean.setmsgID(request.elementTextTrim("msgID"));
        requestBean.setSessionticket(request.elementTextTrim("sessionticket"));
        // 收到的消息没有发送状态可等
        requestBean.setsendStatus("1");
        if (message != null) {
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            messageBean.setContent(message.getText());
            messageBean.setDatetime(message.attributeValue("date-time"));
            messageBean.setMessagetype(message.attributeValue("message-type"));
            messageBean.setMsgflag(message.attributeValue("msg-flag"));
            messageBean.setServerType(message.attributeValue("server-type"));
            if (message.attributeValue("msgID") != null) {
                requestBean.setmsgID(message.attributeValue("msgID"));
            }
            if (message.attributeValue("cache-sequence") != null) {
                requestBean.setSequence(message.attributeValue("cache-sequence"));
            }
            requestBean.setMessage(messageBean);
        }
        imcc.setCommand(command);
        imcc.setRequest(requestBean);
        bean.setImcc(imcc);
        return bean;
    }

    /**
     * 内容中 &lt;tag&gt;值&lt;/tag&gt; 的值（容忍 "&lt; tag&gt;" 形式的空格），没有时为 null
     */
    static String tagValue(String content, String tag) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("<\\s*" + tag + "\\s*>(.*?)<\\s*/\\s*" + tag + "\\s*>", java.util.regex.Pattern.DOTALL)
                .matcher(content);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
