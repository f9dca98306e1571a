/*
 * Watcher side of a live room: reads the host's details and room id from the launching intent,
 * loops a loading animation, fetches a sign through the presenter for a nickname (the logged-in
 * user's or a random guest name), then builds a LiveRoom with that sign and enters the room into
 * the single RoomVideoView. The inner LiveRoomListener ends the animation when video starts,
 * appends incoming and system chat lines, tracks member counts and shows an end dialog when the
 * room closes. Sending chat needs a login; a login launched from the prompt comes back through
 * onActivityResult, which releases the room and repeats the sign-and-init sequence. onDestroy
 * exits and releases the room, and if video had started, passes the stream URL to the floating
 * window service.
 */
package com.selmenex.garvira.view.zhibo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.presenter.zhibo.ZhiboGetSignPresenter;
import com.selmenex.garvira.view.passport.PassportActivity;
import com.selmenex.garvira.widget.FloatWindowService;
import com.selmenex.garvira.widget.dialog.CommonDialog;
import com.selmenex.garvira.widget.dialog.LiveRoomCreaterInfoDialog;
import com.tencent.liteav.nwd.liveroom.ILiveRoomListener;
import com.tencent.liteav.nwd.liveroom.LiveRoom;
import com.tencent.liteav.nwd.play.wkvideoplayer.util.ToastUtils;
import com.tencent.liteav.nwd.roomutil.commondef.SelfAccountInfo;
import com.tencent.liteav.nwd.roomutil.commondef.TextChatMsg;
import com.tencent.liteav.nwd.roomutil.widget.TextMsgInputDialog;
import com.tencent.liteav.nwd.widget.GlideCircleTransform;
import com.tencent.liteav.nwd.widget.MyAnimationDrawable;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看端,直播间
 */
public class LiveRoomWatcherActivity extends BaseActivity implements IZhiboGetSignView {

    private static final String DOMAIN = "https://lvb.qcloud.com/weapp/live_room";
    /**
     * Shared formatter that stamps each chat line with the hour and minute at which addMessageItem
     * added it.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    public final Handler uiHandler = new Handler();

    /**
     * Built in onGetZhiboSignSuccess from the fetched sign and signUserName; doInit passes it to
     * LiveRoom.init.
     */
    private SelfAccountInfo selfAccountInfo;
    private String signUserName;
    private String avatarUrl = "avatar";

    private String liveRoomId; //直播间ID
    private String txRoomId; //腾讯云直播间ID
    private LiveRoom txLiveRoom; //腾讯云初始化SDK对象
    /**
     * Set only by the init success callback; applyVideoView returns null while it is still null.
     */
    private String txVideoUserId; //腾讯云视频uid
    private String txVideoUserName; //腾讯云视频用户昵称
    private TXCloudVideoView txCloudView;

    private TextMsgInputDialog mTextMsgInputDialog;
    private ListView chatListView;

    private String createrName;
    private String createrLogo;
    private String createrDes;
    private ChatMessageAdapter chatMessageAdapter;

    /**
     * startAnim restarts the animation after each pass while this is true; once stopAnimSetGone
     * clears it, the next pass ends by hiding the loading overlay.
     */
    private boolean isAnimStart = false;
    private ImageView fullScreenBtn;
    /**
     * Member count from the previous onGetGroupMemberNums call; a join message is only added when
     * the new count is higher than this.
     */
    private long preEnterRoomNums;   //进入房间人数
    private RoomVideoView roomVideoView;

    /**
     * Nicknames already announced as joining, so the same nickname is never announced twice even
     * if the count rises again.
     */
    private List<String> roomMemNameList = new ArrayList<>();

