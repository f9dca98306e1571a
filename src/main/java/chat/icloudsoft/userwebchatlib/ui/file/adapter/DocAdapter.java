/*
 * Lists document files as rows showing the file name from the path, a size string from TextUtil,
 * and an icon resource chosen by FileType from the path. Rows are recycled through a view holder
 * kept in the view tag, and setFiles replaces the backing list and triggers a redraw.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.utils.FileType;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;

import java.io.File;
import java.util.List;

/**
 * Document Adapter.
 */
public class DocAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount returns zero and no rows are bound.
     */
    private List<FileBean> files;

    public DocAdapter(Context context, List<FileBean> files) {
        this.files = files;
        this.context = context;
    }


    @Override
    public int getCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return files != null ? files.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder holder;
        // Inflate and look up child views only for a fresh row; a recycled row already carries its
        // holder as the tag.
        if (convertView == null) {
            holder = new DocViewHolder();
            convertView = View.inflate(context, R.layout.item_doc_view, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.item_doc_view_logo_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_doc_view_name_tv);
            holder.sizeView = (TextView) convertView.findViewById(R.id.item_doc_view_size_tv);
            convertView.setTag(holder);
        } else {
            holder = (DocViewHolder) convertView.getTag();
        }

        // bind data
        if (files != null) {
            FileBean bean = files.get(position);
            File documentFile = new File(bean.path);
            holder.nameView.setText(documentFile.getName());

            String sise = TextUtil.getSizeSting(bean.size);
            holder.sizeView.setText(sise);

            // The icon is applied at once as the view background from a resource id picked by the
            // path, unlike the asynchronous Picasso load in the APK list.
            int resId = FileType.getResuorceIdByPath(bean.path);
            holder.logoView.setBackgroundResource(resId);
        }

        return convertView;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    class DocViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView sizeView;
    }
}
