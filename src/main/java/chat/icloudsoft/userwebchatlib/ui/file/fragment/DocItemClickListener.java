/*
 * Opens a confirmation dialog when a row of DocFragment's list is tapped. It passes that row's
 * FileBean to DocUploadDialogListener, so the file is reported only after the user confirms.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.view.View;
import android.widget.AdapterView;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.widget.ConfirmDialogHelper;

class DocItemClickListener implements AdapterView.OnItemClickListener {

    DocFragment fragment;

    DocItemClickListener(DocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read back from the ListView's adapter and cast, so DocAdapter is expected to
        // hold FileBean items.
        FileBean fileBean = (FileBean) fragment.listView.getItemAtPosition(position);
        ConfirmDialogHelper.show(fragment.getActivity(), "确定上传该文件？", new DocUploadDialogListener(this, fileBean));


    }
}
