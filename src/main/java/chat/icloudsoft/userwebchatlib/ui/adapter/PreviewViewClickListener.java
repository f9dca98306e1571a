/*
 * Forwards taps on the whole preview page to the adapter's PreviewClickListener, read at tap time;
 * with none set, taps are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

class PreviewViewClickListener implements View.OnClickListener {
    final ImagePreviewAdapter adapter;

    PreviewViewClickListener(ImagePreviewAdapter owner) {
        super();
        adapter = owner;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onPreviewClick();
        }

    }
}
