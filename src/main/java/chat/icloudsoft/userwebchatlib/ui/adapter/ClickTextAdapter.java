/*
 * Shows a list of clickable text entries: each row displays a bean's desc, colored by its
 * clickType, and gets a ClickTextClickListener that acts on a tap. Row views are recycled through
 * a ViewHolder stored in the view's tag. The static sendBroadcast helper lets that listener
 * deliver local broadcasts synchronously through the app-wide context.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import java.util.List;

public class ClickTextAdapter extends BaseAdapter {
    Context context;
    private List<ClickTextBean> items;


    public ClickTextAdapter(Context context, List<ClickTextBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only when no recycled view arrives. The next branch fills it;
        // otherwise it is read back from the tag set when the row was inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
        }
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_session_click_adapter_view, null);
            holder.descView = (TextView) convertView.findViewById(R.id.item_session_click_adapter_view_desc_tv);
            holder.contentView = (LinearLayout) convertView.findViewById(R.id.item_session_click_adapter_view_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClickTextBean textBean = items.get(position);
        holder.descView.setText(textBean.desc);
        // clickType "0" or "1" marks an actionable entry and is drawn in light_blue. Any other
        // value, or null, falls back to back_color.
        if (textBean.clickType != null) {
            if (textBean.clickType.equals("0") || textBean.clickType.equals("1")) {
                holder.descView.setTextColor(context.getResources().getColor(R.color.light_blue));
            } else {
                holder.descView.setTextColor(context.getResources().getColor(R.color.back_color));
            }
        } else {
            holder.descView.setTextColor(context.getResources().getColor(R.color.back_color));
        }
        // The listener is rebound on every call because a recycled view may still carry the
        // listener of the row it showed before.
        bindClickListener(holder.descView, textBean);
        return convertView;
    }

    class ViewHolder {
        TextView descView;
        LinearLayout contentView;
    }

    private void bindClickListener(TextView descView, ClickTextBean textBean) {
        descView.setOnClickListener(new ClickTextClickListener(this, textBean));
    }

    /**
     * sendBroadcastSync runs every matching registered local receiver before it returns.
     */
    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(ContextHelper.getContext()).sendBroadcastSync(intent);
    }
}
