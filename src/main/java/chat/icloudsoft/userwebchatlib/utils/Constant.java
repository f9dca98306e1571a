package chat.icloudsoft.userwebchatlib.utils;

/**
 * 常量。服务器地址指向本机；"webchat" 配置中的 baseUrl（WebSocket）和 uploadUrl（上传）可覆盖对应地址。
 */
public class Constant {

    /**
     * WebSocket 地址，可由 "webchat" 配置的 baseUrl 覆盖
     */
    public static final String WebScoketUrl = "ws://127.0.0.1:8080/imcc/websocket";
    /**
     * 图片、语音、文件上传地址（Retrofit baseUrl，须以 "/" 结尾），可由 "webchat" 配置的 uploadUrl 覆盖
     */
    public static final String UploadImageFileUrl = "http://127.0.0.1:8080/imcc/";
    /**
     * 下载地址前缀，服务器返回的相对路径拼在其后
     */
    public static final String DownloadFileUrl = "http://127.0.0.1:8080/imcc/";

    /**
     * SharedPreferences 文件名
     */
    public static final String Sp_Name_Ucc = "imcc_user_ucc";
    public static final String Sequence_Key = "Sequence_Key";
    public static final String MessFlagKey = "MessFlagKey";
    public static final String Host_Num_Key = "Host_Num_Key";
    public static final String Custom_Num_Key = "Custom_Num_Key";

    /**
     * 心跳发现连接断开时发送的本地广播
     */
    public static final String BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY = "BROADCAST_RECEIVER_mWebSocketBroadcast_ACTION_KEY";
    /**
     * 文件选择广播中文件路径的 extra
     */
    public static final String BROADCAST_RECEIVER_File_Path = "BROADCAST_RECEIVER_File_Path";
    /**
     * 点击指令文本时发送的本地广播及其 extra
     */
    public static final String BROADCAST_RECEIVER_Click_MSG_ACTION_KEY = "BROADCAST_RECEIVER_Click_MSG_ACTION_KEY";
    public static final String BROADCAST_RECEIVER_ClickMsg_Content_key = "BROADCAST_RECEIVER_ClickMsg_Content_key";
    public static final String BROADCAST_RECEIVER_ClickMsg_Display_key = "BROADCAST_RECEIVER_ClickMsg_Display_key";
}
