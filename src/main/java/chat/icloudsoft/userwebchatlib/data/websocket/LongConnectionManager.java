/*
 * Lazily created singleton that owns the heartbeat for the shared WebSocket connection. When first
 * constructed, it attaches to the connection that WebSocketManager holds. startHeartbeat puts a
 * fresh HeartbeatSendTask on a static Timer: first run after 6 seconds, then every 5 seconds.
 * stopHeartbeat cancels that Timer and drops it, and the next start builds a new one.
 * buildHeartbeatMessage builds the XML payload that the task sends.
 */
package chat.icloudsoft.userwebchatlib.data.websocket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * web chat 长链接连接管理
 *
 */
public class LongConnectionManager {
    private static LongConnectionManager instance;
    private static Gson gson = new Gson();

    WebSocketConnection connection;
    private TimerTask heartbeatTask;
    /**
     * Static and shared by every caller; it is null after stopHeartbeat until the next
     * startHeartbeat.
     */
    private static Timer timer = new Timer();

    private LongConnectionManager() {
        try {
            // If a connection already exists, WebSocketManager returns it unchanged and this
            // IdleSocketListener is never attached.
            connection = WebSocketManager.connect(new IdleSocketListener(this));
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
        heartbeatTask = new HeartbeatTask(this);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from constructing
     * two instances.
     */
    public static LongConnectionManager getInstance() {
        if (instance == null) {
            synchronized (LongConnectionManager.class) {
                if (instance == null) {
                    instance = new LongConnectionManager();
                }

            }
        }
        return instance;
    }

    public void startHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            // A TimerTask can be scheduled only once and is unusable after cancel, so each start
            // needs a new task; cancelling the old one stops the earlier heartbeat from running
            // alongside.
            heartbeatTask = new HeartbeatSendTask(this);
        }
        // A cancelled Timer rejects new tasks, so after stopHeartbeat a new Timer is needed before
        // scheduling.
        if (timer == null)
            timer = new Timer();
        //延迟六秒后开始,之后每五秒跳动一次
        timer.schedule(heartbeatTask, 6000, 5000);
    }

    static String buildHeartbeatMessage() {
        // Both numbers come from the Ucc preferences, and each placeholder string is used when its
        // key is missing.
        String customNum = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Custom_Num_Key, "YOUR_CUSTOM_NUM");
        String hostNum = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Host_Num_Key, "YOUR_HOST_NUM");
        // Each call embeds a new random UUID as msgID, with cache-type 0, sequence 0 and size 100.
        return "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>getcache2</code></command><request><msgID>"
                + UUID.randomUUID().toString() + "</msgID><IsWebSocket>1</IsWebSocket>" +
                "<cache-type>0</cache-type>" +
                "<cache-sequence>0</cache-sequence>" +
                "<cache-size>100</cache-size>" +
                "<host-im-number>" + hostNum + "</host-im-number>" +
                "<cust-im-number>" + customNum + "</cust-im-number ></request>" +
                "</imcc>";

    }

    public static void stopHeartbeat() {
        if (timer != null) {
            // Cancelling the Timer discards every task scheduled on it, whichever instance
            // scheduled them.
            timer.cancel();
            timer = null;
        }
    }


    /**
     * The intent stays inside this app's process through LocalBroadcastManager.
     */
    public static void sendBroadcast(Intent intent) {
        //发送广播
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).sendBroadcastSync(intent);
    }


}
