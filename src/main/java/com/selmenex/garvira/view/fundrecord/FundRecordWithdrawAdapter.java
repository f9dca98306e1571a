/*
 * Adapter for the paged withdrawal records that lets a row in status 1 be cancelled. setDataSource
 * replaces or extends the row list, and getView draws each row, showing a cancel button only for
 * status 1. Tapping it opens a confirm dialog; confirming stores the item in cancelItem and sends
 * its micid to CancelMemberOutCashPresenter. The presenter answers through the
 * ICancelMemberOutCashView callbacks: success sets the stored item's status to 5 and redraws, and
 * failure shows the message as a toast.
 */
package com.selmenex.garvira.view.fundrecord;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.basic.framework.Util.ArraysUtils;
import com.basic.framework.Util.ToastUtil;
import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;
import com.selmenex.garvira.presenter.settings.CancelMemberOutCashPresenter;
import com.selmenex.garvira.utils.EditTextUtils;
import com.selmenex.garvira.view.settings.ICancelMemberOutCashView;
import com.selmenex.garvira.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录提现列表，支持取消提现订单
 */
public class FundRecordWithdrawAdapter extends BaseAdapter implements ICancelMemberOutCashView {
    /**
     * Source of strings, colors and the dialog's context; getView, showWithdrawDlg and getCurrenty
     * all read from it.
     */
    public Activity activity;
    public LayoutInflater layoutInflater;
    private List<FundrecordListBean.FundListData> mDataList;
    /**
     * Both colors are resolved once in the constructor. Status text uses orange for statuses 1, 2
     * and 5 and black for 3 and 4.
     */
    private int blackWordColor;
    private int orangeWordColor;
    /**
     * Replaced by a new dialog on every tap of a cancel button; the button listeners refer to this
     * field to dismiss it.
     */
    private CommonDialog withdrawDlg;
    private CancelMemberOutCashPresenter cancelMemberOutCashPresenter;
    /**
     * Holder of the row whose cancel button was last tapped, set together with positionIndex.
     */
    private FundRecordWithdrawHolder fundRecordWithdrawHolder;
    /**
     * Row of the last cancel button tapped.
     */
    private int positionIndex;
    /**
     * Item whose cancel request was last sent. It is updated when the cancel request succeeds.
     */
    private FundrecordListBean.FundListData cancelItem;
    /**
     * Last bean passed to setDataSource; the cancel success callback only updates a row when this
     * is non-null.
     */
    private FundrecordListBean fundrecordListBean;


    /**
     * Page 1 replaces the rows and any other page number appends them. Example: page 1 with 20
     * items gives 20 rows, then page 2 with 20 more gives 40. A null list adds nothing but still
     * refreshes the view.
     */
    public void setDataSource(List<FundrecordListBean.FundListData> argDataList, int page, FundrecordListBean fundrecordListBean) {
        this.fundrecordListBean = fundrecordListBean;
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (1 == page) {
            mDataList.clear();
        }
        if (argDataList != null) {
            mDataList.addAll(argDataList);
        }
        notifyDataSetChanged();
    }

