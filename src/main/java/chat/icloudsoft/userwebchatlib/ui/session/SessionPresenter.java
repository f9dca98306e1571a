/*
 * Drives a chat session between the view and the messaging back end. init stores session
 * attributes through SPUtil, issues the WebSocket request, wires the receive callbacks and
 * registers the network and socket broadcasts; onDestroy removes those receivers and clears the
 * singleton callbacks. Text is turned into XML and sent through MessageSender, while images, voice
 * and files are first stored and shown as sending and then uploaded over HTTP with a callback.
 * Each outgoing bean takes its sequence from preferences and a fresh UUID as message id.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import chat.icloudsoft.userwebchatlib.WebSocketDisconnectBroadCast;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyInfo;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.data.http.FileUploadManager;
import chat.icloudsoft.userwebchatlib.data.http.UploadUccHttpManager;
import chat.icloudsoft.userwebchatlib.data.websocket.RequestSocketManager;
import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.service.MessageSender;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.utils.ConnectionChangeReceiver;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.FileUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.NetworkUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * One presenter serves one view. The callbacks and listeners in this package hold a reference to
 * it and reach the view through mView.
 */
public class SessionPresenter implements SessionContract.Presenter {

    private static final String TAG = "SessionPresenter";
    SessionContract.View mView;
    SessionBean mSessionBean;
    /**
     * Starts false. NetworkChangeListener sets it on a network loss, and the next connect event
     * calls initRequest and clears it.
     */
    boolean isNetWorldFlag;
    /**
     * Created and registered on the context by registerNetWorkBroadcast, and unregistered in
     * onDestroy.
     */
    private ConnectionChangeReceiver mNetWordBroadcast;
    /**
     * Registered through LocalBroadcastManager, so it only hears in-app broadcasts; it is created
     * once and reused by later register calls.
     */
    private WebSocketDisconnectBroadCast mWebSocketBroadcast;

    public SessionPresenter(@NonNull SessionContract.View view, SessionBean sessionBean) {
        this.mView = view;
        this.mSessionBean = sessionBean;
    }

