/*
 * One pager page that lists document files in a ListView through DocAdapter. The layout is
 * inflated in onCreateView; the adapter and the item-click handler are attached in
 * onActivityCreated. updateFiles does nothing while the adapter is null, so data pushed earlier is
 * lost. A tap goes to DocItemClickListener, which asks for confirmation and then calls the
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
import chat.icloudsoft.userwebchatlib.ui.file.adapter.DocAdapter;

import java.util.List;

public class DocFragment extends Fragment {

    //region　Field

    ListView listView;
    private DocAdapter adapter;
    /**
     * Handed to DocAdapter once at creation; refreshed data goes through updateFiles to the
     * adapter instead.
     */
    private List<FileBean> files;

    private static String TAG = "DocFragment";
    /**
     * Package-private so DocUploadDialogListener can call it on confirm.
     */
    OnDocFileSelectListener listener;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = View.inflate(getActivity(), R.layout.fragment_doc_layout, null);
        listView = inflate.findViewById(R.id.fragment_doc_layout_listview);

        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView, which is why updateFiles checks the adapter
        // for null.
        adapter = new DocAdapter(getActivity(), files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DocItemClickListener(this));
    }


    public void updateFiles(List<FileBean> fileBeans) {
        if (adapter != null) {
            adapter.setFiles(fileBeans);
        }
    }

    public interface OnDocFileSelectListener {
        void onFileSelected(FileBean fileBean);
    }



    /**
     * A null argument is ignored, so an existing listener is kept.
     */
    public void setListener(OnDocFileSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }
}
