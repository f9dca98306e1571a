/*
 * Reports a row tap to the adapter's ItemClickListener with the holder's current layout position;
 * the adapter attaches it only while that listener is non-null.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

class SessionItemClickListener implements View.OnClickListener {
    final SessionDetailAdapter owner;
    final SessionDetailAdapter.SessionViewHolder holder;

    SessionItemClickListener(SessionDetailAdapter owner, SessionDetailAdapter.SessionViewHolder holder) {
        super();
        this.owner=owner;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(holder.itemView,holder.getLayoutPosition());
    }
}
