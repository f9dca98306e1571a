/*
 * Drives a chat session. configSession saves the session values to shared preferences, starts the
 * socket request whose success runs SessionInitTask, installs receive and send callbacks on the
 * handlers, and registers the disconnect and connectivity receivers. Each send method builds a
 * MessBean request with command "sendmessage2", the stored sequence, positionFlag "1", host and
 * customer numbers and a UUID message ID, stores it with MessageDao and notifies its listener.
 * Text goes out through MessageSender; images, voice and files are uploaded and finished by
 * callback classes holding this presenter. mSessionBean must be set by configSession before any
 * send, history or welcome call.
 */
package chat.icloudsoft.userwebchatlib.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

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
import chat.icloudsoft.userwebchatlib.ui.session.SessionBean;
import chat.icloudsoft.userwebchatlib.ui.session.SessionContract;
import chat.icloudsoft.userwebchatlib.utils.ConnectionChangeReceiver;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.FileUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class SessionPresenter {

    private static final String TAG = "SessionPresenter";
    private static SessionPresenter mInstance;

    /**
     * Package-private, so classes in this package that are given the presenter can read them, e.g.
     * SessionInitTask with mConfigListener. Each holds the listener from the latest call of its
     * kind, and onDestroy clears them all.
     */
    SessionContract.OnSendTextListener mTextListener;
    SessionContract.OnSendVoiceListener mVoiceListener;
    SessionContract.OnSendFileListener mFileListener;
    SessionContract.OnSendImageListener mSendImageListener;
    private SessionContract.OnLoadHistoryListener mHistoryListener;
    SessionContract.OnConfigSessionListener mConfigListener;

    boolean isNetWorldFlag;
    private ConnectionChangeReceiver mNetWordBroadcast;
    private WebSocketDisconnectBroadCast mWebSocketBroadcast;

    /**
     * Set by configSession and read directly by SessionInitTask; methods other than configSession
     * use it without a null check.
     */
    SessionBean mSessionBean;

    /**
     * Returns the one shared presenter, creating it on the first call; configSession state and
     * listeners live on this instance.
     */
    public static SessionPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new SessionPresenter();
        }
        return mInstance;
    }

    /**
     * Bean and listener are stored before the null check, so a null bean still replaces
     * mConfigListener but stops before any preference write, request or registration.
     */
    public void configSession(SessionBean bean, SessionContract.OnConfigSessionListener listener) {
        this.mSessionBean = bean;
        mConfigListener = listener;
        if (mSessionBean == null) {
            Log.e(TAG, "Init failed!! Cause by SessionBean is null!!!");
            return;
        }
        //存储工号 ，自定义编号，离线标识
        if (mSessionBean.getAttrMessageFlag() == null) {
            SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, "0");
        } else {
            if (mSessionBean.getAttrMessageFlag().equals("1")) {
                SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, mSessionBean.getAttrMessageFlag());
            } else {
                SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.MessFlagKey, "0");
            }
        }
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Host_Num_Key, mSessionBean.getAttrHostNum());
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Custom_Num_Key, mSessionBean.getAttrUserId());
        SPUtil.putString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, "CUSTOM_LOGO_KEY", mSessionBean.getAttrAvatarUrl());
        // These three steps run on every configSession call; each call starts a new request and
        // installs new callbacks bound to this presenter.
        initRequest();
        initReceiveListener();
        initBroadcast();
    }

    /**
     * The success path is SessionRequestCallback, which posts SessionInitTask, whose run calls
     * welcomeIMCC.
     */
    final void initRequest() {
        SessionRequestCallback requestCallback = new SessionRequestCallback(this);
        RequestSocketManager manager = RequestSocketManager.getInstance();
        manager.request(requestCallback);
    }

    /**
     * Each PropertyBean's key and value go through XmlTool.elementORaddAttribute with "property"
     * and are appended in list order; a null or empty list gives an empty params string. The
     * avatar URL picks the XML form: null or empty uses sendInitXmlNoLogo, otherwise sendInitXml.
     * Both get the given sequence and a fresh UUID, and are sent through SendMessageHandler rather
     * than MessageSender.
     */
    final void welcomeIMCC(final String sp_sequence) {
        StringBuilder stringBuilder = new StringBuilder("");
        List<PropertyBean> list = mSessionBean.getAttrParams();
        String avatarUrl = mSessionBean.getAttrAvatarUrl();
        String hostNum = mSessionBean.getAttrHostNum();
        String customerNum = mSessionBean.getAttrUserId();
        if (list != null && list.size() > 0) {
            for (PropertyBean bean : list) {
                stringBuilder.append(XmlTool.elementORaddAttribute("property", bean.key, bean.value));
            }
        }
        final PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.imUserNick = mSessionBean.getAttrNickName();
        propertyInfo.imUserGender = mSessionBean.getAttrGender();
        propertyInfo.imUserCityId = mSessionBean.getAttrUserCity();
        propertyInfo.imUserBirthday = mSessionBean.getAttrBirthday();
        propertyInfo.imUserIP = mSessionBean.getAttrLocalIP();
        propertyInfo.params = stringBuilder.toString();
        propertyInfo.strIMUserheadimgurl = avatarUrl;

        if (avatarUrl == null || TextUtil.isEmpty(avatarUrl)) {
            final String result = XmlTool.sendInitXmlNoLogo(hostNum,
                    customerNum,
                    sp_sequence,
                    UUID.randomUUID().toString(),
                    propertyInfo);
            LogUtil.showLogI(TAG, "result:" + result);
            SendMessageHandler.getInstance().sendXml(result);
        } else {
            final String result = XmlTool.sendInitXml(hostNum,
                    customerNum,
                    sp_sequence,
                    UUID.randomUUID().toString(),
                    propertyInfo);
            LogUtil.showLogI(TAG, "result:" + result);
            SendMessageHandler.getInstance().sendXml(result);
        }

    }

    /**
     * Calls setCallBack on the shared CacheMessageHandler and SendMessageHandler, passing each a
     * new callback bound to this presenter.
     */
    private void initReceiveListener() {
        //设置接收消息的监听
        CacheMessageHandler cacheMsgHandler = CacheMessageHandler.getInstance();
        cacheMsgHandler.setCallBack(new MessageReceiveCallback(this));
        //设置消息发送回调
        SendMessageHandler sendMessageHandler = SendMessageHandler.getInstance();
        sendMessageHandler.setCallBack(new MessagePostCallback(this));
    }

    /**
     * Registers the in-process WebSocket disconnect receiver and the system connectivity receiver,
     * and hands a ConnectionStateListener to ConnectionChangeReceiver's static hook.
     */
    private void initBroadcast() {
        registerWebSocketBroadcast();
        registerNetWorkBroadcast();
        //注册网络监听
        ConnectionChangeReceiver.getConnectChangeListener(new ConnectionStateListener(this));
    }

    /**
     * Reuses one WebSocketDisconnectBroadCast instance across calls and registers it with
     * LocalBroadcastManager, so only broadcasts sent inside this app for that single action reach
     * it.
     */
    public void registerWebSocketBroadcast() {
        if (mWebSocketBroadcast == null) {
            mWebSocketBroadcast = new WebSocketDisconnectBroadCast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY);
        registerLocalReceiver(mWebSocketBroadcast, intentFilter);
    }

    /**
     * Registers for the system connectivity-change action on the context from ContextHelper; this
     * is a normal Context registration, so it must be matched by the unregisterReceiver in
     * onDestroy.
     */
    public void registerNetWorkBroadcast() {
        if (mNetWordBroadcast == null) {
            mNetWordBroadcast = new ConnectionChangeReceiver();
        }
        IntentFilter intent = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mNetWordBroadcast = new ConnectionChangeReceiver();
        ContextHelper.getContext().registerReceiver(mNetWordBroadcast, intent);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).unregisterReceiver(receiver);
    }


    /**
     * 加载历史记录
     */
    public void loadHistorySession(SessionContract.OnLoadHistoryListener listener) {
        // Runs the MessageDao query on the calling thread, selecting by the session's user ID, and
        // hands the list straight to the listener, which must not be null.
        mHistoryListener = listener;
        List<MessBean> list = MessageDao.queryMessagesByCustimnumber(mSessionBean.getAttrUserId());
        mHistoryListener.onHistorySession(list);
    }

    /**
     * 发送图片文件
     *
     * @param image 发送的图片文件
     */
    public void sendImage(File image, SessionContract.OnSendImageListener listener) {

        // A null file does nothing and a missing file only logs; in both cases the listener is
        // neither stored nor called.
        if (image != null) {

            if (!image.exists()) {
                Log.e(TAG, "Send file does not exist！！");
            } else {
                mSendImageListener = listener;
                String sMsgID = UUID.randomUUID().toString();

                String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");  //序列号

                MessBean resultObj = new MessBean();

                MessBean.ImccBean imccBean = new MessBean.ImccBean();

                MessBean.ImccBean.RequestBean mRequestBean = new MessBean.ImccBean.RequestBean();

                MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
                MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
                commandBean.setCode("sendmessage2");
                mRequestBean.setSequence(sequence);
                messageBean.setDatetime(System.currentTimeMillis() + "");
                // Content is a fixed image marker; the local file path is carried in imgPath, and
                // the bean reaches ImageUploadCallback through uploadImage.
                messageBean.setContent("<weixin><img>");
                mRequestBean.setpositionFlag("1");
                mRequestBean.setHostimnumber(mSessionBean.getAttrHostNum());
                mRequestBean.setCustimnumber(mSessionBean.getAttrUserId());
                mRequestBean.setmsgID(sMsgID);
                mRequestBean.setMessage(messageBean);
                mRequestBean.setimgPath(image.getPath());
                imccBean.setCommand(commandBean);
                imccBean.setRequest(mRequestBean);
                resultObj.setImcc(imccBean);
                //插入到数据库
                MessageDao.insertMessage(resultObj);
                // The row is saved and the listener told before the upload starts, so the message
                // exists locally even if the upload later fails.
                mSendImageListener.onImageSending(resultObj);
                //上传图片。
                uploadImage(image, sMsgID, resultObj);

            }
        }
    }

    /**
     * Queues the upload with enqueue and returns at once; ImageUploadCallback gets this presenter,
     * the bean and the message ID to finish the message when the upload responds.
     */
    private void uploadImage(File file, final String sMsgID, final MessBean resultObj) {
        UploadUccHttpManager.uploadFile(file).enqueue(new ImageUploadCallback(this, resultObj, sMsgID));
    }

    /**
     * 发送语音文件
     *
     * @param voice 发送的语音文件
     */
    public void sendVoice(File voice, SessionContract.OnSendVoiceListener listener) {

        // Same guards as sendImage: null does nothing, and a missing file only logs and leaves the
        // listener untouched.
        if (voice != null) {

            if (!voice.exists()) {
                Log.e(TAG, "Send file does not exist！！");
            } else {

                mVoiceListener = listener;
                String sMsgID = UUID.randomUUID().toString();

                String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");  //序列号
                MessBean resultObj = new MessBean();

                MessBean.ImccBean imccBean = new MessBean.ImccBean();

                MessBean.ImccBean.RequestBean mRequestBean = new MessBean.ImccBean.RequestBean();

                MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
                MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
                commandBean.setCode("sendmessage2");
                mRequestBean.setSequence(sequence);
                messageBean.setDatetime(System.currentTimeMillis() + "");
                // Voice has its own marker, yet the recording path is still stored through
                // setimgPath, the same field sendImage and sendFile use.
                messageBean.setContent("<weixin><voice>");
                mRequestBean.setpositionFlag("1");
                mRequestBean.setHostimnumber(mSessionBean.getAttrHostNum());
                mRequestBean.setCustimnumber(mSessionBean.getAttrUserId());
                mRequestBean.setmsgID(sMsgID);
                mRequestBean.setMessage(messageBean);
                mRequestBean.setimgPath(voice.getPath());
                imccBean.setCommand(commandBean);
                imccBean.setRequest(mRequestBean);
                resultObj.setImcc(imccBean);

                MessageDao.insertMessage(resultObj);

                mVoiceListener.onVoiceSending(resultObj);
                uploadVoice(voice, sMsgID, resultObj);

            }
        }
    }

    /**
     * Logs whether the file exists and its length in bytes before queuing the upload;
     * VoiceUploadCallback then receives the presenter, the bean and the message ID.
     */
    private void uploadVoice(final File voice, final String sMsgID, final MessBean resultObj) {
        LogUtil.showLogI(TAG, "录音文件：" + voice.exists());
        LogUtil.showLogI(TAG, "录音文件大小：" + voice.length());
        UploadUccHttpManager.uploadFile(voice).enqueue(new VoiceUploadCallback(this, resultObj, sMsgID));
    }

    /**
     * 发送文本消息
     *
     * @param content 发送的文本消息
     */
    public void sendText(String localContent, String content, final SessionContract.OnSendTextListener callback) {
        // content is what the server receives and localContent is what is stored and shown: the
        // XML is built and sent with content, then the bean's text is swapped to localContent
        // before the insert and the listener call. Only content is checked, and since it is not
        // trimmed a whitespace-only string passes.
        if (content != null && !TextUtils.isEmpty(content)) {
            mTextListener = callback;
            String xmlResult;
            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");  //序列号
            MessBean resultObj = new MessBean();
            MessBean.ImccBean imccBean = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean mRequestBean = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            mRequestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            messageBean.setContent(content);
            mRequestBean.setpositionFlag("1");
            mRequestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            mRequestBean.setCustimnumber(mSessionBean.getAttrUserId());
            mRequestBean.setmsgID(UUID.randomUUID().toString());
            mRequestBean.setMessage(messageBean);

            imccBean.setCommand(commandBean);
            imccBean.setRequest(mRequestBean);
            resultObj.setImcc(imccBean);
            xmlResult = XmlTool.sendMessage2(resultObj);
            // Sent before the insert below, and only when MessageSender finds a live connection;
            // the row and the listener call happen either way.
            MessageSender.getInstance().sendMessage(xmlResult);
            // xmlResult is already a String, so changing the shared request's content now does not
            // alter what was sent.
            resultObj.getImcc().getRequest().getMessage().setContent(localContent);
            MessageDao.insertMessage(resultObj);
            mTextListener.onTextSending(resultObj);
            SendMessageHandler sendMessageHandler = SendMessageHandler.getInstance();
            // The fail callback on the shared SendMessageHandler is set to a TextSendCallback for
            // this message's request only after the send has been issued.
            sendMessageHandler.setFailCallBack(new TextSendCallback(this, mRequestBean));
            LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
        } else {
            LogUtil.showLogD(TAG, "发送的消息不能为空");
        }
    }

    /**
     * Unlike sendText, one string is both sent and stored, whitespace-only input is rejected
     * through trim, a rejected call logs nothing, the row is inserted before the send, and the
     * fail callback is a TextSendAckCallback.
     */
    public void sendNormalMessage(String content, final SessionContract.OnSendTextListener callback) {
        if (content != null && !TextUtils.isEmpty(content.trim())) {
            mTextListener = callback;
            LogUtil.showLogI(TAG, "sendMessage:" + content);
            String positionFlag = "1";
            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");  //序列号
            //创建信息
            MessBean resultObj = new MessBean();
            MessBean.ImccBean imccBean = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean mRequestBean = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            mRequestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            messageBean.setContent(content);
            mRequestBean.setpositionFlag(positionFlag);
            mRequestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            mRequestBean.setCustimnumber(mSessionBean.getAttrUserId());
            mRequestBean.setmsgID(UUID.randomUUID().toString());
            mRequestBean.setMessage(messageBean);
            imccBean.setCommand(commandBean);
            imccBean.setRequest(mRequestBean);
            resultObj.setImcc(imccBean);
            final String xmlResult = XmlTool.sendMessage2(resultObj);
            //插入到数据库
            MessageDao.insertMessage(resultObj);
            MessageSender.getInstance().sendMessage(xmlResult);
            mTextListener.onTextSending(resultObj);
            SendMessageHandler sendMessageHandler = SendMessageHandler.getInstance();
            sendMessageHandler.setFailCallBack(new TextSendAckCallback(this, mRequestBean));
            LogUtil.showLogI(TAG, "xmlResult:" + xmlResult);
        }

    }

    /**
     * 发送文件
     *
     * @param file 要发送的文件
     */

    public void sendFile(File file, SessionContract.OnSendFileListener listener) {

        // Only null is rejected here; unlike sendImage and sendVoice, there is no exists check
        // before storing the row and starting the upload.
        if (file != null) {
            mFileListener = listener;
            String sMsgID = UUID.randomUUID().toString();

            String sequence = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0");  //序列号
            MessBean resultObj = new MessBean();

            MessBean.ImccBean imccBean = new MessBean.ImccBean();

            MessBean.ImccBean.RequestBean mRequestBean = new MessBean.ImccBean.RequestBean();

            MessBean.ImccBean.CommandBean commandBean = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean messageBean = new MessBean.ImccBean.RequestBean.MessageBean();
            commandBean.setCode("sendmessage2");
            mRequestBean.setSequence(sequence);
            messageBean.setDatetime(System.currentTimeMillis() + "");
            messageBean.setContent("<weixin>< file>");
            mRequestBean.setpositionFlag("1");
            mRequestBean.setHostimnumber(mSessionBean.getAttrHostNum());
            mRequestBean.setCustimnumber(mSessionBean.getAttrUserId());
            mRequestBean.setmsgID(sMsgID);
            mRequestBean.setMessage(messageBean);
            mRequestBean.setimgPath(file.getPath());
            imccBean.setCommand(commandBean);
            imccBean.setRequest(mRequestBean);
            resultObj.setImcc(imccBean);

            MessageDao.insertMessage(resultObj);
            mFileListener.onFileSending(resultObj);
            uploadFile(file, sMsgID, resultObj);
        }
    }

    /**
     * Passes the file and the result of FileUtils.getExtensionType to FileUploadManager and queues
     * the call; FileUploadCallback also gets the File itself, unlike the image and voice
     * callbacks.
     */
    private void uploadFile(final File file, final String sMsgID, final MessBean resultObj) {
        final String fileName = FileUtils.getExtensionType(file);
        FileUploadManager.uploadFile(file, fileName).enqueue(new FileUploadCallback(this, file, resultObj, sMsgID));
    }

    /**
     * Needs mSessionBean set, since the flag is read without a null check; a null flag also closes
     * the socket.
     */
    public void onDestroy() {
        // 服务器内部离线的标志，如果是连接的1 不推出连接
        if (mSessionBean.getAttrMessageFlag() == null ||
                !mSessionBean.getAttrMessageFlag().equals("1")) {
            RequestSocketManager.close();
        }
        // Every listener field is cleared, so code reading them through this presenter afterwards
        // sees null.
        mFileListener = null;
        mTextListener = null;
        mVoiceListener = null;
        mSendImageListener = null;
        mHistoryListener = null;
        mConfigListener = null;
        // The local receiver is unregistered but its reference is kept, so a later
        // registerWebSocketBroadcast reuses the same instance.
        if (mWebSocketBroadcast != null) {
            unregisterLocalReceiver(mWebSocketBroadcast);
        }
        // The null check skips this when the receiver was never registered or onDestroy already
        // ran; Context.unregisterReceiver throws for a receiver that is not registered.
        if (mNetWordBroadcast != null) {
            ContextHelper.getContext().unregisterReceiver(mNetWordBroadcast);
            mNetWordBroadcast = null;
        }
    }

    public void clearSession(SessionContract.OnClearSessionListener listener) {
        //删除历史记录

        boolean succ = MessageDao.deleteAll();
        // MessageDao.deleteAll takes no user or host filter, and its boolean picks success or
        // failed; the listener must not be null.
        if (succ) {
            listener.success();
        } else {
            listener.failed();
        }
    }
}
