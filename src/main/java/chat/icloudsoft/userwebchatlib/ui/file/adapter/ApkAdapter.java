/*
 * Lists APK files as rows showing the file name taken from the path, a size string from TextUtil,
 * and an icon that Picasso loads from the APK file behind a fixed placeholder. Rows are recycled
 * through a view holder kept as the view's tag, and setFiles swaps the whole backing list and asks
 * the list widget to redraw.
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
import chat.icloudsoft.userwebchatlib.utils.TextUtil;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Apk列表Adapter.
 */
public class ApkAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows, so the list stays empty until setFiles
     * supplies data.
     */
    private List<FileBean> files;

    public ApkAdapter(Context context, List<FileBean> files) {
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
        // The id is just the position, so an id points to a different file once setFiles reorders
        // the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApkViewHolder holder;
        // A row is inflated only when the widget has no recycled view; the holder caches the three
        // child lookups so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ApkViewHolder();
            convertView = View.inflate(context, R.layout.item_apk_view, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.item_apk_view_logo_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_apk_view_name_tv);
            holder.sizeView = (TextView) convertView.findViewById(R.id.item_apk_view_size_tv);
            convertView.setTag(holder);
        } else {
            holder = (ApkViewHolder) convertView.getTag();
        }

        // bind data
        if (files != null) {
            FileBean bean = files.get(position);
            File apkFile = new File(bean.path);
            holder.nameView.setText(apkFile.getName());

            String sise = TextUtil.getSizeSting(bean.size);
            holder.sizeView.setText(sise);

            // Picasso fills the icon asynchronously and shows the APK placeholder until the load
            // finishes.
            Picasso.with(context)
                    .load(apkFile)
                    .placeholder(R.drawable.type_apk)
                    .into(holder.logoView);
        }
        return convertView;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    class ApkViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView sizeView;
    }
}
