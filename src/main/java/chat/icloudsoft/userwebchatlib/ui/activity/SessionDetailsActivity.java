package chat.icloudsoft.userwebchatlib.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.WebSocketDisconnectBroadCast;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyInfo;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.data.http.FileUploadManager;
import chat.icloudsoft.userwebchatlib.data.http.UploadUccHttpManager;
import chat.icloudsoft.userwebchatlib.data.websocket.RequestSocketManager;
import chat.icloudsoft.userwebchatlib.service.CacheMessageHandler;
import chat.icloudsoft.userwebchatlib.service.SendMessageHandler;
import chat.icloudsoft.userwebchatlib.ui.adapter.SessionDetailAdapter;
import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;
import chat.icloudsoft.userwebchatlib.ui.fragment.AttachmentOneFragment;
import chat.icloudsoft.userwebchatlib.utils.ActivityManager;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.FileUtils;
import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogHelper;
import chat.icloudsoft.userwebchatlib.widget.component.record.VoicePlayer;
import chat.icloudsoft.userwebchatlib.widget.component.voice.AudioRecordButton;
import chat.icloudsoft.userwebchatlib.widget.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 在线客服会话界面。
 * <p>
 * 启动参数：hostNum（客服号）、custId（用户号）、imUserNick、strIMUserheadimgurl。
 * 历史消息来自本地库；连上 WebSocket 后先拉取缓存消息再发送欢迎语请求。文字经 WebSocket 发送，
 * 图片、语音、文件先上传，再把返回的地址作为消息发送。
 */
