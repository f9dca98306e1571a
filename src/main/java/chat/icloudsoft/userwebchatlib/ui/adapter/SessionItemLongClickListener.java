/*
 * Reports a row long-press to the adapter's ItemClickListener with the holder's current layout
 * position widened to long. The adapter attaches it only while that listener is non-null, and it
 * consumes the event.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

class SessionItemLongClickListener implements View.OnLongClickListener {
    final SessionDetailAdapter owner;
    final SessionDetailAdapter.SessionViewHolder holder;

    SessionItemLongClickListener(SessionDetailAdapter owner, SessionDetailAdapter.SessionViewHolder holder) {
        super();
        this.owner=owner;
        this.holder=holder;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.listener.onItemLongClick(holder.itemView,holder.getLayoutPosition());
        //消耗事件需要返回true,之后点击等其他事件就不会触发了
        return true;
    }
}
