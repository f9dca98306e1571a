/*
 * Closes FileActivity's loading dialog when the pager adapter reports a refresh; the null and
 * isShowing checks make later refresh calls do nothing once it is dismissed.
 */
package chat.icloudsoft.userwebchatlib.ui.file.activity;

import chat.icloudsoft.userwebchatlib.ui.file.adapter.FilePagerAdapter;

class FileTabDismissListener implements FilePagerAdapter.RefreshListener {

    FileActivity activity;

    FileTabDismissListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
