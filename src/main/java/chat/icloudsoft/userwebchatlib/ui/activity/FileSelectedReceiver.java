package chat.icloudsoft.userwebchatlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import chat.icloudsoft.userwebchatlib.utils.Constant;

import java.io.File;

/**
 * 文件选择界面（FileActivity）以本地广播返回的文件，作为文件消息发送
 */
class FileSelectedReceiver extends BroadcastReceiver {

    static final String ACTION = "BROADCAST_RECEIVER_FILE_ACTION_KEY";

    final SessionDetailsActivity activity;

    FileSelectedReceiver(SessionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra(Constant.BROADCAST_RECEIVER_File_Path);
        if (path != null && new File(path).exists()) {
            activity.SendingFile(new File(path));
        }
    }
}
