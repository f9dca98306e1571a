/*
 * Shows the first open-account step as one row per required document, followed by a single footer
 * row with a link to the document details, an agree toggle and a Next button. getItemCount reports
 * the list size plus one, and getItemViewType marks the last position as the footer, so
 * onCreateViewHolder and onBindViewHolder both branch on that type. The agree state lives in the
 * adapter field doAgree. The footer's toggle flips it, and it decides whether Next looks enabled
 * and accepts clicks. All clicks are forwarded to one listener registered through
 * addRecyclerViewItemClickListener.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.openaccount.OpenAccountStepOneDocumentItem;

import java.util.ArrayList;

// RecyclerView Adapter
public class OpenAccountStepOneDocumentAdapter extends RecyclerView.Adapter {
    // item types
    private static final int ITEM_TYPE_FOOTER = 2;
    /**
     * Document rows, replaced by the caller's list when one is given and otherwise left empty, in
     * which case only the footer is shown.
     */
    private ArrayList<OpenAccountStepOneDocumentItem> items = new ArrayList<>();
    /**
     * Receives all three click callbacks; every click handler checks it for null, so clicks before
     * one is registered are ignored.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Agreement state shared by every bind of the footer; it starts false, so Next begins
     * disabled, and it outlives the footer view being recycled and rebound.
     */
    private boolean doAgree = false;

    // Constructor
    public OpenAccountStepOneDocumentAdapter(ArrayList<OpenAccountStepOneDocumentItem> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The footer type comes only from getItemViewType at the last position; any other type
        // value gets a document row.
        if (viewType == ITEM_TYPE_FOOTER) {
            // Inflated without a parent, so the root's own layout params are not applied; explicit
            // match-parent width and wrap-content height are set instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_open_account_step_one_document, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new FootHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openaccount_step_one_document, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new StepOneDocumentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootHolder) {
            final FootHolder footHolder = (FootHolder) holder;
            // Listeners are attached before clickability is set below, because setOnClickListener
            // makes a view clickable; the later setClickable(false) is what keeps Next disabled
            // until the user agrees.
            footHolder.nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onSubmitButtonClick();
                    }
                }
            });

            footHolder.gotoDocumentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onGoToSeeDocumentsClick();
                    }
                }
            });

            // doAgree btn
            if (doAgree) {
                // Restores the toggle icon and Next from doAgree on every bind, since a recycled
                // footer view may still show the opposite state.
                footHolder.doAgreeBtn.setBackgroundResource(R.drawable.document_selected);
                footHolder.nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                footHolder.nextBtn.setClickable(true);
            } else {
                footHolder.doAgreeBtn.setBackgroundResource(R.drawable.document_unselected);
                footHolder.nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                footHolder.nextBtn.setClickable(false);
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips doAgree and updates the same views at once without a rebind; the icon
                    // and its text share this handler, so tapping either one toggles agreement.
                    if (doAgree) {
                        doAgree = false;
                        footHolder.doAgreeBtn.setBackgroundResource(R.drawable.document_unselected);
                        footHolder.nextBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                        footHolder.nextBtn.setClickable(false);
                    } else {
                        doAgree = true;
                        footHolder.doAgreeBtn.setBackgroundResource(R.drawable.document_selected);
                        footHolder.nextBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
                        footHolder.nextBtn.setClickable(true);
                    }
                }
            };
            footHolder.doAgreeBtn.setOnClickListener(onClickListener);
            footHolder.doAgreeWord.setOnClickListener(onClickListener);
        } else {
            StepOneDocumentHolder stepOneDocumentHolder = (StepOneDocumentHolder) holder;
            // Position maps directly to the list index; this branch never sees the last adapter
            // position, which belongs to the footer.
            final OpenAccountStepOneDocumentItem item = items.get(position);
            stepOneDocumentHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(item);
                    }
                }
            });
            stepOneDocumentHolder.documentView.setText(item.documentName);
            stepOneDocumentHolder.documentHintView.setText(item.documentHint);
            // The first row hides its top separator and the last document row hides its bottom
            // one; with a single document both are hidden.
            if (position == 0) {
                stepOneDocumentHolder.topLine.setVisibility(View.GONE);
            } else {
                stepOneDocumentHolder.topLine.setVisibility(View.VISIBLE);
            }

            if (position == items.size() - 1) {
                stepOneDocumentHolder.bottomLine.setVisibility(View.GONE);
            } else {
                stepOneDocumentHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, e.g. seven documents give a count of 8 with the footer at
        // position 7; an empty list still gives 1, the footer alone.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; 0 marks an ordinary document row.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        } else {
            return 0;
        }
    }

    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    public void addRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * 打开账户第一步各项证件.
     */
    class StepOneDocumentHolder extends RecyclerView.ViewHolder {
        /**
         * Item.
         */
        private LinearLayout itemLayout;
        /**
         * 证件名称.
         */
        private TextView documentView;
        /**
         * 证件提示信息.
         */
        private TextView documentHintView;
        /**
         * 顶部分隔线.
         */
        private View topLine;
        /**
         * 底部分隔线.
         */
        private View bottomLine;

        public StepOneDocumentHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_openaccount_stepone_document_item);
            documentView = (TextView) itemView.findViewById(R.id.openaccount_stepone_item_content);
            documentHintView = (TextView) itemView.findViewById(R.id.openaccount_stepone_item_hint);
            topLine = itemView.findViewById(R.id.openaccount_stepone_item_tag_top);
            bottomLine = itemView.findViewById(R.id.openaccount_stepone_item_tag_bottom);
        }
    }

    /**
     * Foot.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        // 查看证件
        private TextView gotoDocumentDetail;
        // 同意所载资料，阅读并同意
        private View doAgreeBtn;
        // 同意所载资料，阅读并同意文字
        private TextView doAgreeWord;
        // 下一步
        private TextView nextBtn;

        public FootHolder(View itemView) {
            super(itemView);
            gotoDocumentDetail = (TextView) itemView.findViewById(R.id.openaccount_goto_documents);
            doAgreeBtn = itemView.findViewById(R.id.openaccount_do_agree);
            doAgreeWord = (TextView) itemView.findViewById(R.id.openaccount_do_agree_word);
            nextBtn = (TextView) itemView.findViewById(R.id.openaccount_progress_jump_open);
        }
    }

    // 开户第一步证件RecyclerView中的Item点击事件回调接口
    public interface RecyclerViewItemClickListener {

        /**
         * 证件RecyclerView中的下一步按钮点击事件.
         */
        void onSubmitButtonClick();

        /**
         * 证件RecyclerView中的Item点击事件.
         *
         * @param item
         */
        void onItemClick(OpenAccountStepOneDocumentItem item);

        /**
         * 查看证件.
         */
        void onGoToSeeDocumentsClick();
    }
}
