/*
 * Binds deposit records to rows in a ListView. Callers push pages of records through
 * setDataSource, which either starts the list over or appends to it. getView draws each record's
 * date, status, currency and amounts. Status decides the status text, its colour and whether the
 * real amount row appears, and the presence of a notify amount decides whether that row and the
 * divider appear. The colours and the inflater are resolved once, in the constructor.
 */
package com.selmenex.garvira.view.fundrecord;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basic.framework.Util.ArraysUtils;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 充值记录数据适配
 */
public class FundRecordDepositAdapter extends BaseAdapter {
    private List<FundrecordListBean.FundListData> mDataList;
    private LayoutInflater layoutInflater;
    private int blackWordColor;
    private int orangeWordColor;
    private Context context;

    /**
     * Page 1 starts the list over and any other page number appends, so callers must pass 1 on
     * refresh. For example, loading 10 rows for page 1 and then 10 for page 2 gives 20 rows, and a
     * later page 1 load brings it back to 10. A null argDataList adds nothing, but the adapter is
     * still redrawn.
     */
    public void setDataSource(List<FundrecordListBean.FundListData> argDataList,int pageNo){
        if(null == mDataList){
            mDataList = new ArrayList<>();
        }
        if (1 == pageNo){
            mDataList.clear();
        }
        if(null != argDataList){
            mDataList.addAll(argDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * With a null context nothing is set: the inflater stays null and the colours stay 0.
     */
    public FundRecordDepositAdapter(Context argContext) {
        if (null != argContext) {
            layoutInflater = LayoutInflater.from(argContext);
            blackWordColor = ContextCompat.getColor(argContext, R.color.fund_record_black);
            orangeWordColor = ContextCompat.getColor(argContext, R.color.fund_record_orange);
            context = argContext;
        }
    }

    @Override
    public int getCount() {
        // A list that has never been set counts as empty, so the adapter works before the first
        // setDataSource call.
        return (null == mDataList || mDataList.isEmpty()) ? 0 : mDataList.size();
    }

    @Override
    public FundrecordListBean.FundListData getItem(int position) {
        // Any position outside 0 to size minus 1, or an unset or empty list, gives null instead of
        // throwing.
        return (ArraysUtils.isNotEmpty(mDataList) && position >= 0 && position < mDataList.size()) ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FundRecordDepositItemHolder itemHolder;
        // A new row is inflated and its child views cached in the holder only when no recycled
        // view is passed in; otherwise the holder is read back from the tag.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.item_fund_record_deposit, null);
            itemHolder = new FundRecordDepositItemHolder();
            itemHolder.fund_record_deposit_item_date = (TextView) convertView.findViewById(R.id.fund_record_deposit_item_date);
            itemHolder.fund_record_deposit_item_status = (TextView) convertView.findViewById(R.id.fund_record_deposit_item_status);
            itemHolder.fund_record_deposit_item_currency = (TextView) convertView.findViewById(R.id.fund_record_deposit_item_currency);
            itemHolder.fund_record_deposit_item_notify_amount = (TextView) convertView.findViewById(R.id.fund_record_deposit_item_notify_amount);
            itemHolder.fund_record_deposit_item_real_divider = convertView.findViewById(R.id.fund_record_deposit_item_real_divider);
            itemHolder.layout_notifyAmount = (RelativeLayout) convertView.findViewById(R.id.layout_notifyAmount);
            itemHolder.layout_fund_record_deposit_item_real_amount = (RelativeLayout) convertView.findViewById(R.id.layout_fund_record_deposit_item_real_amount);
            itemHolder.fund_record_deposit_item_real_amount = (TextView) convertView.findViewById(R.id.fund_record_deposit_item_real_amount);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (FundRecordDepositItemHolder) convertView.getTag();
        }

        FundrecordListBean.FundListData argDepositItemData = getItem(position);
        if (null == argDepositItemData) {
            convertView = null;
        } else {
            itemHolder.fund_record_deposit_item_date.setText(argDepositItemData.applyDate);
            // Status 1 and 2 both use orange text, and only 2 shows the real amount row. Status 4
            // uses black text, and any other value gives blank status text with the real amount
            // row hidden. For example, status "2" with inRealAmount set shows the success text in
            // orange along with the plain-string real amount.
            if (Integer.valueOf(argDepositItemData.status) == 1) {
                itemHolder.fund_record_deposit_item_status.setText(context.getString(R.string.fund_record_deposit_type_dealing));
                itemHolder.fund_record_deposit_item_status.setTextColor(orangeWordColor);
                itemHolder.layout_fund_record_deposit_item_real_amount.setVisibility(View.GONE);
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.GONE);
            } else if (Integer.valueOf(argDepositItemData.status) == 2) {
                itemHolder.fund_record_deposit_item_status.setText(context.getString(R.string.fund_record_deposit_type_ok));
                itemHolder.fund_record_deposit_item_status.setTextColor(orangeWordColor);
                itemHolder.layout_fund_record_deposit_item_real_amount.setVisibility(View.VISIBLE);
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.VISIBLE);
                itemHolder.fund_record_deposit_item_real_amount.setText(EditTextUtils.toPlainString(argDepositItemData.inRealAmount));
            } else if (Integer.valueOf(argDepositItemData.status) == 4) {
                itemHolder.fund_record_deposit_item_status.setText(context.getString(R.string.fund_record_deposit_type_failed));
                itemHolder.fund_record_deposit_item_status.setTextColor(blackWordColor);
                itemHolder.layout_fund_record_deposit_item_real_amount.setVisibility(View.GONE);
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.GONE);
            } else {
                itemHolder.fund_record_deposit_item_status.setText("");
                itemHolder.layout_fund_record_deposit_item_real_amount.setVisibility(View.GONE);
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.GONE);
            }

            // Currency "1" and "2" each map to their own label; any other value leaves the text
            // view's existing text unchanged.
            if ("1".equals(argDepositItemData.currency)) {
                itemHolder.fund_record_deposit_item_currency.setText(context.getString(R.string.fund_record_currency_gb));
            } else if ("2".equals(argDepositItemData.currency)) {
                itemHolder.fund_record_deposit_item_currency.setText(context.getString(R.string.fund_record_currency_my));
            }
            // 通知金额,如果没有值，把通知金额一项设置为gone
            if (!TextUtils.isEmpty(argDepositItemData.amount)) {
                itemHolder.fund_record_deposit_item_notify_amount.setText(EditTextUtils.toPlainString(argDepositItemData.amount));
                itemHolder.layout_notifyAmount.setVisibility(View.VISIBLE);
                // This runs after the status branch, so the shared divider's final visibility
                // follows the notify amount alone. For example, status 2 with an empty amount
                // shows the real amount row but still hides the divider.
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.VISIBLE);
            } else {
                itemHolder.layout_notifyAmount.setVisibility(View.GONE);
                itemHolder.fund_record_deposit_item_real_divider.setVisibility(View.GONE);
                itemHolder.fund_record_deposit_item_notify_amount.setText("");
            }
        }
        return convertView;
    }

    /**
     * Caches each row's child views so getView does not repeat findViewById for recycled rows.
     */
    class FundRecordDepositItemHolder {
        TextView fund_record_deposit_item_date;
        TextView fund_record_deposit_item_status;
        TextView fund_record_deposit_item_currency;
        TextView fund_record_deposit_item_notify_amount;
        TextView fund_record_deposit_item_real_amount;
        View fund_record_deposit_item_real_divider;
        RelativeLayout layout_notifyAmount;
        RelativeLayout layout_fund_record_deposit_item_real_amount;
    }

}