    public FundRecordWithdrawAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        blackWordColor = ContextCompat.getColor(activity, R.color.fund_record_black);
        orangeWordColor = ContextCompat.getColor(activity, R.color.fund_record_orange);
        // The cancel presenter is created only when the activity is a BaseActivity; otherwise the
        // field stays null.
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            cancelMemberOutCashPresenter = new CancelMemberOutCashPresenter(baseActivity, this);
        }
    }


    @Override
    public int getCount() {
        // Returns 0 both before the first setDataSource and after an empty page 1.
        return mDataList != null && !mDataList.isEmpty() ? mDataList.size() : 0;
    }

    @Override
    public FundrecordListBean.FundListData getItem(int position) {
        // Gives null, rather than throwing, for an empty list or a position out of range.
        return ArraysUtils.isNotEmpty(mDataList)
                && position >= 0
                && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FundRecordWithdrawHolder holder;
        // New views get a holder stored as the tag and recycled views reuse it, so each branch
        // below resets the button and divider a previous row may have left visible.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fund_record_withdraw,
                    null);
            holder = new FundRecordWithdrawHolder();
            holder.fund_record_withdraw_item_date = (TextView) convertView.findViewById(R.id.fund_record_withdraw_item_date);
            holder.fund_record_withdraw_item_status = (TextView) convertView.findViewById(R.id.fund_record_withdraw_item_status);
            holder.fund_record_withdraw_item_currency = (TextView) convertView.findViewById(R.id.fund_record_withdraw_item_currency);
            holder.fund_record_withdraw_item_takeout_amount = (TextView) convertView.findViewById(R.id.fund_record_withdraw_item_takeout_amount);
            holder.fund_record_withdraw_item_withdraw_divider = convertView.findViewById(R.id.fund_record_withdraw_item_withdraw_divider);
            holder.fund_record_withdraw_item_btn = (TextView) convertView.findViewById(R.id.fund_record_withdraw_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (FundRecordWithdrawHolder) convertView.getTag();
        }
        final FundrecordListBean.FundListData item = mDataList.get(position);
        if (item == null) {
            return null;
        } else {
            holder.fund_record_withdraw_item_date.setText(item.applyDate);
            // status is a numeric string; only status 1 shows the divider and the cancel button.
            if (Integer.valueOf(item.status) == 1) {
                holder.fund_record_withdraw_item_status.setText(activity.getString(R.string.fund_record_withdraw_type_waiting));
                holder.fund_record_withdraw_item_status.setTextColor(orangeWordColor);
                holder.fund_record_withdraw_item_withdraw_divider.setVisibility(View.VISIBLE);
                holder.fund_record_withdraw_item_btn.setVisibility(View.VISIBLE);
                final FundRecordWithdrawHolder finalHolder = holder;
                // The listener captures this row's item and position, so a recycled view gets a
                // fresh listener each time it shows a status-1 item.
                holder.fund_record_withdraw_item_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWithdrawDlg(item);
                        fundRecordWithdrawHolder = finalHolder;
                        positionIndex = position;
                    }
                });
            } else if (Integer.valueOf(item.status) == 2) {
                holder.fund_record_withdraw_item_status.setText(activity.getString(R.string.fund_record_withdraw_type_dealing));
                holder.fund_record_withdraw_item_status.setTextColor(orangeWordColor);
                holder.fund_record_withdraw_item_withdraw_divider.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setVisibility(View.GONE);
                // Drops a listener left over from a status-1 row this view showed before.
                holder.fund_record_withdraw_item_btn.setOnClickListener(null);
            } else if (Integer.valueOf(item.status) == 3) {
                holder.fund_record_withdraw_item_status.setText(activity.getString(R.string.fund_record_withdraw_type_outward));
                holder.fund_record_withdraw_item_status.setTextColor(blackWordColor);
                holder.fund_record_withdraw_item_withdraw_divider.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setOnClickListener(null);
            } else if (Integer.valueOf(item.status) == 5) {
                holder.fund_record_withdraw_item_status.setText(activity.getString(R.string.fund_record_withdraw_type_withdraw));
                holder.fund_record_withdraw_item_status.setTextColor(orangeWordColor);
                holder.fund_record_withdraw_item_withdraw_divider.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setOnClickListener(null);
            } else if (Integer.valueOf(item.status) == 4) {
                holder.fund_record_withdraw_item_status.setText(activity.getString(R.string.fund_record_withdraw_type_failed));
                holder.fund_record_withdraw_item_status.setTextColor(blackWordColor);
                holder.fund_record_withdraw_item_withdraw_divider.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setVisibility(View.GONE);
                holder.fund_record_withdraw_item_btn.setOnClickListener(null);
            }
            // Amount text comes from EditTextUtils.toPlainString and the currency label from
            // getCurrenty.
            holder.fund_record_withdraw_item_takeout_amount.setText(EditTextUtils.toPlainString(item.amount));
            holder.fund_record_withdraw_item_currency.setText(this.getCurrenty(item.currency));
        }
        return convertView;
    }

    class FundRecordWithdrawHolder {
        TextView fund_record_withdraw_item_date;
        TextView fund_record_withdraw_item_status;
        TextView fund_record_withdraw_item_currency;
        TextView fund_record_withdraw_item_takeout_amount;
        View fund_record_withdraw_item_withdraw_divider;
        TextView fund_record_withdraw_item_btn;
    }

    /**
     * 处理弹出框
     * @param fundListData
     */
    private void showWithdrawDlg(final FundrecordListBean.FundListData fundListData) {
        // A null item shows no dialog.
        if (fundListData != null) {
            withdrawDlg = new CommonDialog(activity);
            withdrawDlg.setNegativeButton(activity.getString(R.string.dialog_cancel_a), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withdrawDlg.dismiss();
                }
            });

            withdrawDlg.setPositiveButton(activity.getString(R.string.dialog_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request goes out, so the success callback knows which
                    // record to mark.
                    cancelItem = fundListData;
                    cancelMemberOutCashPresenter.cancelMemberInOutCash(fundListData.micid);
                    withdrawDlg.dismiss();
                }
            });
            String content = activity.getString(R.string.fund_record_withdraw_dlg_content);
            // The single format argument is the amount text immediately followed by the currency
            // label, with no separator added here.
            String realContent = String.format(content, EditTextUtils.toPlainString(fundListData.amount) + getCurrenty(fundListData.currency));
            withdrawDlg.setContent(realContent);
            withdrawDlg.show();
        }
    }

    @Override
    public void onCancelMemberOutCashSuccess(String response) {
        // The toast shows on every success, even when no row is updated.
        ToastUtil.showNomal(activity.getString(R.string.fund_record_success));
        if (fundrecordListBean != null) {
            // Uses the item saved when the request was sent. Setting status 5 (cancelled) redraws the row without
            // the cancel button, without reloading the list.
            FundrecordListBean.FundListData fundListData = cancelItem;
            if (fundListData != null) {
                // cancelItem is the same object held in mDataList, since getView took it from
                // there, so changing its status changes the row's data.
                fundListData.status = String.valueOf(5);
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onCancelMemberOutCashFailed(String failureMessage) {
        // The presenter's message is shown as is; the rows and cancelItem stay unchanged.
        ToastUtil.showNomal(failureMessage);
    }

    /**
     * Maps "1" and "2" to their labels. Any other code, null included, falls back to the same
     * label as "1".
     */
    private String getCurrenty(String currentyCode) {
        if ("1".equals(currentyCode)) {
            return activity.getString(R.string.fund_record_currency_gb);
        } else if ("2".equals(currentyCode)) {
            return activity.getString(R.string.fund_record_currency_my);
        } else {
            return activity.getString(R.string.fund_record_currency_gb);
        }
    }
}
