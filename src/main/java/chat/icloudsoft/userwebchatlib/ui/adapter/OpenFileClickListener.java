/*
 * Opens the bound file with an external app through CallOtherOpenFile, using the adapter's
 * context.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

import chat.icloudsoft.userwebchatlib.utils.CallOtherOpenFile;

import java.io.File;

class OpenFileClickListener implements View.OnClickListener {
    final SessionDetailAdapter adapter;
    final File file;

    OpenFileClickListener(SessionDetailAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        CallOtherOpenFile.openFile(adapter.context, file);
    }
}
