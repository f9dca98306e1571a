/*
 * Adapter behind the tutorial ListView: it holds the rows in one list, which the fragment either
 * replaces with page 1 or extends with later pages. Each row shows a title, a date and an image
 * loaded through Glide, with reused row views bound through a holder.
 */
package com.selmenex.garvira.view.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.maininformation.MainInformationNoviceItem;

import java.util.ArrayList;

public class InformationNoviceListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 instead of failing when the constructor
     * receives null.
     */
    private ArrayList<MainInformationNoviceItem> items = new ArrayList<>();

    private Context context;

    public InformationNoviceListAdapter(Context context, ArrayList<MainInformationNoviceItem> items) {
        if (items != null) {
            // The caller's list is kept as-is, not copied, so a later addItems also grows that
            // list.
            this.items = items;
        }
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MainInformationNoviceItem getItem(int position) {
        // Reads the list directly; a position outside 0..getCount()-1 throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 首次加载更新列表
     */
    public void setItems(ArrayList<MainInformationNoviceItem> items) {
        // Null is ignored, so a null page-1 result leaves the old rows on screen. A non-null list
        // is stored by reference, and later appends go into it.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<MainInformationNoviceItem> items){
        if(items!=null){
            // Appends after the existing rows, so pages must arrive in order for the list to read
            // top to bottom.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationNoviceListItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_information_novice_list, null);
            holder = new InformationNoviceListItemHolder();
            holder.content = (TextView) convertView.findViewById(R.id.main_infor_novice_item_content);
            holder.date = (TextView) convertView.findViewById(R.id.main_infor_novice_item_date);
            holder.icon = (ImageView) convertView.findViewById(R.id.main_infor_novice_item_icon);
            holder.main_infor_novice_item_top_margin = convertView.findViewById(R.id.main_infor_novice_item_top_margin);
            convertView.setTag(holder);
        } else {
            holder = (InformationNoviceListItemHolder) convertView.getTag();
        }

        // Only the first row shows the top spacer. Both branches are needed because a recycled
        // view from row 0 may reappear at another position.
        if (position!=0){
            holder.main_infor_novice_item_top_margin.setVisibility(View.GONE);
        }else {
            holder.main_infor_novice_item_top_margin.setVisibility(View.VISIBLE);
        }
        //通过下标拿到每条 item 的数据及对应的控件，并赋值
        final MainInformationNoviceItem item = items.get(position);
        holder.content.setText(item.title);
        holder.date.setText(item.publishDate);
        final String imgUrl = item.picLogo;

        //图片请求成功、失败，暂时不做任何处理
        Glide.with(context).load(imgUrl).error(R.drawable.main_peter_icon_default).placeholder(R.drawable.main_peter_icon_default).into(holder.icon);

        return convertView;
    }

    class InformationNoviceListItemHolder {
        View main_infor_novice_item_top_margin;
        ImageView icon;
        TextView content;
        TextView date;
    }
}