    /**
     * 初始化系统
     */
    @Override
    public void init() {
        // Without session attributes nothing is stored, requested or registered.
        if (mSessionBean == null) {
            return;
        }
        // The stored message flag is "1" only when the attribute equals "1". Null or any other
        // value, such as "true", is stored as "0".
        if (mSessionBean.getAttrMessageFlag() == null) {
            SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, "0");
        } else if (mSessionBean.getAttrMessageFlag().equals("1")) {
            SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, mSessionBean.getAttrMessageFlag());
        } else {
            SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, "0");
        }
        // Host number, user id and avatar URL go into the same Sp_Name_Ucc preferences file,
        // written before the socket request below is issued.
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Host_Num_Key, mSessionBean.getAttrHostNum());
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Custom_Num_Key, mSessionBean.getAttrUserId());
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, "CUSTOM_LOGO_KEY", mSessionBean.getAttrAvatarUrl());
        // The request is issued before the receive callbacks and broadcasts are set up.
        initRequest();
        initReceiveListener();
        initBroadcast();
    }

    @Override
    public void sendImage(File file) {
        // A null file is ignored: nothing is stored, shown or uploaded.
        if (file != null) {
            // The same msgId goes into the bean and to the upload callback, so the callback can
            // find this message's database record after the upload.
            String msgId = UUID.randomUUID().toString();
            // The sequence is read from preferences, with "0" when absent, and is not changed
            // here, so messages built before it is updated carry the same value.
            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
            MessBean messBean = new MessBean();
            MessBean.ImccBean imccBean = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            requestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            // Content holds a fixed image marker rather than picture data; the local file path
            // goes into imgPath below.
            messageBean.setContent("<weixin><img>");
            requestBean.setpositionFlag("1");
            requestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            requestBean.setCustimnumber(mSessionBean.getAttrUserId());
            // 声明消息id
            requestBean.setmsgID(msgId);

            requestBean.setMessage(messageBean);
            requestBean.setimgPath(file.getPath());
            imccBean.setCommand(commandBean);
            imccBean.setRequest(requestBean);
            // Once assembled, the bean is stored, shown as sending and then uploaded. Storing
            // first lets ImageSentTask find the record by msgId, and if the record is gone by
            // then, that task skips its update.
            messBean.setImcc(imccBean);

            // 插入数据库
            MessageDao.insertMessage(messBean);
            // 更新界面
            mView.onImageSending(messBean);
            // 发送到文件服务器
            uploadImage(file, msgId, messBean);

        }
    }


    @Override
    public void sendVoice(File file) {
        if (file != null) {
            String msgId = UUID.randomUUID().toString();
            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
            MessBean messBean = new MessBean();
            MessBean.ImccBean imccBean = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            requestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            // Fixed voice marker; the recording's path is stored in imgPath, the same field that
            // images use.
            messageBean.setContent("<weixin><voice>");
            requestBean.setpositionFlag("1");
            requestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            requestBean.setCustimnumber(mSessionBean.getAttrUserId());
            // 声明消息id
            requestBean.setmsgID(msgId);
            requestBean.setMessage(messageBean);
            requestBean.setimgPath(file.getPath());
            imccBean.setCommand(commandBean);
            imccBean.setRequest(requestBean);
            // Stored and shown before the upload is enqueued; what follows the upload is left to
            // VoiceUploadCallback.
            messBean.setImcc(imccBean);

            // 插入数据库
            MessageDao.insertMessage(messBean);
            // 更新界面
            mView.onVoiceSending(messBean);
            // 发送到文件服务器
            uploadVoice(file, msgId, messBean);
        }
    }

    @Override
    public void sendFile(File file) {
        if (file != null) {
            String msgId = UUID.randomUUID().toString();
            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
            MessBean messBean = new MessBean();
            MessBean.ImccBean imccBean = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            requestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            messageBean.setContent("<weixin>< file>");
            requestBean.setpositionFlag("1");
            requestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            requestBean.setCustimnumber(mSessionBean.getAttrUserId());
            requestBean.setmsgID(msgId);

            requestBean.setMessage(messageBean);
            requestBean.setimgPath(file.getPath());
            imccBean.setCommand(commandBean);
            imccBean.setRequest(requestBean);
            messBean.setImcc(imccBean);
            // 插入数据库
            MessageDao.insertMessage(messBean);
            // 更新界面
            mView.onFileSending(messBean);

            // Files go through FileUploadManager with a type taken from the file's extension
            // rather than through UploadUccHttpManager, and the callback also receives the File
            // itself.
            uploadFile(file, msgId, messBean);
        }
    }

    @Override
    public void sendNormalMessage(String displayContent, String content) {
        // TextUtils.isEmpty already treats null as empty. Whitespace-only content passes this
        // check and is sent, whereas the one-argument overload trims before checking.
        if (content == null || TextUtils.isEmpty(content)) {
            LogUtil.showLogD(TAG, "发送的消息不能为空");
            return;
        }
        String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");

        MessBean messBean = new MessBean();
        MessBean.ImccBean imccBean = new MessBean.ImccBean();
        MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
        MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
        commandBean.setCode("sendmessage2");
        requestBean.setSequence(sequence);
        messageBean.setDatetime(System.currentTimeMillis() + "");
        messageBean.setContent(content);
        requestBean.setpositionFlag("1");
        requestBean.setHostimnumber(mSessionBean.getAttrHostNum());
        requestBean.setCustimnumber(mSessionBean.getAttrUserId());
        requestBean.setmsgID(UUID.randomUUID().toString());
        requestBean.setMessage(messageBean);
        imccBean.setCommand(commandBean);
        imccBean.setRequest(requestBean);
        messBean.setImcc(imccBean);

        // The XML is built while the bean still holds content and only afterwards is that replaced
        // by displayContent. So the server receives content while the database and view get
        // displayContent: content "A" with displayContent "B" sends "A" and lists "B".
        String xmlResult = XmlTool.sendMessage2(messBean);
        // In this overload the XML is sent before the database insert; the one-argument overload
        // inserts first.
        MessageSender.getInstance().sendMessage(xmlResult);

        messBean.getImcc().getRequest().getMessage().setContent(displayContent);
        // 数据库插入
        MessageDao.insertMessage(messBean);
        // 更新界面
        mView.onNormalSending(messBean);
        // Installed on the shared SendMessageHandler after sending, storing and showing; it
        // receives this presenter and the request.
        SendMessageHandler.getInstance().setFailCallBack(new TextSendCallback(this, requestBean));
        LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
    }

    @Override
    public void sendNormalMessage(String content) {
        // Trims only for the check: "  " is dropped, while " hi " is sent with its spaces.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        LogUtil.showLogI(TAG, "sendMessage:" + content);
        String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");
        MessBean messBean = new MessBean();
        MessBean.ImccBean imccBean = new MessBean.ImccBean();
        MessBean.ImccBean.RequestBean requestBean = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
        MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
        commandBean.setCode("sendmessage2");
        requestBean.setSequence(sequence);
        messageBean.setDatetime(System.currentTimeMillis() + "");
        messageBean.setContent(content);
        requestBean.setpositionFlag("1");
        requestBean.setHostimnumber(mSessionBean.getAttrHostNum());
        requestBean.setCustimnumber(mSessionBean.getAttrUserId());
        requestBean.setmsgID(UUID.randomUUID().toString());
        requestBean.setMessage(messageBean);
        imccBean.setCommand(commandBean);
        imccBean.setRequest(requestBean);
        messBean.setImcc(imccBean);
        String xmlResult = XmlTool.sendMessage2(messBean);
        // 先插入数据库
        MessageDao.insertMessage(messBean);
        MessageSender.getInstance().sendMessage(xmlResult);
        // 更新界面
        mView.onNormalSending(messBean);
        // This variant uses TextSendAckCallback, while the two-argument variant uses
        // TextSendCallback.
        SendMessageHandler.getInstance().setFailCallBack(new TextSendAckCallback(this, requestBean));
        LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);

    }

    @Override
    public void loadHistorySession() {
        // Loads the stored messages for this session's user id and hands the list to the view as
        // returned by the DAO.
        List<MessBean> messBeans = MessageDao.queryMessagesByCustimnumber(mSessionBean.getAttrUserId());
        mView.onHistorySession(messBeans);
    }

    @Override
    public void exitLogin() {
        // Closes the socket through the static call; callbacks and receivers stay registered until
        // onDestroy.
        RequestSocketManager.close();
    }

    @Override
    public void onDestroy() {
        // Expects init to have run, since the receivers removed here are the ones it registered.
        unregisterLocalReceiver(mWebSocketBroadcast);
        ContextHelper.getContext().unregisterReceiver(mNetWordBroadcast);
        // Clearing the singletons' callbacks stops them from calling into this presenter and its
        // view.
        SendMessageHandler.getInstance().clearCallBack();
        CacheMessageHandler.getInstance().clearCallBack();
        ConnectionChangeReceiver.setCleanConnectChangeListener();
        RequestSocketManager.getInstance().clearCallBack();
    }

    /**
     * 初始化连接WebSocket
     */
    final void initRequest() {
        // Also called by NetworkChangeListener after a reconnect; InitRequestCallback receives
        // this presenter.
        RequestSocketManager.getInstance().request(new InitRequestCallback(this));
    }

    /**
     * 发送登录XML
     */
    final void welcomeIMCC(String sequence) {
        String strParams = "";
        StringBuilder builder = new StringBuilder(strParams);
        List<PropertyBean> propertyBeans = mSessionBean.getAttrParams();
        String headimgurl = mSessionBean.getAttrAvatarUrl();
        String strIMUserId = mSessionBean.getAttrHostNum();
        String strCustomId = mSessionBean.getAttrUserId();
        // Each property becomes one XmlTool "property" fragment, appended in list order; a null or
        // empty list leaves params empty.
        if (propertyBeans != null && propertyBeans.size() > 0) {
            for (PropertyBean propertyBean : propertyBeans) {
                builder.append(XmlTool.elementORaddAttribute("property", propertyBean.key, propertyBean.value));
            }
        }

        // The user profile fields, the joined params and the avatar URL reach the XML builder
        // together in one PropertyInfo.
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.imUserNick = mSessionBean.getAttrNickName();
        propertyInfo.imUserGender = mSessionBean.getAttrGender();
        propertyInfo.imUserCityId = mSessionBean.getAttrUserCity();
        propertyInfo.imUserBirthday = mSessionBean.getAttrBirthday();
        propertyInfo.imUserIP = mSessionBean.getAttrLocalIP();
        propertyInfo.params = builder.toString();
        propertyInfo.strIMUserheadimgurl = headimgurl;
        // A non-null avatar URL that TextUtil does not report empty selects the XML with the logo;
        // otherwise the no-logo variant is built. Both get the passed sequence and a new UUID, and
        // both are sent through SendMessageHandler.sendXml rather than MessageSender.
        if (headimgurl != null && !TextUtil.isEmpty(headimgurl)) {
            String result = XmlTool.sendInitXml(strIMUserId, strCustomId, sequence, UUID.randomUUID().toString(), propertyInfo);
            LogUtil.showLogI(TAG, "result:" + result);
            SendMessageHandler.getInstance().sendXml(result);
        } else {
            String result = XmlTool.sendInitXmlNoLogo(strIMUserId, strCustomId, sequence, UUID.randomUUID().toString(), propertyInfo);
            LogUtil.showLogI(TAG, "result:" + result);
            SendMessageHandler.getInstance().sendXml(result);
        }
    }

    private void uploadVoice(File file, String msgId, MessBean messBean) {
        // Existence and length are only logged; the upload is enqueued even for a missing or empty
        // file.
        LogUtil.showLogI(TAG, "录音文件：" + file.exists());
        LogUtil.showLogI(TAG, "录音文件大小：" + file.length());
        // VoiceUploadCallback receives this presenter, the stored bean and its msgId.
        UploadUccHttpManager.uploadFile(file).enqueue(new VoiceUploadCallback(this, messBean, msgId));
    }

    private void uploadFile(File file, String uniId, MessBean messBean) {
        FileUploadManager.uploadFile(file, FileUtils.getExtensionType(file)).enqueue(new FileUploadCallback(this, file, messBean, uniId));
    }

    private void uploadImage(File file, String msgId, MessBean messBean) {
        // ImageUploadCallback receives this presenter, the stored bean and the msgId under which
        // it was inserted.
        UploadUccHttpManager.uploadFile(file).enqueue(new ImageUploadCallback(this, messBean, msgId));
    }

    private void initReceiveListener() {
        // Cached messages go to ReceiveMessageCallback, which calls the view directly.
        // SendMessageHandler results go to UiMessageCallback, which posts them to the UI thread
        // and drops repeats.
        CacheMessageHandler.getInstance().setCallBack(new ReceiveMessageCallback(this));
        SendMessageHandler.getInstance().setCallBack(new UiMessageCallback(this));
    }

    /**
     * 初始化广播
     */
    private void initBroadcast() {
        //注册WebSocketDisconnectBroadCast，监听存活状态
        registerWebSocketBroadcast();
        //注册网络监听广播，监听网络状态的变化
        registerNetWorkBroadcast();
        //设置网络监听接口的回调，获取网络连接状态
        ConnectionChangeReceiver.getConnectChangeListener(new NetworkChangeListener(this));
    }

    public void registerWebSocketBroadcast() {
        if (mWebSocketBroadcast == null) {
            mWebSocketBroadcast = new WebSocketDisconnectBroadCast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY);
        // LocalBroadcastManager only delivers broadcasts sent within this app, so the receiver
        // hears only the in-app action set above.
        registerLocalReceiver(mWebSocketBroadcast, filter);
    }

    //注册网络广播，监听网络状态
    public void registerNetWorkBroadcast() {
        if (mNetWordBroadcast == null) {
            mNetWordBroadcast = new ConnectionChangeReceiver();
        }
        // Registered on the context, so the system's CONNECTIVITY_ACTION broadcasts reach this
        // receiver.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The field now holds the receiver registered below, which is the one that onDestroy
        // unregisters.
        mNetWordBroadcast = new ConnectionChangeReceiver();
        // Registered on the context from ContextHelper; it stays registered until onDestroy
        // removes it.
        ContextHelper.getContext().registerReceiver(mNetWordBroadcast, intentFilter);
    }

    /**
     * 通过LocalBroadCastManger注册本地广播
     *
     * @param receiver      广播
     * @param intentFilters 广播过滤器
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilters) {
        // Static and based on ContextHelper's context, so it can be called without a presenter;
        // onDestroy uses the matching unregister.
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).registerReceiver(receiver, intentFilters);
    }

    /**
     * 通过LocalBroadCastManger注销本地广播消息接收器
     *
     * @param receiver 广播
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).unregisterReceiver(receiver);
    }

    private void repeatSendFile(String filePath) {
        // Does nothing without a network, with a null path or with a missing file; no callback or
        // view update runs in those cases.
        if (NetworkUtil.isNetworkAvailable(ContextHelper.getContext())) {
            LogUtil.showLogI(TAG, "filePath:" + filePath);
            if (filePath != null) {
                final File file = new File(filePath);
                //检测文件是否存在
                if (file.exists()) {
                    // Unlike uploadFile, FileLinkCallback gets only the file, with no bean or
                    // message id.
                    FileUploadManager.uploadFile(file, FileUtils.getExtensionType(file)).enqueue(new FileLinkCallback(this, file));

                }
            }

        }
    }
}
