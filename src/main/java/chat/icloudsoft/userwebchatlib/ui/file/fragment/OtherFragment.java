/*
 * One pager page that lists the remaining files in a ListView through OtherAdapter. The layout is
 * inflated in onCreateView; the adapter and the item-click handler are attached in
 * onActivityCreated. updateFiles skips the call while the adapter is null, so data pushed earlier
 * is dropped. A tap goes to OtherItemClickListener, which confirms and then reports the file to
 * the listener set with setListener.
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
import chat.icloudsoft.userwebchatlib.ui.file.adapter.OtherAdapter;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.util.List;

public class OtherFragment extends Fragment {

    //region　Field

    ListView listView;
    OtherAdapter adapter;
    /**
     * Given to OtherAdapter once when it is created; refreshed data goes through updateFiles to
     * the adapter instead.
     */
    private List<FileBean> files;

    private static String TAG = "OtherFragment";
    /**
     * Read by OtherUploadDialogListener on confirm; it stays null until setListener receives a
     * non-null value.
     */
    OnOtherFileSelectListener listener;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = View.inflate(getActivity(), R.layout.fragment_other_layout, null);
        listView = inflate.findViewById(R.id.fragment_other_layout_listview);

        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is only created here, after the hosting activity exists, so updateFiles has
        // no effect earlier.
        adapter = new OtherAdapter(getActivity(), files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OtherItemClickListener(this));
    }


    /**
     * A null argument is ignored, so a listener that is already set cannot be cleared this way.
     */
    public void setListener(OnOtherFileSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void updateFiles(List<FileBean> fileBeans) {
        if (adapter != null) {
            LogUtil.showLogI(TAG, "mAdapter:" + adapter);
            adapter.setFiles(fileBeans);
        }
    }

    public interface OnOtherFileSelectListener {
        void onFileSelected(FileBean fileBean);
    }
}
