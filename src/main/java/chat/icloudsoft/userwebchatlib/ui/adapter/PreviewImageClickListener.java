/*
 * Forwards taps on the preview image to the adapter's PreviewClickListener, read at tap time; with
 * none set, taps are ignored.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.view.View;

class PreviewImageClickListener implements View.OnClickListener {
    final ImagePreviewAdapter adapter;

    PreviewImageClickListener(ImagePreviewAdapter owner) {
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
