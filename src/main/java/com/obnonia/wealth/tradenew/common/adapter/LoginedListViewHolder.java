/*
 * Holds the views of one logged-in account row and forwards its clicks. updateItemView fills the
 * icon, name, account label and check mark, and stores the row index as a tag on both the row and
 * the delete text. onClick reads that tag back and calls onDeleteItemClick for the delete text or
 * onSelectItemClick for any other click on the row, so a click reports the index from the last
 * bind.
 */
package com.obnonia.wealth.tradenew.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;

public class LoginedListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context mContext;
    LoginedListAdapter.OnClickLoginedListItemListener mListener;

    ImageView	icon;
    TextView tv_qsname;
    TextView tv_account;
    ImageView iv_check;
    TextView tv_delete;

    public LoginedListViewHolder(View view, Context context, LoginedListAdapter.OnClickLoginedListItemListener listener) {
        super(view);
        mContext = context;
        icon=(ImageView) view.findViewById(R.id.iv_icon);
        tv_account=(TextView) view.findViewById(R.id.tv_account);
        iv_check=(ImageView) view.findViewById(R.id.iv_check);
        tv_qsname=(TextView) view.findViewById(R.id.tv_qsname);
        tv_delete=(TextView) view.findViewById(R.id.tv_delete);
        view.setOnClickListener(this);
        // The delete text has its own listener, so a tap on it reaches onClick with the delete
        // view and is not reported as a row selection.
        tv_delete.setOnClickListener(this);
        mListener = listener;
    }

    public void updateItemView(LoginedAccountInfo bean, int position, int dataSize, String curUser) {
        // onClick unboxes these tags to int, so they must be set here before any click can be
        // handled.
        itemView.setTag(position);
        tv_delete.setTag(position);
        // With no icon name the ImageView is left as it was, so a recycled holder keeps its
        // previous image.
        if (!TextUtils.isEmpty(bean.iconName)) {
            icon.setImageResource(ImageUtils.getMipmapImageResource(mContext,bean.iconName));
        }
        tv_qsname.setText(bean.qsName);
        tv_account.setText("账号:"+bean.account);

        // equals is called on the entry's account, so that must be non-null; a null curUser just
        // leaves the mark hidden.
        if (bean.account.equals(curUser)) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            if (mListener != null) {
                mListener.onDeleteItemClick((int) v.getTag());
            }
        } else {
            if (mListener != null) {
                mListener.onSelectItemClick((int)v.getTag());
            }
        }
    }

}
