/*
 * Binds each MineBankCarBean to a row that shows its bank name and a label-prefixed card number.
 * Both texts are coloured app_blue_a when isDefault is "1" and openaccount_item_title otherwise.
 * getView reuses rows through a ViewHord tag, so it sets both colours and texts on every call,
 * including recycled rows.
 */
package com.selmenex.garvira.view.bankcard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.garvira.R;

import java.util.List;

public class MineBankCardAdpter extends BaseAdapter{

    private List<MineBankCarBean>  list;
    private Context context;

    public MineBankCardAdpter(List<MineBankCarBean> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows.
        return list!=null&&list.size()>=0?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        // MineBankCardAc casts this result to MineBankCarBean when a row is tapped.
        return list!=null&&list.size()>=0?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHord viewHord;
        if(convertView==null){
            viewHord = new ViewHord();
            // Inflated with no parent and tagged with its holder, so later calls skip the
            // findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_bank_card, null);
            viewHord.tv_bankCardName = (TextView) convertView.findViewById(R.id.tv_bankCardName);
            viewHord.tv_bankCardNum = (TextView) convertView.findViewById(R.id.tv_bankCardNum);
            convertView.setTag(viewHord);
        }else{
            viewHord = (ViewHord) convertView.getTag();
        }
        //是否是默认 1是
        if("1".equals( list.get(position).isDefault)){
            viewHord.tv_bankCardName.setTextColor(ContextCompat.getColor(context,R.color.app_blue_a));
            viewHord.tv_bankCardNum.setTextColor(ContextCompat.getColor(context,R.color.app_blue_a));
        }else{
            viewHord.tv_bankCardName.setTextColor(ContextCompat.getColor(context,R.color.openaccount_item_title));
            viewHord.tv_bankCardNum.setTextColor(ContextCompat.getColor(context,R.color.openaccount_item_title));
        }
        viewHord.tv_bankCardName.setText( list.get(position).bankName);
        // bankCardNo is shown after the bankcard_bank_end_num label exactly as received.
        viewHord.tv_bankCardNum.setText(context.getString(R.string.bankcard_bank_end_num)+ list.get(position).bankCardNo);
        return convertView;
    }

    /**
     * Caches the two TextViews of one inflated row.
     */
    class ViewHord{
        public TextView tv_bankCardName;
        public TextView tv_bankCardNum;
    }
}
