/*
 * One pager page that lists files in a ListView through ApkAdapter. The view is inflated in
 * onCreateView, and the adapter and item-click handler are attached in onActivityCreated. Because
 * updateFiles skips the call while the adapter is null, data sent before that point is dropped. A
 * tap goes to ApkItemClickListener, which asks for confirmation and then reports the file to the
 * listener given to setListener.
 */
package chat.icloudsoft.userwebchatlib.ui.file.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.ui.file.adapter.ApkAdapter;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.util.List;

public class ApkFragment extends Fragment {

    //region　Field

    ListView listView;
    ApkAdapter adapter;
    /**
     * Handed to the adapter once at creation; later data reaches the adapter through updateFiles,
     * not through this field.
     */
    private List<FileBean> files;

    private static String TAG = "ApkFragment";

    /**
     * Read by ApkUploadDialogListener on confirm; it stays null until setListener receives a
     * non-null value.
     */
    OnApkFileSelectListener listener;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = View.inflate(getActivity(), R.layout.fragment_apk_layout, null);
        listView = inflate.findViewById(R.id.fragment_apk_layout_listview);

        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here and not in onCreateView, so updateFiles only takes effect
        // after the hosting activity is created.
        adapter = new ApkAdapter(getActivity(), files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ApkItemClickListener(this));
        LogUtil.showLogI(TAG, "data" + TAG);
    }


    public void updateFiles(List<FileBean> fileBeans) {
        if (adapter != null) {
            LogUtil.showLogI(TAG, "mAdapter:" + adapter);
            adapter.setFiles(fileBeans);
        }
    }

    public interface OnApkFileSelectListener {
        void onFileSelected(FileBean fileBean);
    }

    /**
     * A null argument is ignored, so a listener that is already set cannot be cleared through this
     * method.
     */
    public void setListener(OnApkFileSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}