    /**
     * Set by onVideoBegin; onDestroy starts the floating window only when this is true and a
     * stream URL was passed in.
     */
    private boolean canVideoPlay = false;  // 直播视频可以播放,则显示小悬浮框
    private String vidoeUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_watcher);
        // Stops the floating window service that onDestroy starts, so the floating player closes
        // when the room screen opens.
        Intent mIntent = new Intent(getBaseContext(), FloatWindowService.class);
        stopService(mIntent);
        hideTitle();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one the login prompt passes to startActivityForResult. On a match
        // with result 22 and a completed login, the old room is released and a new sign is fetched
        // under the real nickname; doInit then creates a fresh LiveRoom.
        if (requestCode == 11 && resultCode == 22) {
            if (PassportManager.getInstance().isLogin()) {
                recycleView();
                if (txLiveRoom != null) {
                    txLiveRoom.setLiveRoomListener(null);
                    txLiveRoom.unInit();
                }
                isAnimStart = true;
                startAnim();
                signUserName = PassportManager.getInstance().getUserNickname();
                ZhiboGetSignPresenter zhiboGetSignPresenter = new ZhiboGetSignPresenter(this, this);
                zhiboGetSignPresenter.getZhiboSign(signUserName);
            }
        }
    }

    @Override
    protected void init() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each extra falls back to an empty string when its key is absent; with no extras at all
        // the activity just finishes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            createrName = bundle.getString("createrName", "");
            createrLogo = bundle.getString("createrLogo", "");  //主播头像
            createrDes = bundle.getString("createrDes", "");
            liveRoomId = bundle.getString("liveRoomId", "");
            LoggerUtils.debug("LiveRoomWatcherActivity", "======liveRoomId:" + liveRoomId);
            vidoeUrl = bundle.getString("vidoeUrl", "");
            ((TextView) findViewById(R.id.tx_cloud_video_creater_name_view)).setText(createrName);
            ImageView topUserLogoImage = (ImageView) findViewById(R.id.cloud_video_creater_logo_view);
            Glide.with(getApplicationContext()).load(createrLogo).transform(new GlideCircleTransform(getApplicationContext())).
                    placeholder(R.drawable.icon_live_room_default_room_creater).error(R.drawable.icon_live_room_default_room_creater).into(topUserLogoImage);

            txCloudView = (TXCloudVideoView) findViewById(R.id.tx_cloud_video_view);
            txCloudView.setLogMargin(12, 12, 80, 60);
            findViewById(R.id.layout_rtproom_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PassportManager.getInstance().isLogin()) { //已登录
                        showInputMsgDialog();
                    } else {
                        final CommonDialog loginDlg = new CommonDialog(LiveRoomWatcherActivity.this);
                        loginDlg.setContent(getString(R.string.zhibo_not_login_tips));
                        loginDlg.setNegativeButton(getString(R.string.openaccount_dlg_confirm_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loginDlg != null) {
                                    loginDlg.dismiss();
                                }
                            }
                        });
                        loginDlg.setPositiveButton(getString(R.string.zhibo_not_login_btn_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent launchLoginIntent = new Intent(LiveRoomWatcherActivity.this, PassportActivity.class);
                                launchLoginIntent.putExtra("argType", "zhibo");
                                // The result of this login comes back to onActivityResult under
                                // request code 11.
                                startActivityForResult(launchLoginIntent, 11);
                            }
                        });
                        loginDlg.show();
                    }

                }
            });
            findViewById(R.id.tx_cloud_video_room_close_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            fullScreenBtn = (ImageView) findViewById(R.id.chat_btn_full_screen_image);
            fullScreenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only flips the requested orientation; the layout switch for each orientation
                    // is done in onConfigurationChanged.
                    if (LiveRoomWatcherActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });

            chatListView = (ListView) findViewById(R.id.chat_list_view);
            chatMessageAdapter = new ChatMessageAdapter(getApplicationContext());
            chatListView.setAdapter(chatMessageAdapter);
            // This nickname becomes both the account id and the name in selfAccountInfo, and it is
            // sent to the sign request.
            if (PassportManager.getInstance().isLogin()) {
                signUserName = PassportManager.getInstance().getUserNickname();
            } else {
                // Guests get a random number from 0 to 999999999 after the prefix, for example
                // 48213 gives the name 游客48213, so two guests may rarely share a name.
                signUserName = "游客" + new Random().nextInt(1000000000);
            }

            findViewById(R.id.cloud_video_creater_logo_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final LiveRoomCreaterInfoDialog liveRoomCreaterInfoDialog = new LiveRoomCreaterInfoDialog(LiveRoomWatcherActivity.this, createrLogo, createrName, createrDes);
                    liveRoomCreaterInfoDialog.showDialog();

                }
            });
            // The animation starts before the sign request; the success path runs doInit, and the
            // failure path stops the loop.
            isAnimStart = true;
            startAnim();
            ZhiboGetSignPresenter zhiboGetSignPresenter = new ZhiboGetSignPresenter(this, this);
            zhiboGetSignPresenter.getZhiboSign(signUserName);

        } else {
            finish();
        }
    }

    /**
     * Plays the loading drawable once; its completion runnable calls startAnim again while
     * isAnimStart is true, so the loop only stops at the end of a pass. The start runnable does
     * nothing.
     */
    private void startAnim() {

        findViewById(R.id.layout_anim_loading).setVisibility(View.VISIBLE);
        ImageView animationIV = (ImageView) findViewById(R.id.anim_imageview);
        MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.live_room_watcher_loading_anim, animationIV, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                if (isAnimStart) {
                    findViewById(R.id.layout_anim_loading).setVisibility(View.VISIBLE);
                    startAnim();
                } else {
                    findViewById(R.id.layout_anim_loading).setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Only clears the flag and the ImageView animation; the overlay itself is hidden by
     * startAnim's completion callback when the current pass ends.
     */
    private void stopAnimSetGone() {
        isAnimStart = false;
        ImageView animationIV = (ImageView) findViewById(R.id.anim_imageview);
        animationIV.clearAnimation();

    }

    /**
     * There is only one video view. It is returned and claimed when it is free, or returned again
     * when it is already held by the same userID; it returns null when either id is null or
     * another user holds it. For example, after recycleView frees it, a call with "u1" claims it
     * for "u1", and a later call with "u2" gets null.
     */
    public synchronized RoomVideoView applyVideoView(String userID, String name) {
        LoggerUtils.debug("LiveRoomWatcherActivity", "applyVideoView() called with: userID = [" + userID + "]");

        RoomVideoView tmpView = null;
        if (userID != null && txVideoUserId != null) {
            if (!roomVideoView.isUsed) {
                roomVideoView.name = name;
                roomVideoView.setUsed(true);
                roomVideoView.userID = userID;
                tmpView = roomVideoView;
            } else if (roomVideoView.userID != null && roomVideoView.userID.equals(userID)) {
                roomVideoView.name = name;
                roomVideoView.setUsed(true);
                tmpView = roomVideoView;
            }
        } else {
            LoggerUtils.warn("LiveRoomWatcherActivity", "applyVideoView: member/id is null");
        }

        return tmpView;
    }

    /*
     签名结果取自 {"result":{"sign":"..."}}
     */
    @Override
    public void onGetZhiboSignSuccess(String signResponse) {
        // optString gives an empty result when "sign" is missing, while a malformed body or a
        // missing "result" object throws and is caught; in both cases doInit still runs with the
        // initial value of sign.
        JSONObject jsonObject;
        String sign = "";
        try {
            jsonObject = new JSONObject(signResponse);
            sign = jsonObject.getJSONObject("result").optString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        selfAccountInfo = new SelfAccountInfo(signUserName, signUserName, avatarUrl, sign, "YOUR_ACCOUNT_TYPE", 0);
        doInit();
    }

    @Override
    public void onGetZhiboSignFailed(String errorMessage) {
        // No retry happens here; the animation loop ends after its current pass and the error text
        // is shown as a toast.
        stopAnimSetGone();
        ToastUtils.showToast(getApplicationContext(), errorMessage);
    }

    //初始化失败时提示失败
    private void doInit() {
        // Every call creates a new LiveRoom, and the listener is set before init so that room
        // events reach LiveRoomListener from the start.
        txLiveRoom = new LiveRoom(getApplicationContext());
        txLiveRoom.setLiveRoomListener(new LiveRoomListener());
        // On a failure, onError releases the room and shows the error as a failed sign does; it
        // does not call doInit again.
        txLiveRoom.init(DOMAIN, selfAccountInfo, new LiveRoom.InitCallback() {
            @Override
            public void onError(final int errCode, final String errInfo) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                                LoggerUtils.debug("LiveRoomWatcherActivity", "IM初始化失败");
                                txLiveRoom.setLiveRoomListener(null);
                                txLiveRoom.unInit();
                                stopAnimSetGone();
                                ToastUtils.showToast(getApplicationContext(), errInfo);
                            }
                };
                runnable.run();
                LoggerUtils.debug("LiveRoomWatcherActivity", String.format("[Activity]初始化失败：{%s}", errInfo));
            }

            @Override
            public void onSuccess(String userId) {
                // The SDK's user id is stored first because applyVideoView refuses to hand out the
                // view while txVideoUserId is null.
                txVideoUserId = userId;
                LoggerUtils.debug("LiveRoomWatcherActivity", "[Activity]初始化成功,userID{" + txVideoUserId + "}");
                // The constructor hides the view and marks it free; applyVideoView then claims it,
                // and setUsed(true) makes it visible.
                roomVideoView = new RoomVideoView(txCloudView, txVideoUserId);
                roomVideoView = applyVideoView( txVideoUserId,  "我" + "(" + txVideoUserName + ")");

                // A fresh view is free, so null here only comes from a null userId; in that case
                // the room is not entered and the loading animation keeps looping.
                if (roomVideoView == null) {
                    LoggerUtils.debug("LiveRoomWatcherActivity", "申请 UserID {" + txVideoUserId + "} 返回view 为空");
                    return;
                }

                // Both callbacks are empty, so the visible results of entering come through
                // LiveRoomListener: onVideoBegin stops the animation and onError shows the
                // ended-live dialog.
                txLiveRoom.enterRoom(liveRoomId, roomVideoView.view, vidoeUrl, new LiveRoom.EnterRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

            }
        });
    }

    /**
     * LEFT is used for the user's own sent messages and prefixes the text with "我："; CENTER is for
     * system lines and keeps the text as given; every other alignment prefixes the sender's name,
     * for example "amy：hi".
     */
    private void addMessageItem(String userName, String msgContent, TextChatMsg.Aligment aliment) {
        if (aliment.equals(TextChatMsg.Aligment.LEFT)) {
            TextChatMsg textChatMsg = new TextChatMsg(userName, TIME_FORMAT.format(new Date()), "我：" + msgContent, aliment);
            chatMessageAdapter.getTextChatMsgList().add(textChatMsg);
        } else if(aliment.equals(TextChatMsg.Aligment.CENTER)){
            TextChatMsg textChatMsg = new TextChatMsg(userName, TIME_FORMAT.format(new Date()), msgContent, aliment);
            chatMessageAdapter.getTextChatMsgList().add(textChatMsg);
        }else{
            TextChatMsg textChatMsg = new TextChatMsg(userName, TIME_FORMAT.format(new Date()), userName + "：" + msgContent, aliment);
            chatMessageAdapter.getTextChatMsgList().add(textChatMsg);
        }
        chatMessageAdapter.notifyDataSetChanged();
        //保持ListView的最后一行永远显示在底部
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatMessageAdapter.getTextChatMsgList().size() - 1);
            }
        });

    }

    /**
     * Empty text is rejected locally before any SDK call. It relies on doInit having created
     * txLiveRoom, and the message is only added to the chat list after the SDK reports success.
     */
    private void sendMessage(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getApplicationContext(), "消息不能为空");
            return;
        }
        txLiveRoom.sendRoomTextMsg(msg, new LiveRoom.SendTextMessageCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                new AlertDialog.Builder(LiveRoomWatcherActivity.this, R.style.RtmpRoomDialogTheme).setMessage(errInfo).setTitle("发送消息失败").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onSuccess() {

                addMessageItem(txVideoUserName, msg, TextChatMsg.Aligment.LEFT);

            }
        });
    }

    /**
     * 展示输入消息的对话框
     */
    private void showInputMsgDialog() {
        // A new dialog is built for each call; the text it returns goes to sendMessage.
        mTextMsgInputDialog = new TextMsgInputDialog(LiveRoomWatcherActivity.this, R.style.InputDialog);
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tanmuOpen) {
                sendMessage(msg);
            }
        });
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = mTextMsgInputDialog.getWindow().getAttributes();
        // The dialog window is widened to the full display width.
        p.width = d.getWidth();
        mTextMsgInputDialog.getWindow().setAttributes(p);
        //对话框可取消，弹出时显示软键盘
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTextMsgInputDialog.show();
    }

    /**
     * Frees the single view so applyVideoView can claim it again, and hides it through
     * setUsed(false); it runs before a re-init and after leaving the room.
     */
    public synchronized void recycleView() {
        if (roomVideoView != null) {
            LoggerUtils.debug("LiveRoomWatcherActivity", "recycleView() for remove member userID " + roomVideoView.userID);
            roomVideoView.setUsed(false);
            roomVideoView.userID = null;
        }
    }


    @Override
    protected void onDestroy() {
        if (txLiveRoom != null) {
            // exitRoom reports back asynchronously, so the release steps are placed in both
            // callbacks, and the room is uninitialised whether the exit succeeds or fails.
            txLiveRoom.exitRoom(new LiveRoom.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    recycleView();

                    if (txLiveRoom != null) {
                        txLiveRoom.setLiveRoomListener(null);
                        txLiveRoom.unInit();
                    }
                }

                @Override
                public void onSuccess() {
                    recycleView();

                    if (txLiveRoom != null) {
                        txLiveRoom.setLiveRoomListener(null);
                        txLiveRoom.unInit();
                    }
                }
            });
        }

        // Hands the stream to the floating window only if video actually began in this room;
        // onCreate stops that service when the screen is opened again.
        if (canVideoPlay && !TextUtils.isEmpty(vidoeUrl)) {
            Intent mIntent = new Intent(LiveRoomWatcherActivity.this, FloatWindowService.class);
            mIntent.putExtra("vidoeUrl", vidoeUrl);
            startService(mIntent);
        }

        super.onDestroy();
    }

    /**
     * Called by the listener's onError; it shows the same ended-live dialog as onRoomClosed, whose
     * only button finishes the activity.
     */
    private void errorGoBack(String errTitle, int errCode, String errInfo) {
        try {
            final CommonDialog commonDialog = new CommonDialog(LiveRoomWatcherActivity.this);
            commonDialog.setContent("当前直播已结束");
            commonDialog.setPositiveButton("退出房间", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRoomWatcherActivity.this.finish();
                }
            });
            commonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the chat input, the message list and the top spacer and turns fullscreen
        // on; portrait restores them and forces fullscreen off. The button icon switches so it
        // shows the mode a tap will lead to.
        if (LiveRoomWatcherActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenBtn.setImageResource(R.drawable.icon_live_room_normal_screen);
            findViewById(R.id.layout_rtproom_chat).setVisibility(View.INVISIBLE);
            chatListView.setVisibility(View.INVISIBLE);
            findViewById(R.id.top_empty_view).setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (LiveRoomWatcherActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreenBtn.setImageResource(R.drawable.icon_live_room_full_screen);
            findViewById(R.id.layout_rtproom_chat).setVisibility(View.VISIBLE);
            chatListView.setVisibility(View.VISIBLE);
            findViewById(R.id.top_empty_view).setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        }
    }


    /**
     * An inner class, so its callbacks read and update the activity's fields and views directly.
     */
    private final class LiveRoomListener implements ILiveRoomListener {

        /**
         * 视频数据开始播放
         */
        @Override
        public void onVideoBegin() {
            // Marks the stream as playable for the floating window handoff in onDestroy and ends
            // the loading loop.
            canVideoPlay = true;
            stopAnimSetGone();
        }


        /**
         * 直播间关闭
         *
         * @param roomId
         */
        @Override
        public void onRoomClosed(String roomId) {
            try {
                // The dialog offers only an exit button, and tapping it finishes the activity; any
                // exception raised while building or showing the dialog is caught and printed.
                final CommonDialog commonDialog = new CommonDialog(LiveRoomWatcherActivity.this);
                commonDialog.setContent("当前直播已结束");
                commonDialog.setPositiveButton("退出房间", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LiveRoomWatcherActivity.this.finish();
                    }
                });
                commonDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 成员进入房间
         */
        @Override
        public void onMemberEnterRoom(String userName) {

        }


        @Override
        public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg) {
            LoggerUtils.debug("LiveRoomWatcherActivity", "=========onRecvRoomTextMsg========" + msg);
            // A message counts as a system message only when the user id is "-999" and the user
            // name is "system"; it is shown centred with a prefix, and all other messages are
            // shown as received from their sender.
            if (userID != null && userID.equals("-999") && userName != null && userName.equals("system")) {  //系统消息
                addMessageItem(userName, "系统消息：" + msg, TextChatMsg.Aligment.CENTER);
            } else {
                addMessageItem(userName, msg, TextChatMsg.Aligment.RIGHT);
            }
        }

        @Override
        public void onDebugLog(String line) {
            LoggerUtils.debug("LiveRoomWatcherActivity", "onDebugLog:" + line);
        }


        @Override
        public void onError(int errorCode, String errorMessage) {

            errorGoBack("进入直播间错误", errorCode, errorMessage);
        }

        //  房间人数，其中信息包含进入/退出房间人的用户昵称，通过nickName进行获取
        @Override
        public void onGetGroupMemberNums(long memNums, String nickName) {
            ((TextView) findViewById(R.id.tx_cloud_video_room_num_view)).setText(memNums + "人");

            // Join lines are only added for a non-empty nickname when the count went up. For
            // example, if the count goes from 5 to 6 with a new nickname "amy", she is recorded
            // and announced; if it later drops to 5 and rises to 6 again with "amy", nothing is
            // added because she is already in the list.
            if (!TextUtils.isEmpty(nickName)) {
                if (memNums > preEnterRoomNums) {
                    boolean isExists = false;
                    for (String name : roomMemNameList) {
                        if (name.equals(nickName)) {
                            isExists = true;
                            break;
                        }
                    }
                    if (!isExists) {
                        roomMemNameList.add(nickName);
                        addMessageItem(nickName, "系统消息：" + nickName + "进入房间成功", TextChatMsg.Aligment.CENTER);
                    }
                }
            }
            // The count is stored on every call, including drops, so the next comparison uses the
            // latest value.
            preEnterRoomNums = memNums;
        }


    }

}
