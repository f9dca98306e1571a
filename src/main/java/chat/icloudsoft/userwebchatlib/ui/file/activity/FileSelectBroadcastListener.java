/*
 * Handles a file chosen in any pager page. It first notifies FileActivity's static listener if one
 * is set. It then sends the file's path as a local broadcast addressed to this app's package, and
 * closes the picker activity it was built with.
 */
package chat.icloudsoft.userwebchatlib.ui.file.activity;

import android.content.Intent;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.ui.base.BaseActivity;
import chat.icloudsoft.userwebchatlib.ui.file.adapter.FilePagerAdapter;
import chat.icloudsoft.userwebchatlib.utils.ActivityManager;
import chat.icloudsoft.userwebchatlib.utils.AppUtil;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

class FileSelectBroadcastListener implements FilePagerAdapter.FileSelectListener {

    FileActivity activity;

    FileSelectBroadcastListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSelected(FileBean fileBean) {
        if (FileActivity.sFileSelectListener != null) {
            FileActivity.sFileSelectListener.onFileSelected(fileBean);
        }

        // Hand the chosen file path back through a local broadcast, then close the picker
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in the package name that AppUtil returns for the
        // current context.
        intent.setPackage(AppUtil.getAppPageName(ContextHelper.getContext()));
        intent.setAction("BROADCAST_RECEIVER_FILE_ACTION_KEY");
        // Only the path leaves this screen; the receiver reads it under the Constant key, not the
        // whole FileBean.
        intent.putExtra(Constant.BROADCAST_RECEIVER_File_Path, fileBean.path);
        BaseActivity.sendLocalBroadcast(intent);
        // The activity leaves ActivityManager's stack before finish, matching the back-button path
        // in FileActivity.onClick.
        ActivityManager.popStackActivity(activity);
        activity.finish();
    }

}
