/*
 * Lists the documents of the first open-account step as plain rows, each showing a file bean's
 * name and a divider, with no divider after the last row. Tapping a row hands that bean to the
 * single registered listener. addItems swaps the whole data list and triggers a full redraw.
 * getItemCount is just the list size, so an empty list shows no rows.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.openaccount.OpenAccountsStepOneDocs;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountStepOneDocumentsDetailAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is replaced, never appended to, by the constructor or addItems.
     */
    private List<OpenAccountsStepOneDocs.OpenAccountFileListBean> items = new ArrayList<>();
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public OpenAccountStepOneDocumentsDetailAdapter(List<OpenAccountsStepOneDocs.OpenAccountFileListBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's width and height are set explicitly afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openaccount_step_one_document_detail, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        DocumentDetailHolder holder = new DocumentDetailHolder(view);
        return holder;
    }

    public void addRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentDetailHolder  documentDetailHolder = (DocumentDetailHolder) holder;
        // Captured as final so the click handler reports the bean bound at this position when the
        // row was bound.
        final OpenAccountsStepOneDocs.OpenAccountFileListBean documentItem = items.get(position);
        documentDetailHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemClick(documentItem);
                }
            }
        });
        documentDetailHolder.documentName.setText(documentItem.getName());

        // Hides the divider on the last row only, e.g. with three files rows 0 and 1 show it and
        // row 2 does not.
        if (position == items.size() - 1) {
            documentDetailHolder.divider.setVisibility(View.GONE);
        } else {
            documentDetailHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 打开账户第一步各项证件的详细信息.
     */
    class DocumentDetailHolder extends RecyclerView.ViewHolder {
        /**
         * 证件名称.
         */
        TextView documentName;
        /**
         * 分割线.
         */
        View divider;
        /**
         * Item.
         */
        RelativeLayout layout;

        public DocumentDetailHolder(View itemView) {
            super(itemView);
            documentName = (TextView) itemView.findViewById(R.id.textview_document_detail_name);
            divider = itemView.findViewById(R.id.view_document_detail_divider);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout_document_detail_item);
        }
    }

    // 开户第一步证件RecyclerView中的Item点击事件回调接口
    public interface RecyclerViewItemClickListener {

        /**
         * 证件RecyclerView中的Item点击事件.
         *
         * @param item
         */
        void onItemClick(OpenAccountsStepOneDocs.OpenAccountFileListBean item);
    }

    /**
     * 添加新数据.
     * @param items
     */
    public void addItems(List<OpenAccountsStepOneDocs.OpenAccountFileListBean> items) {
        // A null list is ignored and the current rows stay. Otherwise the given list replaces the
        // old one rather than being added to it, and notifyDataSetChanged redraws every row.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
