/*
 * Plays a voice message on tap and marks it as read, both in the database and in the adapter.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.widget.component.record.VoicePlayer;

class MessClickListener implements View.OnClickListener {
    final SessionDetailAdapter adapter;
    final int position;
    final View view;
    final MessBean message;

    MessClickListener(SessionDetailAdapter adapter, int position, View view, MessBean message) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The position is written to the adapter's static lastAnimatedPosition before playback
        // starts, so it names the row just tapped.
        SessionDetailAdapter.lastAnimatedPosition = position;
        VoicePlayer.getInstance().play(view, message);
        // The read flag "1" is stored under the message's ID. markVoiceRead then updates the
        // adapter's row at this position.
        MessageDao.updateVoiceReadFlag(message.getImcc().getRequest().getmsgID(), "1");
        adapter.markVoiceRead(position);
    }
}