public class SessionDetailsActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "SessionDetailsActivity";
    /**
     * 连接超时后关闭加载框
     */
    private static final long CONNECT_TIMEOUT = 10 * 1000;
    private static final int REQUEST_RECORD_AUDIO = 0x201;

    List<MessBean> mList = new ArrayList<>();
    RecyclerView mListView;
    SessionDetailAdapter mAdapter;
    Dialog mSmallDialog;
    View mIvAttachment;
    /**
     * 表情面板打开时盖在表情按钮上的键盘按钮，点击回到文字输入
     */
    View mIvEmoji;
    View mBtnSend;
    AudioRecordButton mBtnInputVoice;
    FrameLayout mFlEmojiContent;
    FrameLayout mFlAttachmentContent;
    /**
     * 输入框有文字时为 true（显示发送按钮而非附件按钮）
     */
    boolean SendButttonFlag;
    /**
     * 输入状态：表情或附件面板打开时 softInputMode 为 SOFT_INPUT_STATE_VISIBLE，返回键先关闭面板
     */
    WindowManager.LayoutParams mParams;
    EditText mEtInput;
    String hostNum;
    String custId;

    private String imUserNick;
    private String headImgUrl;
    private View mIvVoice;
    private View mIvFace;
    private int mDefaultSoftInputMode;
    private WebSocketDisconnectBroadCast mWebSocketBroadcast;
    private FileSelectedReceiver mFileReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 会话库各处经 ContextHelper 取 Context，进入会话时设置
        ContextHelper.context = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_details_layout);
        hostNum = getIntent().getStringExtra("hostNum");
        custId = getIntent().getStringExtra("custId");
        imUserNick = getIntent().getStringExtra("imUserNick");
        headImgUrl = getIntent().getStringExtra("strIMUserheadimgurl");
        if (hostNum == null) {
            hostNum = SPUtil.getString(this, Constant.Sp_Name_Ucc, Constant.Host_Num_Key, "");
        }
        if (custId == null) {
            custId = SPUtil.getString(this, Constant.Sp_Name_Ucc, Constant.Custom_Num_Key, "");
        }
        SPUtil.putString(this, Constant.Sp_Name_Ucc, Constant.Host_Num_Key, hostNum);
        SPUtil.putString(this, Constant.Sp_Name_Ucc, Constant.Custom_Num_Key, custId);
        SPUtil.putString(this, Constant.Sp_Name_Ucc, "CUSTOM_LOGO_KEY", headImgUrl != null ? headImgUrl : "");
        initView();
        registerReceivers();
        init();
    }

    private void initView() {
        mParams = new WindowManager.LayoutParams();
        mParams.copyFrom(getWindow().getAttributes());
        mDefaultSoftInputMode = mParams.softInputMode;
        ((TextView) findViewById(R.id.session_details_title)).setText(R.string.chat_session_title);
        findViewById(R.id.session_details_back).setOnClickListener(this);
        findViewById(R.id.session_details_delete).setOnClickListener(this);
        mListView = findViewById(R.id.session_details_list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SessionDetailAdapter(this, mList, mListView);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(new ScrollStateListener(this));
        mIvVoice = findViewById(R.id.session_details_voice_iv);
        mEtInput = findViewById(R.id.session_details_input_et);
        mBtnInputVoice = findViewById(R.id.session_details_record_btn);
        mIvFace = findViewById(R.id.session_details_face_iv);
        mIvEmoji = findViewById(R.id.session_details_emoji_iv);
        mIvAttachment = findViewById(R.id.session_details_attachment_iv);
        mBtnSend = findViewById(R.id.session_details_send_btn);
        mFlEmojiContent = findViewById(R.id.session_details_emoji_content);
        mFlAttachmentContent = findViewById(R.id.session_details_attachment_content);
        mIvVoice.setOnClickListener(this);
        mIvFace.setOnClickListener(this);
        mIvEmoji.setOnClickListener(this);
        mIvAttachment.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mEtInput.setOnClickListener(this);
        mEtInput.addTextChangedListener(new InputTextWatcher(this));
        mEtInput.setOnKeyListener(new BackKeyListener(this));
        setOnKeyInputListener(new KeyboardVisibilityHandler(this));
        mBtnInputVoice.setRecordCallback(new RecordFinishListener(this));
        ViewPager emojiPager = findViewById(R.id.session_details_emoji_pager);
        InitEmojiUtils.initEmojiPager(this, emojiPager, mEtInput);
        emojiPager.addOnPageChangeListener(new EmojiPageListener(this));
        // 重建时沿用恢复的附件面板，拍照返回的结果才能送达它
        AttachmentOneFragment attachment = (AttachmentOneFragment) getSupportFragmentManager().findFragmentById(R.id.session_details_attachment_content);
        if (attachment == null) {
            attachment = new AttachmentOneFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.session_details_attachment_content, attachment).commit();
        }
        attachment.setChoosePictureListener(new PickPictureListener(this));
        attachment.setTakePictureListener(new CameraPictureListener(this));
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 心跳发现断线时重连；文件选择界面返回的文件
     */
    private void registerReceivers() {
        mWebSocketBroadcast = new WebSocketDisconnectBroadCast();
        registerLocalReceiver(mWebSocketBroadcast, new IntentFilter(Constant.BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY));
        mFileReceiver = new FileSelectedReceiver(this);
        registerLocalReceiver(mFileReceiver, new IntentFilter(FileSelectedReceiver.ACTION));
    }

    /**
     * 载入本地历史消息并（重新）连接：连上后 SessionRequestCallback 拉取缓存消息并发送欢迎语请求。
     */
    void init() {
        mList.clear();
        mList.addAll(MessageDao.queryMessagesByCustimnumber(custId));
        mAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
            mListView.scrollToPosition(mList.size() - 1);
        }
        if (mSmallDialog == null) {
            mSmallDialog = new LoadingDialog(this);
        }
        if (!mSmallDialog.isShowing()) {
            mSmallDialog.show();
        }
        mListView.postDelayed(new DismissDialogTask(this), CONNECT_TIMEOUT);
        SendMessageHandler.getInstance().setCallBack(new SessionSendCallback(this));
        CacheMessageHandler.getInstance().setCallBack(new SessionMessageCallback(this));
        RequestSocketManager.getInstance().request(new SessionRequestCallback(this));
    }

    /**
     * 发送欢迎语请求（带用户属性）；有头像地址时带上头像
     */
    void welcomeImcc(String seq) {
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.imUserNick = imUserNick != null ? imUserNick : "";
        propertyInfo.imUserGender = "";
        propertyInfo.imUserCityId = "";
        propertyInfo.imUserBirthday = "";
        propertyInfo.imUserIP = "";
        propertyInfo.params = "";
        propertyInfo.strIMUserheadimgurl = headImgUrl;
        String result;
        if (!TextUtil.isEmpty(headImgUrl)) {
            result = XmlTool.sendInitXml(hostNum, custId, seq, UUID.randomUUID().toString(), propertyInfo);
        } else {
            result = XmlTool.sendInitXmlNoLogo(hostNum, custId, seq, UUID.randomUUID().toString(), propertyInfo);
        }
        LogUtil.showLogI(TAG, "welcome:" + result);
        SendMessageHandler.getInstance().sendXml(result);
    }

    /**
     * 一条自己发出的消息（右侧显示），msgId 为本地库中的主键
     */
    private MessBean newMessage(String msgId, String content, String localPath) {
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
        requestBean.setHostimnumber(hostNum);
        requestBean.setCustimnumber(custId);
        requestBean.setmsgID(msgId);
        requestBean.setMessage(messageBean);
        requestBean.setimgPath(localPath);
        imccBean.setCommand(commandBean);
        imccBean.setRequest(requestBean);
        messBean.setImcc(imccBean);
        return messBean;
    }

    /**
     * 存库并显示在列表末尾
     */
    private void appendMessage(MessBean messBean) {
        MessageDao.insertMessage(messBean);
        mList.add(messBean);
        mAdapter.notifyDataSetChanged();
        mListView.smoothScrollToPosition(mList.size() - 1);
    }

    void sendText() {
        String content = mEtInput.getText().toString();
        if (TextUtil.isEmpty(content)) {
            return;
        }
        MessBean messBean = newMessage(UUID.randomUUID().toString(), content, null);
        appendMessage(messBean);
        String xmlResult = XmlTool.sendMessage2(messBean);
        SendMessageHandler.getInstance().sendXml(xmlResult);
        SendMessageHandler.getInstance().setFailCallBack(new SendStatusCallback(this, messBean.getImcc().getRequest()));
        mEtInput.setText("");
    }

    void SendingImage(File file) {
        String msgId = UUID.randomUUID().toString();
        MessBean messBean = newMessage(msgId, "<weixin><img>", file.getPath());
        appendMessage(messBean);
        UploadUccHttpManager.uploadFile(file).enqueue(new ImageUploadCallback(this, messBean, msgId));
    }

    void SendingVoice(File file) {
        String msgId = UUID.randomUUID().toString();
        MessBean messBean = newMessage(msgId, "<weixin><voice>", file.getPath());
        appendMessage(messBean);
        UploadUccHttpManager.uploadFile(file).enqueue(new VoiceUploadCallback(this, messBean, msgId));
    }

    void SendingFile(File file) {
        String msgId = UUID.randomUUID().toString();
        MessBean messBean = newMessage(msgId, "<weixin>< file>", file.getPath());
        appendMessage(messBean);
        FileUploadManager.uploadFile(file, FileUtils.getExtensionType(file)).enqueue(new FileUploadCallback(this, file, messBean, msgId));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.session_details_back) {
            ActivityManager.popStackActivity(this);
            finish();
        } else if (id == R.id.session_details_delete) {
            ConfirmDialogHelper.show(this, getString(R.string.chat_delete_confirm), new DeleteConfirmListener(this));
        } else if (id == R.id.session_details_send_btn) {
            sendText();
        } else if (id == R.id.session_details_voice_iv) {
            toggleVoiceInput();
        } else if (id == R.id.session_details_face_iv) {
            showPanel(mFlEmojiContent, mFlAttachmentContent);
            mIvEmoji.setVisibility(View.VISIBLE);
        } else if (id == R.id.session_details_emoji_iv) {
            closePanels();
            mEtInput.requestFocus();
            showJanPan(mEtInput);
        } else if (id == R.id.session_details_attachment_iv) {
            if (mFlAttachmentContent.getVisibility() == View.VISIBLE) {
                closePanels();
            } else {
                showPanel(mFlAttachmentContent, mFlEmojiContent);
            }
        } else if (id == R.id.session_details_input_et) {
            closePanels();
        }
    }

    /**
     * 文字输入与按住说话切换；切到语音时申请录音权限
     */
    private void toggleVoiceInput() {
        if (mBtnInputVoice.getVisibility() == View.VISIBLE) {
            mBtnInputVoice.setVisibility(View.GONE);
            mEtInput.setVisibility(View.VISIBLE);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
            closePanels();
            HideJanPan(mEtInput);
            mEtInput.setVisibility(View.GONE);
            mBtnInputVoice.setVisibility(View.VISIBLE);
        }
    }

    private void showPanel(View show, View hide) {
        HideJanPan(mEtInput);
        mBtnInputVoice.setVisibility(View.GONE);
        mEtInput.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        mParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }

    private void closePanels() {
        mFlEmojiContent.setVisibility(View.GONE);
        mFlAttachmentContent.setVisibility(View.GONE);
        mIvEmoji.setVisibility(View.GONE);
    }

    /**
     * 面板都已关闭（包括返回键关闭）时恢复输入状态，返回键回到默认处理
     */
    @Override
    public void onGlobalLayout() {
        if (mFlEmojiContent.getVisibility() != View.VISIBLE && mFlAttachmentContent.getVisibility() != View.VISIBLE) {
            mParams.softInputMode = mDefaultSoftInputMode;
            mIvEmoji.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        unregisterLocalReceiver(mWebSocketBroadcast);
        unregisterLocalReceiver(mFileReceiver);
        SendMessageHandler.getInstance().clearCallBack();
        CacheMessageHandler.getInstance().clearCallBack();
        RequestSocketManager.getInstance().clearCallBack();
        RequestSocketManager.close();
        VoicePlayer.getInstance().stop();
        mAdapter.clearProgressViews();
        if (mSmallDialog != null && mSmallDialog.isShowing()) {
            mSmallDialog.dismiss();
        }
        super.onDestroy();
    }
}
