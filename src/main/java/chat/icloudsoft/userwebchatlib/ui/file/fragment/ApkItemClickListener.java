/*
 * Opens a confirmation dialog when a row of ApkFragment's list is tapped. It carries that row's
 * FileBean into ApkUploadDialogListener, so the file is reported only after the user confirms.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.view.View;
import android.widget.AdapterView;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogHelper;

class ApkItemClickListener implements AdapterView.OnItemClickListener {

    ApkFragment fragment;

    ApkItemClickListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item from the ListView's adapter and casts it, so ApkAdapter is expected to
        // hold FileBean items.
        FileBean fileBean = (FileBean) fragment.listView.getItemAtPosition(position);
        ConfirmDialogHelper.show(fragment.getActivity(), "确定上传该文件？", new ApkUploadDialogListener(this, fileBean));

    }
}
